package app.uiaction

/** An action a screen hands to its view model or host (MainAction, ...). */
interface UiAction
