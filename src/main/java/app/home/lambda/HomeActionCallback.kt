/*
 * Bundles the home screen's no-argument actions into one function object, where the kind fixed at
 * construction picks which action invoke runs against the given HomeFragment. Most kinds act for
 * their side effects and return Unit. Kinds 1 and 4 return the grid column count and kind 5
 * returns the remote ad config, so a caller must know which kind it holds to use the result.
 * Several kinds share a body: 2 and 3 navigate the same way, and so do 7 and 8.
 */
package app.home.lambda

import android.content.Intent
import android.os.Build
import app.adconfig.RemoteAdConfigProvider
import app.analytics.AnalyticsLogger
import app.home.event.HomeUiEvent
import app.permission.Permission
import app.resource.IntegerRes
import app.util.fragmentScope
import com.elnetra.featuremain.ui.MainAction
import com.elnetra.featuremain.ui.home.HomeFragment
import kotlinx.coroutines.launch

/**
 * kind is not range-checked; any value outside 0 to 9 falls through to the settings branch at the
 * end.
 */
class HomeActionCallback(
    val callback: HomeFragment,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val fragment = callback
        when (kind) {
            0 -> {
                AnalyticsLogger.logEvent(fragment.analyticsContext, "open_guide_screen")
                fragment.viewModel.send(HomeUiEvent(false, false))
                return Unit
            }
            1 -> {
                return fragment.resources.getInteger(IntegerRes.grid_columns)
            }
            2 -> {
                fragment.navigate(HomeUiEvent(false, true))
                return Unit
            }
            3 -> {
                fragment.navigate(HomeUiEvent(false, true))
                return Unit
            }
            4 -> {
                return fragment.resources.getInteger(IntegerRes.grid_columns)
            }
            5 -> {
                // Throws ClassCastException if the fragment's adConfig is not a
                // RemoteAdConfigProvider.
                return (fragment.adConfig as RemoteAdConfigProvider).remoteConfig()
            }
            6 -> {
                fragment.navigate(MainAction.OpenFeature)
                return Unit
            }
            7 -> {
                fragment.onToggleClicked()
                return Unit
            }
            8 -> {
                fragment.onToggleClicked()
                return Unit
            }
            9 -> {
                // When a rationale is due, the user is sent to the system notification settings
                // instead of being asked again; otherwise the runtime permission request is
                // launched.
                if (fragment.shouldShowPermissionRationale(Permission.PermissionType)) {
                    // opens the system notification settings of this app
                    val context = fragment.requireContext()
                    val intent = Intent()
                    // From API 26 the settings screen reads the package from the platform extra;
                    // older releases read the legacy app_package and app_uid extras, so both are
                    // set there.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    } else {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", context.packageName)
                        intent.putExtra("app_uid", context.applicationInfo.uid)
                    }
                    // The settings screen is started in its own task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    fragment.startActivity(intent)
                } else {
                    fragment.permissionLauncher.launch(Permission.PermissionType)
                }
                return Unit
            }
            else -> {
                // onSettingClicked runs in a coroutine, so the selection, logging and OpenSetting
                // event below happen without waiting for it.
                fragment.fragmentScope().launch { onSettingClicked(fragment) }
                fragment.binding.btnSetting.isSelected = true
                AnalyticsLogger.logEvent(fragment.analyticsContext, "open_setting_screen")
                fragment.viewModel.send(MainAction.OpenSetting)
                return Unit
            }
        }
    }
}
