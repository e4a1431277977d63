package app.devicelayout

/**
 * A step of the "prevent closed" guide: the PelriTixCommonStepView (viewId) in the device's step
 * layout and, by its type, the settings screen it opens (ServiceGuidePreventClosedFragment.handleSettingsAction).
 */
sealed class LayoutSteps(val viewId: Int) {
    /** No step view: the layout only tells the user. */
    data object PlainLayout : LayoutSteps(0)
}

/** Opens the system Settings. */
class StepsLayout(viewId: Int) : LayoutSteps(viewId)

/** Opens this app's details screen. */
class TvStepsAltLayout(viewId: Int) : LayoutSteps(viewId)

/** Opens this app's notification settings. */
class TvStepsLayout(viewId: Int) : LayoutSteps(viewId)

/** Opens the privacy settings. */
class TvStepsLayoutB(viewId: Int) : LayoutSteps(viewId)
