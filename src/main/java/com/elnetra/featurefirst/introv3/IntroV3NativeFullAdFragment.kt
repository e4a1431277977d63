/*
 * Shows a full-screen native ad as one page of the V3 intro, for the intro position in
 * introductionPosition at pager slot pagePosition. On resume it may ask the host IntroV3Activity
 * to load the "intro_item_v3_full" ad, once per activity through that activity's introAdShown
 * flag. It also logs a one-time page event, and each ad-state value shows the banner native again.
 */
package com.elnetra.featurefirst.introv3

import analytics.logEvent
import app.ads.AdController
import by.kirich1409.viewbindingdelegate.viewBinding
import intro.collectWithLifecycle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentIntroV3NativeFullAdBinding
import intro.BaseIntroFragment
import kotlinx.coroutines.launch
import onboarding.IntroV3ViewModel
import app.adconfig.RemoteAdConfigProvider
import app.screen2.FragmentArgumentDelegate as ArgumentDelegate
import screen.ScreenType
import androidx.lifecycle.ViewModel as BaseViewModel

class IntroV3NativeFullAdFragment : BaseIntroFragment(R.layout.fragment_intro_v3_native_full_ad, 4) {

    companion object

    var introductionPosition: Int by ArgumentDelegate()
    var pagePosition: Int by ArgumentDelegate()

    override val screenType = ScreenType.NONE

    override val binding by viewBinding(IntroV3NativeFullAdBindingFactory())

    private val viewModel: IntroV3ViewModel by activityViewModels()

    /**
     * The base class sees the intro position this ad page belongs to, not its pager slot.
     */
    override val pageNumber: Int
        get() = introductionPosition

    override fun getViewModelForLoading(): BaseViewModel = viewModel

    override fun setupObservers() {
        super.setupObservers()
        val controller = ads as AdController
        collectWithLifecycle(controller.adState) { showAdsIfNeeded() }
    }

    override fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
    }

    override fun hasStatusBarInset() = false

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException unless the host is IntroV3Activity.
        val activity = requireActivity() as IntroV3Activity
        if ((activity.remoteConfig as RemoteAdConfigProvider).getConfigIntroductionScreen().nextToLastPageIsEnable &&
            !activity.introAdShown
        ) {
            activity.introAdShown = true
            // Launched in the activity's lifecycleScope, so the load is tied to the activity
            // rather than to this fragment.
            activity.lifecycleScope.launch {
                activity.adsManager.loadAd(activity, "intro_item_v3_full")
            }
        }
        if (!IntroV3Activity.activityDestroyed && !firstOpenTracked) {
            firstOpenTracked = true
            // Uses the pager slot, so ad pages share the naming of intro pages: in [1, 102, 2,
            // 103, 3] the ad at slot 1 logs first_open_3_intro_in_page_2.
            analytics.logEvent("first_open_3_intro_in_page_${pagePosition + 1}")
        }
    }

    private var firstOpenTracked = false

    override fun showAdsIfNeeded() {
        // Shown on every call, with no remote-config page check.
        ads.showBannerNative(
            requireActivity(),
            binding.layoutBannerNative,
            "intro_item_v3_full"
        )
    }

    override fun loadScreenAd() {
        (ads as AdController).loadAd(
            requireActivity(),
            "intro_item_v3_full"
        )
    }

    class IntroV3NativeFullAdBindingFactory : (Fragment) -> FragmentIntroV3NativeFullAdBinding {
        override fun invoke(fragment: Fragment): FragmentIntroV3NativeFullAdBinding {
            val rootView = fragment.requireView()
            return FragmentIntroV3NativeFullAdBinding.bind(rootView)
        }
    }
}
