/*
 * Checked error that carries a message; it extends Throwable directly, so catch (Exception) does
 * not catch it.
 */
package com.norrilio.gevx2016.engine.api.model;

public class InvalidFieldsException extends Throwable {

    public InvalidFieldsException(String detailMessage) {
        super(detailMessage);
    }
}
