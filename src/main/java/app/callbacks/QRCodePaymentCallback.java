/*
 * Retrofit callback for the QR code payment discount request; it carries the activity and the
 * showDiscount flag for the DiscountResponseCallback that it hands each HTTP response to.
 */
package app.callbacks;

import app.api.ResponseParser;
import app.util.ToastHelper;

import com.drasafen.QRCodePaymentActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodePaymentCallback implements Callback<ResponseBody> {
    public final QRCodePaymentActivity activity;
    /**
     * Decides whether a successful response also opens the discount breakdown dialog.
     */
    public final boolean showDiscount;

    public QRCodePaymentCallback(QRCodePaymentActivity qrCodePaymentActivity, boolean showDiscount) {
        activity = qrCodePaymentActivity;
        this.showDiscount = showDiscount;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        // Only an IOException shows the no-internet toast; the progress dialog is dismissed for
        // every failure.
        if(t instanceof IOException)
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new DiscountResponseCallback(this));
    }
}
