/*
 * Tests the sound-arranging screen, reached from Home through MainScreens. A drag is simulated by
 * calling onMove on the ItemTouchHelper callback, read by reflection, between two bound view
 * holders. Apply saves the order to preferences as comma-separated ids and returns to Home, which
 * shows that order. Back with an unsaved change opens a confirmation instead of saving.
 */
package arrange

import androidx.recyclerview.widget.ItemTouchHelper
import app.home.lambda.SoundListAdapter
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.MainScreens
import com.elnetra.featuremain.ui.home.HomeFragment
import dialog.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArrangeFragmentTest {

    private fun openArrange(main: MainScreens): ArrangeFragment {
        main.click(main.activity.findViewById(R.id.layoutArrange))
        return main.top() as ArrangeFragment
    }

    /** What a drag of the sound at [from] onto [to] does (the grid's touch helper callback). */
    private fun drag(main: MainScreens, arrange: ArrangeFragment, from: Int, to: Int) {
        // mCallback is private in ItemTouchHelper; reflection reaches the callback the fragment
        // installed, so onMove runs just as it would during a real drag.
        val field = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
        val callback = field.get(arrange.itemTouchHelper) as ItemTouchHelper.Callback
        val grid = arrange.binding.rvSound
        // Both positions need view holders bound in the grid, or the !! throws.
        callback.onMove(grid, grid.findViewHolderForAdapterPosition(from)!!, grid.findViewHolderForAdapterPosition(to)!!)
        main.idle()
    }

    @Test
    fun draggingAndApplySavesTheOrderHomeShows() {
        val main = MainScreens(detailVersion = 1)
        val arrange = openArrange(main)
        drag(main, arrange, 0, 1)
        main.click(arrange.binding.tvApply)
        assertTrue(main.top() is HomeFragment)
        // Moving position 0 onto 1 swaps ids 1 and 2, so "1,2,3,4,5,6" becomes "2,1,3,4,5,6".
        assertEquals("2,1,3,4,5,6", main.prefs.soundIdPositions)
        assertEquals(listOf(2, 1, 3), (main.grid().adapter as SoundListAdapter).currentList.take(3).map { it.idInt })
    }

    @Test
    fun applyIsEnabledOnlyWhileTheOrderDiffersAndBackAsksFirst() {
        val main = MainScreens(detailVersion = 1)
        val arrange = openArrange(main)
        assertFalse(arrange.binding.tvApply.isEnabled)
        drag(main, arrange, 0, 1)
        assertTrue(arrange.binding.tvApply.isEnabled)
        // Dragging back restores the saved order and Apply turns off again, so the button follows
        // the difference from the saved order, not just whether a drag happened.
        drag(main, arrange, 1, 0)
        assertFalse(arrange.binding.tvApply.isEnabled)

        // A real change followed by Back opens a ConfirmDialog in the child fragment manager,
        // while the saved order stays unchanged.
        drag(main, arrange, 2, 3)
        main.back()
        assertNotNull(arrange.childFragmentManager.findFragmentByTag(ConfirmDialog::class.java.name))
        assertEquals("1,2,3,4,5,6", main.prefs.soundIdPositions)
    }
}
