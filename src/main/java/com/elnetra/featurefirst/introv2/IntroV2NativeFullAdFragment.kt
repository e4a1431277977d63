/*
 * A full-screen native ad page of intro v2, placed between intro pages. It does not load on its
 * own: loadNativeAd requests intro_item_v2_full, and every state the ad controller emits runs
 * bindAd. bindAd hands that same placement and the ad container to collectNativeAd. On resume the
 * page may start the activity's one-time jump to the last page, and it logs its position once.
 */
package com.elnetra.featurefirst.introv2

import app.ads.AdController as AdsManagerImpl
import intro.collectWithLifecycle
import intro.collectNativeAd
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentIntroV2NativeFullAdBinding
import app.screen2.FragmentArgumentDelegate as FragmentArgument
import screen.ScreenType
import intro.BaseIntroductionFragmentV2
import intro.IntroV2ViewModel
import kotlinx.coroutines.launch
import app.adconfig.RemoteAdConfigProvider as AppRemoteConfig
import analytics.logEvent

class IntroV2NativeFullAdFragment : BaseIntroductionFragmentV2(R.layout.fragment_intro_v2_native_full_ad, 0) {
    override var introductionPosition: Int by FragmentArgument()
    /**
     * Zero-based position in the pager; onResume logs it plus one, so position 2 gives
     * first_open_3_intro_in_page_3.
     */
    var pagePosition: Int by FragmentArgument()
    override val viewModel: IntroV2ViewModel by activityViewModels()
    override val adType: ScreenType = ScreenType.NONE
    override val binding: FragmentIntroV2NativeFullAdBinding by viewBinding(FragmentIntroV2NativeFullAdBinding::bind)

    var pageTracked = false

    override fun bindAd() {
        (adsManager as AdsManagerImpl).collectNativeAd(
            requireActivity(),
            binding.layoutBannerNative,
            "intro_item_v2_full"
        )
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity() as IntroV2Activity
        // The flag lives on the activity, so only the first ad page resumed with the config flag
        // on launches moveToLastPage. It is set before the launch, so a later resume cannot start
        // another.
        if ((activity.remoteConfig as AppRemoteConfig).getConfigIntroductionScreen().nextToLastPageIsEnable && !activity.autoNextStarted) {
            activity.autoNextStarted = true
            // Runs in the activity's scope, not this fragment's.
            activity.lifecycleScope.launch {
                activity.moveToLastPage(true)
            }
        }

        if (!IntroV2Activity.destroyed && !pageTracked) {
            pageTracked = true
            analytics.logEvent("first_open_3_intro_in_page_${pagePosition + 1}")
        }
    }

    override fun onObserver() {
        super.onObserver()
        val adsManager = adsManager as AdsManagerImpl
        // Each adState emission calls bindAd again for as long as collectWithLifecycle keeps
        // collecting.
        collectWithLifecycle(adsManager.adState) { bindAd() }
    }

    override val autoLoadAd: Boolean
        get() = false

    /**
     * Returns the consumed insets whatever is passed in, ignoring v and insets.
     */
    override fun safeDecor(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsCompat.CONSUMED

    /**
     * Loads unconditionally, unlike the numbered pages, which first check v2AdPagePositions.
     */
    override fun loadNativeAd() {
        adsManager.loadAd(requireActivity(), "intro_item_v2_full")
    }

    companion object
}
