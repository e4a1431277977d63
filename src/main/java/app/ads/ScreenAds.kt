package app.ads

import android.app.Activity

// The screens' ad calls (RequestPermissionFragment) on the ad manager.

/** Loads the interstitial of [name] ahead of its show. */
fun AdController.loadInter(activity: Activity, name: String) = preloadInterstitial(activity, name)

/** Loads the banner or native ad of [name]; its Loaded event tells the screen to show it. */
fun AdController.loadBanner(activity: Activity, name: String) = loadAd(activity, name)

/** Drops the banner or native ad of [name] with its screen. */
fun AdController.destroyBanner(activity: Activity, name: String) = destroyAd(activity, name, false)
