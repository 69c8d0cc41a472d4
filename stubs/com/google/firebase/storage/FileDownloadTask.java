// Stand-in for Firebase Storage's FileDownloadTask (the served SDK needs Google's servers), see README.
// Only its TaskSnapshot type is used: StorageReference.getFile returns a plain Task<TaskSnapshot>.
package com.google.firebase.storage;

public final class FileDownloadTask {
    private FileDownloadTask() {
    }

    public static final class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
