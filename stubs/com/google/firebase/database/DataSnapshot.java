/*
 * Stand-in for the Firebase Realtime Database, a server that can not be had here: the database
 * tree is read from the local JSON file named by the system property "firebase.database.file"
 * (no file is an empty tree). Only the members the app calls.
 */
package com.google.firebase.database;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final JsonNode node;

    DataSnapshot(JsonNode node) {
        this.node = node;
    }

    /**
     * The children of this node in the order of the file, whether it is an object or an array.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // Children keep file order here; the real snapshot orders them by key.
        for (Iterator<JsonNode> elements = node.elements(); elements.hasNext(); ) {
            children.add(new DataSnapshot(elements.next()));
        }
        return children;
    }

    /**
     * Maps this node onto the fields of the class; null for an empty node.
     */
    public <T> T getValue(Class<T> valueType) {
        if (node.isMissingNode() || node.isNull()) {
            return null;
        }
        return MAPPER.convertValue(node, valueType);
    }
}
