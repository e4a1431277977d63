/*
 * Runs a one-argument callback whose kind picks one of four branches, and every branch returns
 * UnitValue.INSTANCE. Kind 0 fills a ZoomPanUpdate from the current animated values of a
 * ValueAnimator and the fixed limits of a ZoomPanState. The other kinds take a Boolean dialog
 * result and call showAd through the fragment's AdController, using the AppDialogFragment's
 * activity and a placement string.
 */
package app.animation

import H6.OffsetRect
import H6.PanOffset
import V5.AdController
import com.elnetra.featuremain.ui.welneria.SoundDetailFragment
import com.elnetra.featuremain.ui.sounddetailv2.SoundDetailV2Fragment
import android.animation.ValueAnimator
import g7.PermissionFragment
import i8.UnitValue
import v8.Callback1
import x7.ArrangeFragment
import app.dialog.AppDialogFragment

/** Single-argument callback whose behaviour is selected by [kind]. */
class StepAction(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Callback1 {

    override fun invoke(obj: Any?): Any = when (kind) {
        0 -> {
            val update = obj as ZoomPanUpdate
            val zoomState = target as ZoomPanState
            val anim = extra as ValueAnimator
            // Zoom and focus are written only when the state's zoom is a number, so a NaN zoom
            // leaves the update's zoom and focus as they were.
            if (!zoomState.zoom.isNaN()) {
                update.zoom = anim.getAnimatedValue("zoom") as Float
                update.focus = zoomState.focus
            }
            val pan = zoomState.pan
            val panClamped = zoomState.forcePan
            // A pan wins over an offset. Each branch reads panX and panY, clears the other field,
            // resets panClamped and copies forcePan. If the state has neither, the update's pan
            // fields are left unchanged.
            if (pan != null) {
                val panX = anim.getAnimatedValue("panX") as Float
                val panY = anim.getAnimatedValue("panY") as Float
                update.offset = null
                update.pan = PanOffset(panX, panY)
                update.panClamped = false
                update.forcePan = panClamped
            } else if (zoomState.offset != null) {
                val panX = anim.getAnimatedValue("panX") as Float
                val panY = anim.getAnimatedValue("panY") as Float
                update.offset = OffsetRect(panX, panY)
                update.pan = null
                update.panClamped = false
                update.forcePan = panClamped
            }
            // The zoom limits and bounds are copied on every call, whichever pan branch ran.
            update.minZoom = zoomState.minZoom
            update.maxZoom = zoomState.maxZoom
            update.bounds = zoomState.bounds
            UnitValue.INSTANCE
        }
        1 -> {
            val result = obj as Boolean
            val fragment = target as SoundDetailFragment
            // This is the only branch that calls onDialogClosed before the ad, and it does so for
            // both results.
            fragment.onDialogClosed()
            val dialog = extra as AppDialogFragment
            if (result) {
                (fragment.createUnitResult() as AdController).showAd(dialog.requireActivity(), "action_apply_sound")
            } else {
                (fragment.createUnitResult() as AdController).showAd(dialog.requireActivity(), "act_back_sound_detail")
            }
            UnitValue.INSTANCE
        }
        2 -> {
            val result = obj as Boolean
            val fragment: PermissionFragment = target as SoundDetailV2Fragment
            val dialog = extra as AppDialogFragment
            if (result) {
                (fragment.createUnitResult() as AdController).showAd(dialog.requireActivity(), "action_apply_sound")
            } else {
                (fragment.createUnitResult() as AdController).showAd(dialog.requireActivity(), "act_back_sound_detail")
            }
            UnitValue.INSTANCE
        }
        else -> {
            val result = obj as Boolean
            val fragment = target as ArrangeFragment
            // The result is stored on the fragment before the ad, and the placement string is the
            // same whether it is true or false.
            fragment.backDialogResult = result
            (fragment.createUnitResult() as AdController).showAd((extra as AppDialogFragment).requireActivity(), "act_back_arrange")
            UnitValue.INSTANCE
        }
    }
}
