/*
 * Builds one SpannableString over the receiver; the local mark helper adds at most one colour
 * span, and at most one underline, per keyword.
 */
package utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

/**
 * This text with the first occurrence of [keyword] and of [keyword2] drawn in [color]; [keyword] is
 * also underlined when [isUl]. A blank or absent keyword is skipped.
 */
fun String.highlightText(keyword: String, isUl: Boolean, color: Int, keyword2: String): CharSequence {
    val text = SpannableString(this)
    fun mark(word: String, underline: Boolean) {
        if (word.isBlank()) return
        // Finds only the first, case-sensitive match: "Tap tap" with "tap" marks 4 to 7.
        val start = indexOf(word)
        if (start < 0) return
        text.setSpan(ForegroundColorSpan(color), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (underline) text.setSpan(UnderlineSpan(), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    mark(keyword, isUl)
    // keyword2 is never underlined, whatever isUl is.
    mark(keyword2, false)
    return text
}
