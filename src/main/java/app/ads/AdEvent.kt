package app.ads

/** What happened to a placement, on AdController.adEvents. */
sealed class AdEvent(val placeName: String) {
    class Loaded(placeName: String) : AdEvent(placeName)
    class Failed(placeName: String) : AdEvent(placeName)
    class Shown(placeName: String) : AdEvent(placeName)
    class Clicked(placeName: String) : AdEvent(placeName)

    /** A full-screen ad was closed or not shown; [earned]: the interstitial was seen or the reward earned ([amount]). */
    class Closed(placeName: String, val earned: Boolean = false, val amount: Int = 0) : AdEvent(placeName)
}
