/*
 * Gets the script file named by bank.h under key and writes it with MODE_PRIVATE via bank.N, but
 * downloads only when no such file is under getFilesDir, and saves only a 200 response. The load
 * step sits in finally, so it always tries to read the local file, decode it, place it in bank.i
 * and post onPageFinished to the UI thread. Bank.c(bank, true) is set at the start and reset to
 * false only after a successful load.
 */
package app.bank.events;

import android.content.Context;

import com.payu.custombrowser.Bank;
import com.payu.custombrowser.util.CBUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.bank.events.TlsSocketFactory;

public class ScriptDownloadTask implements Runnable {
    public final Bank bank;
    /**
     * Key into bank.h whose value names both the local file and the remote script path.
     */
    public final String key;

    public ScriptDownloadTask(Bank bank, String key) {
        this.bank = bank;
        this.key = key;
    }

    @Override
    public void run() {
        Bank.c(bank, true);
        try {
            try {
                if (null != bank.f) {
                    String filename = bank.h.getString(key);
                    File file = new File(bank.f.getFilesDir(), filename);
                    // An existing file is reused without any download.
                    if (!file.exists()) {
                        URL url = new URL("https://cbjs.payu.in/js/sdk_js/v3/" + filename + ".js");
                        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                        connection.setRequestMethod("GET");
                        connection.setSSLSocketFactory(new TlsSocketFactory());
                        connection.setRequestProperty("Accept-Charset", "UTF-8");
                        // A non-200 response writes nothing; the finally block then reads whatever
                        // local file exists, or fails if there is none.
                        if (connection.getResponseCode() == 200) {
                            bank.N.writeFileOutputStream(connection.getInputStream(), bank.f, filename, Context.MODE_PRIVATE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (null != bank.f) {
                    String filename = bank.h.getString(key);
                    // The contents pass through CBUtil.decodeContents before parsing, so a file in
                    // an unexpected form throws JSONException here.
                    bank.i = new JSONObject(CBUtil.decodeContents(bank.f.openFileInput(filename)));

                    // bank.f is checked again so that onPageFinished is not posted to a finishing
                    // host.
                    if (bank.f != null && !bank.f.isFinishing()) {
                        bank.f.runOnUiThread(new PageFinishedRunnable(this));
                    }
                    Bank.c(bank, false);
                }
            } catch (JSONException | FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
