/*
 * Retrofit posts send as a form-encoded body with the fields subject and message to the Feedback
 * path. Because the call type is Void, no response body is read.
 */
package api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Feedback service of the station web service: the subject and text a user writes from the
 * rating prompt.
 */
public interface MessageService {
    @FormUrlEncoded
    @POST("Feedback")
    Call<Void> send(@Field("subject") String subject, @Field("message") String message);
}
