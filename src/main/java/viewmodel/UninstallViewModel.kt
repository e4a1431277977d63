/*
 * Both answers start an activity from the application context, which is not an activity, so each
 * intent needs FLAG_ACTIVITY_NEW_TASK.
 */
package viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.elnetra.featuremain.ui.MainActivity
import com.elnetra.featurefirst.uninstall.ReasonUninstallActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The uninstall survey's answers: keep the app (back to Home) or go on to the reason screen. */
@HiltViewModel
class UninstallViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    /** "Still uninstall": the reason screen, over this one. */
    fun onConfirmExit() {
        // Without CLEAR_TASK the existing task stays, so the survey remains below the reason
        // screen.
        context.startActivity(
            Intent(context, ReasonUninstallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** "Don't uninstall": back to the app's Home, in place of the survey. */
    fun onConfirmContinue() {
        // CLEAR_TASK with NEW_TASK finishes the task's activities before MainActivity starts, so
        // back does not return to the survey.
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
