/*
 * Posts a "feature deactivated" notification built from two custom layouts, and records in
 * AppPreferences that the feature was turned off by a timer. Tapping the notification reopens the
 * route activity with the activate-screen extra. After posting, the worker takes one of two paths.
 * If BaseApp.isProcessChecked is set, it opens the deactivate screen directly. Otherwise it stops
 * MyService, but only when the service is both in the foreground and marked running. The
 * notification and the preference write come before that branch, so they happen on every run, and
 * every run reports success.
 */
package com.elnetra.base.workmanager

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.R.color as ColorRes
import app.R.drawable as DrawableIds
import app.R.string as StringIds
import app.R.id as ViewIds
import com.elnetra.base.BaseApp
import com.elnetra.base.service.MyService
import app.flow.NoneMode
import app.navigation.ActivityRoute
import app.prefs.AppPreferences
import app.util.isMyServiceForeground
import java.text.DateFormat
import java.util.Date

class DeactivateWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val appPreferences = AppPreferences(applicationContext)
        val notificationHelper = (applicationContext as BaseApp).notificationHelper

        val context = notificationHelper.context
        val intent = Intent(context, ActivityRoute.activityClass)
        // Starting an activity from a non-activity context requires NEW_TASK, and CLEAR_TASK drops
        // any existing task so the screen opens on a fresh stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("EXTRA_OPEN_ACTIVATE_SCREEN", true)

        // PendingIntent matching ignores extras, so request code 124 is what tells this
        // PendingIntent apart from others for the same activity.
        val pendingIntent =
            PendingIntent.getActivity(context, 124, intent, notificationHelper.FLAGS)

        val text = context.getString(StringIds.notification_feature_deactivated_message)

        // Both views show the same short-format current time and message; the collapsed one serves
        // as normal content and the expanded one as big content.
        val collapsedView =
            RemoteViews(context.packageName, notificationHelper.NOTIFICATION_DEACTIVATED_COLLAPSE).apply {
                setTextViewText(ViewIds.timeNotify, DateFormat.getTimeInstance(DateFormat.SHORT).format(Date()))
                setTextViewText(ViewIds.detailNotify, text)
            }
        val expandView =
            RemoteViews(context.packageName, notificationHelper.NOTIFICATION_DEACTIVATED_EXPAND).apply {
                setTextViewText(ViewIds.timeNotify, DateFormat.getTimeInstance(DateFormat.SHORT).format(Date()))
                setTextViewText(ViewIds.detailNotify, text)
            }

        // The channel "push_notification_channel_id" must already exist on Android 8 and later,
        // otherwise the notification is not shown.
        val builder = NotificationCompat.Builder(context, "push_notification_channel_id").apply {
            setSmallIcon(DrawableIds.ic_notification_small_deactivated)
            setColor(context.getColor(ColorRes.alert_default_error_background))
            setContentIntent(pendingIntent)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setCustomContentView(collapsedView)
            setCustomBigContentView(expandView)
            setContent(collapsedView)
            setOnlyAlertOnce(true)
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setContentText(context.getString(StringIds.notification_feature_deactivated_message))
            setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            setAutoCancel(true)
            setVisibility(NotificationCompat.VISIBILITY_SECRET)
        }

        // The fixed id 11111 makes a later run replace this notification instead of adding a
        // second one.
        context.getSystemService(NotificationManager::class.java)
            .notify(11111, builder.build())
        appPreferences.isDisableByTimer = true

        if (BaseApp.isProcessChecked) {
            val intent = Intent(applicationContext, ActivityRoute.activityClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("EXTRA_OPEN_DEACTIVATE_SCREEN", true)
            applicationContext.startActivity(intent)
        } else {
            // Both the real foreground state and the saved flag must agree. isServiceRunning is
            // cleared before stopping, because ServiceCheckWorker restarts the service whenever
            // that flag is true.
            if (applicationContext.isMyServiceForeground() && appPreferences.isServiceRunning) {
                appPreferences.isServiceRunning = false
                appPreferences.featureServiceType = NoneMode.INSTANCE.code
                MyService.stop(applicationContext)
            }
        }
        return Result.success()
    }
}
