// Stand-in for Firebase Storage's task (not served here; see StorageReference): a finished task that failed.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public abstract class StorageTask<R> {
    private final Exception failure;

    StorageTask(Exception failure) {
        this.failure = failure;
    }

    /**
     * The listener is dropped without ever being called.
     */
    public StorageTask<R> addOnSuccessListener(OnSuccessListener<? super R> listener) {
        return this;
    }

    public StorageTask<R> addOnFailureListener(OnFailureListener listener) {
        // Runs the listener before returning, on the calling thread, whereas the SDK dispatches it
        // to the main thread.
        listener.onFailure(failure);
        return this;
    }

    public boolean isInProgress() {
        return false;
    }

    public boolean cancel() {
        return false;
    }
}
