/*
 * Application interceptor that aborts each call with NoConnectivityException before any network
 * I/O when NetworkChecker reports no network, and otherwise passes the request on unchanged.
 */
package app.api;

import app.session.NetworkChecker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkChecker.isNetworkAvailable()) {
            throw new NoConnectivityException();
        }
        Request.Builder builder = chain.request().newBuilder();
        return chain.proceed(builder.build());
    }

}
