package com.sellerix.sdk.lib.model;

/**
 * Reply to an OTP request; the description is the message to show the user.
 */
public class GenerateOTPResponse extends ApiResponse {
}
