/*
 * Maps the native-ad names onto AdController. Loading and preloading go through loadAd with the
 * place's own format, and destroying drops the ad and may load a fresh one.
 */
package adsext

import android.app.Activity
import app.ads.AdController

/** Home's names for the ad manager's native and interstitial calls. */
fun AdController.loadNativeAd(activity: Activity, name: String, reload: Boolean = false) =
    loadAd(activity, name, reload = reload)

fun AdController.preloadNativeAd(activity: Activity, name: String) = preloadNative(activity, name)

fun AdController.destroyNativeAd(activity: Activity, name: String, reload: Boolean) = destroyAd(activity, name, reload)
