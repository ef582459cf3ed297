/*
 * Finishes the removeUserInBranch step that HomeTableResponseCallback started. On success it calls
 * OrderDbHelper.logout(true) and returns HomeActivity to table selection and the menu, with the
 * back control hidden. Otherwise it shows the server MESSAGE.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser.ResponseParserCallback;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;

public class ReviewOrderResponseCallback2 implements ResponseParserCallback
{
    public final CheckoutCallback parent;

    public ReviewOrderResponseCallback2(CheckoutCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onResult(final JSONObject response, boolean success, String error)
    {
        // parent.parent.parent walks CheckoutCallback, HomeTableResponseCallback and
        // HomeActivityCallback to reach HomeActivity.
        parent.parent.parent.activity.dismissProgressDialog();

        if(success)
        {
            OrderDbHelper.logout(true);
            parent.parent.parent.activity.replaceTableSelection();
            parent.parent.parent.activity.showMenu();
            parent.parent.parent.activity.hideBack();
        }
        else
        {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error)
    {
        parent.parent.parent.activity.dismissProgressDialog();
    }
}
