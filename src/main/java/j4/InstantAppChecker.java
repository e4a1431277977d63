/*
 * Reports whether the app runs as an instant app, caching the answer together with the application
 * context it was computed for.
 */
package j4;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {
    public static Context cachedAppContext;
    public static Boolean cachedInstantApp;

    /**
     * Recomputes only when nothing is cached yet or the application context differs from the
     * cached one, so repeated calls with the same app do one lookup.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext;
        synchronized (InstantAppChecker.class) {
            applicationContext = context.getApplicationContext();
            if (cachedAppContext == null || cachedInstantApp == null || cachedAppContext != applicationContext) {
                cachedInstantApp = null;
                // On Android O and later the package manager answers directly; on older versions
                // the answer is whether the instant-apps runtime class can be loaded.
                if (PlatformVersion.isAtLeastO()) {
                    cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
                } else {
                    try {
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        cachedInstantApp = Boolean.TRUE;
                    } catch (ClassNotFoundException unused) {
                        cachedInstantApp = Boolean.FALSE;
                    }
                }
                // Storing the context after the result is set lets a later call with the same
                // context skip the lookup.
                cachedAppContext = applicationContext;
            }
        }
        return cachedInstantApp.booleanValue();
    }
}
