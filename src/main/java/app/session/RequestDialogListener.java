package app.session;

import android.app.Activity;
import android.content.Context;

import com.drasafen.MasterActivity;
import com.drasafen.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;

/**
 * Dialog listener for a companion request; both buttons send the requester's id with a flag.
 */
public final class RequestDialogListener implements TwoButtonDialog.IDialog2Buttons {
    public final Context context;
    public final Activity activity;
    public final JSONObject requestDetails;
    public final MasterActivity.IMaster master;

    public RequestDialogListener(Context context, Activity activity, JSONObject requestDetails, MasterActivity.IMaster master) {
        this.context = context;
        this.activity = activity;
        this.requestDetails = requestDetails;
        this.master = master;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();

        SocketNotificationHandler.showProgressDialog(context.getString(R.string.message_progress_send), activity);
        // optJSONObject returns null when "request_to_companion_details" is missing, making this
        // chain throw.
        Call<ResponseBody> call = ApiClient.getApiService().answerToUnreservedTable(ApiParams.buildRequestParams(requestDetails.optJSONObject("request_to_companion_details").optString("requester_id"), "0"));
        call.enqueue(new AcceptRequestCallback(this));
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();

        SocketNotificationHandler.showProgressDialog(context.getString(R.string.message_progress_send), activity);
        Call<ResponseBody> call = ApiClient.getApiService().answerToUnreservedTable(ApiParams.buildRequestParams(requestDetails.optJSONObject("request_to_companion_details").optString("requester_id"), "1"));
        call.enqueue(new DeclineRequestCallback(this));
    }
}
