/*
 * Each time a page is selected, swaps which finish button is visible, using the remote config's
 * flag.
 */
package introui

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.elnetra.featurefirst.intro.IntroActivity

/**
 * Intro v1: the last page shows its own finish button (ivStepFinishStep3, beside the native ad) in place
 * of ivStepFinish, unless the config hides it with the ad.
 */
class IntroPageChangeCallback(private val activity: IntroActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // With three pages only position 2 is last; with no adapter last is -1, so no valid
        // position matches.
        val last = position == (activity.binding.viewPager.adapter?.itemCount ?: 0) - 1
        val step3Hidden = activity.remoteConfig.getConfigIntroductionScreen().isOnlyShowNativeAdsInLastPage
        // The two conditions are exact opposites, so one finish button is visible after every
        // selection; on the last page with the flag off, only ivStepFinishStep3 shows.
        activity.binding.ivStepFinish.isVisible = !last || step3Hidden
        activity.binding.ivStepFinishStep3.isVisible = last && !step3Hidden
    }
}
