/*
 * Schedules and cancels three unique WorkManager jobs for the service: a keep-alive worker, a
 * service check worker and a timed deactivation worker. Shared unique names tie each scheduling
 * call to its cancellation in cancelAllWork. The keep-alive and check jobs use KEEP, so scheduling
 * again while one is pending does nothing, whereas deactivation uses REPLACE so each call resets
 * the target time.
 */
package j7;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.elnetra.base.service.MyService;
import com.elnetra.base.workmanager.DeactivateWorker;
import com.elnetra.base.workmanager.KeepAppRunningWorker;
import com.elnetra.base.workmanager.ServiceCheckWorker;

import D4.TimeUtils;

import app.prefs.AppPreferences;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class WorkScheduler {
    static {
        new Companion(0);
    }

    public WorkScheduler() {
    }

    /**
     * Names must match those used when enqueuing; cancelling a name with no work is a no-op in
     * WorkManager.
     */
    public static void cancelAllWork(MyService ctx) {
        WorkManager.getInstance(ctx).cancelUniqueWork("KeepAppRunning");
        WorkManager.getInstance(ctx).cancelUniqueWork("ServiceCheckWorker");
        WorkManager.getInstance(ctx).cancelUniqueWork("DeactivateWork");
    }

    public static void scheduleKeepAppRunning(MyService ctx) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(KeepAppRunningWorker.class);
        // A 1 ms delay makes the worker eligible to run almost immediately.
        builder.setInitialDelay(1L, TimeUnit.MILLISECONDS);
        OneTimeWorkRequest request = builder.build();
        WorkManager workManager = WorkManager.getInstance(ctx);
        // The unique name keeps at most one chain under this name; KEEP leaves a running one as it is.
        workManager.enqueueUniqueWork("KeepAppRunning", ExistingWorkPolicy.KEEP, request);
    }

    public static void scheduleServiceCheck(MyService ctx) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ServiceCheckWorker.class);
        builder.setInitialDelay(1L, TimeUnit.MILLISECONDS);
        OneTimeWorkRequest request = builder.build();
        WorkManager workManager = WorkManager.getInstance(ctx);
        workManager.enqueueUniqueWork("ServiceCheckWorker", ExistingWorkPolicy.KEEP, request);
    }

    public static void scheduleDeactivation(AppPreferences prefs, Context ctx) {
        WorkManager workManager = WorkManager.getInstance(ctx);
        // Schedules only when timed deactivation is enabled and the service is running; otherwise
        // any pending deactivation is cancelled below.
        if (prefs.getEnableSetTimeDeactivate() && prefs.isServiceRunning()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The target is today at the stored hour and minute.
            calendar.set(Calendar.HOUR_OF_DAY, TimeUtils.getHour(prefs.getTimeStartDeactivate()));
            calendar.set(Calendar.MINUTE, TimeUtils.getMinute(prefs.getTimeStartDeactivate()));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // If that time has already passed today, move it to tomorrow: at 14:00 with a 09:30
            // setting, the target becomes 09:30 the next day, a delay of 19.5 hours.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            long timeInMillis = calendar.getTimeInMillis();
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DeactivateWorker.class);
            builder.addTag("ReRunServiceWorker");
            // The delay comes from a fresh clock reading, so it is the remaining milliseconds
            // until the target.
            builder.setInitialDelay(timeInMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            // REPLACE cancels any earlier deactivation request, so only the latest target time
            // stays pending.
            workManager.enqueueUniqueWork("DeactivateWork", ExistingWorkPolicy.REPLACE, builder.build());
            return;
        }
        workManager.cancelUniqueWork("DeactivateWork");
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {}
    }
}
