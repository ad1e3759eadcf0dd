/*
 * Builds a shared Retrofit instance over OkHttp with Gson and scalar converters, then creates
 * APIClient proxies from it. getInstance must run before createAPIClient, because createAPIClient
 * reads the static retrofit field and only the constructor sets it.
 */
package talvodor.android.tructiepxoso.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class APIService {
    static APIService instance;

    static Retrofit retrofit;

    public APIService() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Gson is registered first, so it handles the JsonObject responses.
        retrofit = new Retrofit.Builder()
                .baseUrl(APIConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(clientBuilder.build())
                .build();
    }

    public static APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    public static APIClient createAPIClient() {
        return APIService.retrofit.create(APIClient.class);
    }
}
