/*
 * Lays RecyclerView items out in spanCount columns but reports no support for predictive item
 * animations, so RecyclerView runs no pre-layout animation pass for it.
 */
package com.elnetra.base.customviews.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid without predictive item animations (they break on lists that change under a running animation). */
class NpaGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun supportsPredictiveItemAnimations() = false
}
