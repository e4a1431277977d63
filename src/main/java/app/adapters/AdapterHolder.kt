/*
 * AdapterHolder wraps a single object in arg and implements many unrelated callback, listener and
 * builder interfaces on top of it. Each method casts arg to the type it needs, so a method works
 * only on a holder built around a matching object; otherwise the cast throws ClassCastException.
 * The secondary constructors and obtainCollectionItemInfo fix argNumber for the object they wrap
 * (9, 23, 12, 20, 14, 10). Of the members shown, only perform and toString read argNumber, each to
 * pick a branch. The companion's fields are static, so every instance shares the cached reflection
 * results.
 */
package app.adapters

import I3.Q_2
import J8.r_2
import K8.z_2
import P3.w_2
import S0.h_2
import S0.k_2
import S0.n_2
import T8.G_2
import V0.q_2
import W.v_2
import android.app.Activity
import android.app.Service
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.drawerlayout.widget.DrawerLayout
import androidx.transition.x_2
import androidx.viewpager2.widget.ViewPager2
import b9.A_2
import b9.y_2
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.internal.ads.Wg
import com.google.android.gms.internal.ads.eL
import com.google.android.gms.internal.ads.gb
import com.google.android.gms.internal.ads.xa
import com.google.android.gms.internal.play_billing.D_2
import com.google.android.gms.internal.play_billing.T_2
import com.google.android.gms.internal.play_billing.n0_2
import com.google.android.gms.internal.play_billing.t_2
import com.google.android.gms.internal.play_billing.zzgp
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import j8.B_2
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import q4.g0_2
import x4.K2_2
import x4.j4_2
import x4.q4_2
import x4.r2
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A holder class that encapsulates different types of arguments and provides a common interface
 * for handling them. The held argument is determined by the `argNumber`.
 */
class AdapterHolder(
    /**
     * The actual argument being held. Can be of various types based on the `argNumber`.
     */
    val arg: Any?,
    /**
     * An integer that identifies the type of `arg`.
     * This number is used in `when` statements to handle `arg` in specific ways.
     */
    val argNumber: Int,
) : WebMessageListenerBoundaryInterface,
    z_2,
    A_2,
    J9.c_2,
    eL,
    V0.k_2,
    MediaViewListener,
    androidx.core.view.d_2,
    x_2,
    v_2,
    i.a_2,
    com.facebook.o_2,
    PAGInterstitialAdInteractionListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    q4_2 {

    /**
     * Namespace for static-like members and functions.
     */
    companion object {

        /**
         * Stays null until fetchGhostViewClass finds the class, and stays null for good if that
         * lookup fails.
         */
        @JvmField
        var ghostViewClass: Class<*>? = null
        /**
         * Becomes true after the first attempt whether or not it succeeded, so a failed lookup is
         * never retried.
         */
        @JvmField
        var ghostViewClassFetched: Boolean = false

        @JvmField
        var reflectedMethod: Method? = null
        @JvmField
        var reflectedMethodFlag: Boolean = false

        @JvmField
        var secondReflectedMethod: Method? = null
        @JvmField
        var secondReflectedMethodFlag: Boolean = false

        /**
         * Looks up android.view.GhostView once and caches the result.
         */
        @JvmStatic
        fun fetchGhostViewClass() {
            // Returning early limits the lookup to one attempt while this class stays loaded.
            if (ghostViewClassFetched) return
            try {
                ghostViewClass = Class.forName("android.view.GhostView")
            } catch (e: ClassNotFoundException) {
                Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e)
            }
            // This runs after both the success path and the catch path, so both outcomes count as
            // fetched.
            ghostViewClassFetched = true
        }

        /**
         * Hands the request to an executor when both flags are on; otherwise runs it right away.
         */
        @JvmStatic
        fun executeRequest(context: Context?, options: y3.i_2?, callback: R3.a_2?) {
            xa.a(context)
            // The executor path is taken only when gb.j.e() and the xa.jb flag are both true; any
            // other combination falls through to the direct call below.
            if (gb.j.e() as Boolean) {
                if (F3.z_2.d.c.a(xa.jb) as Boolean) {
                    J3.b_2.b.execute(H3.v_2(context, options, callback, 5))
                    // Without this return the request would also run on the direct path below,
                    // which would handle it twice.
                    return
                }
            }
            // options is dereferenced with !! only here, so a null options throws
            // NullPointerException on the direct path but is passed on unchanged on the executor
            // path.
            Wg(0, context, options!!.a).E(callback)
        }

        /**
         * Wraps the platform CollectionItemInfo under number 10; the six arguments go straight to
         * AccessibilityNodeInfo.CollectionItemInfo.obtain in the same order.
         */
        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean,
        ): AdapterHolder =
            AdapterHolder(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected),
                10
            )
    }

    /**
     * Holds [delegate] under number 9; the calculator is only checked for null.
     *
     * @param windowMetricsCalculator Must not be null.
     * @param delegate The object to hold.
     */
    constructor(windowMetricsCalculator: q_2, delegate: W0.a_2?) : this(delegate, 9)

    /**
     * Holds a [k0.a_2] built for [edit] under number 23.
     *
     * @param edit The text field to wrap.
     */
    constructor(edit: EditText?) : this(k0.a_2(edit), 23) {
    }

    /**
     * Holds a weak reference to [target] under number 12.
     *
     * @param target The object to reference weakly.
     */
    constructor(target: android.support.v4.media.session.g_2?) : this(WeakReference(target), 12) {
    }

    /**
     * Holds [d] under number 20 and registers this holder on it.
     *
     * @param d The writer to hold.
     */
    constructor(d: D_2) : this(d, 20) {
        val charset: Charset = T_2.a
        // Leaves the writer with a back reference to this holder; writeGroup passes that field on
        // when it writes a nested message.
        d.a = this
    }

    /**
     * Holds a content info builder for [target] under number 14.
     *
     * @param target The clip to wrap.
     * @param targetNumber The number passed on with the clip.
     */
    constructor(target: ClipData?, targetNumber: Int) : this(B1.l_2.j(target, targetNumber), 14) {
    }

    /**
     * Registers a proxy of the consumer class on [component] through reflection and returns it
     * together with the matching remove method.
     */
    fun addWindowLayoutListener(
        component: Any?,
        clazz: B8.d_2,
        activity: Activity?,
        consumer: X0.d_2?,
    ): U0.d_2 {
        // arg must be a ClassLoader; the proxy implements java.util.function.Consumer as loaded by
        // it, and calls on the proxy go to the I2.o_2 handler built from clazz and consumer.
        val proxy: Any =
            Proxy.newProxyInstance(arg as ClassLoader, arrayOf(loadConsumerClass()), I2.o_2(clazz, consumer)).also {
                // The add method is found by name at runtime, so a missing method or a failed
                // invoke throws out of this method before any remove handle is built.
                component!!.javaClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, loadConsumerClass())
                    .invoke(component, activity, it)
            }
        // Looks up the matching remove method now, so the returned U0.d_2 holds all it needs to
        // unregister the same proxy from the same component later.
        val m = component!!.javaClass.getMethod("removeWindowLayoutInfoListener", loadConsumerClass())
        return U0.d_2(m, component, proxy)
    }

    override fun B(th: Throwable) {
        E3.p_2.C.h.h("SignalGeneratorImpl.initializeWebViewForSignalCollection", th)
        // arg must be a P3.n_2; its counter D and flag C are shared with e, which reports success.
        val holder = arg as P3.n_2
        val l = holder.l
        val counter = holder.D
        // sgi_rn carries the counter's value before the retry check below can increment it.
        val pairs = arrayOf<Pair<String, String?>>(
            Pair("sgf_reason", th.message),
            Pair("se", "query_g"),
            Pair("ad_format", "BANNER"),
            Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"),
            Pair("sgi_rn", Integer.toString(counter.get()))
        )
        F4.b_2.Q(l, "sgf", *pairs)
        val ignored = Q_2.b
        J3.l_2.e("Failed to initialize webview for loading SDKCore. ", th)
        val sa = xa.L9
        val flags = F3.z_2.d
        // A retry is considered only when the xa.L9 flag is on and C has not been set to true,
        // which e does after a successful initialization.
        if ((flags.c.a(sa) as Boolean) && !holder.C.get()) {
            // getAndIncrement returns the old value, so with M9 set to 3, y5 runs when the old
            // count is 0, 1 or 2, and the third retry is the last one; the counter still grows on
            // every later failure.
            val andIncrement = counter.getAndIncrement()
            if (andIncrement < (flags.c.a(xa.M9) as Int)) {
                holder.y5()
            }
        }
    }

    /**
     * arg must be a URL; the same object is what toString prints for number 26.
     */
    @Throws(IOException::class)
    fun openConnection(): URLConnection = (arg as URL).openConnection()

    /**
     * Loads the class by name from the ClassLoader in arg each time, with no caching;
     * addWindowLayoutListener calls it three times per registration.
     */
    @Throws(ClassNotFoundException::class)
    fun loadConsumerClass(): Class<*> =
        (arg as ClassLoader).loadClass("java.util.function.Consumer")

    fun obtainLog(): r2 = K2_2.a(arg as Service, null, null).i.also {
        K2_2.f(it)
    }

    /**
     * Writes [obj] between a start-group tag and an end-group tag of field [i].
     */
    @Throws(zzgp::class)
    fun writeGroup(i: Int, obj: Any?, activity: n0_2) {
        val message = obj as t_2
        val context = arg as D_2
        // Order matters: the start-group tag with wire type 3, then the message body, then the
        // end-group tag with wire type 4. Both tags must carry the same field number i for the
        // group to match.
        context.o(i, 3)
        // context.a is the field the D_2 constructor of this class sets to the holder.
        activity.d(message, context.a)
        (arg as D_2).o(i, 4)
    }

    override fun a() {
        // No-op.
    }

    /**
     * This method and the other builder methods that return this ignore their arguments, so a
     * chain of calls on this holder changes nothing.
     */
    override fun b(parameters: MutableList<*>): z_2 {
        return this
    }

    /**
     * Expects arg to be a ContentInfo.Builder, as m, q and setExtras also do; a holder built with
     * the ClipData constructor under number 14 is the one meant for these calls.
     */
    override fun build(): androidx.core.view.g_2 =
        androidx.core.view.g_2(y1.d_2((arg as ContentInfo.Builder).build()))

    /**
     * Returns arg itself cast to B9.c_2; nothing is built or copied.
     */
    override fun build_2(): K8.A_2 = arg as B9.c_2

    /**
     * The only effect is the external check of kind; the holder is returned unchanged.
     */
    override fun c(kind: Int): z_2 {
        com.mbridge.msdk.activity.a_2.m(kind, "kind")
        return this
    }

    override fun d(s: String?, eventName: String?, context: Bundle?) {
        // TextUtils.isEmpty is true for both null and "", so either case logs a warning and drops
        // the event without scheduling it.
        if (TextUtils.isEmpty(s)) {
            // When the j4_2 has no component l, the event is dropped silently with no log.
            val component =
                (arg as j4_2).l
                    ?: return
            val log = component.i
            K2_2.f(log)
            log.g.e(eventName, "AppId not known when logging event")
            return
        }
        (arg as j4_2).H1().u(K3.c_2(this, s, eventName, context))
    }

    override fun e(obj: Any?) {
        // The cast only checks the result's type; the value itself is not used.
        obj as w_2
        val ignored = Q_2.b
        J3.l_2.b("Initialized webview successfully for SDKCore.")
        val sa = xa.L9
        // The sgs report is sent and C is set to true only when the xa.L9 flag is on. When the
        // flag is off, C stays false, but B checks the same flag, so no retries follow either way.
        if (F3.z_2.d.c.a(sa) as Boolean) {
            F4.b_2.Q(
                (arg as P3.n_2).l, "sgs", *arrayOf<Pair<String, String>>(
                    Pair("se", "query_g"),
                    Pair("ad_format", "BANNER"),
                    Pair("rtype", Integer.toString(6)),
                    Pair("scar", "true"),
                    Pair("sgi_rn", Integer.toString((arg as P3.n_2).D.get()))
                )
            )
            (arg as P3.n_2).C.set(true)
        }
    }

    /**
     * For each supertype of c, takes its class descriptor when it is a K8.e_2 and replaces it with
     * the r_2 lookup result when that is non-null. Supertypes without such a descriptor are
     * dropped, and the output keeps the order of the supertypes.
     */
    override fun f(c: Any?): Iterable<K8.e_2> {
        val supertypes: Collection<KotlinType> = (c as K8.e_2).t().b()
        return supertypes.flatMap { supertype ->
            ((supertype.Z().a()?.a() as? K8.e_2)?.let {
                val f = (arg as r_2).f(it)
                return@let f ?: it
            })?.let { listOf(it) } ?: emptyList()
        }
    }

    override fun g(): z_2 = this

    override fun getSupportedFeatures(): Array<String> =
        arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

    /**
     * Sets the flag on arg only when id equals G_2.c; the method returns null in every case.
     */
    override fun h(id: i9.d_2, source: P8.a_2?): y_2? {
        if (id == G_2.c) {
            (arg as kotlin.jvm.internal.x_2).a = true
        }
        return null
    }

    override fun i(activityResult: Any?) {
        activityResult as ActivityResult
        val activity = arg as ProxyBillingActivityV2
        val data = activityResult.b
        // The response code is read from the returned Intent; a null Intent is passed on as is to
        // r_2.a.
        val responseCode = com.google.android.gms.internal.play_billing.r_2.a(data, "ProxyBillingActivityV2").a
        // The result is sent to the activity's receiver, when it has one, before the outcome is
        // checked, so the receiver hears about failures as well.
        activity.x?.send(responseCode, data?.extras)

        val resultCode = activityResult.a
        // -1 is Activity.RESULT_OK, so a log entry is written when the dialog was not confirmed or
        // billing reported a nonzero code, for example resultCode 0 with responseCode 0.
        if (resultCode != -1 || responseCode != 0) {
            com.google.android.gms.internal.play_billing.r_2.d(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        // The proxy activity finishes on every path once the result has been sent.
        activity.finish()
    }

    override fun j(owner: K8.e_2): z_2 {
        return this
    }

    override fun k(type: KotlinType): z_2 {
        return this
    }

    override fun l(view: View?, viewGroup: ViewGroup?) {
        // No-op
    }

    override fun m(uri: Uri?) {
        B1.l_2.u(arg as ContentInfo.Builder, uri)
    }

    override fun n(parameters: B_2): z_2 {
        return this
    }

    override fun o(name: i9.h_2): z_2 {
        return this
    }

    /**
     * When the adapter f is null, the click is ignored without error.
     */
    override fun onAdClicked() {
        ((arg as g3.i_2).f ?: return).h()
    }

    override fun onAdDismissed() {
        ((arg as g3.i_2).f ?: return).e()
    }

    /**
     * d and g both run only when f is non-null at the first read.
     */
    override fun onAdShowed() {
        val holder = arg as g3.i_2
        val adapter = (holder.f ?: return)
        adapter.d()
        holder.f.g()
    }

    /**
     * Forwards only when u is set; otherwise the completion is dropped.
     */
    override fun onComplete(view: MediaView?) {
        (arg as a3.e_2).u?.onVideoComplete()
    }

    /**
     * arg must be the AtomicReference that the caller reads the loaded form from; a later load
     * overwrites the earlier one.
     */
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm?) {
        (arg as AtomicReference<ConsentForm?>).set(consentForm)
    }

    override fun onConsentInfoUpdateSuccess() {
        val info = arg as g0_2
        // g is cleared while holding the monitor of info.e.
        synchronized(info.e) {
            info.g = false
        }
    }

    override fun onEnterFullscreen(view: MediaView?) {
        // No-op.
    }

    override fun onExitFullscreen(view: MediaView?) {
        // No-op.
    }

    override fun onFullscreenBackground(view: MediaView?) {
        // No-op.
    }

    override fun onFullscreenForeground(view: MediaView?) {
        // No-op.
    }

    override fun onPause(view: MediaView?) {
        // No-op.
    }

    override fun onPlay(view: MediaView?) {
        // No-op.
    }

    override fun onPostMessage(
        webView: WebView?,
        webMessageObject: InvocationHandler?,
        uri: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?,
    ) {
        val webMessageBoundaryInterface =
            ca.a_2.a(WebMessageBoundaryInterface::class.java, webMessageObject) as WebMessageBoundaryInterface
        val ports = webMessageBoundaryInterface.getPorts()
        val webMessagePortBoundaryInterfaces =
            arrayOfNulls<R0.d_2>(ports.size)
        // Each raw port is wrapped in a new k_2 at the same index, so port order matches the
        // incoming message.
        ports.forEachIndexed { index, element ->
            val obj = k_2()
            obj.a = ca.a_2.a(WebMessagePortBoundaryInterface::class.java, element) as WebMessagePortBoundaryInterface
            webMessagePortBoundaryInterfaces[index] = obj
        }
        // When n_2.a.b() is true, the typed payload is read: type 0 as a string, type 1 as a byte
        // array. Any other type gives null, and the listener is not called. Otherwise the message
        // is read as plain string data.
        val webMessage =
            if (n_2.a.b()) {
                val webMessagePayloadBoundaryInterface =
                    (ca.a_2.a(
                        WebMessagePayloadBoundaryInterface::class.java,
                        webMessageBoundaryInterface.getMessagePayload()
                    ) as WebMessagePayloadBoundaryInterface)
                val i = webMessagePayloadBoundaryInterface.getType()
                if (i == 0) {
                    val s = webMessagePayloadBoundaryInterface.getAsString()
                    R0.c_2(s, webMessagePortBoundaryInterfaces)
                } else if (i == 1) {
                    val byteArray = webMessagePayloadBoundaryInterface.getAsArrayBuffer()
                    R0.c_2(byteArray, webMessagePortBoundaryInterfaces)
                } else {
                    null
                }
            } else {
                val s1 = webMessageBoundaryInterface.getData()
                R0.c_2(s1, webMessagePortBoundaryInterfaces)
            }
        if (webMessage != null) {
            val jsReplyProxyBoundaryInterface: IsomorphicObjectBoundaryInterface =
                (ca.a_2.a(
                    JsReplyProxyBoundaryInterface::class.java,
                    replyProxy
                ) as JsReplyProxyBoundaryInterface)
            // getOrCreatePeer lets one boundary reply proxy reuse the same h_2 peer across
            // messages instead of building a new one each time.
            val peerFactory = C2.o_2(jsReplyProxyBoundaryInterface, 5)
            val replyProxyPeer = jsReplyProxyBoundaryInterface.getOrCreatePeer(peerFactory) as h_2
            // arg must be the R0.e_2 listener; it receives the converted message and the reply
            // peer in place of the raw boundary objects.
            val listener = arg as R0.e_2
            listener.onPostMessage(webView, webMessage, uri, isMainFrame, replyProxyPeer)
        }
    }

    override fun onVolumeChange(view: MediaView?, volume: Float) {
        // No-op.
    }

    override fun p(): z_2 = this

    override fun perform(view: View?, arguments: W.n_2?): Boolean {
        when (argNumber) {
            // Under number 17, view is a ViewPager2 and the pager moves back one page with smooth
            // scrolling, for example from item 3 to 2, but only when pager.r is true. The action
            // reports true even when nothing moved.
            17 -> {
                val currentItem = (view as ViewPager2).currentItem - 1
                val pager = (arg as androidx.viewpager2.widget.m_2).d
                if (pager.r) {
                    pager.d(currentItem, true)
                }
                return true
            }
            else -> {
                val drawer = arg as DrawerLayout
                val handled: Boolean
                // For any other number, arg is a DrawerLayout. drawer.b(view, true) runs only when
                // DrawerLayout.k(view) holds and drawer.g(view) is not 2, and the return value
                // tells whether that happened.
                if (DrawerLayout.k(view) && drawer.g(view) != 2) {
                    handled = true
                    drawer.b(view, true)
                } else {
                    handled = false
                }
                return handled
            }
        }
    }

    override fun q(flags: Int) {
        B1.l_2.t(
            arg as ContentInfo.Builder,
            flags
        )
    }

    override fun r(): z_2 = this

    override fun s(value: N8.d_2?): z_2 = this

    override fun setExtras(extras: Bundle?) {
        B1.l_2.v(
            arg as ContentInfo.Builder,
            extras
        )
    }

    /**
     * arg must be a View; v is passed straight through, so it should be one of View's visibility
     * constants.
     */
    override fun setVisibility(v: Int) {
        (arg as View).visibility = v
    }

    override fun t(value: K8.F_2?): z_2 = this

    override fun toString(): String {
        // Only number 26 prints the URL held in arg; any other number uses the default Object
        // text.
        return when (argNumber) {
            26 -> (arg as URL).toString()
            else -> super.toString()
        }
    }

    override fun u(visibility: K8.v_2): z_2 {
        return this
    }

    override fun v(): z_2 {
        return this
    }

    override fun w(userDataKey: V8.f_2): z_2 {
        return this
    }

    override fun x(additionalAnnotations: L8.h_2): z_2 {
        return this
    }

    @Throws(UnsupportedEncodingException::class)
    override fun y(key: String?, value: String) {
        // Only the value is URL-encoded as UTF-8, and the key is used as given. For example, key
        // "q" and value "a b" give "q=a+b", and a null key gives "null=...". Locale.US keeps the
        // output independent of the device locale.
        val entry = String.format(
            Locale.US,
            "%s=%s",
            key,
            URLEncoder.encode(value, "UTF-8")
        )
        (arg as ArrayList<String>).add(entry)
    }

    override fun z(): z_2 = this
}
