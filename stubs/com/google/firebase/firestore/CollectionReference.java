// Stand-in for Firestore's CollectionReference (the served SDK needs Google's servers): a folder of documents, see README.
package com.google.firebase.firestore;

import java.io.File;

public final class CollectionReference {
    private final File dir;

    CollectionReference(File dir) {
        this.dir = dir;
    }

    // A document is the file D.json in the collection's folder.
    public DocumentReference document(String documentPath) {
        return new DocumentReference(new File(dir, documentPath + ".json"));
    }
}
