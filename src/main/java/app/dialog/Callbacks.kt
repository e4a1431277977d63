package app.dialog

/** A callback with no argument, such as [AutoStartPermissionDialog.dismissCallback]. */
typealias Callback0 = () -> Unit

/** Builds a dialog's view binding from the dialog ([FragmentBindingDelegate]). */
interface Callback1 {
    fun bind(view: Any): Any
}
