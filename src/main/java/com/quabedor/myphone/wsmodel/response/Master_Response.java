package com.quabedor.myphone.wsmodel.response;

/**
 * Base of the web service's answers; an error code of 0 means all went well.
 */
public class Master_Response {

    /**
     * Null when the answer holds no error part.
     */
    private Error_Info error;

    public Error_Info getError() {
        return error;
    }

    public void setError(Error_Info error) {
        this.error = error;
    }
}
