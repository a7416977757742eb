// Stand-in for Firebase Installations (not served): the failure of an installation step.
package com.google.firebase.installations;

public class FirebaseInstallationsException extends Exception {
    public FirebaseInstallationsException() {
        super("Firebase Installations is not available");
    }
}
