package app.navigation

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity

/**
 * Screens MainActivity opens that are other screens' work: they are named by class, so Main builds and
 * routes whether or not they are in the build.
 */
object FragmentRegistry {
    const val welneRiaFragment = "com.elnetra.featuremain.ui.welneria.WelneRiaFragment"
    const val welneRiaV2Fragment = "com.elnetra.featuremain.ui.sounddetailv2.WelneRiaV2Fragment"
    const val arrangeFragment = "arrange.ArrangeFragment"
    const val settingFragment = "setting.SettingFragment"
    const val guideFragment = "guide.GuideFragment"
    const val alertFragment = "alertui.AlertFragment"
    const val requestPermissionFragment = "permission.ui.RequestPermissionFragment"
    const val notificationDeactivateFragment = "notify.NotificationDeactivateFragment"
    const val countDownDialog = "app.dialog.CountDownDialog"
    const val permissionGuideDialog = "app.dialog.AutoStartPermissionDialog"

    /** The fragment named [className] with [args], or null (logged) while that class is not in the build. */
    fun create(activity: FragmentActivity, className: String, args: Bundle? = null): Fragment? = try {
        activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, className)
            .also { if (args != null) it.arguments = args }
    } catch (e: Fragment.InstantiationException) {
        Log.w("FragmentRegistry", "$className is not in the build", e)
        null
    }

    /**
     * CountDownDialog.newInstance([seconds]) with onFinished = [onFinished] (handed the dialog); while the
     * dialog is not in the build, [onFinished] runs at once with null.
     */
    fun countDownDialog(activity: FragmentActivity, seconds: Int, onFinished: (DialogFragment?) -> Unit): DialogFragment? = try {
        val type = Class.forName(countDownDialog, true, activity.classLoader)
        val companion = type.getField("Companion").get(null)
        val dialog = companion.javaClass.getMethod("newInstance", Int::class.javaPrimitiveType).invoke(companion, seconds) as DialogFragment
        val finished: () -> Unit = { onFinished(dialog) }
        type.getMethod("setOnFinished", Function0::class.java).invoke(dialog, finished)
        dialog
    } catch (e: ReflectiveOperationException) {
        Log.w("FragmentRegistry", "$countDownDialog is not in the build", e)
        onFinished(null)
        null
    }

    /**
     * Shows the permission guide dialog with [onConfirm] as its dismissCallback; while the dialog is not in
     * the build, [onConfirm] runs at once.
     */
    fun permissionGuideDialog(activity: FragmentActivity, manager: FragmentManager, onConfirm: () -> Unit) {
        try {
            val type = Class.forName(permissionGuideDialog, true, activity.classLoader)
            val dialog = type.getConstructor().newInstance() as DialogFragment
            type.getMethod("setDismissCallback", Function0::class.java).invoke(dialog, onConfirm)
            dialog.show(manager, permissionGuideDialog)
        } catch (e: ReflectiveOperationException) {
            Log.w("FragmentRegistry", "$permissionGuideDialog is not in the build", e)
            onConfirm()
        }
    }
}
