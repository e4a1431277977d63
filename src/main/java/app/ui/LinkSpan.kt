/*
 * Clickable span with an empty click handler that restyles links: underline follows the
 * constructor flag, and the paint color is set to 0, fully transparent in ARGB.
 */
package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan: ClickableSpan {
    val underlined: Boolean

    constructor(underlined: Boolean) {
        this.underlined = underlined
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
        ds.color = 0
    }

    override fun onClick(widget: View) {}
}
