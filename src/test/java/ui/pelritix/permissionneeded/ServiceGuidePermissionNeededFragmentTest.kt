/*
 * Opens the guide host on an item and takes the guide shown as
 * ServiceGuidePermissionNeededFragment. It lays out the guide's permission list so rows are bound,
 * then checks the row count, the second row's number and its highlighted permission name. Last, it
 * checks that back leaves the host's container empty.
 */
package ui.pelritix.permissionneeded

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnetra.featuremain.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelritix.GuideHost

@RunWith(RobolectricTestRunner::class)
class ServiceGuidePermissionNeededFragmentTest {
    @Test
    fun hostItemShowsTheNeededPermissionsAndBackClosesTheGuide() {
        val host = GuideHost("Xiaomi", R.id.layout_what_permission_need)
        val guide = host.guide as ServiceGuidePermissionNeededFragment
        val list = guide.requireView().findViewById<RecyclerView>(R.id.rv_permission)
        list.measure(0, 0)
        // RecyclerView binds rows only after measure and layout; without bounds,
        // findViewHolderForAdapterPosition would find no holder.
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Position 1 shows 2, so numbering starts at 1.
        assertEquals("2", row.findViewById<TextView>(R.id.tv_order).text.toString())
        // The microphone row: its argument is put into the description and highlighted there.
        val description = row.findViewById<TextView>(R.id.tv_description).text as Spanned
        val microphone = guide.getString(R.string.permission_microphone)
        // single() needs exactly one colour span in the description.
        val span = description.getSpans(0, description.length, ForegroundColorSpan::class.java).single()
        assertEquals(microphone, description.subSequence(description.getSpanStart(span), description.getSpanEnd(span)).toString())
        assertTrue(description.toString().startsWith(microphone))
        host.back()
        assertNull(host.guide)
    }
}
