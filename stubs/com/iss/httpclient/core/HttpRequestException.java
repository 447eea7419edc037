package com.iss.httpclient.core;

/**
 * Stand-in for the outside HTTP library's exception, which no registry serves: a request to the
 * app's server that failed (no connection, or an answer other than 200).
 */
public class HttpRequestException extends Exception {

    public HttpRequestException(String message) {
        super(message);
    }

    public HttpRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
