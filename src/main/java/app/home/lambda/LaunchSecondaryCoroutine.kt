/*
 * Runs loadSecondaryData on the H_2.b context and returns its result once that block completes.
 */
package app.home.lambda

import O9.H_2
import com.elnetra.featuremain.ui.home.HomeFragment
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.launchSecondaryCoroutine() = withContext(H_2.b) {
    loadSecondaryData()
}
