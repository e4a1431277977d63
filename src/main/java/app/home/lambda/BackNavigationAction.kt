/*
 * Runs back-navigation side effects for one of two fragment owners, chosen by kind. Kind 0 treats
 * the owner as HomeFragment and any other value as SettingFragment. For the home screen it
 * dismisses the open dialog, reloads the inline ad, and loads the bottom banner once, guarded by
 * isBottomAdLoaded. For settings it refreshes the UI and reloads the bottom ad. Each branch acts
 * only at a particular back stack depth of the activity.
 */
package app.home.lambda

import adcontroller.AdController
import adplace.BannerAdPlace
import adtools.loadAd
import adtools.resetAd
import basefragment.PermissionFragment
import com.elnetra.featuremain.ui.home.HomeFragment
import setting.SettingFragment

/**
 * kind must match the owner's real type, or the cast in the chosen branch throws
 * ClassCastException.
 */
class BackNavigationAction(val owner: PermissionFragment, val kind: Int) {
    fun handleBackNavigation() {
        if (this.kind == 0) {
            with(owner as HomeFragment) {
                // The home work runs only when the activity back stack holds more than one entry,
                // for example 2 or 3, and is skipped at 0 or 1.
                if (requireActivity().supportFragmentManager.backStackEntryCount > 1) {
                    currentDialog?.dismiss()
                    resetAd(
                        adManager,
                        requireActivity(),
                        "home_inline"
                    )
                    adManager.loadAd(
                        requireActivity(),
                        "home_inline"
                    )
                    // The flag is set only after a non-blank ad id is found, so later calls skip
                    // this block. A non-banner placement or a null or blank id leaves the flag
                    // false, and the next back press tries again.
                    if (!isBottomAdLoaded) {
                        val adPlace = (adManager as AdController).getAdPlace("home_bottom")
                        if (adPlace is BannerAdPlace) {
                            val adId = adPlace.adId
                            if (!adId.isNullOrBlank()) {
                                isBottomAdLoaded = true
                                adManager
                                AdController.reset()
                                adManager.loadAd(
                                    requireActivity(),
                                    "home_bottom",
                                    force = false
                                )
                            }
                        }
                    }
                }
            }
        } else {
            with(owner as SettingFragment) {
                // This needs exactly two entries; at 1 or 3 the settings screen does nothing.
                if (requireActivity().supportFragmentManager.backStackEntryCount == 2) {
                    refreshUi()
                    adManager.loadAd(
                        requireActivity(),
                        "setting_bottom",
                        0
                    )
                }
            }
        }
    }
}
