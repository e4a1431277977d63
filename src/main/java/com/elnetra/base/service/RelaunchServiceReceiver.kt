/*
 * Handles the keep-alive broadcasts from BaseService and runs serviceRelaunchTask on a background
 * coroutine. goAsync keeps the broadcast open until finish() in the finally block, which runs even
 * if the task throws.
 */
package com.elnetra.base.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class RelaunchServiceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        val pendingResult = goAsync()
        // With EmptyCoroutineContext, GlobalScope runs the block on Dispatchers.Default.
        GlobalScope.launch(EmptyCoroutineContext) {
            try {
                serviceRelaunchTask(context)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
