/*
 * Wraps a target object and a case index as a no-argument function whose invoke runs one action
 * chosen by the index. Depending on the index it reads the config value, iterates an array, wraps
 * an intro fragment in PageLoader, or moves the intro pager forward. Other indexes log analytics
 * and show an ad, stop the service and send main actions, build the binding of a loading or native
 * ad view, or dismiss the auto-start dialog. The caller must pair each index with a target of the
 * matching type, because every branch casts target before using it. The result is whatever the
 * chosen branch yields, which is Unit for branches that end in a Unit call.
 */
package app.screen

import app.analytics.logEvent
import app.dialog.AutoStartPermissionDialog
import alertui.AlertFragment
import app.pages.PageLoader
import app.screen2.SubscriptionViewModel
import com.elnetra.base.customviews.LoadingView
import com.elnetra.base.customviews.ads.NativeFullCtaRightTopView
import com.elnetra.base.customviews.ads.NativeFullCtaRightView
import com.elnetra.base.customviews.ads.NativeFullCtaTopView
import com.elnetra.base.customviews.ads.NativeFullView
import com.elnetra.base.customviews.ads.NativeMediumCtaMiddleView
import com.elnetra.base.customviews.ads.NativeMediumCtaRightTopView
import com.elnetra.base.customviews.ads.NativeMediumCtaRightView
import com.elnetra.base.customviews.ads.NativeMediumCtaTopView
import com.elnetra.base.customviews.ads.NativeMediumMediaBottomView
import com.elnetra.base.customviews.ads.NativeMediumMediaLeftView
import com.elnetra.base.customviews.ads.NativeMediumMediaRightView
import com.elnetra.base.customviews.ads.NativeMediumMediaTopView
import com.elnetra.base.customviews.ads.NativeMediumView
import com.elnetra.base.customviews.ads.NativeSmallCtaRightView
import com.elnetra.base.customviews.ads.NativeSmallCtaTopView
import com.elnetra.base.customviews.ads.NativeSmallIconLeftView
import com.elnetra.base.customviews.ads.NativeSmallIconRightView
import com.elnetra.base.customviews.ads.NativeSmallView
import com.elnetra.base.service.MyService
import com.elnetra.featurefirst.intro.IntroPage1Fragment
import com.elnetra.featurefirst.intro.IntroPage2Fragment
import com.elnetra.featurefirst.intro.IntroPage3Fragment
import com.elnetra.featurefirst.introv3.IntroV3Activity
import com.elnetra.featurefirst.introv3.IntroV3Page1Fragment
import com.elnetra.featurefirst.introv3.IntroV3Page2Fragment
import com.elnetra.featurefirst.introv3.IntroV3Page3Fragment
import com.elnetra.featuremain.ui.MainAction

/**
 * target is stored untyped, so a null target or a target of the wrong type for caseIndex fails its
 * cast only when invoke runs, not at construction.
 */
class BindingInitializer(private val target: Any?, private val caseIndex: Int) : () -> Any? {
    override fun invoke() = when (caseIndex) {
        // Cases 0 and 1 return the same kind of config value, one through BaseViewModel's
        // repository and one through SubscriptionViewModel's own repository property.
        0 -> (target as BaseViewModel).remoteConfigRepository.getConfigAppRaw().value

        1 -> {
            val vm: SubscriptionViewModel = target as SubscriptionViewModel
            vm.remoteConfigRepository.getConfigAppRaw().value
        }

        // Any array element type is accepted here, and each call returns a new iterator over the
        // array.
        2 -> (target as Array<out Any?>).iterator()
        3 -> PageLoader(target as IntroPage1Fragment)
        4 -> PageLoader(target as IntroPage2Fragment)
        5 -> PageLoader(target as IntroPage3Fragment)
        // Cases 6 and 7 move the hosting IntroV3Activity's pager one page forward with smooth
        // scrolling, for example from item 0 to item 1. requireActivity throws if the fragment is
        // not attached.
        6 -> {
            val f = target as IntroV3Page1Fragment
            val activity = f.requireActivity()
            with(activity as IntroV3Activity) {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        }

        7 -> {
            val f = target as IntroV3Page2Fragment
            val activity = f.requireActivity()
            with(activity as IntroV3Activity) {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        }

        8 -> {
            val f = target as IntroV3Page3Fragment
            // The two analytics events are logged at most once per fragment instance, guarded by
            // hasLogged, and are skipped while IntroV3Activity.activityDestroyed is set. The ad
            // call below runs on every invoke regardless.
            if (!IntroV3Activity.activityDestroyed && !f.hasLogged) {
                f.hasLogged = true;
                f.analytics.logEvent("first_open_3_intro_get_start")
                f.analytics.logEvent("first_open_3_intro_get_start_manual")
            }

            f.adManager.showAd(f.requireActivity(), "act_pass_intro")
        }

        9 -> {
            val f = target as AlertFragment
            // The service stops first, then two actions are sent in order: the
            // notification-deactivate action, then a rate-app action with false.
            MyService.stop(f.requireContext())
            f.sendEvent(MainAction.OpenNotificationDeactivate)
            f.sendEvent(MainAction.RateApp(false))
        }

        // Cases 10 through 28 each call createBinding with one custom view type as receiver and
        // return its result.
        10 -> with(target as LoadingView) { createBinding() }
        11 -> with(target as NativeFullCtaRightTopView) { createBinding() }
        12 -> with(target as NativeFullCtaRightView) { createBinding() }
        13 -> with(target as NativeFullCtaTopView) { createBinding() }
        14 -> with(target as NativeFullView) { createBinding() }
        15 -> with(target as NativeMediumCtaMiddleView) { createBinding() }
        16 -> with(target as NativeMediumCtaRightTopView) { createBinding() }
        17 -> with(target as NativeMediumCtaRightView) { createBinding() }
        18 -> with(target as NativeMediumCtaTopView) { createBinding() }
        19 -> with(target as NativeMediumMediaBottomView) { createBinding() }
        20 -> with(target as NativeMediumMediaLeftView) { createBinding() }
        21 -> with(target as NativeMediumMediaRightView) { createBinding() }
        22 -> with(target as NativeMediumMediaTopView) { createBinding() }
        23 -> with(target as NativeMediumView) { createBinding() }
        24 -> with(target as NativeSmallCtaRightView) { createBinding() }
        25 -> with(target as NativeSmallCtaTopView) { createBinding() }
        26 -> with(target as NativeSmallIconLeftView) { createBinding() }
        27 -> with(target as NativeSmallIconRightView) { createBinding() }
        28 -> with(target as NativeSmallView) { createBinding() }
        else -> {
            // Every index outside 0 to 28, negative values included, reaches this branch. The
            // dismiss callback runs only if one is set, and always before the dialog is dismissed.
            val dialog = target as AutoStartPermissionDialog
            val callback = dialog.dismissCallback
            if (callback != null) {
                callback.invoke()
            }
            dialog.dismiss()
        }
    }
}
