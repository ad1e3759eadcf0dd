/*
 * Holds the Retrofit base URL, which a JVM system property can override.
 */
package talvodor.android.tructiepxoso.api;

public class APIConfig {
    public static final String BASE_URL = System.getProperty("tructiepxoso.baseUrl", "https://api.results-feed.example/app/");
}
