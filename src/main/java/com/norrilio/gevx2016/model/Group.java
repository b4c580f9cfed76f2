/*
 * Maps a session's group to the groups table and can build it from JSON together with its member
 * rows. The JSON constructor writes one people_ids row per non-empty person id while it parses,
 * each pointing back to this group, and wraps parse and database errors in unchecked exceptions.
 * Members can be read back through the foreign collection or through an asynchronous query by
 * group id. Equality and hashing cover every field.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.google.gson.Gson;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "groups")
public class Group implements BaseModel {

    /**
     * Not a database column and not filled by the JSON constructor, yet it is part of equals and
     * hashCode.
     */
    public List<String> people;

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String eventId;

    @DatabaseField
    public String sessionId;

    @DatabaseField
    public String name;

    @DatabaseField
    public String createdAt;

    @DatabaseField
    public String updatedAt;

    /**
     * Stored in the session_id column; foreignAutoRefresh makes ORMLite load the whole session
     * when the group is read, apart from the plain sessionId column.
     */
    @DatabaseField(columnName = SESSION_ID_FIELD_NAME, foreign = true , foreignAutoRefresh = true)
    public Session session;

    @ForeignCollectionField
    public ForeignCollection<PeopleIdWrapper> peopleIds;

    /**
     * A compile-time constant, so the annotation above can use it even though it is declared
     * later.
     */
    private final static String SESSION_ID_FIELD_NAME = "session_id";

    public Group() {

    }

    /**
     * Writes each person id row to the database while parsing, so building a group from JSON has
     * side effects even if it is never saved. A malformed entry or a failed row write throws.
     */
    public Group(Session session, JSONObject jsonGroup) {
        // A null JSON object leaves every field null, the session included.
        if (jsonGroup != null) {
            try {
                if (!jsonGroup.isNull("eventId")) {
                    eventId = jsonGroup.getString("eventId");
                }
                if (!jsonGroup.isNull("sessionId")) {
                    sessionId = jsonGroup.getString("sessionId");
                }
                if (!jsonGroup.isNull("firstName")) {
                    name = jsonGroup.getString("firstName");
                }
                if (!jsonGroup.isNull("createdAt")) {
                    createdAt = jsonGroup.getString("createdAt");
                }
                if (!jsonGroup.isNull("updatedAt")) {
                    updatedAt = jsonGroup.getString("updatedAt");
                }
                // The id must be parsed before the people loop, because each wrapper row written
                // there takes its group key from this id; parsing it later would store rows with
                // no group.
                if (!jsonGroup.isNull("id")) {
                    id = jsonGroup.getString("id");
                }
                if (!jsonGroup.isNull("people")) {
                    JSONArray personIdsArray = jsonGroup.getJSONArray("people");
                    if (personIdsArray != null && personIdsArray.length() > 0) {
                        for (int i = 0; i < personIdsArray.length(); i++) {
                            String personId = personIdsArray.getString(i);
                            // Empty ids are skipped. A duplicate id is written as a separate row,
                            // because each row gets its own generated key.
                            if (!Utils.IsNullOrEmpty(personId)) {
                                PeopleIdWrapper peopleIdWrapper = new PeopleIdWrapper(this, personId);
                                DatabaseManager.getInstance().createPeopleIdWrapper(peopleIdWrapper);
                            }
                        }
                    }
                }
                // Skipped if a JSON or SQL exception occurs first; the group is then not built.
                this.session = session;
            } catch (JSONException e) {
                // The unchecked wrappers keep the constructor free of a throws clause. Rows
                // written before the failure stay in the database.
                throw new IllegalArgumentException(e);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public Group(Session session, String groupId) {
        this.session = session;
        this.id = groupId;
    }

    public ForeignCollection<PeopleIdWrapper> getPeopleIdsWrapper() {
        return peopleIds;
    }

    public void getPeopleIds(DatabaseManager.QueryResultListener queryResultListener) {
        // Returns nothing itself; the result reaches the listener once the query by this group's
        // id completes.
        DatabaseManager.getInstance().queryGroupAsync(id, queryResultListener);
    }

    public List<String> getPeople() {
        return people;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Group group = (Group) o;

        // Two groups with the same id but different names, or one with loaded member rows and one
        // without, are unequal.
        if (id != null ? !id.equals(group.id) : group.id != null) return false;
        if (eventId != null ? !eventId.equals(group.eventId) : group.eventId != null) return false;
        if (sessionId != null ? !sessionId.equals(group.sessionId) : group.sessionId != null)
            return false;
        if (name != null ? !name.equals(group.name) : group.name != null) return false;
        if (createdAt != null ? !createdAt.equals(group.createdAt) : group.createdAt != null)
            return false;
        if (updatedAt != null ? !updatedAt.equals(group.updatedAt) : group.updatedAt != null)
            return false;
        if (people != null ? !people.equals(group.people) : group.people != null) return false;
        if (peopleIds != null ? !peopleIds.equals(group.peopleIds) : group.peopleIds != null)
            return false;
        return session != null ? session.equals(group.session) : group.session == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal groups get the same hash.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (people != null ? people.hashCode() : 0);
        result = 31 * result + (peopleIds != null ? peopleIds.hashCode() : 0);
        result = 31 * result + (session != null ? session.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this, Group.class);
    }

    /**
     * A generated row id is the primary key, so one person can belong to several groups.
     */
    @DatabaseTable(tableName = "people_ids")
    public static class PeopleIdWrapper {

        @DatabaseField(canBeNull = true, foreign = true) private Group group;

        @DatabaseField(generatedId = true) int rowId;

        /**
         * The person id; the group field above stores the owning group's id as its foreign key.
         */
        @DatabaseField(canBeNull = true) String id;

        public PeopleIdWrapper() {
        }

        public PeopleIdWrapper(Group group, String id) {
            this.id = id;
            this.group = group;
        }
    }
}
