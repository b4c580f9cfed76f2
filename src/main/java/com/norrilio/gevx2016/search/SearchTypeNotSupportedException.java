/*
 * Unchecked exception raised when a view type matches no search layout or binder.
 */
package com.norrilio.gevx2016.search;

public class SearchTypeNotSupportedException extends IllegalArgumentException {

    public SearchTypeNotSupportedException(final String detailMessage) {
        super(detailMessage);
    }
}
