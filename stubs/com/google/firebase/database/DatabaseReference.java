/*
 * Stand-in for the Firebase Realtime Database, a server that can not be had here: the database
 * tree is read from the local JSON file named by the system property "firebase.database.file"
 * (no file is an empty tree). Only the members the app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Hands the listener the snapshot of this reference on the main thread, as the database does
     * on its first load, unless the listener was removed before that.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        JsonNode node = FirebaseDatabase.readTree();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node.path(key);
            }
        }
        final DataSnapshot snapshot = new DataSnapshot(node);
        // Fires once; the real listener fires again on every later change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onDataChange(snapshot);
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
