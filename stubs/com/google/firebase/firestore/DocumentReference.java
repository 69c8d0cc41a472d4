// Stand-in for Firestore's DocumentReference (the served SDK needs Google's servers): a document is one JSON object file, see README.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes one document as a pretty-printed JSON file on the calling thread, where the
 * Firestore SDK works asynchronously against its servers; a failed task carries the raw
 * IOException or JSONException rather than the FirebaseFirestoreException the SDK gives.
 */
public final class DocumentReference {
    private final File file;

    DocumentReference(File file) {
        this.file = file;
    }

    // Reads the file now; the task's listeners run on the main looper. A missing file gives a
    // snapshot with null data; an unreadable or malformed one fails the task.
    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        if (!file.isFile()) {
            source.setResult(new DocumentSnapshot(null));
            return source.getTask();
        }
        try {
            source.setResult(new DocumentSnapshot(toMap(new JSONObject(read(file)))));
        } catch (IOException | JSONException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    // Replaces the file with the fields as one JSON object.
    public Task<Void> set(Map<String, Object> data) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new JSONObject(data).toString(2).getBytes(StandardCharsets.UTF_8));
            source.setResult(null);
        } catch (IOException | JSONException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private static String read(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) {
                off += n;
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
