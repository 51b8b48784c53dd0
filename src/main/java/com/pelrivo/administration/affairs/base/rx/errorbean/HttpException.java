/*
 * Wraps a failed Retrofit response in a checked exception. It keeps the status code as a string,
 * the status message and the response itself. code() and getCode() return the same value, as do
 * message() and getMessage().
 */
package com.pelrivo.administration.affairs.base.rx.errorbean;

import retrofit2.Response;

/**
 * HTTP请求错误
 */
public final class HttpException extends Exception {

    private final String code;
    private final String message;
    public final transient Response<?> response;

    public HttpException(Response<?> response) {
        // For a 404 with message "Not Found", the superclass text is "HTTP 404 Not Found", but
        // getMessage is overridden to return only "Not Found".
        super("HTTP " + response.code() + " " + response.message());
        code = String.valueOf(response.code());
        message = response.message();
        this.response = response;
    }

    /**
     * HTTP状态码
     */
    public String code() {
        return code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }


    /**
     * HTTP状态消息
     */
    public String message() {
        return message;
    }

    /**
     * The full HTTP response. This may be null if the exception was serialized.
     */
    public Response<?> response() {
        return response;
    }

}
