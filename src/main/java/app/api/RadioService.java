/*
 * Retrofit interface that fetches stations as a list of DTOs.
 */
package app.api;

import app.dto.RadioDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The station service's stations changed since lastSync. */
public interface RadioService {
    /**
     * Takes the same lastSync query parameter as the config request.
     */
    @GET("radios")
    Call<List<RadioDto>> getRadios(@Query("lastSync") String lastSync);
}
