/*
 * Gathers many unrelated helpers in one class. The integer kind, set by the constructor, decides
 * how the three untyped fields slots, listener and meta are read. A method meant for one kind
 * fails on a cast when it is called on an object of another kind. The kinds cover an atomic file
 * writer (write to a new file, keep a backup, rename on finish), image type and orientation
 * reading from a ByteBuffer or a rewindable file descriptor, subtitle cue lookup by time,
 * closed-caption track setup, lifecycle event posting for a service, per-activity window layout
 * fan-out, mediation ad load callbacks that forward to a remote listener, and holders of signature
 * and type data. Builders such as build, buildWg and buildZl expect their setters to have filled
 * the fields first, and the companion keeps one lazily created instance plus shared rename and
 * null-error helpers.
 */
package ads.mediation

import adapter.BannerListener
import adapter.InterstitialListener
import adapter.MediationAdLoadCallback
import adapter.MediationAdapter
import adapter.MediationInterstitialAd
import adapter.MediationRewardedAd
import adapter.NativeAdMapper
import adapter.NativeListener
import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.d0
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.android.gms.ads.internal.client.zzfw
import com.google.android.gms.internal.ads.Bf
import com.google.android.gms.internal.ads.C0_2
import com.google.android.gms.internal.ads.Ch
import com.google.android.gms.internal.ads.Dk
import com.google.android.gms.internal.ads.E3_2
import com.google.android.gms.internal.ads.Eq
import com.google.android.gms.internal.ads.Fc
import com.google.android.gms.internal.ads.Fo
import com.google.android.gms.internal.ads.Gc
import com.google.android.gms.internal.ads.Hw
import com.google.android.gms.internal.ads.JK
import com.google.android.gms.internal.ads.K2_2
import com.google.android.gms.internal.ads.Kd
import com.google.android.gms.internal.ads.Nq
import com.google.android.gms.internal.ads.O2_2
import com.google.android.gms.internal.ads.Pf
import com.google.android.gms.internal.ads.QA
import com.google.android.gms.internal.ads.Qn
import com.google.android.gms.internal.ads.Rk
import com.google.android.gms.internal.ads.Vf
import com.google.android.gms.internal.ads.Wg
import com.google.android.gms.internal.ads.X00
import com.google.android.gms.internal.ads.Xk
import com.google.android.gms.internal.ads.cz
import com.google.android.gms.internal.ads.dg
import com.google.android.gms.internal.ads.eg
import com.google.android.gms.internal.ads.g4_2
import com.google.android.gms.internal.ads.h0_2
import com.google.android.gms.internal.ads.ij
import com.google.android.gms.internal.ads.io
import com.google.android.gms.internal.ads.j8_2
import com.google.android.gms.internal.ads.jH
import com.google.android.gms.internal.ads.jU
import com.google.android.gms.internal.ads.kj
import com.google.android.gms.internal.ads.l4_2
import com.google.android.gms.internal.ads.lj
import com.google.android.gms.internal.ads.mf
import com.google.android.gms.internal.ads.mj
import com.google.android.gms.internal.ads.n8_2
import com.google.android.gms.internal.ads.nt
import com.google.android.gms.internal.ads.p00
import com.google.android.gms.internal.ads.ql
import com.google.android.gms.internal.ads.sI
import com.google.android.gms.internal.ads.v3_2
import com.google.android.gms.internal.ads.vA
import com.google.android.gms.internal.ads.vW
import com.google.android.gms.internal.ads.yf
import com.google.android.gms.internal.ads.zl
import com.google.android.gms.internal.ads.zzbbf
import com.google.android.gms.internal.ads.zzegy
import com.google.firebase.encoders.EncodingException
import common.Callbacks
import common.Preconditions
import descriptors.ClassifierDescriptor
import encoders.Encoder
import encoders.ObjectEncoder
import errors.AdError
import events.EventBatch
import extensions.LayoutExtension
import futures.ListenableTask
import futures.TaskCallback
import headers.HeaderParser
import headers.HeaderParsers
import imaging.BufferedImageStream
import imaging.ImageReader
import input.InputContentInfo
import layout.WindowLayoutInfo
import layoutbackend.ActivityLayoutListener
import layoutbackend.LayoutListenerRegistry
import logging.AdsLog
import pool.ArrayPool
import protobuf.EncoderContext
import protobuf.FallbackEncoder
import ranges.ArgumentRange
import tasks.AdTask
import text.Strings
import tostring.UnconditionalValueHolder
import tostring.ValueHolder
import types.KotlinType
import util.ByteBufferStream
import util.ByteBuffers
import util.Checks
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

// The behaviour of most members depends on [kind]; the other fields hold whatever that kind needs.
class AdRouter(
    @JvmField val kind: Int,
    @JvmField var slots: Any?,
    @JvmField var listener: Any?,
    @JvmField var meta: Any?,
    @Suppress("UNUSED_PARAMETER") marker: Boolean,
) : ImageReader, InputContentInfo, K2_2, g4_2, Callbacks, MediationAdLoadCallback, BannerListener,
    InterstitialListener, NativeListener, Eq, Rk {

    /**
     * Shared state and static helpers: the lazily created kind 13 instance, the rename step used
     * by the atomic write methods, and the error builder used by the signature getters and the
     * kind 8 constructor.
     */
    companion object {
        /**
         * Set by getInstance on its first call and returned unchanged by every later call.
         */
        @JvmField
        var instance: AdRouter? = null

        /**
         * Replaces dest with source by renaming it. startWrite uses it to restore a backup, and
         * finishWrite uses it to commit the new file. Failures are only logged, never thrown, so
         * callers go on as if the move worked.
         */
        @JvmStatic
        fun moveFile(source: File, dest: File) {
            // A directory at dest is deleted first. File.delete succeeds only on an empty
            // directory, and a failed delete is logged, but the rename is still attempted.
            if (dest.isDirectory && !dest.delete()) {
                Log.e("AtomicFile", "Failed to delete file which is a directory $dest")
            }
            if (!source.renameTo(dest)) {
                Log.e("AtomicFile", "Failed to rename $source to $dest")
            }
        }

        /**
         * Always throws and never returns, so callers can use it after an elvis operator. Codes 4
         * to 7 report a getter that returned null and throw IllegalStateException. Every other
         * code reports a null constructor argument and throws IllegalArgumentException.
         */
        @JvmStatic
        fun throwArgumentError(i: Int): Nothing {
            // The getter messages take two placeholders (class and method), and the argument
            // messages take three (parameter, class and method), so the array size below follows
            // the same split.
            val format = if (i != 4 && i != 5 && i != 6 && i != 7)
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else
                "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (i != 4 && i != 5 && i != 6 && i != 7) 3 else 2)
            // For argument errors, slot 0 is the parameter name: 1 gives valueParameters, 2 gives
            // typeParameters, 3 gives signatureErrors, and any other code outside 4 to 7 gives
            // returnType. For getter errors, slot 0 is the class path.
            when (i) {
                1 -> args[0] = "valueParameters"
                2 -> args[0] = "typeParameters"
                3 -> args[0] = "signatureErrors"
                4, 5, 6, 7 -> args[0] =
                    "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator\$PropagatedSignature"
                else -> args[0] = "returnType"
            }
            // For getter errors, slot 1 is the getter name: 4 gives getReturnType, 5 gives
            // getValueParameters, 6 gives getTypeParameters, 7 gives getErrors. For argument
            // errors, slot 1 is the class path.
            if (i != 4) {
                if (i != 5) {
                    if (i != 6) {
                        if (i != 7) {
                            args[1] =
                                "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator\$PropagatedSignature"
                        } else {
                            args[1] = "getErrors"
                        }
                    } else {
                        args[1] = "getTypeParameters"
                    }
                } else {
                    args[1] = "getValueParameters"
                }
            } else {
                args[1] = "getReturnType"
            }
            // Only argument errors have a third slot, and it names the constructor. Code 1 thus
            // yields "Argument for @NotNull parameter 'valueParameters' of
            // …PropagatedSignature.<init> must not be null".
            if (i != 4 && i != 5 && i != 6 && i != 7) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (i != 4 && i != 5 && i != 6 && i != 7) IllegalArgumentException(message) else IllegalStateException(message)
        }

        /**
         * Builds the kind 13 instance from the application context, not the caller's context, so
         * the object kept in the static field does not hold on to the caller's context. The
         * nullable cast turns a missing location service into a null manager instead of an
         * exception.
         */
        @JvmStatic
        fun getInstance(context: Context): AdRouter {
            if (instance == null) {
                val appContext = context.applicationContext
                val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                instance = AdRouter(appContext, manager)
            }
            return instance!!
        }
    }

    /**
     * Kind 0 copies the three content fields. getLinkUri, getContentUri and getDescription later
     * read them back from slots, listener and meta.
     */
    constructor(dataServiceListener: InputContentData) : this(
        kind = 0,
        slots = dataServiceListener.linkUri,
        listener = dataServiceListener.contentUri,
        meta = dataServiceListener.description,
        marker = false,
    )

    /**
     * Kind 19 keeps the two values in listener and meta. createFc returns null whenever meta is
     * null.
     */
    constructor(b: com.google.ads.mediation.e_2?, c: com.google.ads.mediation.e_2?) : this(
        kind = 19,
        slots = null,
        listener = b,
        meta = c,
        marker = false,
    )

    /**
     * Kind 26 keeps the ql in meta. buildWg reads it there, together with the context stored by
     * setContext in slots and the string stored by setString in listener.
     */
    constructor(c: ql) : this(kind = 26, slots = null, listener = null, meta = c, marker = false)

    /**
     * Generic form: the caller chooses the kind, and the single value goes into listener.
     */
    constructor(value: Any?, kind: Int) : this(kind = kind, slots = null, listener = value, meta = null, marker = false)

    /**
     * The arguments are not stored in order: first goes to listener, second to meta, and third to
     * slots.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) :
            this(kind = kind, slots = third, listener = first, meta = second, marker = false)

    /**
     * Kind 24 starts with Hw.b as its attributes. setOnAudioFocusChangeListener and
     * setAudioAttributes fill the rest before build is called.
     */
    constructor() : this(kind = 24, slots = Hw.b, listener = null, meta = null, marker = false)

    /**
     * Kind 15 flattens each cue into a start/end pair in meta: cue i uses indices 2i and 2i+1.
     * slots gets a sorted copy of all times for l and zza. For example, cues (1000, 3000) and
     * (2000, 2500) give meta [1000, 3000, 2000, 2500] and slots [1000, 2000, 2500, 3000].
     */
    constructor(cues: ArrayList<*>) : this(kind = 15, slots = null, listener = null, meta = null, marker = false) {
        // The list is copied, so later changes to the caller's list cannot shift entries against
        // the pairs in meta.
        listener = Collections.unmodifiableList(ArrayList<Any?>(cues))
        val n = cues.size
        meta = LongArray(n + n)
        for (i in 0 until cues.size) {
            val c = cues[i] as v3_2
            val savedPair = meta as LongArray
            val start = c.b
            val pair = i + i
            savedPair[pair] = start
            savedPair[pair + 1] = c.c
        }
        val times = meta as LongArray
        // Only the copy is sorted, so meta keeps each cue's start next to its own end.
        val sorted = Arrays.copyOf(times, times.size)
        slots = sorted
        Arrays.sort(sorted)
    }

    /**
     * Kind 17 keeps the formats in listener and an output array in meta with one slot per format,
     * filled by createTracks. slots holds an sI built with a jH bound to this object, and getJh
     * reads that jH back.
     */
    constructor(cues: List<*>) : this(kind = 17, slots = null, listener = cues, meta = null, marker = false) {
        meta = arrayOfNulls<C0_2>(cues.size)
        slots = sI(jH(this, 7))
    }

    /**
     * Kind 14: the no-argument Handler binds to the calling thread's Looper, so this must run on a
     * thread that has one. postDispatchRunnable posts every lifecycle event through that handler.
     */
    constructor(service: LifecycleService) : this(
        kind = 14,
        slots = null,
        listener = LifecycleRegistry(service),
        meta = Handler(),
        marker = false,
    )

    /**
     * Kind 9 atomic file: listener is the base file, meta is the ".new" file that receives writes,
     * and slots is the ".bak" file. For example, /d/x.json pairs with /d/x.json.new and
     * /d/x.json.bak.
     */
    constructor(cacheFile: File) : this(
        kind = 9,
        slots = null,
        listener = cacheFile,
        meta = File(cacheFile.path + ".new"),
        marker = false,
    ) {
        slots = File(cacheFile.path + ".bak")
    }

    /**
     * Kind 4 chains to an enclosing instance through slots. getOuterType returns it, and
     * getClassifierDescriptor and getArguments read the other two fields.
     */
    constructor(classifier: ClassifierDescriptor, args: List<*>, parent: AdRouter?) : this(
        kind = 4,
        slots = parent,
        listener = classifier,
        meta = args,
        marker = false,
    )

    /**
     * Kind 2 keeps the range in listener, the per-parameter lists in meta (read by
     * getUnboxParameters) and the Method in slots (read by getBox).
     */
    constructor(argumentRange: ArgumentRange, valueParameters: Array<List<*>?>?, parent: Method?) : this(
        kind = 2,
        slots = parent,
        listener = argumentRange,
        meta = valueParameters,
        marker = false,
    )

    /**
     * Kind 13 is the form getInstance creates. slots receives a fresh K_2.
     */
    constructor(context: Context?, locationManager: LocationManager?) : this(
        kind = 13,
        slots = androidx.appcompat.app.K_2(),
        listener = context,
        meta = locationManager,
        marker = false,
    )

    /**
     * Kind 8: all three fields are assigned before the checks run. A failed check throws from the
     * constructor, so no half-built object reaches the caller.
     */
    constructor(returnType: KotlinType?, valueParameters: List<*>?, typeParameters: ArrayList<*>?) : this(
        kind = 8,
        slots = typeParameters,
        listener = returnType,
        meta = valueParameters,
        marker = false,
    ) {
        val signatureErrors: List<*>? = Collections.EMPTY_LIST
        // A null valueParameters throws IllegalArgumentException with the parameter name
        // valueParameters.
        if (valueParameters == null) {
            throwArgumentError(1)
        }
        if (signatureErrors == null) {
            throwArgumentError(3)
        }
    }

    /**
     * Kind 16 builds an X00 through a p00 seeded with "video/mp2t" and the given string, and d
     * later writes it to the track. Any other kind prepares toString: listener is the text printed
     * before the brace, and meta and slots both start at the same empty ValueHolder head.
     */
    constructor(presetName: String?, kind: Int) :
            this(kind = kind, slots = null, listener = null, meta = null, marker = false) {
        when (kind) {
            16 -> {
                val b = p00()
                b.a("video/mp2t")
                b.d(presetName)
                listener = X00(b)
            }
            else -> {
                val head = ValueHolder()
                meta = head
                slots = head
                listener = presetName
            }
        }
    }

    /**
     * Kind 7: the pool and parser list are checked for null before they are stored. The rewinder
     * lets every parser pass reread the descriptor from its start.
     */
    constructor(fd: ParcelFileDescriptor, c: ArrayList<*>?, b: ArrayPool?) : this(
        kind = 7,
        slots = null,
        listener = null,
        meta = null,
        marker = false,
    ) {
        Checks.checkNotNull(b, "Argument must not be null")
        listener = b
        Checks.checkNotNull(c, "Argument must not be null")
        meta = c
        slots = ParcelFileDescriptorRewinder(fd)
    }

    /**
     * Kind 11 keeps the last layout per activity in a WeakHashMap in slots. The lock in meta
     * guards that map.
     */
    constructor(b: LayoutExtension) : this(
        kind = 11,
        slots = WeakHashMap<Any, Any?>(),
        listener = b,
        meta = ReentrantLock(),
        marker = false,
    )

    private fun noOp() {}

    private fun emptyHook() {}

    /**
     * Schedules the load at most once. Under lock.d, the first call sets lock.a, and every later
     * call finds it set and does nothing. The task goes to the kj.a executor, and a TaskCallback
     * on the future runs on kj.g.
     */
    override fun A() {
        val lock = slots as O2_2
        synchronized(lock.d) {
            if (!lock.a) {
                lock.a = true
                // The flag is set before this null check, so a call with no loader still counts as
                // the one allowed call and nothing is ever scheduled afterwards.
                val loader = lock.b as j8_2? ?: return
                val executor: JK = kj.a
                val error = listener as zzbbf
                val future: mj = meta as n8_2
                val task: ListenableTask = executor.a(AdTask(this, loader, error, future, 8))
                val callback = TaskCallback(24, future, task, false)
                val callbackExecutor: ij = kj.g
                future.a.b(callback, callbackExecutor)
                return
            }
        }
    }

    /**
     * Kind 14 accessor for the registry that postDispatchRunnable drives.
     */
    fun getLifecycle(): LifecycleRegistry = listener as LifecycleRegistry

    fun getOuterType(): AdRouter? = slots as AdRouter?

    fun getReturnType(): KotlinType {
        // A null return type throws IllegalStateException with the getReturnType message (code 4).
        val returnType = listener as KotlinType? ?: throwArgumentError(4)
        return returnType
    }

    fun getTypeParameters(): List<*>? = slots as ArrayList<*>?

    @Suppress("UNCHECKED_CAST")
    fun getUnboxParameters(): Array<List<*>?>? = meta as Array<List<*>?>?

    fun getValueParameters(): List<*> {
        // A null list throws IllegalStateException with the getValueParameters message (code 5).
        val valueParameters = meta as List<*>? ?: throwArgumentError(5)
        return valueParameters
    }

    /**
     * Every ad event method below follows the same steps: assert the main thread, log, then
     * forward to the mf in listener. A RemoteException from the forward is logged and swallowed,
     * so the adapter never sees it.
     */
    fun onAdClosed() {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
        AdsLog.debug("Adapter called onAdClosed.")
        try {
            (listener as mf).y1()
        } catch (e: RemoteException) {
            AdsLog.warnException("#007 Could not call remote method.", e)
        }
    }

    /**
     * Always reports error code 0, whatever caused the failure.
     */
    fun onAdFailedToLoad() {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
        AdsLog.debug("Adapter called onAdFailedToLoad with error 0.")
        try {
            (listener as mf).h(0)
        } catch (e: RemoteException) {
            AdsLog.warnException("#007 Could not call remote method.", e)
        }
    }

    /**
     * Logs the code, message and domain, then forwards the error converted by toInternal through
     * A0.
     */
    fun onBannerFailedToLoad(error: AdError) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
        AdsLog.debug(
            Strings.startBuilder(error.code, "Adapter called onAdFailedToLoad with error. ErrorCode: ", ". ErrorMessage: ")
                .append(error.message).append(". ErrorDomain: ").append(error.domain).toString()
        )
        try {
            (listener as mf).A0(error.toInternal())
        } catch (e: RemoteException) {
            AdsLog.warnException("#007 Could not call remote method.", e)
        }
    }

    /**
     * Same steps as the banner failure, for interstitials.
     */
    fun onInterstitialFailedToLoad(error: AdError) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
        AdsLog.debug(
            Strings.startBuilder(error.code, "Adapter called onAdFailedToLoad with error. ErrorCode: ", ". ErrorMessage: ")
                .append(error.message).append(". ErrorDomain: ").append(error.domain).toString()
        )
        try {
            (listener as mf).A0(error.toInternal())
        } catch (e: RemoteException) {
            AdsLog.warnException("#007 Could not call remote method.", e)
        }
    }

    /**
     * Builds the same message by plain concatenation and forwards it the same way.
     */
    fun onNativeFailedToLoad(error: AdError) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
        AdsLog.debug(
            "Adapter called onAdFailedToLoad with error. ErrorCode: " + error.code + ". ErrorMessage: " + error.message +
                    ". ErrorDomain: " + error.domain
        )
        try {
            (listener as mf).A0(error.toInternal())
        } catch (e: RemoteException) {
            AdsLog.warnException("#007 Could not call remote method.", e)
        }
    }

    fun onAdLoaded() {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
        AdsLog.debug("Adapter called onAdLoaded.")
        try {
            (listener as mf).K1()
        } catch (e: RemoteException) {
            AdsLog.warnException("#007 Could not call remote method.", e)
        }
    }

    fun onAdOpened() {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
        AdsLog.debug("Adapter called onAdOpened.")
        try {
            (listener as mf).I1()
        } catch (e: RemoteException) {
            AdsLog.warnException("#007 Could not call remote method.", e)
        }
    }

    /**
     * Binding is reported as ON_START, the same event as onServicePreSuperOnStart sends.
     */
    fun onServicePreSuperOnBind() {
        postDispatchRunnable(Lifecycle.Event.ON_START)
    }

    fun onServicePreSuperOnCreate() {
        postDispatchRunnable(Lifecycle.Event.ON_CREATE)
    }

    /**
     * Destroy sends two events, ON_STOP and then ON_DESTROY, in that order.
     */
    fun onServicePreSuperOnDestroy() {
        postDispatchRunnable(Lifecycle.Event.ON_STOP)
        postDispatchRunnable(Lifecycle.Event.ON_DESTROY)
    }

    fun onServicePreSuperOnStart() {
        postDispatchRunnable(Lifecycle.Event.ON_START)
    }

    /**
     * Stores the new layout and notifies the matching listeners. An equal layout for the same
     * activity returns early, and the finally still unlocks. Listeners are called after the lock
     * is released, so callbacks never run while it is held. The CopyOnWriteArrayList is iterated
     * over a snapshot, so listeners may be added or removed during dispatch.
     */
    @Suppress("UNCHECKED_CAST")
    fun onWindowLayoutChanged(activity: Activity, info: WindowLayoutInfo) {
        val lock = meta as ReentrantLock
        lock.lock()
        val layouts = slots as WeakHashMap<Activity, WindowLayoutInfo>
        try {
            if (info == layouts[activity]) {
                return
            }
            layouts[activity] = info
        } finally {
            lock.unlock()
        }
        val registry = (listener as LayoutExtension).registry as LayoutListenerRegistry
        for (layoutListener in registry.listeners as CopyOnWriteArrayList<ActivityLayoutListener>) {
            if (layoutListener.activity != activity) {
                continue
            }
            // Only listeners registered for this activity get the layout, and each records it
            // before its callback runs.
            layoutListener.lastInfo = info
            layoutListener.callback.accept(info)
        }
    }

    /**
     * The runnable stored by the previous call is run directly before the new one is created. That
     * delivers the earlier event ahead of this one even if the handler has not reached it yet.
     * postAtFrontOfQueue then places the new runnable ahead of messages already queued.
     */
    fun postDispatchRunnable(event: Lifecycle.Event) {
        val last = slots as d0?
        last?.run()
        val runnable = d0(listener as LifecycleRegistry, event)
        slots = runnable
        (meta as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Opens the ".new" file for writing. If a ".bak" file exists, it is first moved back over the
     * base file. When opening fails because the parent directory is missing, the directories are
     * created and the open is tried once more. Any remaining failure becomes an IOException.
     */
    @Throws(IOException::class)
    fun startWrite(): FileOutputStream {
        val newFile = meta as File
        val backupFile = slots as File
        if (backupFile.exists()) {
            moveFile(backupFile, listener as File)
        }
        try {
            return FileOutputStream(newFile)
        } catch (e: FileNotFoundException) {
            if (!newFile.parentFile!!.mkdirs()) {
                throw IOException("Failed to create directory for $newFile")
            }
            try {
                return FileOutputStream(newFile)
            } catch (e1: FileNotFoundException) {
                throw IOException("Failed to create new file $newFile", e1)
            }
        }
    }

    fun getNativeMapper(): NativeAdMapper = meta as com.google.ads.mediation.a_2

    fun setKd(kd: Kd) {
        slots = kd
    }

    override fun getContentUri(): Uri = listener as Uri

    fun setAudioAttributes(attributes: Hw) {
        slots = attributes
    }

    /**
     * Asks each parser in list order and returns the first result other than -1. -1 means no
     * parser could tell, and it is also returned when the buffer cannot be rewound.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        when (kind) {
            6 -> {
                val buffer = ByteBuffers.rewind(listener as ByteBuffer)
                val pool = slots as ArrayPool
                if (buffer == null) {
                    return -1
                }
                val parsers = meta as ArrayList<*>
                val size = parsers.size
                for (i in 0 until size) {
                    val parser = parsers[i] as HeaderParser
                    val orientation = try {
                        parser.getOrientationFromBuffer(buffer, pool)
                    } finally {
                        (buffer as Buffer).position(0)
                    }
                    if (orientation != -1) {
                        return orientation
                    }
                }
                return -1
            }
            else -> {
                // Kind 7: each parser gets a new stream over the descriptor rewound to its start.
                // The finally returns the stream's buffers to the pool and rewinds again for the
                // next parser.
                val rewinder = slots as ParcelFileDescriptorRewinder
                val pool = listener as ArrayPool
                val parsers = meta as ArrayList<*>
                val size = parsers.size
                var i = 0
                while (i < size) {
                    val parser = parsers[i] as HeaderParser
                    var stream: BufferedImageStream? = null
                    val orientation = try {
                        stream = BufferedImageStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.getOrientation(stream, pool)
                    } finally {
                        stream?.release()
                        rewinder.rewindAndGet()
                    }
                    if (orientation != -1) {
                        return orientation
                    }
                    i++
                }
                return -1
            }
        }
    }

    fun setString(value: String?) {
        listener = value
    }

    /**
     * Hands the three stored values, in the order slots, listener, meta, to the given Fo.
     */
    override fun c(o1: Any?) {
        (o1 as Fo).m(slots as Ch, listener as String?, meta as String?)
    }

    /**
     * Kind 25 keeps the context in meta, which buildZl reads. Every other kind keeps it in slots,
     * which buildWg reads.
     */
    fun setContext(context: Context) {
        when (kind) {
            25 -> meta = context
            else -> slots = context
        }
    }

    /**
     * Keeps the timestamp adjuster in meta for f. It then opens one track of type 5, stores it in
     * slots and writes the kind 16 format to it. a and b are called on the generator, in that
     * order, before its d is read.
     */
    override fun d(timestampAdjuster: vA, extractorOutput: h0_2, idGenerator: l4_2) {
        meta = timestampAdjuster
        idGenerator.a()
        idGenerator.b()
        val track = extractorOutput.o(idGenerator.d, 5)
        slots = track
        track.a(listener as X00)
    }

    fun setOnAudioFocusChangeListener(focusListener: vW?, handler: Handler?) {
        listener = focusListener
        meta = handler
    }

    override fun releasePermission() {}

    /**
     * Returns null when meta is empty, so callers must handle a missing Fc.
     */
    fun createFc(): Fc? {
        if ((meta as com.google.ads.mediation.e_2?) == null) {
            return null
        }
        return Fc(this)
    }

    /**
     * Writes one sample. The time is the adjuster's last value c plus its offset b, or d() when c
     * is unset. For example, c = 90000 and b = 1000 give 91000. When either the time or the offset
     * is unset, the data is not written at all.
     */
    override fun f(data: cz) {
        Nq.C(meta as vA)
        QA.a
        val adjuster = meta as vA
        // -9223372036854775807L marks an unset time.
        val timeUs = synchronized(adjuster) {
            val last = adjuster.c
            if (last != -9223372036854775807L) last + adjuster.b else adjuster.d()
        }
        val offsetAdjuster = meta as vA
        val offset = synchronized(offsetAdjuster) {
            offsetAdjuster.b
        }
        if (timeUs != -9223372036854775807L && offset != -9223372036854775807L) {
            val format = listener as X00
            // The format is rebuilt and resent only when the offset differs from the one it
            // already carries, so the track sees one format change per new offset.
            if (offset != format.r) {
                val builder = p00(format)
                builder.q = offset
                val updated = X00(builder)
                listener = updated
                (slots as C0_2).a(updated)
            }
            // The size is read once and passed both to the data write and to the sample call, so
            // the two always agree.
            val size = data.s()
            (slots as C0_2).e(size, data)
            (slots as C0_2).f(timeUs, 1, size, 0, null)
        }
    }

    /**
     * Needs setContext (any kind other than 25, stored in slots) and, if a value is wanted,
     * setString. jU.e is given the context and Context class before the cast.
     */
    fun buildWg(): Wg {
        jU.e(slots as Context?, Context::class.java)
        val context = slots as Context
        val value = listener as String?
        val component = meta as ql
        return Wg(component, context, value)
    }

    /**
     * Kind 20 logs the adapter class name (joined without a space) with the code, message and
     * domain, then calls A0, n0 and h on the mf in that order. Kind 22 forwards to a Pf, and any
     * other kind to a Vf. RemoteException is logged in every case.
     */
    override fun onFailure(error: AdError) {
        when (kind) {
            20 -> {
                val canonicalName = (meta as MediationAdapter).javaClass.canonicalName
                val code = error.code
                val message = error.message
                try {
                    AdsLog.debug(
                        canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " +
                                message + ". ErrorDomain = " + error.domain
                    )
                    val callback = listener as mf
                    callback.A0(error.toInternal())
                    callback.n0(code, message)
                    callback.h(code)
                } catch (e: RemoteException) {
                    AdsLog.error("", e)
                }
            }
            22 -> {
                try {
                    (listener as Pf).L1(error.toInternal())
                } catch (e: RemoteException) {
                    AdsLog.error("", e)
                }
            }
            else -> {
                try {
                    (listener as Vf).L1(error.toInternal())
                } catch (e: RemoteException) {
                    AdsLog.error("", e)
                }
            }
        }
    }

    /**
     * A missing listener throws IllegalStateException. A missing handler makes requireNonNull
     * throw a NullPointerException. The attributes in slots are passed as they are, Hw.b unless
     * setAudioAttributes replaced them.
     */
    fun build(): Xk {
        val focusListener = listener as vW?
            ?: throw IllegalStateException("Can't build an AudioFocusRequestCompat instance without a listener")
        return Xk(focusListener, Objects.requireNonNull(meta as Handler?), slots as Hw?)
    }

    override fun getDescription(): ClipDescription = meta as ClipDescription

    override fun getLinkUri(): Uri? = slots as Uri?

    fun buildZl(): zl {
        // Needs setContext on a kind 25 object (meta) and setKd (slots). The component comes from
        // listener.
        jU.e(meta as Context?, Context::class.java)
        jU.e(slots as Kd?, Kd::class.java)
        val context = meta as Context
        val kd = slots as Kd
        val component = listener as ql
        return zl(component, context, kd)
    }

    /**
     * Collects the cues active at timeUs, meaning start <= timeUs < end. With meta [1000, 3000,
     * 2000, 2500] and timeUs 2200, both cues match. Despite its name, the positioned list holds
     * the cues whose e is unset. Cues that already have e are returned first, in list order, and
     * the sorted unset ones follow.
     */
    override fun i(timeUs: Long): ArrayList<Any?> {
        val cues = ArrayList<Any?>()
        val positioned = ArrayList<v3_2>()
        var i = 0
        var index = 0
        while (true) {
            val entries = listener as List<*>
            if (index >= entries.size) {
                break
            }
            var pair = index + index
            val times = meta as LongArray
            if (times[pair] <= timeUs) {
                pair++
                if (timeUs < times[pair]) {
                    val entry = entries[index] as v3_2
                    val cue: io = entry.a
                    // -3.4028235E38F marks an unset position.
                    if (cue.e == -3.4028235E38f) {
                        positioned.add(entry)
                    } else {
                        cues.add(cue)
                    }
                }
            }
            index++
        }
        Collections.sort(positioned, E3_2())
        // Each unset cue is copied through Qn with e = -1 - i and f = 1, so the first gets -1, the
        // second -2, and so on. The copy maps fields by position, not by letter (cue.d becomes b,
        // cue.b becomes c).
        while (i < positioned.size) {
            val cue: io = positioned[i].a
            val builder = Qn(0)
            builder.a = cue.a
            builder.b = cue.d
            builder.c = cue.b
            builder.d = cue.c
            builder.g = cue.g
            builder.h = cue.h
            builder.i = cue.i
            builder.j = cue.l
            builder.k = cue.m
            builder.l = cue.j
            builder.m = cue.k
            builder.n = cue.n
            builder.o = cue.o
            builder.e = -1 - i
            builder.f = 1
            cues.add(builder.a())
            i++
        }
        return cues
    }

    fun getJh(): jH = slots as jH

    /**
     * Kind 6 decodes from the rewound buffer through a stream. Other kinds decode straight from
     * the descriptor after rewinding it to the start.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        return when (kind) {
            6 -> {
                val buffer = ByteBuffers.rewind(listener as ByteBuffer)
                BitmapFactory.decodeStream(ByteBufferStream(buffer), null, options)
            }
            else -> BitmapFactory.decodeFileDescriptor(
                (slots as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
                null, options
            )
        }
    }

    fun createGc(): Gc = Gc(this)

    /**
     * On success, the config from the nt is applied to the view's M1 only when both exist, and
     * then d completes the result. On failure, c receives a zzegy with code 1 and the error code,
     * description and URL.
     */
    override fun k(errorCode: Int, description: String?, failingUrl: String?, success: Boolean) {
        val result = slots as lj
        if (success) {
            val config: zzfw? = (listener as nt).a.a
            if (config != null) {
                val webView = meta as Dk
                if (webView.M1() != null) {
                    webView.M1().y5(config)
                }
            }
            result.d()
            return
        }
        result.c(
            zzegy(
                1,
                "Html video Web View failed to load. Error code: $errorCode, Description: $description, Failing URL: $failingUrl"
            )
        )
    }

    /**
     * Opens one type 3 track per format in listener and stores it in the matching slot of meta.
     * Each format's MIME type must be cea-608 or cea-708, and the result of that check is passed
     * to Nq.Z with the message. A format without an id takes the generator's e after another b()
     * call.
     */
    @Suppress("UNCHECKED_CAST")
    fun createTracks(extractorOutput: h0_2, idGenerator: l4_2) {
        var i = 0
        while (true) {
            val outputs = meta as Array<C0_2?>
            if (i >= outputs.size) {
                return
            }
            idGenerator.a()
            idGenerator.b()
            val track = extractorOutput.o(idGenerator.d, 3)
            val format = (listener as List<*>)[i] as X00
            val mimeType = format.m
            val isCea608 = "application/cea-608" == mimeType
            var valid = true
            if (!isCea608 && "application/cea-708" != mimeType) {
                valid = false
            }
            Nq.Z("Invalid closed caption MIME type provided: " + mimeType.toString(), valid)
            var id = format.a
            if (id == null) {
                idGenerator.b()
                id = idGenerator.e
            }
            val builder = p00()
            builder.a = id
            builder.a("video/mp2t")
            builder.d(mimeType)
            builder.e = format.e
            builder.d = format.d
            builder.G = format.H
            builder.o = format.p
            track.a(X00(builder))
            outputs[i] = track
            i++
        }
    }

    /**
     * Returns the index-th time in sorted order. Both bounds are passed to Nq.T before the array
     * is read. With the kind 15 example, l(1) gives 2000.
     */
    override fun l(index: Int): Long {
        Nq.T(index >= 0)
        val times = slots as LongArray
        Nq.T(index < times.size)
        return times[index]
    }

    override fun getInputContentInfo(): Any? = null

    override fun requestPermission() {}

    /**
     * Kind 6 leaves the choice to HeaderParsers over the rewound buffer. Other kinds try each
     * parser on a freshly rewound descriptor and return the first type that is not UNKNOWN.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageType {
        when (kind) {
            6 -> {
                val buffer = ByteBuffers.rewind(listener as ByteBuffer)
                return HeaderParsers.getType(meta as ArrayList<*>, buffer)
            }
            else -> {
                val rewinder = slots as ParcelFileDescriptorRewinder
                val pool = listener as ArrayPool
                val parsers = meta as ArrayList<*>
                val size = parsers.size
                var i = 0
                while (i < size) {
                    val parser = parsers[i] as HeaderParser
                    var stream: BufferedImageStream? = null
                    val type = try {
                        stream = BufferedImageStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.getType(stream)
                    } finally {
                        stream?.release()
                        rewinder.rewindAndGet()
                    }
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                    i++
                }
                return ImageType.UNKNOWN
            }
        }
    }

    /**
     * Kind 20 expects a null result, and any other result throws ClassCastException. Reading
     * slots' class forces its cast to Bf, and it returns yf wrapping the callback. Kinds 22 and
     * others store a non-null ad in dg.c or dg.d, notify the listener and return an eg around
     * meta. A null ad reports "Adapter returned null." and returns null.
     */
    override fun onSuccess(result: Any?): Any? {
        return when (kind) {
            20 -> {
                val callback = listener as mf
                if (result != null) {
                    throw ClassCastException()
                }
                try {
                    (slots as Bf).javaClass
                    callback.K1()
                } catch (e: RemoteException) {
                    AdsLog.error("", e)
                }
                yf(callback)
            }
            22 -> {
                val ad = result as MediationInterstitialAd?
                val callback = listener as Pf
                val adapterResult: eg?
                if (ad == null) {
                    AdsLog.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    adapterResult = null
                    try {
                        callback.c("Adapter returned null.")
                    } catch (e: RemoteException) {
                        AdsLog.error("", e)
                    }
                } else {
                    try {
                        (slots as dg).c = ad
                        callback.a()
                    } catch (e: RemoteException) {
                        AdsLog.error("", e)
                    }
                    adapterResult = eg(meta as mf)
                }
                adapterResult
            }
            else -> {
                val ad = result as MediationRewardedAd?
                val callback = listener as Vf
                val adapterResult: eg?
                if (ad == null) {
                    AdsLog.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    adapterResult = null
                    try {
                        callback.c("Adapter returned null.")
                    } catch (e: RemoteException) {
                        AdsLog.error("", e)
                    }
                } else {
                    try {
                        (slots as dg).d = ad
                        callback.a()
                    } catch (e: RemoteException) {
                        AdsLog.error("", e)
                    }
                    adapterResult = eg(meta as mf)
                }
                adapterResult
            }
        }
    }

    /**
     * Builds an EncoderContext over the stream from the object encoders in listener, the value
     * encoders in meta and the fallback in slots. It then encodes the batch with the object
     * encoder registered for EventBatch, and throws EncodingException when none is registered.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun encode(batch: EventBatch, stream: ByteArrayOutputStream) {
        EncoderContext.DEFAULT
        val valueEncoders = meta as HashMap<Any?, Any?>
        val objectEncoders = listener as HashMap<Any?, Any?>
        val fallback = slots as FallbackEncoder
        val context = EncoderContext(stream, objectEncoders, valueEncoders, fallback)
        val encoder: Encoder? = objectEncoders[EventBatch::class.java] as ObjectEncoder?
        if (encoder == null) {
            val message = "No encoder for " + EventBatch::class.java.toString()
            throw EncodingException(message)
        }
        encoder.encode(batch, context)
    }

    /**
     * Abandons a write: the stream is synced and closed, and the ".new" file is deleted, leaving
     * the base file untouched. A null stream does nothing.
     */
    fun failWrite(stream: FileOutputStream?) {
        if (stream != null) {
            var synced = false
            try {
                stream.fd.sync()
                synced = true
            } catch (e: IOException) {
                // Reported below.
            }
            if (!synced) {
                Log.e("AtomicFile", "Failed to sync file output stream")
            }
            try {
                stream.close()
            } catch (e: IOException) {
                Log.e("AtomicFile", "Failed to close file output stream", e)
            }
            val newFile = meta as File
            if (!newFile.delete()) {
                Log.e("AtomicFile", "Failed to delete new file $newFile")
            }
        }
    }

    /**
     * Commits a write. Sync runs before close because the descriptor cannot be synced once closed.
     * The rename to the base file runs even when sync or close failed, since both are only logged.
     */
    fun finishWrite(stream: FileOutputStream?) {
        if (stream == null) {
            return
        }
        var synced = false
        try {
            stream.fd.sync()
            synced = true
        } catch (e: IOException) {
            // Reported below.
        }
        if (!synced) {
            Log.e("AtomicFile", "Failed to sync file output stream")
        }
        try {
            stream.close()
        } catch (e: IOException) {
            Log.e("AtomicFile", "Failed to close file output stream", e)
        }
        moveFile(meta as File, listener as File)
    }

    fun getArgumentRange(): ArgumentRange = listener as ArgumentRange

    /**
     * Kind 1 prints the name, then each value after the head joined by ", ", inside braces. An
     * array value is wrapped in a one-element array for deepToString, and the outer brackets are
     * cut off. For example, intArrayOf(1, 2) gives "[[1, 2]]", which is trimmed to "[1, 2]". Null
     * values print as "null".
     */
    override fun toString(): String {
        when (kind) {
            1 -> {
                val builder = StringBuilder(32)
                builder.append(listener as String?)
                builder.append('{')
                var holder: ValueHolder? = (meta as ValueHolder).next
                var separator = ""
                while (holder != null) {
                    val value = holder.value
                    @Suppress("UNUSED_VARIABLE")
                    val unconditional = holder is UnconditionalValueHolder
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        val valueString = Arrays.deepToString(arrayOf(value))
                        builder.append(valueString, 1, valueString.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.next
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    fun getArguments(): List<*> = meta as List<*>

    fun getBox(): Method? = slots as Method?

    fun getClassifierDescriptor(): ClassifierDescriptor = listener as ClassifierDescriptor

    /**
     * Always returns the shared immutable empty list.
     */
    fun getErrors(): List<*> {
        val list: List<*>? = Collections.EMPTY_LIST
        if (list == null) {
            throwArgumentError(7)
        }
        return list
    }

    override fun z(i: Int) {}

    /**
     * Counts the stored times, which is two per cue, so two cues give 4. l accepts indices below
     * this count.
     */
    override fun zza(): Int = (slots as LongArray).size
}
