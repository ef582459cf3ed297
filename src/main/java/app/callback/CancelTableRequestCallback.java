package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.TableOccupiedFragment;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.AppPrefs;
import app.util.ToastHelper;

/**
 * Reply to withdrawing this user's access request for an occupied table: once the server drops
 * the request, the stored request id is cleared and the screen is left the way "No" leaves it.
 */
public class CancelTableRequestCallback implements Callback<ResponseBody>, ResponseParser.ResponseParserCallback {
    public final TableOccupiedFragment fragment;

    public CancelTableRequestCallback(TableOccupiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, this);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
        ToastHelper.showToastIfText(result.optString("MESSAGE"));
        if (success) {
            fragment.ownsTable = false;
            AppPrefs.getInstance(fragment.getHostActivity()).setRequestTableId("");
            ((HomeActivity) fragment.getHostActivity()).setMenuEnable(true);
            if (fragment.fromChangeTable) {
                fragment.getHostActivity().finish();
            } else {
                fragment.getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
    }
}
