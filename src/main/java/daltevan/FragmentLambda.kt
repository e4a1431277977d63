/*
 * Callable that, by id, either navigates the fragment back (0) or returns its parent fragment.
 */
package daltevan

class FragmentLambda(
    val fragment: ServiceGuidePreventClosedFragment,
    val id: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> fragment.navigateBack()
            else -> fragment.requireParentFragment()
        }
    }
}
