/*
 * Retrofit interface that sends one report as a form-encoded POST.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Posts a user's report of a problem with a station to the station service. */
public interface IssueReportApi {
    /**
     * radioId is sent as its decimal text, so 42 becomes radioId=42.
     */
    @FormUrlEncoded
    @POST("report")
    Call<Void> sendReport(@Field("radioId") long radioId, @Field("message") String message);
}
