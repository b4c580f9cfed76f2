package com.norrilio.gevx2016.fragment.exhibitor.model;

import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;

import com.google.gson.Gson;

import java.util.List;

/**
 * Exhibitors with their categories, as one page of the exhibitor screens shows them; index is the
 * page's position and title its heading.
 */
public class ExhibitorsContent {

    private String title;
    private int index;
    private List<Company> companies;
    private List<CompanyCategory> companyCategories;

    public ExhibitorsContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
        // Serialising by this class, not the runtime class, keeps the JSON to these fields. A
        // subclass's own fields are left out.
        return new Gson().toJson(this, ExhibitorsContent.class);
    }
}
