/*
 * Lazily builds one shared Retrofit builder whose OkHttp client fails fast while offline and
 * allows 60 seconds each for connect, read and write. getApiService builds a fresh Retrofit and
 * ApiService proxy from that builder on every call.
 */
package app.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// for make api call...
public class ApiClient {

    public static Retrofit.Builder retrofitBuilder = null;

    public static Retrofit.Builder getRetrofitBuilder() {

        if (retrofitBuilder == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new ConnectivityInterceptor());

            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);

            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(System.getProperty("app.api.baseUrl", "https://backend.example")) //Base URL for all api call; the property points it at another server
                    .client(builder.build());
            // The scalars converter lets String parameters pass as raw text, which every @Body
            // String in ApiService needs.
            retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        }
        return retrofitBuilder;
    }

    public static ApiService getApiService() {
        // All proxies share the one OkHttp client, so its interceptor and timeouts apply to every
        // call.
        return getRetrofitBuilder().build().create(ApiService.class);
    }

}
