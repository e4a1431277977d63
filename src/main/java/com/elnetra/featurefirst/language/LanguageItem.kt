/*
 * An immutable row of the language list: the screen marks the selection and the finger hint by
 * copying rows, and data-class equality compares every field.
 */
package com.elnetra.featurefirst.language

import androidx.annotation.DrawableRes

/**
 * One row of the language screen: [code] is the language tag the app locale is set to ("pt-BR"),
 * [name] the language's own name for itself, [flagRes] its flag.
 */
data class LanguageItem(
    val code: String,
    val name: String,
    @DrawableRes val flagRes: Int,
    val isSelected: Boolean = false,
    val showFingerAnim: Boolean = false,
    val direction: Direction = Direction.Ltr,
) {
    enum class Direction { Ltr, Rtl }

    fun languageTag(): String = code
}
