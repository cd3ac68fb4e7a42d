/*
 * Stand-in for the Firebase Realtime Database, a server that can not be had here: the database
 * tree is read from the local JSON file named by the system property "firebase.database.file"
 * (no file is an empty tree). Only the members the app calls.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}