/*
 * Pairs one PageDetail with the ResponseStatus of the request that produced it, so a receiver gets
 * the result and the outcome together. Both fields stay mutable through setters and keep whatever
 * reference is passed, null included.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.PageDetail;

public class PageDetailResponseWrapper {
    private PageDetail pageDetail;
    private ResponseStatus responseStatus;

    public PageDetailResponseWrapper(PageDetail pageDetail, ResponseStatus responseStatus) {
        this.pageDetail = pageDetail;
        this.responseStatus = responseStatus;
    }

    public PageDetail getPageDetail() {
        return pageDetail;
    }

    public void setPageDetail(PageDetail pageDetail) {
        this.pageDetail = pageDetail;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
