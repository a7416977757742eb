package app.util2;

import rest.RestClient;

import converters.ResponseConverterFactory;

import android.app.Application;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import http.HttpClient;

/**
 * Factory for the REST client of the app's web service.
 */
public final class ApiServiceFactory {

    /**
     * Returns null on any failure, so callers must check for it.
     */
    public static RestClient createApiService(Application application) {
        try {
            PreferencesManager manager = PreferencesManager.getInstance(application);
            if (manager.baseUrl == null) {
                // The base URL read from preferences is cached in the manager; the default applies
                // when no value is stored.
                manager.baseUrl = manager.preferences.getString("BaseUrl", "https://stations.example/WebServices/");
            }
            String baseUrl = manager.baseUrl;

            // The custom builder is used only when the SSL fix is needed. It casts to
            // MainApplication, which fails for any other Application.
            HttpClient.Builder builder = PreferencesManager.getInstance(application.getApplicationContext()).getSslFixNeeded()
                    ? NetworkSetup.createHttpClientBuilder(application.getApplicationContext(), ((MainApplication) application).userAgent)
                    : new HttpClient.Builder();

            HttpClient normalClient = new HttpClient(builder);

            RestClient.Builder retrofit = new RestClient.Builder();
            retrofit.baseUrl(baseUrl);

            retrofit.converterFactories.add(ResponseConverterFactory.create());
            retrofit.client = normalClient;

            return retrofit.build();
        } catch (Exception e) {
            return null;
        }
    }
}
