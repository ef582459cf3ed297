/*
 * Turns a Retrofit response into a callback. For HTTP 200 the body is parsed as JSON and passed to
 * onResult, with success true only when STATUS equals 1. Other codes pass the error body text to
 * onFailure, and any exception becomes onFailure with an empty message. Before the callback,
 * bodies that contain STATUS are also handed to OrderDbHelper.saveAppVersion.
 */
package app.api;

import app.repository.OrderDbHelper;
import app.session.AppLogger;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ResponseParser {

    public static void parseResponse(Response<ResponseBody> response, ResponseParserCallback callback) {
        try {
            AppLogger.logError("url :  " + response.raw().request().url().toString());
            if (response.code() == 200) {
                // string() reads and closes the body, so the response cannot be read a second
                // time.
                String responseBody = response.body().string();
                AppLogger.logError("response :  " + responseBody);
                if (callback != null) {
                    try {
                        JSONObject jsonData = new JSONObject(responseBody);
                        if (jsonData.has("STATUS")) {
                            OrderDbHelper.saveAppVersion(jsonData);

                            // optInt gives 0 for a missing or non-numeric STATUS, so "STATUS":"1"
                            // parses as 1 and succeeds, while "STATUS":"ok" counts as failure.
                            if (jsonData.optInt("STATUS") == 1) {
                                callback.onResult(jsonData, true, "");
                            } else {
                                callback.onResult(jsonData, false, "");
                            }
                        } else {
                            callback.onResult(jsonData, false, "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure("");
                    }
                }
            } else {
                if (callback != null) {
                    // Every code other than 200 ends here and passes the error body text
                    // unchanged.
                    callback.onFailure(response.errorBody().string());
                }
            }

        } catch (Exception e) {
            // This also catches I/O failures while reading either body; with no callback, the
            // exception is dropped without a trace.
            if (callback != null) {
                e.printStackTrace();
                callback.onFailure("");
            }
        }
    }

    public interface ResponseParserCallback {
        /**
         * This method is called when API's execution is successful.
         * // @result  JSON Object which is received from server.
         */
        public void onResult(JSONObject result, boolean success, String message);

        /**
         * they occurs whenever server throw an exceptions or any failure occurs.
         * // @message error message
         */
        public void onFailure(String message);
    }

}
