/*
 * One two-argument function type serves two unrelated jobs chosen by kind. Kind 0 handles a
 * permission result for the home screen, and any other kind fills an array of coroutine context
 * elements. callback and callback2 are loosely typed and cast per kind, so a wrong pairing fails
 * with ClassCastException at invocation.
 */
package app.home.lambda

import app.permission.Permission
import app.ui.ViewUtils
import com.elnetra.featuremain.ui.home.HomeFragment
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class HomePermissionCallback(
    val callback: Any?,
    val callback2: Serializable,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val permission = first as Permission
                val permissionGranted = second as Boolean
                // Results for any other permission are ignored, and the call still returns Unit.
                if (permission == Permission.PermissionType) {
                    val fragment = callback as HomeFragment
                    fragment.prefs.countEnablePickPocket = true
                    // The BooleanRef is shared with the caller, so its value when the result
                    // arrives decides whether the feature is switched off.
                    if (!(callback2 as Ref.BooleanRef).element) {
                        fragment.toggleFeature(false)
                    }
                    if (permissionGranted) {
                        ViewUtils.makeGone(fragment.binding.permissionStatus)
                        return Unit
                    }
                    // A denial shows the status view only when a rationale is due; otherwise its
                    // visibility stays as it was.
                    if (fragment.shouldShowPermissionRationale(Permission.PermissionType)) {
                        ViewUtils.makeVisible(fragment.binding.permissionStatus)
                    }
                }
                return Unit
            }
            else -> {
                // stores each context element at the next free slot of the array
                val element = second as CoroutineContext.Element
                // Post-increment writes into the current slot and advances the shared counter. For
                // example, a counter of 2 writes elements[2] and leaves 3. The array must be large
                // enough or the write throws.
                val index = (callback2 as Ref.IntRef).element++
                @Suppress("UNCHECKED_CAST")
                val elements = callback as Array<CoroutineContext?>
                elements[index] = element
                return Unit
            }
        }
    }
}
