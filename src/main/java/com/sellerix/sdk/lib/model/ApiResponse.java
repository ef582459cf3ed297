package com.sellerix.sdk.lib.model;

/**
 * A wallet server reply: its status code and description.
 */
public class ApiResponse {
    public String statuscode;
    public String statusdescription;

    public String getStatuscode() {
        return statuscode;
    }

    public String getStatusdescription() {
        return statusdescription;
    }
}
