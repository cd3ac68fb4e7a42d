package com.quabedor.myphone.wsmodel.response;

/**
 * The answer to a saved screenshot option.
 */
public class Save_Device_Info_Response extends Master_Response {
}
