/*
 * A checked exception that carries only a detail message about absent menu items.
 */
package com.norrilio.gevx2016.activity.exceptions;

public class NoMenuItemsException extends Exception {

    public NoMenuItemsException(String detailedMessage) {
        super(detailedMessage);
    }

}
