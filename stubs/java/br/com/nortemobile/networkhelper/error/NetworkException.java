/*
 * Stand-in for the maker's network library: an HTTP reply whose status is an error, with its body.
 */
package br.com.nortemobile.networkhelper.error;

public class NetworkException extends Exception {
    private final int statusCode;
    private final String jsonError;

    public NetworkException(int statusCode, String jsonError) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
        this.jsonError = jsonError;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getJsonError() {
        return jsonError;
    }
}
