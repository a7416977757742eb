/*
 * Retrofit interface for a single GET request to the config endpoint.
 */
package app.api;

import app.dto.ConfigResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The station service's config: settings and the places and genres changed since lastSync. */
public interface ConfigService {
    /**
     * lastSync goes into the URL as a query parameter, and Retrofit leaves it out when it is null.
     */
    @GET("config")
    Call<ConfigResponse> getConfig(@Query("lastSync") String lastSync);
}
