/*
 * Builds a filtered copy of exhibitor content that holds one category and only the companies
 * listing that category's id; the input object is read but never modified.
 */
package com.norrilio.gevx2016.fragment.exhibitor.util;

import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorContentOrganizer {
    /**
     * This function arrange the elements according to the category position
     */
    public static ExhibitorsContent arrange(ExhibitorsContent exhibitorsContent, int companyCategoryPosition) {
        List<CompanyCategory> companyCategories = new ArrayList<>();
        List<Company> companies = new ArrayList<>();
        ExhibitorsContent newExhibitorsContent = new ExhibitorsContent();
        // The position must be a valid index into the category list, or get throws
        // IndexOutOfBoundsException; the id taken here is matched against every company's category
        // ids.
        String categoryId = exhibitorsContent.getCompanyCategories().get(companyCategoryPosition).getId();
        for (Company company : exhibitorsContent.getCompanies()) {
            for (String id : company.getCategories()) {
                // The inner loop does not stop on a match, so a company that lists the same id
                // twice is added twice.
                if (categoryId.equals(id))
                    companies.add(company);
            }
        }
        // The result's category list always has exactly one entry, the selected category.
        companyCategories.add(exhibitorsContent.getCompanyCategories().get(companyCategoryPosition));
        newExhibitorsContent.setCompanies(companies);
        newExhibitorsContent.setCompanyCategories(companyCategories);
        return newExhibitorsContent;
    }
}
