/*
 * Three open fragment bases that only hand a layout to Fragment, plus listeners that drop an
 * asynchronously inflated view into a placeholder. Each bind function builds a fresh listener for
 * its own placeholder, and all three behave the same.
 */
package introui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment

/** The bases of intro v1's pages (Hilt fragments): each returns a placeholder that its page fills. */
open class IntroFragmentBase1(@LayoutRes layoutId: Int) : Fragment(layoutId)

open class IntroFragmentBase2(@LayoutRes layoutId: Int) : Fragment(layoutId)

open class IntroFragmentBase3(@LayoutRes layoutId: Int) : Fragment(layoutId)

/** Puts the inflated page into [placeholder]. */
private fun fillPlaceholder(placeholder: View) = AsyncLayoutInflater.OnInflateFinishedListener { view, _, _ ->
    (placeholder as ViewGroup).addView(view)
}

/**
 * The placeholder must be a ViewGroup, or the cast throws ClassCastException once inflation
 * finishes.
 */
fun bindIntroPage1(placeholder: View) = fillPlaceholder(placeholder)

fun bindIntroPage2(placeholder: View) = fillPlaceholder(placeholder)

fun bindIntroPage3(placeholder: View) = fillPlaceholder(placeholder)
