// Stand-in backend for the Firebase Storage and Firestore stand-ins (the served Firebase SDKs need Google's servers): a folder on this machine, see README.
package com.google.firebase;

import java.io.File;

public final class StubBackend {
    private StubBackend() {
    }

    // System property "firebase.stub.dir", default "stubs/backend" (relative to the working directory).
    public static File dir() {
        return new File(System.getProperty("firebase.stub.dir", "stubs/backend"));
    }
}
