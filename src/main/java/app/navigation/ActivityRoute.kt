/*
 * Without @JvmField, Java callers reach this through ActivityRoute.INSTANCE.getActivityClass().
 */
package app.navigation

import com.elnetra.featurefirst.splash.SplashActivity

/** The activity the app's notifications open: the launcher, which routes on the notification's extras. */
object ActivityRoute {
    val activityClass: Class<*> = SplashActivity::class.java
}
