package com.norrilio.gevx2016.model;

import java.util.List;

/**
 * Body of a 4xx answer that lists validation errors.
 */
public class ErrorResponse {

    /**
     * Null when the body has no "errors" key.
     */
    private List<Error> errors;

    public List<Error> getErrors() {
        return errors;
    }
}
