package app.screenstate

/** The screen state BaseViewModel starts its state flow with. */
data class ScreenStateInitializer(val state: Int)
