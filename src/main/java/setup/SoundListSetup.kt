/*
 * Runs once [root] has a width, since cell sizes divide it. It stores the adapter and the
 * ItemTouchHelper on the fragment and sets up the grid. Each reorder is made on a local copy of
 * the list and handed on only after submitList commits it.
 */
package setup

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.home.lambda.SoundListAdapter
import arrange.ArrangeFragment
import arrange.ArrangeUpdater
import arrange.GridSpacingItemDecoration
import com.elnetra.base.customviews.recyclerview.NpaGridLayoutManager

/**
 * The arrange screen's grid, built once [root] is laid out: cells sized from its width like Home's,
 * [spacing] between them, a long press starts a drag (ArrangeUpdater kind 1) and each move hands the
 * new order to ArrangeUpdater kind 0; the view model's order is then shown (kind 2).
 */
class SoundListSetup(
    private val root: View,
    private val fragment: ArrangeFragment,
    private val spacing: Int,
) : Runnable {

    override fun run() {
        val columns = fragment.gridColumns
        val adapter = SoundListAdapter(fragment.requireActivity(), fragment.adController, null)
        // For example, width 1080, 3 columns and spacing 24 give (1080 − 4×24) / 3 = 328; integer
        // division drops any remainder.
        adapter.itemWidth = (root.width - (columns + 1) * spacing) / columns
        // Spacing is taken off both sides: 328 − 2×24 = 280.
        adapter.imageSize = adapter.itemWidth - spacing * 2
        adapter.selectedId = fragment.preferences.selectedSoundKey
        adapter.primaryLoader = ArrangeUpdater(fragment, 1)
        adapter.secondaryLoader = ArrangeUpdater(fragment, 0)
        fragment.soundAdapter = adapter

        val recyclerView = fragment.binding.rvSound
        recyclerView.layoutManager = NpaGridLayoutManager(fragment.requireContext(), columns)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(spacing))
        recyclerView.adapter = adapter

        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0
        ) {
            // Off, so a drag starts only when startDrag is called on fragment.itemTouchHelper, not
            // from the helper's own long press.
            override fun isLongPressDragEnabled() = false

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                val list = adapter.currentList.toMutableList()
                // Removes, then inserts into the shortened list: [a,b,c,d] moved from 1 to 3 gives
                // [a,c,d,b].
                list.add(target.bindingAdapterPosition, list.removeAt(viewHolder.bindingAdapterPosition))
                // The callback runs once the new list is committed, so secondaryLoader gets the
                // order actually shown.
                adapter.submitList(list) { adapter.secondaryLoader?.invoke(adapter.currentList) }
                return true
            }

            // Swipe directions are 0, so nothing is swiped.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
        })
        touchHelper.attachToRecyclerView(recyclerView)
        fragment.itemTouchHelper = touchHelper

        // Shows the current flashModes value once; later changes are not followed from here.
        ArrangeUpdater(fragment, 2)(fragment.viewModel.flashModes.value)
    }
}
