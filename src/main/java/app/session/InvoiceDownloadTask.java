/*
 * Downloads a file from a URL on a background thread into a folder under external storage. It
 * reports the saved path, or null on any error, to a listener on the main thread. The constructor
 * sets both the URL and the output path, and doInBackground copies the stream to that path.
 */
package app.session;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.drasafen.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class InvoiceDownloadTask extends AsyncTask<String, String, String> {

    public String url;
    public String outputPath = null;
    public IdownloadFile listener;

    public InvoiceDownloadTask(Context context, String url, IdownloadFile listener) {
        this.url = url;
        this.listener = listener;
        this.listener = listener;

        // The folder is the external storage root, then the app folder name and the invoice folder
        // name from resources. The file name comes from FilePathUtil.fileName applied to the URL.
        File parent = new File(Environment.getExternalStorageDirectory(), "/" + context.getString(R.string.app_folder_name) + "/" + context.getString(R.string.invoice_folder));
        if (!parent.isDirectory()) {
            parent.mkdir();
        }
        this.outputPath = parent.getAbsolutePath() + "/" + FilePathUtil.fileName(url);
    }

    @Override
    public String doInBackground(String... strings) {
        try {

            // Uses the URL stored by the constructor; any strings passed to execute are ignored.
            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            connection.connect();
            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            OutputStream output = new FileOutputStream(outputPath);

            // Copies in 1 KB chunks from an 8 KB buffered stream until read returns -1 at the end
            // of the stream.
            byte data[] = new byte[1024];

            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }


            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();


            return outputPath;
        } catch (Exception e) {
            // Any exception from connecting, reading or writing ends in null, which onPostExecute
            // passes to the listener.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        // On success, the path computed in the constructor is delivered on the main thread; on
        // error the listener gets null there too.
        if (result != null) {
            if (listener != null)
                listener.onDownloaded(outputPath);
        } else {
            AppLogger.logVerbose("Result null - File downloading error");
            if (listener != null)
                listener.onDownloaded(null);
        }
    }

    /**
     * Receives the saved file's path, or null when the download failed.
     */
    public interface IdownloadFile {
        void onDownloaded(String filePath);
    }
}
