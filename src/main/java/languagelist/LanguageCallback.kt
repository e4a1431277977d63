/*
 * Single-method callback, so a lambda can be passed wherever one is expected.
 */
package languagelist

import com.elnetra.featurefirst.language.LanguageItem

/** Told by LanguageAdapter when the user taps a row that is not selected yet. */
fun interface LanguageCallback {
    fun onSubmit(item: LanguageItem)
}
