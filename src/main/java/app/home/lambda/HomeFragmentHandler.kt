/*
 * Dispatches one-argument callbacks for HomeFragment, with the branch fixed by kind at
 * construction: sound clicks, list updates with an inline ad row, ad resource updates, loading and
 * refresh signals, apply and save events, and action ad results. Kind 6 builds new handlers of
 * kind 8 and 9 and passes them to handleActionResource, so those two kinds run as follow-ups after
 * an action ad. Kind 0 stores selectedSoundKey and kind 8 reads it back, so the order is click,
 * ad, then report. Every branch returns Unit, and o must match the type its branch casts to.
 */
package app.home.lambda

import adcontroller.AdController
import ads.ActionResource
import ads.BannerAdResource
import ads.BannerAdStateResource
import ads.NativeAdResource
import ads.NativeAdStateResource
import ads.PlacementResource
import ads.UiResource
import adtools.getAd
import adtools.loadAd
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.MainAction
import com.elnetra.featuremain.ui.home.HomeFragment
import homeevent.ClickInterstitialAds
import homeevent.HomeEvent
import M6.AdsSound
import M6.SoundModel
import toast.ToastUtils
import utils.TimeUtils

class HomeFragmentHandler(val fragment: HomeFragment, val kind: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (this.kind) {
            0 -> {
                val soundModel = o as SoundModel
                // The key is stored before the action ad is shown, because the kind 8 follow-up
                // reads it when building ClickInterstitialAds.
                fragment.homeViewModel.selectedSoundKey = soundModel.key
                (fragment.adManager as AdController).showActionAd(fragment.requireActivity(), "act_open_sound_detail")
            }

            1 -> {
                val list = o as List<SoundModel>
                // An empty list is ignored entirely: nothing is submitted and no inline ad is
                // loaded.
                if (list.isNotEmpty()) {
                    // The list is copied so an ad row can be inserted. With 5 sounds and
                    // inlineAdPosition 2, the ad becomes the third of 6 items. add throws
                    // IndexOutOfBoundsException if the position is larger than the list size.
                    val sound = ArrayList<SoundModel>()
                    sound.addAll(list)
                    fragment.adManager.getAd("home_inline")?.let { adsSound ->
                        sound.add(fragment.inlineAdPosition, AdsSound(adsSound))
                    }
                    // The inline load is requested whether or not a cached ad was inserted above.
                    fragment.adManager.loadAd(fragment.requireActivity(), "home_inline")
                    fragment.soundAdapter.submitList(sound)
                }
            }

            2 -> {
                val uiResource = o as UiResource
                // Every resource first goes to bindingActions for the bottom layout. The when
                // below only forwards resources tagged home_inline to the inline row at
                // inlineAdPosition. Other placements and other resource types stop here.
                fragment.bindingActions(fragment.binding.layoutBannerNative, uiResource, "home_bottom")
                when (uiResource) {
                    is NativeAdResource -> {
                        if (uiResource.config.placement == "home_inline") {
                            TimeUtils.updateAdItem(fragment.soundAdapter, fragment.inlineAdPosition, uiResource)
                        }
                    }

                    is BannerAdResource -> {
                        if (uiResource.config.placement == "home_inline") {
                            TimeUtils.updateAdItem(fragment.soundAdapter, fragment.inlineAdPosition, uiResource)
                        }
                    }

                    is PlacementResource -> {
                        if (uiResource.placement == "home_inline") {
                            TimeUtils.updateAdItem(fragment.soundAdapter, fragment.inlineAdPosition, uiResource)
                        }
                    }

                    is NativeAdStateResource -> {
                        if (uiResource.config.placement == "home_inline") {
                            TimeUtils.updateAdItem(fragment.soundAdapter, fragment.inlineAdPosition, uiResource)
                        }
                    }

                    is BannerAdStateResource -> {
                        if (uiResource.config.placement == "home_inline") {
                            TimeUtils.updateAdItem(fragment.soundAdapter, fragment.inlineAdPosition, uiResource)
                        }
                    }
                }
            }

            3 -> {
                fragment.onLoadingChanged(o as Boolean)
            }

            4 -> {
                fragment.refreshContent()
            }

            5 -> {
                when (o as HomeEvent) {
                    HomeEvent.ApplySuccess -> {
                        ToastUtils.show(
                            fragment.requireContext(),
                            1,
                            fragment.getString(R.string.home_toast_apply_success)
                        )
                        val adapter = fragment.soundAdapter
                        val newSelectedItemKey = fragment.preferences.selectedSoundKey
                        // Unselect the previously selected row, then refresh the newly selected one
                        val oldIndex = adapter.currentList.indexOfFirst { it.key == adapter.selectedKey }
                        if (oldIndex >= 0) {
                            adapter.notifyItemChanged(oldIndex, "PAYLOAD_UNSELECT_ITEM")
                        }
                        val newIndex = adapter.currentList.indexOfFirst { it.key == newSelectedItemKey }
                        adapter.notifyItemChanged(newIndex, newSelectedItemKey)
                    }

                    HomeEvent.SaveSuccess -> {
                        ToastUtils.show(
                            fragment.requireContext(),
                            1,
                            fragment.getString(R.string.home_toast_save_success)
                        )
                    }
                }
            }

            6 -> {
                val result = o as ActionResource
                // The same result is offered for two placements, and each call gets its own
                // follow-up: kind 8 after the sound-detail ad, kind 9 after the feature-activation
                // ad.
                fragment.handleActionResource(result, "act_open_sound_detail", HomeFragmentHandler(fragment, 8))
                fragment.handleActionResource(result, "action_activate_feature", HomeFragmentHandler(fragment, 9))
            }

            7 -> {
                fragment.refreshUi()
            }

            8 -> {
                // This reports the click using the key stored by kind 0, so it reflects the last
                // sound tapped before the ad.
                fragment.mainViewModel.onAction(
                    ClickInterstitialAds(
                        soundId = fragment.homeViewModel.selectedSoundKey,
                    )
                )
            }

            else -> {
                // Kind 9 and any unlisted kind send ActivateWhenDismissAds.
                fragment.mainViewModel.onAction(MainAction.ActivateWhenDismissAds)
            }
        }
        return Unit
    }
}
