package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.search.Searchable;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * An exhibiting or sponsoring company. companyTypes holds "exhibitor" and/or "sponsor";
 * categories holds CompanyCategory ids.
 */
public class Company implements Searchable, Comparable<Company> {

    private String id;
    private String eventId;
    private String companyName;
    private String companyLogo;
    private String profile;
    private String boothNumber;
    private String address;
    private String country;
    private String contactEmail;
    private String contactNumber;
    private String website;
    private List<String> companyTypes = new ArrayList<>();
    private List<String> categories = new ArrayList<>();
    private List<PinLocation> pinLocations = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();

    /**
     * Not sent by the server; set on the device when sponsors are ordered by category.
     */
    private CompanyCategory companyCategory;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getProfile() {
        return profile;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getWebsite() {
        return website;
    }

    public List<String> getCompanyTypes() {
        return companyTypes;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<PinLocation> getPinLocations() {
        return pinLocations;
    }

    public CompanyCategory getCompanyCategory() {
        return companyCategory;
    }

    public void setCompanyCategory(CompanyCategory companyCategory) {
        this.companyCategory = companyCategory;
    }

    @Override
    public int getItemViewType() {
        // Any "sponsor" entry, in any case, makes a sponsor row, even if "exhibitor" is listed
        // too. A null or empty list gives an exhibitor row.
        if (companyTypes != null) {
            for (String type : companyTypes) {
                if ("sponsor".equalsIgnoreCase(type)) {
                    return SearchableType.SPONSOR.ordinal();
                }
            }
        }
        return SearchableType.EXHIBITOR.ordinal();
    }

    @Override
    public List<String> searchableContent() {
        // Name, then booth number; either may be null.
        List<String> searchableContent = new ArrayList<>();
        searchableContent.add(companyName);
        searchableContent.add(boothNumber);
        return searchableContent;
    }

    @Override
    public String serializedJson() {
        // Search results carry the company as the same Gson JSON that toString gives.
        return toString();
    }

    /**
     * Orders by company name, ignoring case; companies without a name go last.
     */
    @Override
    public int compareTo(Company another) {
        // Example: "acme" sorts before "Beta", a null name sorts after both, and two null names
        // compare as 0.
        if (companyName == null) {
            return another.companyName == null ? 0 : 1;
        }
        if (another.companyName == null) {
            return -1;
        }
        return companyName.compareToIgnoreCase(another.companyName);
    }

    /**
     * Companies are equal when their ids are: a company parsed back from its JSON finds itself in
     * a list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Company)) return false;
        Company that = (Company) o;
        // Two companies with null ids count as equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Keeps in step with equals: the same id gives the same hash, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * The Gson JSON of this company; screens pass companies to each other in this form.
     */
    @Override
    public String toString() {
        // Gson writes all non-transient fields, companyCategory too once it is set.
        return new Gson().toJson(this, Company.class);
    }

    /**
     * Where the company's booth is drawn on one floor plan, in pixels of the plan image.
     */
    public static class PinLocation {
        private String mapId;
        private float x;
        private int y;

        public String getMapId() {
            return mapId;
        }

        public float getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
