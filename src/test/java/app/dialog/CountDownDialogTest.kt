/*
 * Shows a CountDownDialog counting from 2 over MainActivity, then checks the first number shown,
 * that onFinished hands back the same dialog, and that the dialog removes itself.
 */
package app.dialog

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.ViewIds
import com.elnetra.featuremain.ui.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountDownDialogTest {

    @Test
    fun countsDownThenClosesAndHandsBackToItsCaller() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var handed: DialogFragment? = null
        // As HomeFragment opens it before protection turns on.
        val dialog = CountDownDialog.newInstance(2)
        // The callback captures the dialog so the test can check that onFinished ran for this very
        // instance.
        dialog.onFinished = { handed = dialog }
        dialog.show(activity.supportFragmentManager, CountDownDialog::class.java.name)
        // Runs the posted show transaction so the dialog's view exists for requireView.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", dialog.requireView().findViewById<TextView>(ViewIds.tvCountDown).text.toString())
        // 3 s of looper time is more than the 2 counted, enough for the countdown to finish and
        // dismiss, so the dialog is no longer added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertSame(dialog, handed)
        assertFalse(dialog.isAdded)
    }
}
