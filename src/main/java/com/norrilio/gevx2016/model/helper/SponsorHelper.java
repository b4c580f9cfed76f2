/*
 * Filters companies down to sponsors, meaning those with at least one type equal to "sponsor"
 * ignoring case, each added once in input order.
 */
package com.norrilio.gevx2016.model.helper;

import com.norrilio.gevx2016.model.Company;

import java.util.ArrayList;
import java.util.List;

public class SponsorHelper {

    public static List<Company> extractSponsors(List<Company> companies) {
        List<Company> sponsors = new ArrayList<>();

        for(Company company : companies) {
            // The break stops the scan at the first sponsor type, so a company is never added
            // twice.
            for(String companyType : company.getCompanyTypes()) {
                if (isSponsor(companyType)) {
                    sponsors.add(company);
                    break;
                }
            }
        }
        return sponsors;
    }

    public static boolean isSponsor(String companyType) {
        return companyType.equalsIgnoreCase("sponsor");
    }
}
