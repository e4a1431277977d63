package app.ui.effects

import android.animation.AnimatorListenerAdapter

/** The press-scale animator's listener; the scale needs no start or end work. */
class ScaleAnimatorListener : AnimatorListenerAdapter()
