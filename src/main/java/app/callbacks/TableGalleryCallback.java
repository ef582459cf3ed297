/*
 * Retrofit callback for TableGalleryActivity that routes every HTTP response through
 * ResponseParser to TableGalleryResponseCallback. A transport failure of any type only closes the
 * progress dialog, with no toast.
 */
package app.callbacks;

import com.drasafen.TableGalleryActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class TableGalleryCallback implements Callback<ResponseBody>
{
    public final TableGalleryActivity activity;

    public TableGalleryCallback(TableGalleryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {
        activity.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
    {
        ResponseParser.parseResponse(response, new TableGalleryResponseCallback(this));
    }
}
