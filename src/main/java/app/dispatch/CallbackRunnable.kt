/*
 * Runs a single deferred call whose target type and action are picked by an integer kind, passing
 * value as the call's argument. Kinds 0 to 7 each cast target to one type and make one call on it.
 * Any other kind, and the three-argument constructor, which always sets kind 8, builds and wires
 * the item grid of a GridFragment, using value as the spacing in pixels.
 */
package app.dispatch

import app.home.lambda.GridAdapter

import app.R
import app.drag.ItemDragCallback
import app.grid.GridFragment
import app.grid.GridFragmentCallback
import app.grid.ItemMoveHandler
import app.grid.SpacingItemDecoration

import N.i_2

import android.support.v4.media.session.k_2
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.p_2
import androidx.work.impl.foreground.SystemForegroundService

import com.google.android.gms.common.api.internal.o_2
import com.google.android.gms.internal.ads.Kk
import com.google.android.gms.internal.ads.Ku
import com.google.android.gms.internal.ads.Pa
import com.google.android.gms.internal.ads.zzcba
import com.google.android.gms.internal.ads.zzcbk
import com.google.android.gms.internal.ads.zzcco

import com.elnetra.featuremain.ui.MainViewModel

/**
 * kind and the runtime type of target must agree: run casts target without a check, so a mismatch
 * throws ClassCastException when the runnable executes.
 */
class CallbackRunnable(val value: Int, val kind: Int, val target: Any) :
    Runnable {
    /**
     * Fixes kind at 1, so run scrolls the given p_2 to position value.
     */
    constructor(
        value: Int,
        target: p_2
    ) : this(value, 1, target)

    /**
     * Always sets kind 8, which run handles in its else branch, and stores the fragment as target.
     */
    constructor(
        layout: LinearLayout,
        fragment: GridFragment,
        value: Int
    ) : this(value, 8, fragment)

    override fun run() {
        // Every kind outside 0 to 7 falls through to the grid setup, not just 8.
        when (kind) {
            0 -> {
                val callback = (target as i_2).a
                // Nothing is reported when the field a is null.
                callback?.onFontRetrievalFailed(value)
            }

            1 -> {
                (target as p_2).smoothScrollToPosition(value)
            }

            2 -> {
                (target as o_2).f(value)
            }

            3 -> {
                // When d is null the branch does nothing; otherwise an event is built with two
                // string pairs, the count going in as text, and j() is called only after both h
                // calls.
                val reporter: Ku? = (target as Pa).d
                if (reporter != null) {
                    val event = reporter.a()
                    event.h("action", "cct_nav")
                    event.h("cct_navs", value.toString())
                    event.j()
                }
            }

            4 -> {
                // Kinds 4 and 5 make the same visibility call on two different holder types, each
                // skipped when its callback field is null.
                val videoLifecycleCallbacks: zzcbk? = (target as zzcba).q
                if (videoLifecycleCallbacks != null) {
                    videoLifecycleCallbacks.onWindowVisibilityChanged(value)
                }
            }

            5 -> {
                val videoLifecycleCallbacks2: zzcbk? = (target as zzcco).g
                if (videoLifecycleCallbacks2 != null) {
                    videoLifecycleCallbacks2.onWindowVisibilityChanged(value)
                }
            }

            6 -> {
                (target as Kk).b.onAudioFocusChange(value)
            }

            7 -> {
                (target as SystemForegroundService).e.cancel(value)
            }

            else -> {
                // Builds a new adapter each time it runs and replaces any adapter and touch helper
                // the fragment held before.
                val fragment = target as GridFragment
                val activity: FragmentActivity = fragment.requireActivity()
                val helper = fragment.helper()
                val options = fragment.options

                val adapter = GridAdapter(
                    activity,
                    helper,
                    options
                )
                adapter.key = fragment.preferences().currentKey()
                // Cell size: the width minus (spanCount + 1) gaps, split across the columns
                val itemSize =
                    (fragment.binding().container.width - (fragment.spanCount + 1) * value) / fragment.spanCount
                // Example: container width 1000, spanCount 3, spacing 16 gives (1000 - 4 * 16) / 3
                // = 936 / 3 = 312 with integer division, and contentSize is 312 minus twice the
                // _16dp dimension.
                adapter.itemSize = itemSize
                adapter.contentSize = itemSize - fragment.resources.getDimensionPixelSize(R.dimen._16dp) * 2

                // Must come before the adapter is set on the RecyclerView, because
                // RecyclerView.Adapter.setHasStableIds throws once observers are registered.
                adapter.setHasStableIds(true)
                // The second GridFragmentCallback argument tells the callbacks apart: 0 for item
                // clicks, 1 for long clicks and 2 for the state observer below.
                adapter.onItemClick = GridFragmentCallback(fragment, 0)
                adapter.onItemLongClick = GridFragmentCallback(fragment, 1)
                fragment.gridAdapter = adapter

                val recyclerView = fragment.binding().recyclerView
                // Reads back the adapter just stored on the fragment, so the assignment above must
                // happen first.
                recyclerView.adapter = fragment.gridAdapter
                recyclerView.setHasFixedSize(true)
                recyclerView.itemAnimator = DefaultItemAnimator()

                val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(
                    fragment.requireContext(), fragment.spanCount
                )
                recyclerView.layoutManager = layoutManager
                // Uses the same spacing that went into itemSize, so the decoration's gaps match
                // the computed cell width.
                recyclerView.addItemDecoration(SpacingItemDecoration(value))

                val callback = ItemDragCallback(fragment.gridAdapter, ItemMoveHandler)
                val touchHelper = ItemTouchHelper(callback)
                fragment.itemTouchHelper = touchHelper
                // The helper is kept on the fragment and attached to the same RecyclerView that
                // shows the adapter the drag callback wraps.
                touchHelper.attachToRecyclerView(fragment.binding().recyclerView)

                val viewModel: MainViewModel = fragment.viewModel
                // Hands k_2.g the fragment, the view model's state, Lifecycle.State.CREATED and
                // callback 2.
                k_2.g(fragment, viewModel.state, Lifecycle.State.CREATED, GridFragmentCallback(fragment, 2))
            }
        }
    }
}
