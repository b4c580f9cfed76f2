package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.ResponseStatus;

/**
 * Pairs one company with the status of the request that fetched it.
 */
public class CompanyResponseWrapper {

    private Company company;
    private ResponseStatus responseStatus;

    /**
     * Stored as given; the company is not checked for null.
     */
    public CompanyResponseWrapper(Company company, ResponseStatus responseStatus) {
        this.company = company;
        this.responseStatus = responseStatus;
    }

    public Company getCompany() {
        return company;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
