/*
 * Shows a non-cancelable count-down dialog that ticks once per second from timeCountDown down to
 * 1, then dismisses itself and calls onFinished. The count-down runs as a coroutine in
 * lifecycleScope. Its Job is kept in countDownJob, so a repeated setupView replaces the count-down
 * rather than running a second one. The binding is built lazily by CountDownBinder, and
 * newInstance supplies the start value.
 */
package app.dialog

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.resource.R.layout as LayoutIds
import app.resource.ViewIds
import app.screen2.FragmentArgumentDelegate as PropertyDelegate
import com.google.android.material.textview.MaterialTextView
import com.elnetra.featuremain.databinding.DialogCountDownBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseDialogFragment::class)
class CountDownDialog : Hilt_CountDownDialog(LayoutIds.dialog_count_down, 4) {

    var countDownJob: Job? = null
    var timeCountDown: Int by PropertyDelegate()
    var onFinished: (() -> Any)? = null
    override fun setupView() {
        val dialog = dialog
        // -1 width is MATCH_PARENT and -2 height is WRAP_CONTENT; outside touches and cancelling
        // are both blocked, so only the timer ends the dialog.
        dialog?.window?.setLayout(-1, -2)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val job = countDownJob
        job?.cancel()
        // Shows the remaining seconds, then dismisses and notifies the listener.
        countDownJob = lifecycleScope.launch {
            // With timeCountDown 3 the text shows 3, 2 and 1 for about a second each, so
            // onFinished runs after roughly 3 seconds. With 0 or a negative value the loop is
            // skipped and the dialog closes at once.
            for (i in timeCountDown downTo 1) {
                binding.tvCountDown.text = i.toString()
                delay(1000L)
            }
            // Dismissal allows state loss, so it still happens if the host has already saved its
            // state when the timer ends.
            dismissAllowingStateLoss()
            onFinished?.invoke()
        }
    }

    private val binding: DialogCountDownBinding by FragmentBindingDelegate(CountDownBinder())

    // Looks up the required views and fails with the missing view's resource name.
    private class CountDownBinder : Callback1 {
        override fun bind(view: Any): Any {
            val fragment = view as Fragment
            val rootView = fragment.requireView()
            var missingId = ViewIds.tvCountDown
            val id1 = rootView.findViewById<MaterialTextView>(missingId)
            if (id1 != null) {
                missingId = ViewIds.tvTitle
                if (rootView.findViewById<MaterialTextView>(missingId) != null) {
                    return DialogCountDownBinding(rootView as NestedScrollView, id1)
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object {
        fun newInstance(timeCountDown: Int) =
            CountDownDialog().apply { this.timeCountDown = timeCountDown }
    }
}
