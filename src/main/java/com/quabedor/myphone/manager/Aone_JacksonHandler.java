/*
 * Turns request objects into JSON text and JSON text back into response objects through one shared
 * Jackson mapper, handing any failure to the exception manager with a fixed error code. On failure
 * the caller gets an empty string from serialisation or null from parsing, instead of an
 * exception.
 */
package com.quabedor.myphone.manager;

import com.quabedor.myphone.wsmodel.request.Master_Request;
import com.quabedor.myphone.wsmodel.response.Master_Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class Aone_JacksonHandler {

    /**
     * A single mapper is shared by both methods, so configuration changed in one call stays in
     * effect for every later call from either method.
     */
    private final static ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    public static String createJson(Master_Request masterRequest) {
        String jsonString = "";
        try {
            jsonString = OBJECT_MAPPER.writeValueAsString(masterRequest);
        } catch (Exception e) {
            Aone_ExceptionManager.dispatchExceptionDetails("ERROR_CODE_1001", e.getMessage(), e);
        }
        return jsonString;
    }

    public static Master_Response createResponse(Class<? extends Object> aClass, String jsonString) {
        Master_Response masterResponse = null;
        try {
            // This changes the shared mapper, so unknown JSON fields are ignored from this point
            // on, including during serialisation.
            OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // If the parsed type is not a Master_Response, the cast throws, and that exception is
            // caught below like a parse error, so null is returned.
            masterResponse = (Master_Response) OBJECT_MAPPER.readValue(jsonString, aClass);
        } catch (Exception e) {
            Aone_ExceptionManager.dispatchExceptionDetails("ERROR_CODE_1003", e.getMessage(), e);
        }
        return masterResponse;
    }
}
