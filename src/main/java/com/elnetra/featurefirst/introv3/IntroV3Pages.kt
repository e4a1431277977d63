/*
 * Three intro v3 pages share one layout and one base. Each shows its picture, loads and shows the
 * intro_v3_bottom ad only when the remote config lists its page number in v3AdPagePositions, and
 * passes a tap on its button to onNext. Pages 1 and 2 move the activity's pager forward. Page 3
 * relabels its button, logs the get-start events once and asks the ad manager to show
 * act_pass_intro. The file also holds the intro's intent keys, placement enum and constant.
 */
package com.elnetra.featurefirst.introv3

import analytics.logEvent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import app.ui.setClickAction
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentIntroV3PageBinding
import intro.BaseIntroFragment
import onboarding.IntroV3ViewModel
import screen.ScreenType

/**
 * An intro page of v3 ([pageNumber] 1-3): its picture, the bottom ad intro_v3_bottom where the config
 * lists the page, and its button, which goes on (onNext).
 */
abstract class IntroV3PageFragment(page: Int, @DrawableRes private val image: Int) :
    BaseIntroFragment(R.layout.fragment_intro_v3_page, page) {
    override val screenType = ScreenType.NONE
    override val binding by viewBinding(FragmentIntroV3PageBinding::bind)
    /**
     * Scoped to the activity, so all pages share one IntroV3ViewModel, which
     * getViewModelForLoading also returns.
     */
    private val viewModel: IntroV3ViewModel by activityViewModels()
    /**
     * A public getter over ads, read anew on each access.
     */
    val adManager get() = ads

    override fun getViewModelForLoading(): ViewModel = viewModel

    override fun hasStatusBarInset() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvNext.setClickAction { onNext() }
    }

    override fun setupImages() {
        // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk.
        Glide.with(this).load(image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivIntroduction)
    }

    /**
     * A getter, so the config is read again at every load and show rather than once.
     */
    private val showsBottomAd get() = remoteConfig.getConfigIntroductionScreen().v3AdPagePositions.contains(pageNumber)

    override fun loadScreenAd() {
        if (showsBottomAd) ads.loadAd(requireActivity(), "intro_v3_bottom")
    }

    /**
     * Loading and showing share one gate, so a page that is not listed neither fetches nor places
     * the ad.
     */
    override fun showAdsIfNeeded() {
        if (showsBottomAd) ads.showBannerNative(requireActivity(), binding.layoutBannerNative, "intro_v3_bottom")
    }

    abstract fun onNext()

    /** One page forward, with the scroll animation. */
    fun nextPage() {
        with(requireActivity() as IntroV3Activity) {
            // Inside with, binding resolves to the activity's binding, not this fragment's, so
            // this moves the activity's pager one page on with smooth scrolling.
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }
    }
}

class IntroV3Page1Fragment : IntroV3PageFragment(1, R.drawable.bg_intro_1) {
    override fun onNext() = nextPage()
}

class IntroV3Page2Fragment : IntroV3PageFragment(2, R.drawable.bg_intro_2) {
    override fun onNext() = nextPage()
}

/** The last page: its button is "get start", which shows act_pass_intro; IntroV3Activity opens Home once it is over. */
class IntroV3Page3Fragment : IntroV3PageFragment(3, R.drawable.bg_intro_3) {
    /**
     * Per instance, so the two events go out at most once per fragment, while act_pass_intro is
     * requested on every tap.
     */
    var hasLogged = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super, which wires the click, so only the label changes.
        binding.tvNext.setText(R.string.intro_get_start)
    }

    override fun onNext() {
        if (!IntroV3Activity.activityDestroyed && !hasLogged) {
            hasLogged = true
            analytics.logEvent("first_open_3_intro_get_start")
            analytics.logEvent("first_open_3_intro_get_start_manual")
        }
        adManager.showAd(requireActivity(), "act_pass_intro")
    }
}

/** The extras IntroV3Activity reads from its intent. */
object Extras {
    const val EXTRA_INTER_ADS_PLACEMENT = "EXTRA_INTER_ADS_PLACEMENT"
    const val EXTRA_PLACEMENTS_IN_HOME = "EXTRA_PLACEMENTS_IN_HOME"
}

/** Where the intro was opened from, handed on to Home (as its intent's action) and to the language screen. */
enum class InterPlacement(val value: String) {
    INTRO_V2("intro_v2")
}

/**
 * Its member is a compile-time constant, so readers get true inlined.
 */
object CommonDefines {
    /** Home's ads are preloaded from the intro unless the intent says otherwise. */
    const val showAdsInHome = true
}
