/*
 * Feeds the intro v3 ViewPager2 one fragment per entry of pageTypes, choosing each page by the
 * number stored at its position.
 */
package com.elnetra.featurefirst.introv3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of intro v3, as IntroV2PagerAdapter: [pageTypes] holds 1-3 for an intro page, 100 + n for the ad page before page n. */
class IntroV3PagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val adPagePositions: List<Int>,
    val pageTypes: ArrayList<Int>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        val pageType = pageTypes[position]
        // For 102 this gives 2, so if adPagePositions holds 2 the page is the ad before page 2. A
        // plain type such as 1 gives -99 and goes on to the when.
        val introPageId = pageType - 100
        return if (introPageId in adPagePositions) {
            IntroV3NativeFullAdFragment().apply {
                this.pagePosition = position
                this.introductionPosition = introPageId
            }
        } else {
            // Any other type becomes page 3, including 100 + n when n is not in adPagePositions.
            when (pageType) {
                1 -> IntroV3Page1Fragment()
                2 -> IntroV3Page2Fragment()
                else -> IntroV3Page3Fragment()
            }
        }
    }

    override fun getItemCount(): Int = pageTypes.size
}
