package com.sellerix.sdk.lib.model;

/**
 * Reply to a coupon request; status is "SUCCESS" when the coupon applies.
 */
public class ApplyCouponResponse extends ApiResponse {
    public String status;

    public String getStatus() {
        return status;
    }
}
