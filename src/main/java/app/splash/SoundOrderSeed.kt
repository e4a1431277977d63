package app.splash

import M6.SoundModel
import com.elnetra.featurefirst.splash.SplashActivity
import screenconfig.HomeScreenConfig

/**
 * The last step of [splashShortcut], moved here: it needs M6.SoundModel, which comes into the build with
 * Home. splashShortcut calls it again once it does.
 */
internal fun SplashActivity.seedSoundOrder(homeConfig: HomeScreenConfig) {
    // Keys without a model are skipped. For example, ids 3 and 7 give "3,7". If no key matches,
    // the result is blank and is rebuilt on the next launch.
    if (appPreferences.soundIdPositions.isBlank()) {
        var soundIds = ""
        for (soundKey in homeConfig.listOfSoundKeys) {
            val model = SoundModel.modelsByName[soundKey]
            if (model != null) {
                soundIds = "$soundIds${model.idInt},"
            }
        }
        val filteredSoundIds = soundIds.removeSuffix(",")
        appPreferences.soundIdPositions = filteredSoundIds

    }
}
