/*
 * Lets the rationale dialog send its settings button back to its owner.
 */
package app.permission

/** What the rationale dialog's "Open setting" button runs. */
interface PermissionAction {
    fun openSettings()
}
