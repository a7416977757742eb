/*
 * Builds the Retrofit client for the web service from the stored base URL. It uses the customized
 * HTTP client builder when the preferences ask for the TLS workaround, and a plain OkHttp builder
 * otherwise.
 */
package app.util2;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import android.app.Application;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import okhttp3.OkHttpClient;

/**
 * Factory for the REST client of the app's web service.
 */
public final class ApiServiceFactory {

    public static Retrofit createApiService(Application application) {
        // Any failure makes this return null, so callers must null-check the result. This includes
        // a base URL that Retrofit rejects (it must end in a slash) and an application that is not
        // a MainApplication.
        try {
            PreferencesManager manager = PreferencesManager.getInstance(application);
            // The base URL is read from preferences only the first time and cached on the manager;
            // later calls reuse the cached value.
            if (manager.baseUrl == null) {
                manager.baseUrl = manager.preferences.getString("BaseUrl", "https://stations.example/WebServices/");
            }
            String baseUrl = manager.baseUrl;

            OkHttpClient.Builder builder = PreferencesManager.getInstance(application.getApplicationContext()).isSslFixNeeded()
                    ? NetworkSetup.createHttpClientBuilder(application.getApplicationContext(), ((MainApplication) application).userAgent)
                    : new OkHttpClient.Builder();

            OkHttpClient normalClient = builder.build();

            Retrofit.Builder retrofit = new Retrofit.Builder();
            retrofit.baseUrl(baseUrl);

            retrofit.addConverterFactory(GsonConverterFactory.create());
            retrofit.client(normalClient);

            return retrofit.build();
        } catch (Exception e) {
            return null;
        }
    }
}
