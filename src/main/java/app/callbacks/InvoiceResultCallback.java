/*
 * Handles the parsed invoice reply for InvoiceActivity, reached through host.activity. On success
 * it either starts an InvoiceDownloadTask, whose InvoiceDownloadCallback opens mail later, or
 * opens mail at once with the stored local path.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.AppLogger;
import app.session.InvoiceDownloadTask;
import app.util.ToastHelper;

public class InvoiceResultCallback implements ResponseParser.ResponseParserCallback {

    public final InvoiceCallback host;

    public InvoiceResultCallback(final InvoiceCallback host) {

        this.host = host;
    }

    @Override
    public void onResult(final JSONObject success,
                         final boolean isSuccess,
                         final String errorMessage) {

        if (isSuccess) {

            // The invoice address is read from RESULT.invoice_url. A missing RESULT object makes
            // optJSONObject return null here.
            final String apiPath = success.optJSONObject("RESULT")
                    .optString("invoice_url");

            // Download the invoice only when no local copy exists
            if (!host.activity.isPDFInLocal(apiPath)) {

                // The progress dialog stays open during the download. InvoiceDownloadCallback
                // closes it when the task reports back.
                new InvoiceDownloadTask(
                        host.activity,
                        apiPath,
                        new InvoiceDownloadCallback(this)
                ).execute("");

            } else {

                // The local-copy branch attaches activity.strLocalPath, not apiPath.
                host.activity.dismissProgressDialog();

                AppLogger.logError("strLocalPath: " + host.activity.strLocalPath);

                host.activity.openMail(host.activity.strLocalPath);
            }

        } else {

            host.activity.dismissProgressDialog();

            // On an unsuccessful reply, the server's MESSAGE text is shown.
            ToastHelper.showToastIfText(success.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {

        host.activity.dismissProgressDialog();
    }
}
