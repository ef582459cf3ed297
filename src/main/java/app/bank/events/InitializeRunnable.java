/*
 * Refreshes and applies a JSON configuration kept in a local file named initialize. When CBUtil
 * returns a connection, a 200 response overwrites that file, and the finally block then reads it
 * whether or not the download worked, so an older cached copy still applies. With no connection
 * the else branch reads the file directly. Reading parses it into browser.h, calls j() and the
 * status checks, stores the image download timeout and any surepay_s2s value, and posts scripts to
 * the activity's UI thread; any failure ends in browser.h().
 */
package app.bank.events;

import app.bank.events.SharedPrefsWriter;

import com.payu.custombrowser.Bank;
import com.payu.custombrowser.b_2;
import com.payu.custombrowser.util.CBUtil;

import java.io.FileNotFoundException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class InitializeRunnable implements Runnable {
    public final b_2 browser;

    public InitializeRunnable(b_2 browser) {
        this.browser = browser;
    }

    @Override
    public void run() {
        // Refresh the cached "initialize" script, then apply whatever copy is stored locally
        HttpsURLConnection httpsConn = CBUtil.getHttpsConn("https://cbjs.payu.in/js/sdk_js/v3/" + "initialize" + ".js");
        // Fallback used when the config lacks snooze_image_download_time, which gives a stored
        // timeout of 0.
        String snoozeImageDownloadTime = "0";
        // Used when the restored-TTL key is absent; the queued load is then javascript: with
        // nothing after it.
        String noScript = "";
        if (httpsConn != null) {
            try {
                // Any other status leaves the cached file untouched; an exception here is printed
                // and the finally block still reads the existing copy.
                if (httpsConn.getResponseCode() == 200)
                    browser.N.writeFileOutputStream(httpsConn.getInputStream(), browser.f, "initialize", 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Skips all of this when there is no activity or it is finishing, since both
                    // the file read and runOnUiThread go through it.
                    if (browser.f != null && !browser.f.isFinishing()) {
                        // A missing file throws FileNotFoundException and malformed content throws
                        // JSONException; both reach the catch that calls browser.h().
                        this.browser.h = new JSONObject(CBUtil.decodeContents(browser.f.openFileInput("initialize")));
                        this.browser.j();
                        if (!this.browser.J) {
                            this.browser.checkStatusFromJS("", 1);
                            this.browser.checkStatusFromJS("", 2);
                        }
                        // Builds a call of the configured function name with the analytics key, so
                        // a value fn gives fn('<key>'); without the key the script is empty.
                        String snoozeScript = this.browser.h.has("snooze_config") ? this.browser.h.get("snooze_config") + "(\'" + Bank.keyAnalytics + "\')" : "";
                        // The value goes through Integer.parseInt, so a non-numeric entry throws
                        // NumberFormatException, which the general handler catches.
                        b_2.snoozeImageDownloadTimeout = Integer.parseInt((this.browser.h.has("snooze_image_download_time") ? this.browser.h.get("snooze_image_download_time").toString() : snoozeImageDownloadTime));
                        // Persists the timeout in shared preferences under
                        // sp_image_download_time_out.
                        SharedPrefsWriter.writeInt(this.browser.f.getApplicationContext(), "com.payu.custombrowser.payucustombrowser", "sp_image_download_time_out", b_2.snoozeImageDownloadTimeout);
                        String restoredTtlScript = this.browser.h.has(browser.getString(com.payu.custombrowser.R.string.sp_internet_restored_ttl)) ?
                                this.browser.h.get(this.browser.getString(com.payu.custombrowser.R.string.sp_internet_restored_ttl)) + "(\'" + Bank.keyAnalytics + "\')" : noScript;
                        // Each runnable loads its script as a javascript: URL even when the script
                        // is empty.
                        this.browser.f.runOnUiThread(new SnoozeConfigRunnable(this, snoozeScript));
                        this.browser.f.runOnUiThread(new RestoredTtlRunnable(this, restoredTtlScript));
                        if (this.browser.h.has("surepay_s2s"))
                            this.browser.N.setStringSharedPreference(this.browser.f, "surepay_s2s", this.browser.h.getString("surepay_s2s"));
                        if (this.browser.ap && this.browser.f != null)
                            this.browser.f.runOnUiThread(new PageStartedRunnable(this));
                    }
                } catch (FileNotFoundException | JSONException e) {
                    this.browser.h();
                    e.printStackTrace();
                } catch (Exception e) {
                    this.browser.h();
                    e.printStackTrace();
                }
            }
        } else {
            // Same steps as the finally block above, used when no connection was obtained, so only
            // the cached file is read.
            try {
                if (browser.f != null && !browser.f.isFinishing()) {
                    this.browser.h = new JSONObject(CBUtil.decodeContents(browser.f.openFileInput("initialize")));
                    this.browser.j();
                    if (!this.browser.J) {
                        this.browser.checkStatusFromJS("", 1);
                        this.browser.checkStatusFromJS("", 2);
                    }
                    String snoozeScript = this.browser.h.has("snooze_config") ? this.browser.h.get("snooze_config") + "(\'" + Bank.keyAnalytics + "\')" : "";
                    b_2.snoozeImageDownloadTimeout = Integer.parseInt((this.browser.h.has("snooze_image_download_time") ? this.browser.h.get("snooze_image_download_time").toString() : snoozeImageDownloadTime));
                    SharedPrefsWriter.writeInt(this.browser.f.getApplicationContext(), "com.payu.custombrowser.payucustombrowser", "sp_image_download_time_out", b_2.snoozeImageDownloadTimeout);
                    String restoredTtlScript = this.browser.h.has(browser.getString(com.payu.custombrowser.R.string.sp_internet_restored_ttl)) ?
                            this.browser.h.get(this.browser.getString(com.payu.custombrowser.R.string.sp_internet_restored_ttl)) + "(\'" + Bank.keyAnalytics + "\')" : noScript;
                    this.browser.f.runOnUiThread(new SnoozeConfigRunnable(this, snoozeScript));
                    this.browser.f.runOnUiThread(new RestoredTtlRunnable(this, restoredTtlScript));
                    if (this.browser.h.has("surepay_s2s")) {
                        this.browser.N.setStringSharedPreference(this.browser.f, "surepay_s2s", this.browser.h.getString("surepay_s2s"));
                    }
                    if (browser.ap && browser.f != null) {
                        this.browser.f.runOnUiThread(new PageStartedRunnable(this));
                    }
                }
            } catch (FileNotFoundException | JSONException e) {
                browser.h();
                e.printStackTrace();
            } catch (Exception e) {
                browser.h();
                e.printStackTrace();
            }
        }
    }
}
