package com.norrilio.gevx2016.job;

/**
 * Outcome carried by every *ResponseWrapper a job posts on the bus.
 */
public enum ResponseStatus {
    SUCCESS,
    FAIL;

    /**
     * This overloads equals(Object) instead of overriding it; both compare enum constants by
     * identity.
     */
    public boolean equals(ResponseStatus other) {
        return this == other;
    }
}
