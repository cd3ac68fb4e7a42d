/*
 * Stand-in for the Firebase Realtime Database, a server that can not be had here: the database
 * tree is read from the local JSON file named by the system property "firebase.database.file"
 * (no file is an empty tree). Only the members the app calls.
 */
package com.google.firebase.database;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.io.File;
import java.io.IOException;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the real call, paths with '.', '#', '$', '[' or ']' don't throw.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    /**
     * The tree as the file holds it now, so a changed file is seen by the next listener.
     */
    static JsonNode readTree() {
        String fileName = System.getProperty("firebase.database.file");
        File file = fileName == null ? null : new File(fileName);
        if (file == null || !file.isFile()) {
            return MissingNode.getInstance();
        }
        try {
            return new ObjectMapper().readTree(file);
        } catch (IOException e) {
            return MissingNode.getInstance();
        }
    }
}
