/*
 * Holds the exhibitor companies derived from a companies response and reports whether any were
 * found.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.model.helper.ExhibitorHelper;

import java.util.List;

public class ExhibitorsResponseWrapper {

    private final List<Company> exhibitors;

    public ExhibitorsResponseWrapper(CompaniesResponseWrapper companiesResponseWrapper) {
        // Throws a NullPointerException if the wrapper passed in is null.
        this.exhibitors = ExhibitorHelper.extractExhibitors(companiesResponseWrapper.getCompanies());
    }

    public List<Company> getExhibitors() {
        return exhibitors;
    }

    public boolean hasContent() {
        return exhibitors != null && !exhibitors.isEmpty();
    }
}
