package com.norrilio.gevx2016.fragment.sponsor.model;

import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;

import com.google.gson.Gson;

import java.util.List;

/**
 * Sponsors with their categories, as the sponsor screens show them; index is the list position to
 * open at.
 */
public class SponsorsContent {

    private int index;
    private List<Company> companies;
    private List<CompanyCategory> companyCategories;

    public SponsorsContent() {
    }

    /**
     * Has no getter but is still written into the JSON, so the receiving screen gets it.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    public List<CompanyCategory> getCompanyCategories() {
        return companyCategories;
    }

    public void setCompanyCategories(List<CompanyCategory> companyCategories) {
        this.companyCategories = companyCategories;
    }

    /**
     * The JSON of this content: screens hand it to each other as text in their arguments.
     */
    @Override
    public String toString() {
        // Serialising by this class keeps the JSON to these fields, whatever the runtime class.
        return new Gson().toJson(this, SponsorsContent.class);
    }
}
