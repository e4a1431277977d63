package j7;

import android.content.Context;

import b1.WorkRequest;

import c1.UniqueWorkRequest;
import c1.WorkManager;

import com.elnetra.base.service.MyService;
import com.elnetra.base.workmanager.DeactivateWorker;
import com.elnetra.base.workmanager.KeepAppRunningWorker;
import com.elnetra.base.workmanager.ServiceCheckWorker;

import D4.TimeUtils;

import Y6.AppPreferences;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import n4.AdIdConfig;

public final class WorkScheduler {
    static {
        new Companion(0);
    }

    public WorkScheduler() {
    }

    /**
     * Cancels all three unique names used by this class; names must match the enqueue calls
     * exactly.
     */
    public static void cancelAllWork(MyService ctx) {
        WorkManager.getInstance(ctx).cancelUniqueWork("KeepAppRunning");
        WorkManager.getInstance(ctx).cancelUniqueWork("ServiceCheckWorker");
        WorkManager.getInstance(ctx).cancelUniqueWork("DeactivateWork");
    }

    public static void scheduleKeepAppRunning(MyService ctx) {
        AdIdConfig adIdConfig = new AdIdConfig(KeepAppRunningWorker.class);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // A 1 ms delay makes the worker run almost at once.
        adIdConfig.setInitialDelay(1L);
        WorkRequest request = adIdConfig.build();
        WorkManager workManager = WorkManager.getInstance(ctx);
        List list = Collections.singletonList(request);
        // The unique name keeps at most one chain under this name; the int sets how an existing
        // one is handled.
        new UniqueWorkRequest(workManager, "KeepAppRunning", 1, list).enqueue();
    }

    public static void scheduleServiceCheck(MyService ctx) {
        AdIdConfig adIdConfig = new AdIdConfig(ServiceCheckWorker.class);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        adIdConfig.setInitialDelay(1L);
        WorkRequest request = adIdConfig.build();
        WorkManager workManager = WorkManager.getInstance(ctx);
        List list = Collections.singletonList(request);
        new UniqueWorkRequest(workManager, "ServiceCheckWorker", 1, list).enqueue();
    }

    /**
     * Schedules the deactivation worker for the next occurrence of the stored start time, or
     * cancels it when the feature is off or the service is not running.
     */
    public static void scheduleDeactivation(AppPreferences prefs, Context ctx) {
        WorkManager workManager = WorkManager.getInstance(ctx);
        if (prefs.isEnableSetTimeDeactivate() && prefs.isServiceRunning2()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Fields 11 to 14 are hour of day, minute, second and millisecond, so the target is
            // today at the stored hour and minute.
            calendar.set(11, TimeUtils.getHour(prefs.getTimeStartDeactivate2()));
            calendar.set(12, TimeUtils.getMinute(prefs.getTimeStartDeactivate2()));
            calendar.set(13, 0);
            calendar.set(14, 0);
            // A time already passed moves to tomorrow, e.g. 08:00 requested at 09:30 runs at 08:00
            // the next day.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(5, 1);
            }
            long timeInMillis = calendar.getTimeInMillis();
            AdIdConfig adIdConfig = new AdIdConfig(DeactivateWorker.class);
            ((Set) adIdConfig.tags).add("ReRunServiceWorker");
            // Delay is recomputed from the clock now, so it stays positive after the day
            // roll-over.
            long currentTimeMillis = timeInMillis - System.currentTimeMillis();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            adIdConfig.setInitialDelay(currentTimeMillis);
            List list = Collections.singletonList(adIdConfig.build());
            new UniqueWorkRequest(workManager, "DeactivateWork", 1, list).enqueue();
            return;
        }
        // Reached when either condition fails, so a stale scheduled deactivation is removed.
        workManager.cancelUniqueWork("DeactivateWork");
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {}
    }
}
