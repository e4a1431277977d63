/*
 * Gives ViewPager2 a fixed page count and a new fragment for each position it asks for;
 * FragmentStateAdapter holds those fragments and saves their state.
 */
package introui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elnetra.featurefirst.intro.IntroPage1Fragment
import com.elnetra.featurefirst.intro.IntroPage2Fragment
import com.elnetra.featurefirst.intro.IntroPage3Fragment

/** The three pages of intro v1. */
class IntroPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Any position above 1 yields page 3, and each call makes a fresh fragment that the adapter
     * then manages.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> IntroPage1Fragment()
        1 -> IntroPage2Fragment()
        else -> IntroPage3Fragment()
    }

    /**
     * Must match the when above: a larger count without new branches would repeat page 3.
     */
    override fun getItemCount(): Int = 3
}
