/*
 * Adapts flow emissions to per-screen handlers chosen by type: network usability, a plain
 * callback, intro action results, language and uninstall ad slots, and main-screen wake-up events.
 * Each branch casts the emitted value and the target to what it expects, so a collector built with
 * the wrong pairing fails with ClassCastException on the first emit.
 */
package app.inject

import admanager.AdController
import callbacks.ActivityCallback
import com.elnetra.base.service.WakeUpType
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featurefirst.introv3.IntroV3Activity
import com.elnetra.featurefirst.language.LanguageActivity
import com.elnetra.featurefirst.uninstall.ReasonUninstallActivity
import com.elnetra.featuremain.ui.MainAction
import com.elnetra.featuremain.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import resource.ActionResource
import resource.BannerResource
import resource.NativeResource
import resource.UiResource
import utils.ViewUtils

// Flow collector shared by several screens; [type] selects the handler for [target]
class StateCollector(val target: Any, val type: Int) : FlowCollector<Any?> {
	/**
	 * Builds a type 0 collector that turns CurrentNetwork emissions into usability booleans for
	 * downstream.
	 */
	public constructor(
		downstream: FlowCollector<Boolean>,
		monitor: NetworkMonitor
	) : this(downstream, 0)

	override suspend fun emit(value: Any?) {
		when (type) {
			0 -> {
				val isNetworkUsable = NetworkMonitor.isNetworkUsable(value as CurrentNetwork)
				(target as FlowCollector<Boolean>).emit(isNetworkUsable)
			}

			1 -> {
				(target as (Any?) -> Unit)(value)
			}

			// Types 2 and 3 hand the result to an intro screen with the same action key; they
			// differ only in the screen class and the callback code.
			2 -> {
				val result = value as ActionResource
				val activity: BaseFeatureActivity = target as IntroV2Activity
				activity.handleActionResource(
					result,
					"act_pass_intro",
					ActivityCallback(activity, 16)
				)
			}

			3 -> {
				val result = value as ActionResource
				val activity: BaseFeatureActivity = target as IntroV3Activity
				activity.handleActionResource(
					result,
					"act_pass_intro",
					ActivityCallback(activity, 19)
				)
			}

			4 -> {
				val adResource = value as UiResource
				val languageActivity = target as LanguageActivity
				// The ad is always bound into the slot first; a banner or native resource whose
				// place key is language_2_bottom is then also reported to the AdController as
				// shown and displayed in the container.
				languageActivity.bindAdResource(languageActivity.binding().adContainer, adResource, "language_bottom")
				if (adResource is BannerResource) {
					val banner = adResource as BannerResource
					val place = banner.place
					if (place.placeKey == "language_2_bottom") {
						(languageActivity.adController() as AdController).onBannerShown(place, banner.payload)
						ViewUtils.show(languageActivity.binding().adContainer)
						languageActivity.binding().adContainer.showBanner(banner.ad, place)
					}
				} else if (adResource is NativeResource) {
					val nativeAd = adResource as NativeResource
					val place = nativeAd.place
					if (place.placeKey == "language_2_bottom") {
						(languageActivity.adController() as AdController).onNativeShown(place, nativeAd.payload)
						ViewUtils.show(languageActivity.binding().adContainer)
						languageActivity.binding().adContainer.showNative(nativeAd.ad, place)
					}
				}
			}

			5 -> {
				// The uninstall reason screen binds its ad under uninstall_reason_bottom with no
				// further place check.
				val uninstallResource = value as UiResource
				val reasonUninstallActivity = target as ReasonUninstallActivity
				val data = reasonUninstallActivity.bindingLazy.value.adContainer
				reasonUninstallActivity.bindAdResource(data, uninstallResource, "uninstall_reason_bottom")
			}

			else -> {
				val event = value as WakeUpType
				// NoneWakeUp is ignored; StartWakeUp opens the alert screen, WakeUpTimeOut opens
				// notification activation, and any other value throws
				// NoWhenBranchMatchedException.
				if (event != WakeUpType.NoneWakeUp) {
					val isStart = event == WakeUpType.StartWakeUp
					val activity = target as MainActivity
					if (isStart) {
						activity.viewModel().dispatch(MainAction.OpenAlertScreen)
					} else if (event == WakeUpType.WakeUpTimeOut) {
						activity.viewModel().dispatch(MainAction.OpenNotificationActivate)
					} else {
						throw NoWhenBranchMatchedException()
					}
				}
			}

		}
	}

}
