// Stand-in for Firebase Storage's StorageReference (the served SDK needs Google's servers): an object is a file in the bucket's folder, see README.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    // Copies the object into destinationFile now; the task's listeners run on the main looper.
    // Fails with a FileNotFoundException when the object is missing.
    public Task<FileDownloadTask.TaskSnapshot> getFile(File destinationFile) {
        TaskCompletionSource<FileDownloadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        if (!file.isFile()) {
            source.setException(new FileNotFoundException("No object at " + file.getPath()));
            return source.getTask();
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(destinationFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            source.setException(e);
            return source.getTask();
        }
        source.setResult(new FileDownloadTask.TaskSnapshot());
        return source.getTask();
    }
}
