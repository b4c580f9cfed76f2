package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.ResponseStatus;

import java.util.List;

/**
 * Pairs the company categories of an event with the status of the request that fetched them.
 */
public class CompanyCategoryResponseWrapper {

    private List<CompanyCategory> companyCategories;
    private ResponseStatus responseStatus;

    /**
     * Both values are stored as given. Neither is checked for null, and the list is not copied.
     */
    public CompanyCategoryResponseWrapper(List<CompanyCategory> companyCategories, ResponseStatus responseStatus) {
        this.companyCategories = companyCategories;
        this.responseStatus = responseStatus;
    }

    public List<CompanyCategory> getCompanyCategories() {
        return companyCategories;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
