/*
 * Receives the outcome of the InvoiceDownloadTask started by InvoiceResultCallback and reaches
 * InvoiceActivity through host.host. It always closes the progress dialog. It opens mail only when
 * the download produced a non-null local path.
 */
package app.callbacks;

import app.session.AppLogger;
import app.session.InvoiceDownloadTask;

public class InvoiceDownloadCallback implements InvoiceDownloadTask.IdownloadFile {

    public final InvoiceResultCallback host;

    public InvoiceDownloadCallback(final InvoiceResultCallback host) {

        this.host = host;
    }

    @Override
    public void onDownloaded(String strLocalPath) {

        host.host.activity.dismissProgressDialog();

        // A null path means there is no file to attach, so nothing is opened.
        if (strLocalPath != null) {

            AppLogger.logError("localPath: " + strLocalPath);
            host.host.activity.openMail(strLocalPath);
        }
    }
}
