/*
 * Receives the server reply for the request made from the table-occupied screen. Responses go to
 * ResponseParser with a TableOccupiedResponse. A transport failure closes the HomeActivity
 * progress dialog and shows the no-internet toast only for an IOException.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.TableOccupiedFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class TableOccupiedCallback2 implements Callback<ResponseBody> {

    /**
     * The fragment's host activity must be a HomeActivity, because the failure path casts it to
     * one.
     */
    public final TableOccupiedFragment fragment;

    public TableOccupiedCallback2(TableOccupiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new TableOccupiedResponse(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }
}
