/*
 * The fragment uses kind 0 for its toolbar back icon and kind 1 as the owner producer behind its
 * view model; that caller casts the Any result to Fragment.
 */
package app.lormeren

class ServiceGuideThunk(private val kind: Int, private val owner: ServiceGuideEnsureFragment) : Function0<Any> {
    /**
     * Kind 0 runs the back flow (navigateBack); other kinds return the parent fragment.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            owner.navigateBack()
            Unit
        }
        else -> owner.requireParentFragment()
    }
}
