/*
 * Maps each ViewPager2 position to an intro fragment by the page type stored at that position,
 * with types above 100 standing for ad pages.
 */
package com.elnetra.featurefirst.introv2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class IntroV2PagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val adPagePositions: List<Int>,
    val pageTypes: ArrayList<Int>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        val pageType = pageTypes[position]
        // Ad pages are stored as their intro position + 100
        val introPageId = pageType - 100
        // For type 103, introPageId is 3, and if 3 is in adPagePositions an ad page for intro 3 is
        // built. Any other type, including 103 when 3 is not listed, falls to the when, whose else
        // gives page 3.
        return if (introPageId in adPagePositions) {
            IntroV2NativeFullAdFragment().apply {
                this.pagePosition = position
                this.introductionPosition = introPageId
            }
        } else {
            when (pageType) {
                1 -> IntroV2Page1Fragment()
                2 -> IntroV2Page2Fragment()
                else -> IntroV2Page3Fragment()
            }
        }
    }

    override fun getItemCount(): Int = pageTypes.size
}
