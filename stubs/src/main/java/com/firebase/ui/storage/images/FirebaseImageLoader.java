// Stand-in for FirebaseUI Storage's Glide loader (com.firebaseui:firebase-ui-storage: its POM imports a Firebase
// BOM that no registry here serves, so Maven cannot read it). The app's Glide module registers its Factory: a
// Firebase Storage reference is loaded as the stream of the reference's download.
package com.firebase.ui.storage.images;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.storage.StorageReference;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {
    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(reference.getPath()), new DataFetcher<InputStream>() {
            @Override
            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                reference.getStream()
                        .addOnSuccessListener(snapshot -> callback.onDataReady(snapshot.getStream()))
                        .addOnFailureListener(callback::onLoadFailed);
            }

            // Empty, so the downloaded stream stays open; FirebaseUI's fetcher closes it here.
            @Override
            public void cleanup() {
            }

            // Empty, so a cancelled load still finishes; FirebaseUI's fetcher cancels the download
            // task.
            @Override
            public void cancel() {
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.REMOTE;
            }
        });
    }

    @Override
    public boolean handles(StorageReference reference) {
        return true;
    }
}
