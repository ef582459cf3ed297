/*
 * Runnable that sends body as a form-encoded POST over HTTPS to url. It reads only the response
 * code and ignores the response body. The call blocks on network I/O, which Android refuses on the
 * main thread, so it has to run on a worker thread.
 */
package app.bank.events;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;

import javax.net.ssl.HttpsURLConnection;

import com.payu.custombrowser.b_2;

public class PostFormTask implements Runnable {
    public final b_2 browser;
    public final String url;
    public final String body;

    public PostFormTask(b_2 browser, String url, String body){
        this.browser = browser;
        this.url = url;
        this.body = body;
    }

    @Override
    public void run() {
        try {
            URL requestUrl = new URL(URLDecoder.decode(this.url, "UTF-8"));
            HttpsURLConnection connection = (HttpsURLConnection) ((URL)requestUrl).openConnection();
            String payload = this.body;
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Content-Length", String.valueOf(payload.length()));
            connection.setDoOutput(true);
            byte[] bytes = payload.getBytes();
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            // Asking for the response code is what makes the request finish. Any exception, from
            // the cast to the network, is printed and dropped.
            connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
