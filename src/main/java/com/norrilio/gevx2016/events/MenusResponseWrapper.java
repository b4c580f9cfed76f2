/*
 * Pairs a list of MenusResponse objects with the ResponseStatus of the call that produced them, so
 * one object carries both the result and its outcome. The constructor and setters store the given
 * references as they are, with no copying or null checks.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.MenusResponse;

public class MenusResponseWrapper {
    private java.util.ArrayList<MenusResponse> menusResponse;
    private ResponseStatus responseStatus;

    public MenusResponseWrapper(java.util.ArrayList<MenusResponse> menusResponse, ResponseStatus responseStatus) {
        this.menusResponse = menusResponse;
        this.responseStatus = responseStatus;
    }

    public java.util.ArrayList<MenusResponse> getMenusResponse() {
        return menusResponse;
    }

    public void setMenusResponse(java.util.ArrayList<MenusResponse> menusResponse) {
        this.menusResponse = menusResponse;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
