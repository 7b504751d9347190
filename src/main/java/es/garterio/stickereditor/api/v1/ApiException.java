package es.garterio.stickereditor.api.v1;

import unnamed.ApiResponse;

/**
 * A server call that did not succeed: its HTTP code (-1 when the server could not be reached)
 * and the error text it sent.
 */
public class ApiException extends Exception {
    public final int code;

    public ApiException(ApiResponse<?> response) {
        super("HTTP " + response.code + (response.errorMessage != null ? ": " + response.errorMessage : ""));
        this.code = response.code;
    }
}
