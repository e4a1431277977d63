/*
 * Adding or reordering entries before INTRODUCTION shifts the ordinals AppForegroundObserver
 * depends on, so new entries belong at the end.
 */
package screen

/**
 * The screen the app is on (BaseApp.currentScreen). The order matters: AppForegroundObserver reads
 * ordinal 1 as the splash, 3 as the language screen and 4 as the intro.
 */
enum class ScreenType {
    NONE,
    SPLASH,
    HOME,
    LANGUAGE,
    INTRODUCTION,
    DETAIL,
    MODAL,
    ALERT,
    PERMISSION,
    SERVICE_GUIDE,
}
