/*
 * Supplies the splash screen's view binding by binding FragmentSplashBinding to the activity root
 * view that ActivityViewHelper finds; SplashActivity's viewBinding delegate calls it.
 */
package com.elnetra.featurefirst.splash

import android.app.Activity
import com.elnetra.featurefirst.databinding.FragmentSplashBinding
import helpers.ActivityViewHelper

class BindingInflater : (Activity) -> FragmentSplashBinding {
    override fun invoke(activity: Activity): FragmentSplashBinding =
        FragmentSplashBinding.bind(ActivityViewHelper.findRootView(activity))
}
