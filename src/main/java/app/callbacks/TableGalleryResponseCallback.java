/*
 * Fills TableGalleryActivity's gallery from the walkthrough section of a successful response. The
 * data is saved through OrderDbHelper, then read back as NameRecords chosen by whether the device
 * is a tablet. Each record's image becomes one StringPair before the adapter is set.
 */
package app.callbacks;

import app.model.NameRecord;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.json.JSONObject;

import com.drasafen.R;

import app.api.ResponseParser.ResponseParserCallback;
import app.repository.OrderDbHelper;
import app.model.MenuItem3;
import app.model.StringPair;

public class TableGalleryResponseCallback implements ResponseParserCallback
{
    public final TableGalleryCallback parent;

    public TableGalleryResponseCallback(TableGalleryCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onResult(final JSONObject response, boolean success, String error)
    {
        parent.activity.dismissProgressDialog();

        if(success)
        {
            RealmResults<NameRecord> list;
            JSONObject data = response.optJSONObject("RESULT").optJSONObject("walkthrough");

            OrderDbHelper.saveDeviceNumbers(data);
            // Records are read back from storage rather than from the JSON, and the
            // R.bool.isTablet resource picks which set is returned.
            list = OrderDbHelper.getDeviceNumbers(parent.activity.getResources().getBoolean(R.bool.isTablet));
            StringPair stringPair;

            for(NameRecord menuItem3 : list)
            {
                stringPair = new StringPair();
                stringPair.setRight(menuItem3.getImage());
                // Only the right side carries data, the image URL or path; the left side is always
                // empty.
                stringPair.setLeft("");
                parent.activity.tableGallery.add(stringPair);
            }
            parent.activity.setAdapter();
        }
    }

    @Override
    public void onFailure(String error)
    {
        parent.activity.dismissProgressDialog();
    }
}
