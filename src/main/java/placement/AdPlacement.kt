/*
 * Describes ad placements, their formats and the kinds of load failure.
 */
package placement

/**
 * One named ad place at run time: its format, whether it loads again after it is shown, its ad
 * unit id, and the kind of the last failed load (read by the back-off in AdLoadRetryCoroutine).
 */
class AdPlacement(
    val name: String,
    val format: AdFormat,
    val isAutoReload: Boolean,
    val adUnitId: String,
) {
    /**
     * Null until a load fails; the field is exposed directly to Java callers.
     */
    @JvmField var lastError: LoadError? = null
}

/**
 * Closed set of the ad formats a placement can have.
 */
sealed class AdFormat {
    object Banner : AdFormat()
    object Native : AdFormat()
    object Interstitial : AdFormat()
    object Rewarded : AdFormat()
    object RewardedInterstitial : AdFormat()
    object AppOpen : AdFormat()
}

/**
 * Sealed, so a when over NoFillError and RequestError is exhaustive.
 */
sealed class LoadError

/** The network had no ad (error code 3); back-off uses the no-fill window. */
object NoFillError : LoadError()

/** Any other load error; back-off uses the error window. */
object RequestError : LoadError()
