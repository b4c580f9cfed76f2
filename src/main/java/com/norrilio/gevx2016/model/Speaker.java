/*
 * Speaker record stored in the "speakers" table by ORMLite, with its JSON form produced by Gson
 * through toString. The JSONObject constructor copies each scalar key that holds a value. It then
 * fills both a category list and CategoriesWrapper rows, and builds SocialMedia entries, inserting
 * each one through DatabaseManager as it is parsed. Sorting uses the last name, while equals and
 * hashCode cover nearly every field, including the lists and foreign collections.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.norrilio.gevx2016.search.Searchable;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = Speaker.TABLE_NAME)
public class Speaker implements BaseModel, Searchable, Comparable<Speaker> {

    public static final String TABLE_NAME = "speakers";

    public Speaker() {}

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String eventId;

    @DatabaseField
    public String avatar;

    @DatabaseField
    public String firstName;

    @DatabaseField
    public String lastName;

    @DatabaseField
    public String company;

    @DatabaseField
    public String jobTitle;

    @DatabaseField
    public String profile;

    @DatabaseField
    public String publishStartDateTime;

    @DatabaseField
    public String publishEndDateTime;

    /**
     * Private stored flag, reached only through its accessors. It counts in equals and hashCode.
     */
    @DatabaseField
    private boolean featuredOnHomeScreenTemp;

    @DatabaseField
    public String createdAt;

    @DatabaseField
    public String updatedAt;

    public String regId;

    public boolean isSpeaker;

    /**
     * Not a column. It is filled by the JSON constructor alongside categoriesWrappers, or replaced
     * wholesale through setCategories.
     */
    private List<String> categories = new ArrayList<>();

    /**
     * The constructor never fills it, yet equals and hashCode still compare it.
     */
    public List<Tag> interests = new ArrayList<>();

    /**
     * transient, so Gson skips it. ORMLite ties each CategoriesWrapper row to its Speaker through
     * the wrapper's foreign field.
     */
    @ForeignCollectionField
    public transient Collection<CategoriesWrapper> categoriesWrappers = new ArrayList<>();

    /**
     * Loaded eagerly with the speaker, following up to 99 nested levels of eager collections.
     * transient keeps it out of the toString JSON.
     */
    @ForeignCollectionField(eager = true, maxEagerForeignCollectionLevel = 99)
    public transient Collection<SocialMedia> socialMedias = new ArrayList<>();

    /**
     * Holds one category string per row, tied back to its Speaker. ORMLite builds rows through the
     * no-argument constructor.
     */
    private static class CategoriesWrapper {
        @DatabaseField(canBeNull = true, foreign = true)
        private Speaker speaker;

        @DatabaseField
        private String category;

        public CategoriesWrapper() {

        }

        public CategoriesWrapper(String category) {
            this.category = category;
        }
    }

    /**
     * Same shape as CategoriesWrapper, but holds one interest string.
     */
    private static class InterestWrapper {
        @DatabaseField(canBeNull = true, foreign = true)
        private Speaker speaker;

        @DatabaseField
        private String interest;

        public InterestWrapper() {

        }

        public InterestWrapper(String interest) {
            this.interest = interest;
        }
    }

    /**
     * The session argument is never read.
     */
    public Speaker(Session session, JSONObject json) {
        super();
        // With a null json every field keeps its default, so the result matches the no-argument
        // constructor.
        if (json != null) {
            // A single try covers all parsing. A JSONException or SQLException is printed and ends
            // parsing: fields read so far stay set and later ones keep their defaults.
            try {

                // isNull is true both for a missing key and for JSON null, so a field is copied
                // only when its key holds a value.
                if (!json.isNull("eventId")) {
                    this.eventId = json.getString("eventId");
                }
                if (!json.isNull("avatar")) {
                    this.avatar = json.getString("avatar");
                }
                if (!json.isNull("firstName")) {
                    this.firstName = json.getString("firstName");
                }
                if (!json.isNull("lastName")) {
                    this.lastName = json.getString("lastName");
                }
                if (!json.isNull("company")) {
                    this.company = json.getString("company");
                }
                if (!json.isNull("jobTitle")) {
                    this.jobTitle = json.getString("jobTitle");
                }
                if (!json.isNull("profile")) {
                    this.profile = json.getString("profile");
                }
                if (!json.isNull("publishStartDateTime")) {
                    this.publishStartDateTime = json.getString("publishStartDateTime");
                }
                if (!json.isNull("publishEndDateTime")) {
                    this.publishEndDateTime = json.getString("publishEndDateTime");
                }
                if (!json.isNull("createdAt")) {
                    this.createdAt = json.getString("createdAt");
                }
                if (!json.isNull("updatedAt")) {
                    this.updatedAt = json.getString("updatedAt");
                }
                // The id is read after the other scalars, so a JSONException above leaves it
                // unset.
                if (!json.isNull("id")) {
                    this.id = json.getString("id");
                }

                // Categories go into both categoriesWrappers and the categories list that
                // getCategories returns.
                if (!json.isNull("categories")) {
                    JSONArray categories = json.getJSONArray("categories");
                    if (categories != null && categories.length() > 0) {
                        for (int i = 0; i < categories.length(); i++) {
                            String category = categories.getString(i);
                            // Null or empty entries are skipped, so ["a", "", "b"] gives two
                            // categories in each collection.
                            if (!Utils.IsNullOrEmpty(category)) {
                                categoriesWrappers.add(new CategoriesWrapper(category));
                                this.categories.add(category);
                            }
                        }
                    }
                }

                if (!json.isNull("socialMedias")) {
                    JSONArray sm = json.getJSONArray("socialMedias");
                    if (sm != null && sm.length() > 0) {
                        for (int i = 0; i < sm.length(); i++) {
                            JSONObject smJson = sm.getJSONObject(i);
                            if (smJson != null) {
                                // Each entry goes through createSocialMedia before it joins
                                // socialMedias. An SQLException stops the loop, and entries added
                                // before it stay in the collection.
                                SocialMedia task = new SocialMedia(smJson);
                                DatabaseManager.getInstance().createSocialMedia(task);
                                socialMedias.add(task);
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live list, so changes the caller makes also change this speaker's equals and
     * hashCode.
     */
    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public boolean isFeaturedOnHomeScreenTemp() {
        return featuredOnHomeScreenTemp;
    }

    public void setFeaturedOnHomeScreenTemp(boolean featuredOnHomeScreenTemp) {
        this.featuredOnHomeScreenTemp = featuredOnHomeScreenTemp;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<String> searchableContent() {
        List<String> searchableContents = new ArrayList<>();
        searchableContents.add(lastName);
        searchableContents.add(firstName);
        searchableContents.add(company);
        return searchableContents;
    }

    @Override
    public int getItemViewType() {
        return SearchableType.SPEAKER.ordinal();
    }

    /**
     * Delegates to toString, which produces the Gson JSON of this object.
     */
    @Override
    public String serializedJson() {
        return toString();
    }

    /**
     * Present last names are compared with String.compareTo, which is case-sensitive. "Zed" sorts
     * before "adams" because uppercase letters have lower codes.
     */
    @Override
    public int compareTo(Speaker another) {
        // A null lastName sorts after a present one; two null lastNames compare equal.
        if (this.lastName == null) {
            return another.lastName == null ? 0 : 1;
        }
        if (another.lastName == null) {
            return -1;
        }
        return this.lastName.compareTo(another.lastName);
    }

    /**
     * Needs the exact same class, not a subclass. Every stored field, featuredOnHomeScreenTemp,
     * categories, interests and both foreign collections must match. Whether the collections match
     * depends on their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Speaker speaker = (Speaker) o;

        if (featuredOnHomeScreenTemp != speaker.featuredOnHomeScreenTemp) return false;
        if (id != null ? !id.equals(speaker.id) : speaker.id != null) return false;
        if (eventId != null ? !eventId.equals(speaker.eventId) : speaker.eventId != null)
            return false;
        if (avatar != null ? !avatar.equals(speaker.avatar) : speaker.avatar != null) return false;
        if (firstName != null ? !firstName.equals(speaker.firstName) : speaker.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(speaker.lastName) : speaker.lastName != null)
            return false;
        if (company != null ? !company.equals(speaker.company) : speaker.company != null)
            return false;
        if (jobTitle != null ? !jobTitle.equals(speaker.jobTitle) : speaker.jobTitle != null)
            return false;
        if (profile != null ? !profile.equals(speaker.profile) : speaker.profile != null)
            return false;
        if (publishStartDateTime != null ? !publishStartDateTime.equals(speaker.publishStartDateTime) : speaker.publishStartDateTime != null)
            return false;
        if (publishEndDateTime != null ? !publishEndDateTime.equals(speaker.publishEndDateTime) : speaker.publishEndDateTime != null)
            return false;
        if (createdAt != null ? !createdAt.equals(speaker.createdAt) : speaker.createdAt != null)
            return false;
        if (updatedAt != null ? !updatedAt.equals(speaker.updatedAt) : speaker.updatedAt != null)
            return false;
        if (categories != null ? !categories.equals(speaker.categories) : speaker.categories != null)
            return false;
        if (interests != null ? !interests.equals(speaker.interests) : speaker.interests != null)
            return false;
        if (categoriesWrappers != null ? !categoriesWrappers.equals(speaker.categoriesWrappers) : speaker.categoriesWrappers != null)
            return false;
        return socialMedias != null ? socialMedias.equals(
                speaker.socialMedias) : speaker.socialMedias == null;

    }

    /**
     * Mixes the same fields as equals in a 31-multiplier chain, so equal speakers give equal
     * hashes. The hash changes whenever any of those fields or collections change.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (company != null ? company.hashCode() : 0);
        result = 31 * result + (jobTitle != null ? jobTitle.hashCode() : 0);
        result = 31 * result + (profile != null ? profile.hashCode() : 0);
        result = 31 * result + (publishStartDateTime != null ? publishStartDateTime.hashCode() : 0);
        result = 31 * result + (publishEndDateTime != null ? publishEndDateTime.hashCode() : 0);
        result = 31 * result + (featuredOnHomeScreenTemp ? 1 : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        result = 31 * result + (interests != null ? interests.hashCode() : 0);
        result = 31 * result + (categoriesWrappers != null ? categoriesWrappers.hashCode() : 0);
        result = 31 * result + (socialMedias != null ? socialMedias.hashCode() : 0);
        return result;
    }

    /**
     * Uses a new Gson per call. The transient categoriesWrappers and socialMedias are omitted; the
     * private categories and featuredOnHomeScreenTemp are included.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this, Speaker.class);
    }
}
