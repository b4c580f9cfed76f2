package com.norrilio.gevx2016.model;

/**
 * Posted on the bus when the server rejects a request with validation errors.
 */
public class ErrorResponseWrapper {

    private ErrorResponse errorResponse;

    /**
     * Holds the parsed body as given, without a null check.
     */
    public ErrorResponseWrapper(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }
}
