package com.quabedor.myphone.wsmodel.request;

/**
 * Base of the requests sent to the device-info web service as JSON.
 */
public class Master_Request {
}
