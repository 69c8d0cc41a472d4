// Stand-in for Firebase Storage's FirebaseStorage (the served SDK needs Google's servers): a bucket is a folder under the stub backend, see README.
package com.google.firebase.storage;

import com.google.firebase.StubBackend;

import java.io.File;

public final class FirebaseStorage {
    private final File bucketDir;

    private FirebaseStorage(File bucketDir) {
        this.bucketDir = bucketDir;
    }

    // url is "gs://BUCKET"; the bucket is <backend>/storage/BUCKET.
    public static FirebaseStorage getInstance(String url) {
        String bucket = url.startsWith("gs://") ? url.substring("gs://".length()) : url;
        return new FirebaseStorage(new File(new File(StubBackend.dir(), "storage"), bucket));
    }

    public StorageReference getReference() {
        return new StorageReference(bucketDir);
    }
}
