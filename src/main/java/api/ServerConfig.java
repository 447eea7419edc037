/*
 * getBaseUrl reads the property on every call, so setting api.baseUrl later changes the next url
 * it returns.
 */
package api;

/** Where the app's server is: the system property "api.baseUrl", this machine's port 8080 without it. */
public final class ServerConfig {

    public static final String BASE_URL_PROPERTY = "api.baseUrl";

    private ServerConfig() {
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080");
    }
}
