// Stand-in for Firestore's FirebaseFirestore (the served SDK needs Google's servers): the database is <backend>/firestore, see README.
package com.google.firebase.firestore;

import com.google.firebase.StubBackend;

import java.io.File;

public final class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private FirebaseFirestoreSettings settings;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    // A collection is the folder <backend>/firestore/C.
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(new File(new File(StubBackend.dir(), "firestore"), collectionPath));
    }
}
