/*
 * Adapts one object to many unrelated callback and adapter roles, such as analytics routing,
 * overlay events, ad callbacks, header visiting, scrolling, keyframe animation, menu handling,
 * Lottie parsing, byte reading and content-provider config loading. A constructor or caller stores
 * a target in delegate, and every method casts delegate to the type it needs, so calling a method
 * that does not match the stored target fails with a ClassCastException. A few methods, the ad
 * callbacks and zza_3, also branch on kind. The graph constructor builds a DelegateProvider before
 * its target exists, lets factories capture it, and binds its target last so resultRecord can
 * resolve through it.
 */
package app.bridge

import support.IntEnums

import adsclient.AdFlags

import overlay.OverlayState

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.app.A_2
import androidx.appcompat.app.B_2
import androidx.appcompat.view.menu.v_2
import androidx.core.view.i_2
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2

import visitors.ArgumentVisitor
import visitors.ArrayVisitor

import header.HeaderFields
import header.StringArrayCollector
import header.ZoomPanState

import com.airbnb.lottie.E_2
import com.bumptech.glide.load.data.f_2
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.internal.ads.IH
import com.google.android.gms.internal.ads.Is
import com.google.android.gms.internal.ads.RK
import com.google.android.gms.internal.ads.Wg
import com.google.android.gms.internal.ads.xa
import com.google.android.gms.internal.ads.zf
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.Q3_2
import com.google.android.gms.internal.measurement.i2_2
import com.google.android.gms.internal.measurement.t2_2
import com.elnetra.base.config.remote.model.confignativeuidefault.ConfigNativeUiDefaultModel
import com.elnetra.featurefirst.language.LanguageActivity

import nativeui.NativeUiDefaults

import pangle.AppOpenAdHolder
import pangle.RewardedAdHolder

import errors.AdErrors

import names.ClassRef
import names.Permission

import constants.ClassLiteral

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import components.AppComponent
import components.BindingModule
import components.BoundInstance
import components.CachingProvider
import components.ComponentGraph
import components.DelegateProvider
import components.Provider
import components.ProviderModule
import components.ResultRecord

import factories.DependencyFactory

import animation.FixedAnimation
import animation.InterpolatedAnimation
import animation.KeyframeAnimation

import frames.Condition

import values.Holder

import accessibility.ActionArguments
import accessibility.ViewAction

import analytics.AnalyticsService
import analytics.EventInterceptor
import analytics.EventLogger
import analytics.LevelSwitch
import analytics.SettingCodes
import analytics.SettingState

import tasks.PendingTask

import callbacks.ActivityCallback

import logging.DebugLog

import collections.SmallMap

import futures.AdFuture

import banner.BannerAdapter

// The kind tag selects which of the merged roles this instance plays; delegate holds the role's target.
open class ContractOptions(@JvmField val kind: Int) : RK, v_2, i_2, ViewAction, ArgumentVisitor, f_2, G3_2, PAGAppOpenAdInteractionListener, PAGRewardedAdInteractionListener, Provider, Holder, EventInterceptor {

    /**
     * Role target set by the secondary constructors or by callers; its runtime type must match the
     * role whose methods are called, because each method casts it without checking.
     */
    @JvmField
    var delegate: Any? = null

    companion object {
        /**
         * Produces a kind-26 instance whose delegate is a setting value: only a string of exactly
         * one character goes through SettingCodes.fromChar, and null, empty or longer strings give
         * SettingState.UNINITIALIZED. For example, "x" maps through fromChar('x'), while "xy"
         * falls back.
         */
        @JvmStatic
        fun fromSingleChar(s: String?): ContractOptions = ContractOptions(
            when {
                // TextUtils.isEmpty treats null as empty, so s!! is reached only for a non-null
                // string of length 1.
                !TextUtils.isEmpty(s) && s!!.length <= 1 -> SettingCodes.fromChar(s[0])
                else -> SettingState.UNINITIALIZED
            },
            26
        )

        /**
         * Wraps a platform CollectionInfo as a kind-7 instance; obtain takes hierarchical before
         * selectionMode, so the arguments are passed in a different order than this method's
         * parameters.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): ContractOptions =
            ContractOptions(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 7)
    }

    /**
     * General-purpose constructor: stores any target under any kind; the companion factories use
     * it.
     */
    constructor(value: Any?, kind: Int) : this(kind) {
        delegate = value
    }

    /**
     * Builds a provider cycle. The DelegateProvider is stored in delegate and handed to the inner
     * factory while its target is still null, and the outer provider is bound to it only at the
     * end. resultRecord later resolves through that provider.
     */
    constructor(graph: ComponentGraph, instance: BoundInstance?) : this(22) {
        val contextHolder = graph.contextHolder
        // The context holder is wrapped in a kind-23 instance and passed through
        // CachingProvider.of, and both factories below share the result.
        val contextProvider = CachingProvider.of(ContractOptions(contextHolder, 23))
        // The null check runs after the context provider is built, so a null instance still throws
        // before any dependency factory exists.
        if (instance == null) {
            throw NullPointerException("instance cannot be null")
        }
        val instanceHolder = com.bumptech.glide.h_2(instance, 15)
        val provider = DelegateProvider()
        delegate = provider
        val bindingMarker = BindingModule.marker
        val providerMarker = ProviderModule.marker
        val holder = graph.contextHolder
        val shared = graph.sharedProvider
        val innerFactory = DependencyFactory(holder, contextProvider, graph.firstDependency, graph.secondDependency, provider, shared, 2)
        val combined = Is(18, contextProvider, innerFactory)
        val outerProvider = CachingProvider.of(DependencyFactory(holder, graph.outerDependency, contextProvider, shared, instanceHolder, combined, 1))
        // The provider was created a few lines above, so its target is still null here; this check
        // keeps the target from being bound twice.
        if (provider.target != null) {
            throw IllegalStateException()
        }
        provider.target = outerProvider
    }

    /**
     * Kind 0 with the cache as delegate; parseLottieComposition later casts it back to
     * ObjectAdapter.
     */
    constructor(cache: ObjectAdapter, fetcher: CacheFetcher?) : this(0) {
        delegate = cache
    }

    /**
     * Registers an ActivityCallback that wraps this instance with the activity's registry;
     * delegate stays null for this role.
     */
    constructor(activity: LanguageActivity) : this(4) {
        val callback = ActivityCallback(this, 1)
        activity.callbackRegistry.register(callback)
    }

    /**
     * Kind 2, read back through the match property.
     */
    constructor(match: Wg) : this(2) {
        delegate = match
    }

    /**
     * Wraps the array big-endian and caps it at limit; the position stays 0, so remaining() equals
     * limit for the readers below. With limit 10, readInt(6) reads bytes 6 to 9, while readInt(7)
     * returns -1.
     */
    constructor(bytes: ByteArray, limit: Int) : this(6) {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
        buffer.limit(limit)
        delegate = buffer
    }

    /**
     * Valid only on instances built by the graph constructor; it calls zza_3 on the stored
     * DelegateProvider and casts the result.
     */
    val resultRecord: ResultRecord
        get() = (delegate as DelegateProvider).zza_3() as ResultRecord

    /**
     * Maps level through its ordinal into LevelSwitch.table, then chooses a channel. Errors (2)
     * and warnings (3) check service first and remote second; for example, index 2 with service
     * false and remote false picks localErrorChannel. Indices other than 1 to 4 go to the verbose
     * channel.
     */
    fun sendEventWithArgs(level: Int, message: String, list: List<*>, service: Boolean, remote: Boolean) {
        val index = LevelSwitch.table[IntEnums.ordinalOf(level)]
        val holder = delegate as AnalyticsService
        val channel: zf = when (index) {
            1 -> holder.currentState().infoChannel
            2 -> when {
                service -> holder.currentState().serviceErrorChannel
                !remote -> holder.currentState().localErrorChannel
                else -> holder.currentState().errorChannel
            }
            3 -> when {
                service -> holder.currentState().serviceWarningChannel
                !remote -> holder.currentState().localWarningChannel
                else -> holder.currentState().warningChannel
            }
            4 -> holder.currentState().debugChannel
            else -> holder.currentState().verboseChannel
        }
        // The channel overload is picked by how many arguments accompany the message.
        when (list.size) {
            // The overloads place the message differently: first for three arguments, last for one
            // or two. An empty list or one with more than three entries sends only the message.
            3 -> channel.g(message, list[0], list[1], list[2])
            2 -> channel.d(list[0], list[1], message)
            1 -> channel.e(list[0], message)
            else -> channel.f(message)
        }
    }

    /**
     * Stores a non-empty overlay id from ih.b() unless the xa.zb flag reads true, then dispatches
     * on the code from ih.a(). Codes not listed below only affect the stored id.
     */
    fun handleOverlayEvent(ih: IH) {
        val state = delegate as OverlayState
        if (!TextUtils.isEmpty(ih.b())) {
            // The flag value is cast straight to Boolean, so a missing or non-Boolean entry throws
            // instead of defaulting.
            if (!(AdFlags.instance.flagStore.read(xa.zb) as Boolean)) {
                state.overlayId = ih.b()
            }
        }
        when (ih.a()) {
            8157 -> {
                // This reset runs after the id assignment above, so for code 8157 overlayId ends
                // up null even when ih.b() was non-empty.
                state.overlayId = null
                state.sessionInfo = null
                state.shown = false
            }
            8152 -> state.notifyListener(HashMap<Any?, Any?>(), "onLMDOverlayOpened")
            8153 -> state.notifyListener(HashMap<Any?, Any?>(), "onLMDOverlayClicked")
            8155 -> state.notifyListener(HashMap<Any?, Any?>(), "onLMDOverlayClose")
            8160, 8161, 8162 -> {
                val map = HashMap<Any?, Any?>()
                // The failure codes share one event name, and the numeric code goes into the map
                // as a string under "error".
                map["error"] = ih.a().toString()
                state.notifyListener(map, "onLMDOverlayFailedToOpen")
            }
        }
    }

    /**
     * Both "data" and "filePartClassNames" get a ZoomPanState bound to this instance, "strings"
     * gets a StringArrayCollector, and any other name returns null.
     */
    override fun visitArray(name: Permission): ArrayVisitor? {
        val s = name.asString()
        if (("data" == s || "filePartClassNames" == s)) {
            return ZoomPanState(this)
        }
        return if ("strings" != s) null else return StringArrayCollector(this)
    }

    override fun visitEnd() {}

    /**
     * Returns true as soon as any factory in the delegate array accepts the type; an empty array
     * gives false.
     */
    override fun b(type: Class<*>): Boolean {
        val factories = delegate as Array<G3_2>
        for (factory in factories) {
            if (factory.b(type)) {
                return true
            }
        }
        return false
    }

    override fun c() {}

    /**
     * A non-empty origin is rejected. A null or empty origin logs an "_err" event with origin
     * "auto", the given params and the current time in milliseconds.
     */
    override fun interceptEvent(origin: String?, name: String?, params: Bundle?) {
        if (!TextUtils.isEmpty(origin)) {
            // The bare cast still checks the delegate's type, so a wrong delegate fails with
            // ClassCastException before the state exception.
            delegate as EventLogger
            throw IllegalStateException("Unexpected call on client side")
        }
        val logger = delegate as EventLogger
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * Searches the factories in array order, so when several accept the same type, the earliest
     * one creates the message.
     */
    override fun e(type: Class<*>): Q3_2 {
        for (factory in delegate as Array<G3_2>) {
            if (factory.b(type)) {
                return factory.e(type)
            }
        }
        val s = type.name
        throw UnsupportedOperationException("No factory is available for message type: $s")
    }

    override fun f(): Any? = delegate

    override fun visitAnnotation(classRef: ClassRef, name: Permission): ArgumentVisitor? = null

    /**
     * Fills HeaderFields from annotation arguments. "version" is stored only when it is an
     * IntArray, and "multifileClassName" takes a String value or null.
     */
    override fun visit(name: Permission, value: Any?) {
        val s = name.asString()
        // A "version" value that is not an IntArray falls through to the next check, which cannot
        // match, so nothing is changed.
        if ("version" == s) {
            val fields = delegate as HeaderFields
            if (value is IntArray) {
                fields.version = value
                return
            }
        }
        if ("multifileClassName" == s) {
            val fields = delegate as HeaderFields
            // A non-String value stores null, which clears any class name recorded earlier.
            val className = if (value is String) value else null
            fields.multifileClassName = className
        }
    }

    override fun visitEnum(name: Permission, enumClass: ClassRef, entryName: Permission) {}

    /**
     * A zero velocity returns false and leaves any running scroll untouched. Otherwise the current
     * scroll is stopped through l() and a fling starts with the velocity truncated toward zero, so
     * 1234.9f becomes 1234.
     */
    override fun i(velocity: Float): Boolean {
        if (velocity == 0f) {
            return false
        }
        l()
        val scrollView = delegate as NestedScrollView
        scrollView.e(velocity.toInt())
        return true
    }

    /**
     * Only the first frame's condition decides the animation type; an empty list throws
     * IndexOutOfBoundsException at frames[0].
     */
    override fun createAnimation(): KeyframeAnimation {
        val frames = delegate as ArrayList<*>
        val condition = frames[0] as Condition
        return if (condition.isStatic()) {
            FixedAnimation(frames, 1)
        } else InterpolatedAnimation(frames)
    }

    /**
     * Returns the negated vertical scroll factor of the wrapped NestedScrollView.
     */
    override fun k(): Float {
        val scrollView = delegate as NestedScrollView
        return -scrollView.getVerticalScrollFactorCompat()
    }

    override fun l() {
        val scrollView = delegate as NestedScrollView
        scrollView.d.abortAnimation()
    }

    override fun keyframes(): List<*>? = delegate as ArrayList<*>

    /**
     * True only for a list of exactly one frame whose condition is static; createAnimation, in
     * contrast, looks only at the first frame whatever the count.
     */
    override fun isStatic(): Boolean {
        val frames = delegate as ArrayList<*>
        return frames.size == 1 && (frames[0] as Condition).isStatic()
    }

    override fun visitClassLiteral(name: Permission, literal: ClassLiteral) {}

    /**
     * Kind 19 treats delegate as an AppOpenAdHolder and every other kind as a RewardedAdHolder; a
     * null adCallback makes the event a no-op.
     */
    override fun onAdClicked() {
        when (kind) {
            19 -> {
                val holder = delegate as AppOpenAdHolder
                holder.adCallback?.reportAdClicked()
            }
            else -> {
                val holder = delegate as RewardedAdHolder
                holder.adCallback?.reportAdClicked()
            }
        }
    }

    /**
     * Same kind split as onAdClicked; onAdClosed is skipped while no callback is set.
     */
    override fun onAdDismissed() {
        when (kind) {
            19 -> {
                val holder = delegate as AppOpenAdHolder
                holder.adCallback?.onAdClosed()
            }
            else -> {
                val holder = delegate as RewardedAdHolder
                holder.adCallback?.onAdClosed()
            }
        }
    }

    /**
     * Reports opened first and impression second, and both happen only while the holder has a
     * callback.
     */
    override fun onAdShowed() {
        when (kind) {
            19 -> {
                val holder = delegate as AppOpenAdHolder
                holder.adCallback?.run {
                    onAdOpened()
                    holder.adCallback?.reportAdImpression()
                }
            }
            else -> {
                val holder = delegate as RewardedAdHolder
                holder.adCallback?.run {
                    onAdOpened()
                    holder.adCallback?.reportAdImpression()
                }
            }
        }
    }

    /**
     * For a submenu the search uses the root menu, because panels are matched by their root menu.
     * A null panel array counts as empty, and when no panel matches, nothing happens. For a
     * submenu, the delegate's y and then A(panel, true) run; for a root menu, A gets the caller's
     * allMenusAreClosing.
     */
    override fun onCloseMenu(menu: androidx.appcompat.view.menu.k_2, allMenusAreClosing: Boolean) {
        val rootMenu = menu.getRootMenu()
        var isSubMenu = false
        var menu = menu
        if (rootMenu != menu) {
            isSubMenu = true
        }
        if (isSubMenu) {
            menu = rootMenu
        }
        val appCompatDelegate = delegate as B_2
        val panels = appCompatDelegate.M
        val length = panels?.size ?: 0
        var panel: A_2? = null
        var i = 0
        while (true) {
            if (i >= length) break
            val candidate = panels!![i]
            // Matching uses identity (===), not equals, against the panel's menu field h.
            if (candidate != null && candidate.h === menu) {
                panel = candidate
                break
            }
            ++i
        }

        if (panel == null) return
        if (isSubMenu) {
            appCompatDelegate.y(panel.a, panel, rootMenu)
            appCompatDelegate.A(panel, true)
        } else {
            appCompatDelegate.A(panel, allMenusAreClosing)
        }
    }

    /**
     * The reward item is ignored; only the holder's callback, if set, is told a reward was earned.
     */
    override fun onUserEarnedReward(item: PAGRewardItem?) {
        val holder = delegate as RewardedAdHolder
        holder.adCallback?.onUserEarnedReward()
    }

    /**
     * A reward failure only writes a debug log line under the Pangle adapter tag with the code and
     * message; no callback is invoked.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String?) {
        val error = AdErrors.createError(code, "Failed to reward user: $message")
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    /**
     * Picks ZIP, GZIP or JSON from the content type or from the URL path before its query string;
     * a null content type means JSON. For example, "a.lottie?v=2" with "text/plain" selects ZIP. A
     * non-null cacheKey makes the stream go to a cache file first and be parsed from that file
     * with url as the parse key; otherwise the stream is parsed directly with a null key.
     */
    @Throws(IOException::class)
    fun parseLottieComposition(context: Context, url: String, stream: InputStream, contentType: String?, cacheKey: String?): E_2 {
        var contentType = contentType
        if (contentType == null) {
            contentType = "application/json"
        }
        val format: CacheFormat
        return when {
            // ZIP is tested before GZIP, so a content type that matches both is parsed as ZIP.
            contentType.contains("application/zip") ||
                    contentType.contains("application/x-zip") ||
                    contentType.contains("application/x-zip-compressed") ||
                    url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(".lottie") -> {
                DebugLog.trace()
                format = CacheFormat.ZIP
                val composition = if (cacheKey != null) {
                    val cache = delegate as ObjectAdapter
                    val file = cache.writeToCache(url, stream, format)
                    com.airbnb.lottie.n_2.g(context, ZipInputStream(FileInputStream(file)), url)
                } else {
                    com.airbnb.lottie.n_2.g(context, ZipInputStream(stream), null)
                }
                composition
            }
            contentType.contains("application/gzip") ||
                    contentType.contains("application/x-gzip") ||
                    url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(".tgs") -> {
                DebugLog.trace()
                format = CacheFormat.GZIP
                val composition = if (cacheKey != null) {
                    val cache = delegate as ObjectAdapter
                    val file = cache.writeToCache(url, stream, format)
                    com.airbnb.lottie.n_2.d(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    com.airbnb.lottie.n_2.d(GZIPInputStream(stream), null)
                }
                composition
            }
            else -> {
                DebugLog.trace()
                format = CacheFormat.JSON
                val composition = if (cacheKey != null) {
                    val cache = delegate as ObjectAdapter
                    val file = cache.writeToCache(url, stream, format)
                    com.airbnb.lottie.n_2.d(FileInputStream(file.absolutePath), url)
                } else {
                    com.airbnb.lottie.n_2.d(stream, null)
                }
                composition
            }
        }.apply {
            // A successfully parsed download is promoted from its temporary cache file.
            if (cacheKey != null && a != null) {
                val cache = delegate as ObjectAdapter
                // The cache file name is rebuilt from url and format, and every ".temp" in the
                // full path is removed to form the final name.
                val fileName = ObjectAdapter.cacheFileName(url, format, true)
                val file = File(cache.getCacheDir2(), fileName)
                val replace = file.absolutePath.replace(".temp", "")
                val file2 = File(replace)
                val renamed = file.renameTo(file2)
                file2.toString()
                DebugLog.trace()
                // A failed rename only logs a warning; the parsed composition is still returned.
                if (!renamed) {
                    val s4 = file.absolutePath
                    val s5 = file2.absolutePath
                    DebugLog.warn("Unable to rename cache file $s4 to $s5.")
                }
            }
        }
    }

    /**
     * Moves the pager to the next item with smooth scrolling only when the inner pager's r flag is
     * set; it returns true either way.
     */
    override fun perform(view: View, arguments: ActionArguments?): Boolean {
        val viewPager2 = view as ViewPager2
        val nextItem = viewPager2.getCurrentItem() + 1
        val pagerHolder = delegate as androidx.viewpager2.widget.m_2
        val pager = pagerHolder.d
        if (pager.r) {
            pager.d(nextItem, true)
        }
        return true
    }

    /**
     * Only the root menu reaches the window callback, and only when the delegate's G flag is set
     * and its R flag is not. The method returns true on every path.
     */
    override fun q(subMenu: androidx.appcompat.view.menu.k_2): Boolean {
        if (subMenu == subMenu.getRootMenu()) {
            val appCompatDelegate = delegate as B_2
            if (appCompatDelegate.G) {
                val callback = appCompatDelegate.l.getCallback()
                val notDestroyed = appCompatDelegate.R.not()
                if (callback != null && notDestroyed) {
                    callback.onMenuOpened(108, subMenu)
                }
            }
        }

        return true
    }

    /**
     * Absolute reads leave the position unchanged. -1 is returned when fewer than two bytes remain
     * past offset; with limit 10, readShort(8) reads bytes 8 and 9, while readShort(9) returns -1.
     */
    fun readShort(offset: Int): Short {
        val buffer = delegate as ByteBuffer
        if (buffer.remaining() - offset >= 2) {
            return buffer.getShort(offset)
        }
        return -1
    }

    /**
     * Same bounds rule as readShort but needs four bytes past offset.
     */
    fun readInt(offset: Int): Int {
        val buffer = delegate as ByteBuffer
        if (buffer.remaining() - offset >= 4) {
            return buffer.getInt(offset)
        }
        return -1
    }

    val match: Wg
        get() = delegate as Wg

    /**
     * Equals the limit passed to the byte constructor, since nothing here advances the position.
     */
    fun remaining2(): Int = (delegate as ByteBuffer).remaining()

    /**
     * Changes the byte order for all later readShort and readInt calls; the constructor starts
     * big-endian.
     */
    fun setOrder(byteOrder: ByteOrder) {
        val buffer = delegate as ByteBuffer
        buffer.order(byteOrder)
    }

    /**
     * Completes the wrapped PendingTask with the result; setException fails the same task instead.
     */
    fun setResult(result: Any?) {
        val task = delegate as PendingTask
        task.complete(result)
    }

    fun setException(e: Exception) {
        val task = delegate as PendingTask
        task.fail(e)
    }

    /**
     * A new converter bound to the delegate Context is made on each call, and each of the 17
     * layout fields is converted only when present, so missing fields stay null. The final 64 is
     * passed through unchanged.
     */
    fun buildNativeUi(model: ConfigNativeUiDefaultModel): NativeUiDefaults {
        val factory = t2_2()
        factory.a = delegate as Context
        return NativeUiDefaults(
            if (model.small != null) factory.a(model.small) else null,
            if (model.smallCtaTop != null) factory.a(model.smallCtaTop) else null,
            if (model.smallCtaRight != null) factory.a(model.smallCtaRight) else null,
            if (model.smallIconLeft != null) factory.a(model.smallIconLeft) else null,
            if (model.smallIconRight != null) factory.a(model.smallIconRight) else null,
            if (model.medium != null) factory.a(model.medium) else null,
            if (model.mediumCtaTop != null) factory.a(model.mediumCtaTop) else null,
            if (model.mediumCtaRight != null) factory.a(model.mediumCtaRight) else null,
            if (model.mediumCtaRightTop != null) factory.a(model.mediumCtaRightTop) else null,
            if (model.mediumMediaTop != null) factory.a(model.mediumMediaTop) else null,
            if (model.mediumMediaBottom != null) factory.a(model.mediumMediaBottom) else null,
            if (model.mediumMediaRight != null) factory.a(model.mediumMediaRight) else null,
            if (model.mediumMediaLeft != null) factory.a(model.mediumMediaLeft) else null,
            if (model.full != null) factory.a(model.full) else null,
            if (model.fullCtaTop != null) factory.a(model.fullCtaTop) else null,
            if (model.fullCtaRight != null) factory.a(model.fullCtaRight) else null,
            if (model.fullCtaRightTop != null) factory.a(model.fullCtaRightTop) else null,
            64
        )
    }

    /**
     * Kind 17 loads configuration through a ContentProvider, and any other kind builds an
     * AppComponent from the Application held in an h_2 delegate. The config path returns an empty
     * map when no client can be acquired, the cursor is null, there are no rows, the read stops
     * early or a RemoteException occurs.
     */
    override fun zza_3(): Any {
        return when (kind) {
            17 -> {
                val loader = this.delegate as i2_2
                val contentProviderClient = loader.a.acquireUnstableContentProviderClient(loader.b)
                if (contentProviderClient == null) {
                    Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values")
                    Collections.EMPTY_MAP
                } else {
                    try {
                        contentProviderClient.query(loader.b, i2_2.i, null, null, null)?.use {
                            val count = it.getCount()
                            if (count == 0) {
                                Collections.EMPTY_MAP
                            } else {
                                // Small result sets use the compact map.
                                val values: MutableMap<String?, String?> = if (count > 256) HashMap(count, 1.0f) else SmallMap(count)
                                // Later rows overwrite earlier ones that have the same key.
                                while (it.moveToNext()) {
                                    // Column 0 is the key and column 1 the value; both may be
                                    // null, and the map type allows that.
                                    values[it.getString(0)] = it.getString(1)
                                }
                                // The loop also ends when moveToNext fails before the last row,
                                // for example when the provider process dies; only a cursor that
                                // is past the last row proves every row was read, so partial data
                                // is discarded.
                                if (it.isAfterLast()) {
                                    values
                                } else {
                                    Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values")
                                    Collections.EMPTY_MAP
                                }
                            }
                        } ?: run {
                            Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values")
                            Collections.EMPTY_MAP
                        }
                    } catch (remoteException: RemoteException) {
                        Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", remoteException)
                        Collections.EMPTY_MAP
                    } finally {
                        // The client is released on every path once it has been acquired,
                        // including the early empty-map returns and exceptions.
                        contentProviderClient.release()
                    }
                }
            }
            else -> {
                val holder = delegate as com.bumptech.glide.h_2
                val application = holder.b as Application
                AppComponent(application)
            }
        }
    }

    /**
     * Builds a banner request from the adapter's own config with an empty extras Bundle, the
     * "BANNER" type and zero for the numeric slot, then converts it to a future.
     */
    override fun zza_4(): AdFuture {
        val adapter = delegate as BannerAdapter
        return adapter.buildRequest(adapter.adConfig, null, "BANNER", null, null, 0, null, Bundle(), null).toFuture()
    }
}
