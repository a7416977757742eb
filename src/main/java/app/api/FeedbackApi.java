/*
 * Retrofit interface with a single form-encoded POST.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Posts a user's rating feedback to the station service. */
public interface FeedbackApi {
    /**
     * FormUrlEncoded is required for the Field parameters, which become the title and body form
     * fields; the response has no body.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<Void> sendFeedback(@Field("title") String title, @Field("body") String body);
}
