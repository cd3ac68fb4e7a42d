/*
 * Thin wrapper that passes JSON conversion through to Aone_JacksonHandler. It keeps that handler's
 * failure results: an empty string from serialisation and null from parsing.
 */
package com.quabedor.myphone.manager;

import com.quabedor.myphone.wsmodel.request.Master_Request;
import com.quabedor.myphone.wsmodel.response.Master_Response;

public class Aone_ParseManager {

    public static String prepareJsonFromObject(Master_Request masterRequest) {
        return Aone_JacksonHandler.createJson(masterRequest);
    }

    public static Master_Response prepareObjectFromJson(Class<? extends Object> aClass, String jsonString) {
        return Aone_JacksonHandler.createResponse(aClass, jsonString);
    }
}
