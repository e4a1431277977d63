/*
 * Bundles five unrelated deferred actions into one zero-argument function, with kind selecting the
 * branch. Each branch casts first and second to the types it expects, so a mismatched pair throws
 * ClassCastException. Kinds 0 to 3 act on dialogs, the intro pager or the store and return Unit.
 * Every other kind inflates a toolbar binding and returns it.
 */
package app.home.lambda

import adcontroller.AdController
import analytics.AnalyticsLogger
import android.content.Context
import android.view.LayoutInflater
import app.adconfig.RemoteAdConfigProvider
import app.dialog.CountDownDialog
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.featurefirst.introv2.IntroPagerAdapter
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featuremain.ui.MainAction
import com.elnetra.featuremain.ui.MainActivity
import com.elnetra.featuremain.ui.home.HomeFragment
import databinding.LayoutToolbarBinding
import dialogs.BaseDialogFragment
import rating.StoreUtils
import M6.SoundItem

class DeferredAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                // The activity finishes first when auto-exit is on. The timer flag is still
                // cleared and the notification action is still sent afterwards, even if the
                // activity is finishing.
                val dialog = first as CountDownDialog
                if (dialog.appPreferences.isAutoExitApp) {
                    dialog.requireActivity().finish()
                }
                dialog.appPreferences.setDisableByTimer(false)
                (second as HomeFragment).sendMainAction(MainAction.OpenNotificationActivate)
            }

            1 -> {
                (first as SoundAdapter).onItemClick?.invoke(second as SoundItem)
            }

            2 -> {
                val activity = first as IntroV2Activity
                // The last page is the one where currentItem equals items.size - 1. With 4 intro
                // items, page index 3 shows the pass ad, and indexes 0 to 2 step forward with
                // animation.
                if (activity.binding.viewPager.currentItem == (second as IntroPagerAdapter).items.size - 1) {
                    // The static flag and the instance flag must both be unset, so the two
                    // get-start events are logged at most once.
                    if (!IntroV2Activity.hasLoggedGetStart && !activity.isGetStartLogged) {
                        activity.isGetStartLogged = true
                        AnalyticsLogger.logEvent(activity.analytics, "first_open_3_intro_get_start")
                        AnalyticsLogger.logEvent(activity.analytics, "first_open_3_intro_get_start_manual")
                    }
                    (activity.adManager as AdController).showActionAd(activity, "act_pass_intro")
                } else {
                    activity.binding.viewPager.setCurrentItem(activity.binding.viewPager.currentItem + 1, true)
                }
            }

            3 -> {
                val dialog = first as BaseDialogFragment
                // Both branches end in the same store call, so the config flag only decides
                // whether inAppReviewManger is read first.
                if ((dialog.remoteConfigRepository as RemoteAdConfigProvider).getConfigAppRaw().inAppReviewEnabled) {
                    // Only requires the review manager to be initialized
                    (second as MainActivity).inAppReviewManger
                    StoreUtils.openAppStore(dialog.requireContext())
                } else {
                    StoreUtils.openAppStore(dialog.requireContext())
                }
            }

            else -> {
                // Any kind above 3, or a negative one, inflates the toolbar layout into the given
                // ToolbarLayout parent. This is the only branch whose result is not Unit.
                return LayoutToolbarBinding.inflate(LayoutInflater.from(first as Context), second as ToolbarLayout)
            }
        }
        return Unit
    }
}
