/*
 * Routes a zero-argument call by kind. Most kinds cast source to a function-like owner and return
 * the result of its invoke. Kind 2 returns source itself, and kinds 12 to 14 and the fallback each
 * perform a single operation. Kind 3 calls another ViewModelStoreProvider, so these providers can
 * be chained, and a wrong kind for the given source throws ClassCastException.
 */
package app.home.lambda

import androidx.activity.ComponentActivity
import androidx.window.core.Version
import app.pelritix.ServiceGuideAction
import guidedetail.GuideDetailOwner
import daltevan.FragmentLambda
import guidelist.GuideListOwner
import app.welneria.FragmentOwnerSupplier
import guidepermission.GuidePermissionOwner
import guidestart.GuideStartOwner
import kotlinx.coroutines.flow.Flow
import pelritix.ServiceGuideClickAction
import pelritix.ServiceGuideFragment
import lormeren.ServiceGuideOwner
import java.math.BigInteger

class ViewModelStoreProvider(val source: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            (this.source as HomeViewModelProvider).invoke()
        }

        1 -> {
            (this.source as ServiceGuideClickAction).invoke()
        }

        2 -> {
            this.source as ServiceGuideFragment
        }

        3 -> {
            (this.source as ViewModelStoreProvider).invoke()
        }

        4 -> {
            (this.source as GuideStartOwner).invoke()
        }

        5 -> {
            (this.source as ServiceGuideAction).invoke()
        }

        6 -> {
            (this.source as ServiceGuideOwner).invoke()
        }

        7 -> {
            (this.source as GuideDetailOwner).invoke()
        }

        8 -> {
            (this.source as FragmentLambda).invoke()
        }

        9 -> {
            (this.source as GuideListOwner).invoke()
        }

        10 -> {
            (this.source as GuidePermissionOwner).invoke()
        }

        11 -> {
            (this.source as FragmentOwnerSupplier).invoke()
        }

        12 -> {
            // Packs major, minor and patch into one BigInteger as major shl 64 or minor shl 32 or
            // patch. For example, 1.2.3 becomes (1 shl 64) + (2 shl 32) + 3. Comparing the results
            // orders versions by major, then minor, then patch, provided minor and patch are
            // non-negative and below 2^32.
            val version = this.source as Version
            BigInteger.valueOf(version.major.toLong())
                .shiftLeft(32)
                .or(BigInteger.valueOf(version.minor.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(version.patch.toLong()))
        }

        13 -> {
            (this.source as ComponentActivity).reportFullyDrawn()
            // Kinds 13 and 14 return Unit explicitly, so every branch yields a value.
            Unit
        }

        14 -> {
            (this.source as g.x_2).c()
            Unit
        }

        else -> {
            // Any unlisted kind returns an array of nulls with one slot per flow in source; three
            // flows give a three-element array.
            arrayOfNulls<g1.b_2>((this.source as Array<Flow<*>>).size)
        }
    }
}
