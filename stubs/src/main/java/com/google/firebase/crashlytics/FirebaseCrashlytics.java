// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), not served on Maven Central; it logs.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * getInstance works without an initialized FirebaseApp, unlike the SDK's.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recordException", throwable);
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
