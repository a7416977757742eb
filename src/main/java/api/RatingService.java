/*
 * Retrofit posts rate as the form fields stationId, payload, timestamp and rating to the Rating
 * path of its base URL. The response body is converted to ApiResult.
 */
package api;

import dto.ApiResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Station rating service (its base URL is the "RatingBaseUrl" setting): rating 0 when a station
 * starts, 20 with the returned payload when it is left.
 */
public interface RatingService {
    @FormUrlEncoded
    @POST("Rating")
    Call<ApiResult> rate(@Field("stationId") long stationId, @Field("payload") String payload, @Field("timestamp") long timestamp, @Field("rating") int rating);
}
