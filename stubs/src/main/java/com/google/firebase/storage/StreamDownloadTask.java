// Stand-in for Firebase Storage's stream download (not served here; see StorageReference).
package com.google.firebase.storage;

import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {
    StreamDownloadTask(Exception failure) {
        super(failure);
    }

    public abstract class TaskSnapshot {
        public abstract InputStream getStream();
    }
}
