package screenstate

/** Which of Main's notice screens a screen is (BaseScreenFragment.alertType). */
enum class ScreenState { NOTIFY_ACTIVE, NOTIFY_DEACTIVATE }
