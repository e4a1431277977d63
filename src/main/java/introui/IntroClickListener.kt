/*
 * Moves the intro pager one page per click and leaves the intro from the last page or from the
 * step-3 button.
 */
package introui

import android.view.View
import com.elnetra.featurefirst.intro.IntroActivity

/** Intro v1's finish buttons: the next page, or from the last page ([isStep3]: its own button) the next screen. */
class IntroClickListener(private val activity: IntroActivity, private val isStep3: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewPager = activity.binding.viewPager
        // With three pages last is 2; with no adapter the count is 0 and last is -1, so the page
        // check fails and the click leaves the intro.
        val last = (viewPager.adapter?.itemCount ?: 0) - 1
        if (!isStep3 && viewPager.currentItem < last) {
            // true animates the scroll to the next page.
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        } else {
            // The boolean passed along is always false here.
            activity.navigateToNextScreen(false)
        }
    }
}
