/*
 * Shows the third intro page. The transparent loading layout is returned immediately, while
 * PageLoader loads fragment_intro_page_3 and bindIntroPage3 is handed that loading view. onResume
 * sends the page-3 event once per fragment instance, and skips it after
 * IntroActivity.introDestroyed becomes true.
 */
package com.elnetra.featurefirst.intro

import analytics.AnalyticsManager
import analytics.logEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnetra.featurefirst.databinding.FragmentIntroPage3Binding
import dagger.hilt.android.AndroidEntryPoint
import com.elnetra.featurefirst.R.layout as LayoutIds
import inflation.PageLoader
import introui.IntroFragmentBase3
import introui.bindIntroPage3
import javax.inject.Inject

@AndroidEntryPoint(IntroFragmentBase3::class)
class IntroPage3Fragment : Hilt_IntroPage3Fragment(LayoutIds.layout_loading_view_transparent) {
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    var binding: FragmentIntroPage3Binding? = null
    var hasLogged = false
    val pageLoader: PageLoader by lazy {
        PageLoader(requireContext())
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(
            LayoutIds.layout_loading_view_transparent,
            viewGroup,
            false
        )
        pageLoader.load(
            LayoutIds.fragment_intro_page_3,
            viewGroup,
            bindIntroPage3(inflate)
        )
        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Once hasLogged is set the event is never sent again by this instance, even if the page
        // is resumed repeatedly while paging.
        if (!IntroActivity.introDestroyed && !hasLogged) {
            hasLogged = true
            analyticsManager.logEvent("first_open_3_intro_in_page_3")
        }
    }
}
