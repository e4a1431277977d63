/*
 * An empty click listener; setting it makes a view clickable, so the view consumes the taps.
 */
package app.ui.screens

import android.view.View

/** Takes the taps on a screen's empty areas, so they do not reach the screen below. */
class ScreenClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
