/*
 * Retrofit callback for ScanQRCodeFragment that keeps the scanned qrText for the parse step. A
 * response goes to ResponseParser with a QrScanResponseCallback built from this object. A failure
 * clears isSubmitting, dismisses HomeActivity's progress dialog and shows the no-internet toast
 * for IOException.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.ScanQRCodeFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class QrCodeCallback implements Callback<ResponseBody> {
    public final ScanQRCodeFragment fragment;
    public final String qrText;

    public QrCodeCallback(ScanQRCodeFragment fragment, String qrText) {
        this.fragment = fragment;
        this.qrText = qrText;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // isSubmitting is cleared for every failure type. The host activity must be a HomeActivity
        // for the cast below.
        fragment.isSubmitting = false;
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new QrScanResponseCallback(this));
    }
}
