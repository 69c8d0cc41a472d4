// Stand-in for Firestore's DocumentSnapshot (the served SDK needs Google's servers): the fields read from a document file, see README.
package com.google.firebase.firestore;

import java.util.Map;

public final class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    // null when the document does not exist.
    public Map<String, Object> getData() {
        return data;
    }
}
