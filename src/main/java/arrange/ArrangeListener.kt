/*
 * Handles ad events by kind: 0 shows the bottom banner, and 1 shows the back interstitial with a
 * kind-2 callback. That callback saves the list's id order to preferences and rebuilds the view
 * model's list from it, but only when apply was requested. It then always refreshes state.
 */
package arrange

import app.ads.AdEvent as ActionResource
import app.ads.AdEvent as UiResource
import M6.SoundModel

class ArrangeListener(private val fragment: ArrangeFragment, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> fragment.showBannerAd(fragment.binding.layoutBannerNative, data as UiResource, "arrange_bottom")
            1 -> {
                fragment.showAd(data as ActionResource, "act_back_arrange", ArrangeListener(fragment, 2))
            }

            else -> {
                with(fragment) {
                    val vm = viewModel
                    if (backArrangeRequested) {
                        val order = soundAdapter.currentList.map { it.idInt }.joinToString(",")
                        preferences.soundIdPositions = order
                        // Blank entries are filtered out before toInt, and ids missing from
                        // modelsById are dropped.
                        vm.flashModes.value = vm.appPreferences.soundIdPositions.split(",").filter { it.isNotBlank() }.mapNotNull {
                            SoundModel.modelsById[it.toInt()]
                        }.toMutableList()
                    }
                    vm.refreshState()
                }
            }
        }
    }
}
