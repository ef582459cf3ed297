/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): its resource names (the library's resources are not in this app).
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser;

public final class R {
    public static final class id {
        public static final int b_continue = 0x7e0f0001, checkbox = 0x7e0f0002, dotsProgressBar = 0x7e0f0003,
                image = 0x7e0f0004, progress = 0x7e0f0005, text = 0x7e0f0006;
    }

    public static final class layout {
        public static final int cb_layout_package_list = 0x7e0e0001, nb_layout = 0x7e0e0002;
    }

    public static final class string {
        public static final int cb_btn_action = 0x7e0d0001, cb_btn_text = 0x7e0d0002, cb_button = 0x7e0d0003,
                cb_catchAll_success_msg = 0x7e0d0004, cb_checkbox = 0x7e0d0005, cb_confirm_transaction = 0x7e0d0006,
                cb_fill_otp = 0x7e0d0007, cb_populate_user_id = 0x7e0d0008, cb_process_otp = 0x7e0d0009,
                cb_pwd_btn = 0x7e0d000a, cb_show_password = 0x7e0d000b, cb_toggle_field = 0x7e0d000c,
                cb_transaction_paused = 0x7e0d000d, cb_transaction_status = 0x7e0d000e,
                cb_user_input_confirm_transaction = 0x7e0d000f, cb_verify_message_received = 0x7e0d0010,
                sp_internet_restored_ttl = 0x7e0d0011;
    }
}
