/*
 * Filters companies and company categories down to exhibitors by comparing type strings with
 * "exhibitor", ignoring case. Each method builds and returns a new list in input order and only
 * reads its input.
 */
package com.norrilio.gevx2016.model.helper;

import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorHelper {

    /**
     * A company with several exhibitor types is still added once, because the inner loop breaks on
     * the first match.
     */
    public static List<Company> extractExhibitors(List<Company> companies) {
        List<Company> exhibitors = new ArrayList<>();

        for(Company company : companies) {
            for(String companyType : company.getCompanyTypes()) {
                if (isExhibitor(companyType)) {
                    exhibitors.add(company);
                    break;
                }
            }
        }
        return exhibitors;
    }

    /**
     * Keeps categories whose type is "exhibitor"; contains drops any later entry equal to one
     * already kept.
     */
    public static List<CompanyCategory> extractExhibitorCategories(List<CompanyCategory> companyCategories) {
        List<CompanyCategory> filteredCompanyCategories = new ArrayList<>();

        for(CompanyCategory companyCategory : companyCategories) {
            if(companyCategory.getType().equalsIgnoreCase("exhibitor") && !filteredCompanyCategories.contains(companyCategory)) {
                filteredCompanyCategories.add(companyCategory);
            }
        }
        return filteredCompanyCategories;
    }

    /**
     * Returns the exhibitors that belong to the given category; the id "ALL", in any case, matches
     * every exhibitor. contains keeps each company once even when several of its types or
     * categories match.
     */
    public static List<Company> extractExhibitors(List<Company> companies, CompanyCategory companyCategory) {
        List<Company> exhibitors = new ArrayList<>();

        for (Company company : companies) {
            for (String companyType : company.getCompanyTypes()) {
                if (isExhibitor(companyType)) {

                    // Companies without categories appear only under "ALL"; a null category list
                    // is read as an empty one by the for loop below.
                    if((company.getCategories() == null || company.getCategories().isEmpty()) && companyCategory.getId().equalsIgnoreCase("ALL") && !exhibitors.contains(company)) {
                        exhibitors.add(company);
                    }

                    for (String category : company.getCategories() != null ? company.getCategories() : new ArrayList<String>()) {

                        // A null entry in a company's category list matches any requested
                        // category. For example, categories [null, "food"] with requested id
                        // "drinks" still add the company.
                        if (
                                (
                                        category == null ||
                                                category.equalsIgnoreCase(companyCategory.getId()) ||
                                                companyCategory.getId().equalsIgnoreCase("ALL")
                                )
                                        && !exhibitors.contains(company)) {
                            exhibitors.add(company);
                        }
                    }
                }
            }
        }
        return exhibitors;
    }

    /**
     * companyType must be non-null, because equalsIgnoreCase is called on it.
     */
    public static boolean isExhibitor(String companyType) {
        return companyType.equalsIgnoreCase("exhibitor");
    }
}
