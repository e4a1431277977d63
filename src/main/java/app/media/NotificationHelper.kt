/*
 * Builds and posts the app's notifications: two channels, a minimum-priority service notification,
 * an activated or alert notification sharing its id, a suspended warning, and a daily reminder.
 * Channels must be created before posting, since on Android 8 and later a post to a missing
 * channel is not shown. The PendingIntents and version-specific layout ids are computed once at
 * construction. The daily reminder is posted from a Main coroutine in scope, so it appears after
 * notifyDailyScenario returns.
 */
package app.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.R
import app.navigation.ActivityRoute
import app.navigation.IntentFactory
import app.prefs.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NotificationHelper @Inject constructor(val context: Context) {

    companion object

    /** The foreground service's channel, at minimum importance (its notification is PRIORITY_MIN). */
    fun createServiceChannel() {
        val channel = NotificationChannel("service_notification_channel_id", context.getString(R.string.notification_channel_service), NotificationManager.IMPORTANCE_MIN)
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    /** The channel of the alert, suspended and daily notifications, at high importance. */
    fun createChannel() {
        val channel = NotificationChannel("push_notification_channel_id", context.getString(R.string.notification_channel_push), NotificationManager.IMPORTANCE_HIGH)
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    /**
     * Main dispatcher with a SupervisorJob: a failure in one launched post does not cancel the
     * scope for later ones.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Android 12 requires a mutability flag on every PendingIntent. These are immutable there, and
     * below it FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
     */
    val FLAGS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    /**
     * Request code 111 keeps this PendingIntent apart from the others built here (114 and 125);
     * the clear-task flags start the activity in a fresh task.
     */
    val OPEN_APP_INTENT: PendingIntent = PendingIntent.getActivity(context, 111,
        Intent(context, ActivityRoute.activityClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("EXTRA_OPEN_DEACTIVATE_SCREEN", true)
        }, FLAGS)

    /**
     * Request code 114 equals the daily reminder's notification id, but PendingIntent request
     * codes and notification ids are separate namespaces.
     */
    val SCHEDULE_DAILY_SCENARIO: PendingIntent = PendingIntent.getActivity(context, 114,
        Intent(Intent.ACTION_VIEW, null, context, ActivityRoute.activityClass).apply {
            putExtras(Bundle().apply { putBoolean("EXTRA_SCHEDULE_DAILY_NOTIFICATION", true) })
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }, FLAGS)

    /**
     * Below Android 12 the collapsed and expanded views share one layout; the deactivated pair
     * follows the same rule.
     */
    val NOTIFICATION_COLLAPSE =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) R.layout.layout_notification_collapse else R.layout.layout_notification_android12_below
    val NOTIFICATION_EXPAND =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) R.layout.layout_notification_expand else R.layout.layout_notification_android12_below
    val NOTIFICATION_DEACTIVATED_COLLAPSE =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) R.layout.layout_notification_deactivated_collapse else R.layout.layout_notification_deactivated_android12_below
    val NOTIFICATION_DEACTIVATED_EXPAND =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) R.layout.layout_notification_deactivated_expand else R.layout.layout_notification_deactivated_android12_below

    /**
     * Only builds and returns the notification on the service channel; nothing here posts it. With
     * no content intent set, tapping it opens nothing.
     */
    fun createServiceNotification(): Notification {
        val builder = NotificationCompat.Builder(context, "service_notification_channel_id")
        builder.setSmallIcon(R.drawable.ic_notification_small)
        builder.setColor(context.getColor(R.color.notification_small_background))
        builder.setPriority(NotificationCompat.PRIORITY_MIN)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setShowWhen(true)
        builder.setContentTitle(context.getString(R.string.app_name))
        builder.setOnlyAlertOnce(true)
        builder.setOngoing(true)
        return builder.build()
    }

    /** Removes the service notification (id 1000, shared with the activated one). */
    fun cancelServiceNotification() {
        context.getSystemService(NotificationManager::class.java).cancel(1000)
    }

    fun showActivatedNotification(type: Int, isDraw: Boolean) {
        // Type 0 shows the activated message and any other value shows the alert message.
        val stringResId = if (type == 0) R.string.notification_feature_activated_message else R.string.notification_feature_detected_thief_message
        // Examples: type 0 with isDraw false goes to the service channel at PRIORITY_MIN. Type 1
        // with isDraw true goes to the push channel at PRIORITY_MAX. Type 1 with isDraw false goes
        // to the service channel at PRIORITY_MAX, where on Android 8 and later the channel's
        // minimum importance still governs.
        val channelId = if (type == 1 && isDraw) "push_notification_channel_id" else "service_notification_channel_id"
        val remoteView = RemoteViews(context.packageName, NOTIFICATION_COLLAPSE)
        remoteView.setTextViewText(R.id.contentNotify, context.getString(stringResId))
        val remoteViews = RemoteViews(context.packageName, NOTIFICATION_EXPAND)
        remoteViews.setTextViewText(R.id.contentNotify, context.getString(stringResId))
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.drawable.ic_notification_small)
        builder.setColor(context.getColor(R.color.notification_small_background))
        builder.setContentIntent(OPEN_APP_INTENT)
        builder.setPriority(if (type == 0 && !isDraw) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_MAX)
        builder.setCustomContentView(remoteView)
        builder.setCustomBigContentView(remoteViews)
        // The collapsed view is reused for heads-up display.
        builder.setCustomHeadsUpContentView(remoteView)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setShowWhen(true)
        builder.setContentTitle(context.getString(stringResId))
        builder.setOnlyAlertOnce(true)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setOngoing(true)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 1000 replaces any posted service notification, so cancelServiceNotification removes
        // either one.
        notificationManager.notify(1000, builder.build())
    }

    fun showSuspendedNotification() {
        // Tapping opens the intent from IntentFactory.getReverifyPermission; request code 125
        // keeps this PendingIntent apart from 111 and 114.
        val intent = PendingIntent.getActivity(context, 125, IntentFactory.getReverifyPermission(context), FLAGS)
        val remoteView = RemoteViews(context.packageName, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) R.layout.layout_notification_feature_suspended_collapse else R.layout.layout_notification_feature_suspended_android12_below)
        val remoteViews = RemoteViews(context.packageName, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) R.layout.layout_notification_feature_suspended_expand else R.layout.layout_notification_feature_suspended_android12_below)
        val builder = NotificationCompat.Builder(context, "push_notification_channel_id")
        builder.setSmallIcon(R.drawable.ic_notification_small_deactivated)
        builder.setColor(context.getColor(R.color.alert_default_error_background))
        builder.setContentIntent(intent)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setCustomContentView(remoteView)
        builder.setCustomBigContentView(remoteViews)
        builder.setCustomHeadsUpContentView(remoteView)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setShowWhen(true)
        builder.setContentTitle(context.getString(R.string.notification_feature_has_been_suspended_collapse))
        builder.setOnlyAlertOnce(true)
        // Auto-cancel removes this notification on tap, unlike the ongoing ones above.
        builder.setAutoCancel(true)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // Its own id 11111 keeps it beside the id-1000 notification instead of replacing it; a
        // repeat call updates it in place.
        notificationManager.notify(11111, builder.build())
    }

    fun notifyDailyScenario() {
        // When isUserPaidToRemoveAds is set, no daily reminder is posted.
        if (AppPreferences(context).isUserPaidToRemoveAds) return

        val title = context.getString(R.string.schedule_daily_scenario_title_7)
        val description = context.getString(R.string.schedule_daily_scenario_description_7)
        scope.launch {
            val remoteView = RemoteViews(context.packageName, NOTIFICATION_COLLAPSE)
            remoteView.setTextViewText(R.id.contentNotify, description)
            val builder = NotificationCompat.Builder(context, "push_notification_channel_id")
            builder.setSmallIcon(R.drawable.ic_notification_small)
            builder.setContentIntent(SCHEDULE_DAILY_SCENARIO)
            // Only a collapsed custom view and no decorated style, unlike the other notifications
            // here.
            builder.setCustomContentView(remoteView)
            builder.setContentTitle(title)
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // Id 114 replaces the previous daily reminder instead of stacking another.
            notificationManager.notify(114, builder.build())
        }
    }
}
