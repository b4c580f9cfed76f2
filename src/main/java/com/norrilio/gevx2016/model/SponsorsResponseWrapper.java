/*
 * Holds the sponsors that SponsorHelper.extractSponsors picks out of a companies response, fixed
 * at construction. hasContent is false when that list is null or empty.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.model.helper.SponsorHelper;

import java.util.List;

public class SponsorsResponseWrapper {

    private final List<Company> sponsors;

    public SponsorsResponseWrapper(CompaniesResponseWrapper companiesResponseWrapper) {
        sponsors = SponsorHelper.extractSponsors(companiesResponseWrapper.getCompanies());
    }

    public List<Company> getSponsors() {
        return sponsors;
    }

    public boolean hasContent() {
        return sponsors != null && !sponsors.isEmpty();
    }

}
