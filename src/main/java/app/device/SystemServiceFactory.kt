/*
 * Builds one value per call, choosing from the integer kind how to cast the captured source and
 * what to derive from it. Nothing is cached, so each invoke repeats the lookup or creation.
 */
package app.device

import adcontrol.AdController
import analytics.EventTracker
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import camera.CameraHelper
import com.facebook.appevents.s_2
import com.elnetra.base.customviews.shimmer.ShimmerBannerAnchored
import k1.f_2
import vibration.VibrationHelper

/** Supplies lazily created values, chosen by [kind]. */
class SystemServiceFactory(private val source: Any, private val kind: Int) : () -> Any {
    /**
     * Kind and source must match: a mismatched pair is only caught here, when the cast throws
     * ClassCastException.
     */
    override fun invoke(): Any = when (kind) {
        K_BANNER_CONTAINER -> ShimmerBannerAnchored.createContent(source as ShimmerBannerAnchored)
        K_CAMERA_MANAGER -> (source as CameraHelper).context
            .getSystemService(Context.CAMERA_SERVICE) as CameraManager
        K_VIBRATOR -> {
            val app = (source as VibrationHelper).context
            // From API 31 (S) on, the vibrator comes from VibratorManager.defaultVibrator; older
            // releases use the deprecated VIBRATOR_SERVICE directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                (app.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            else @Suppress("DEPRECATION") (app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        }
        K_CONTEXT_SERVICE -> f_2.e((source as AdController).context)
        K_FACEBOOK_LOGGER -> s_2((source as EventTracker).context)
        else -> (source as Iterable<*>).iterator()
    }

    /**
     * Kinds 0–4 have their own branches. Any other value, 5 included, takes the else branch and
     * gets a fresh iterator over the source.
     */
    companion object {
        const val K_BANNER_CONTAINER = 0
        const val K_CAMERA_MANAGER = 1
        const val K_VIBRATOR = 2
        const val K_CONTEXT_SERVICE = 3
        const val K_FACEBOOK_LOGGER = 4
        const val K_ITERATOR = 5
    }
}
