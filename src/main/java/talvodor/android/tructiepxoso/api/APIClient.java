/*
 * Declares one Retrofit GET whose location fills the path, whose other arguments become query
 * parameters, and whose body parses to a Gson JsonObject.
 */
package talvodor.android.tructiepxoso.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIClient {
    @GET("json-kq-{location}")
    Call<JsonObject> getKQXS(@Path("location") String location, @Query("ngay_quay") String ngayQuay, @Query("v") String version);
}
