package app.screen2

/** The screen a BaseViewModel restores from its SavedStateHandle. */
enum class Screen { HOME }
