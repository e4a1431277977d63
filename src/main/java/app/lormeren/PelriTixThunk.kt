package app.lormeren

class PelriTixThunk(private val kind: Int, private val owner: PelriTixEnsureFragment) : Function0<Any> {
    /**
     * Kind 0 opens the step guide; other kinds return the parent fragment.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            owner.openStepGuide()
            Unit
        }
        else -> owner.requireParentFragment()
    }
}
