/*
 * A mutable profile bean with a no-argument constructor. Every field has a getter, and every field
 * except id and email has a setter. getFullName builds a display name from the two name fields.
 */
package com.norrilio.gevx2016.model;

import java.io.Serializable;

/**
 * The logged-in attendee's profile. Serializable because the profile update job keeps one.
 */
public class User implements Serializable {

    /**
     * id and email have no setters, so code that edits a profile through this class cannot change
     * them.
     */
    private String id;
    private String email;
    private String firstName;
    private String lastName;
    private String jobTitle;
    private String company;
    private String contactNumber;
    private String profile;
    private String avatar;

    public User() {
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * First and last name joined by a space, leaving out a missing part.
     */
    public String getFullName() {
        // A null part becomes an empty string, and each part is trimmed before the two are joined.
        String first = firstName != null ? firstName.trim() : "";
        String last = lastName != null ? lastName.trim() : "";
        // The outer trim drops the joining space when a part is empty: firstName " Ann " with a
        // null lastName gives "Ann " and then "Ann", and two null names give "" rather than null.
        return (first + " " + last).trim();
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
