// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served here): the members that the
// FirebaseUI image loader (com.firebase.ui.storage.images) calls, which the app's Glide module registers. There
// is no storage server, so every download fails at once.
package com.google.firebase.storage;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public StreamDownloadTask getStream() {
        return new StreamDownloadTask(new java.io.IOException("No Firebase Storage server here: " + path));
    }
}
