/*
 * Builds an exception from a service error only when the info is present and its code is non-zero,
 * then just prints its stack trace without throwing it.
 */
package com.quabedor.myphone.manager;

import com.quabedor.myphone.exception.My_Android_Service_Exception;
import com.quabedor.myphone.wsmodel.response.Error_Info;

public class Aone_BaseManager {

    static void reportServiceError(Error_Info info) {
        if (info != null && info.getCode() != 0) {
            My_Android_Service_Exception e = new My_Android_Service_Exception();
            e.setErrorCode(info.getCode());
            e.setErrorMessage(info.getMessage());
            e.printStackTrace();
        }
    }
}
