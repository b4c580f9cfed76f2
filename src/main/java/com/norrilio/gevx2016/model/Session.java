/*
 * Session model stored in the "sessions" table by ORMLite and written to JSON by Gson. The day and
 * the clock times are stored apart: sessionDate carries the day and startTime/endTime carry the
 * time. Every usable instant is rebuilt by copying the day, month and year of the session date
 * onto a time. The getReal...WithOffset methods do this in UTC after shifting values through
 * DateUtils.adjustOffset; getLocal...Date do it in the default zone with no shift. Sorting,
 * same-day checks and the month-day label all use the offset-adjusted values.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.config.CalendarInstanceProvider;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.norrilio.gevx2016.search.Searchable;
import com.norrilio.gevx2016.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@DatabaseTable(tableName = Session.TABLE_NAME)
public class Session implements Comparable<Session>, BaseModel, Searchable {

    public static final String TABLE_NAME = "sessions";

    public Session() {}

    @SerializedName("groups")
    private List<String> groupIds;

    /**
     * ORMLite does not store it, but Gson reads and writes it. It starts as an empty list, so
     * callers can add to it without a null check.
     */
    public List<Tag> tags = new ArrayList<>();

    /**
     * Primary key of the table. equals and hashCode use only this field, so it must be set before
     * a Session is compared or put in a hash collection.
     */
    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String title;

    @DatabaseField
    public String name;

    @DatabaseField
    public String description;

    @DatabaseField
    public String shortDescription;

    // formatted to just the day
    @DatabaseField
    public Date sessionDate;

    // formatted to just the time (use the getReal...DateWithOffset methods
    // to take care of the date)
    @DatabaseField
    public Date startTime;

    /**
     * Passed to DateUtils.adjustOffset for both the session day and the start time, so it also
     * decides which day the session falls on.
     */
    @DatabaseField
    public String startTimeOffset;

    // same as start time without the date
    @DatabaseField
    public Date endTime;

    @DatabaseField
    public String endTimeOffset;

    @DatabaseField
    public String venue;

    @DatabaseField
    public String eventId;

    @DatabaseField
    public String banner;

    @DatabaseField
    public boolean linkable;

    @DatabaseField
    public boolean verified;

    @DatabaseField
    public String publishStartDateTime;

    @DatabaseField
    public String publishEndDateTime;

    /**
     * Because it is transient, Gson leaves it out of toJson, while ORMLite still stores it as a
     * column.
     */
    @DatabaseField
    public transient String featuredOnHomeScreen;

    @DatabaseField
    public String updatedAt;

    @DatabaseField
    public Date createdAt;

    /**
     * Group rows that ORMLite links to this session. transient keeps Gson from writing it out. It
     * has no initializer, so it is null on an object Gson builds.
     */
    @ForeignCollectionField
    private transient ForeignCollection<Group> groupIdsForeign;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns nothing despite its name. It starts an asynchronous DatabaseManager query keyed by
     * this session's id, and the result reaches the listener later.
     */
    public void getGroupIdsForeign(DatabaseManager.QueryResultListener listener) {
        DatabaseManager.getInstance().querySessionAsync(this.id, listener);
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    public ForeignCollection<Group> getGroups() {
        return groupIdsForeign;
    }


    /**
     * Join row holding one group id and a foreign reference to its Session. ORMLite builds rows
     * through the no-argument constructor.
     */
    public static class GroupIdWrapper {
        @DatabaseField(canBeNull = true, foreign = true)
        private Session session;

        @DatabaseField(canBeNull = true)
        String id;

        public GroupIdWrapper() {

        }

        public GroupIdWrapper(String groupId) {
            this.id = groupId;
        }
    }

    public String bookmarkId;

    public boolean bookmarked;

    public boolean bookmarkSynced;

    private List<String> sessionSets;

    /**
     * Sorts earliest offset-adjusted start first. If either side yields null, the result is -1
     * whichever side it is.
     */
    @Override
    public int compareTo(Session another) {

        if (getRealStartDateWithOffset() == null
                || another.getRealStartDateWithOffset() == null) {
            return -1;
        }

        return getRealStartDateWithOffset().compareTo(another.getRealStartDateWithOffset());
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    /**
     * Two sessions count as the same day when convertToMonthDayString gives matching strings,
     * ignoring case, for their adjusted session dates.
     */
    public boolean isInSameDay(Session another) {
        String date1 = DateUtils.convertToMonthDayString(getRealSessionDateWithOffset());
        String date2 = DateUtils.convertToMonthDayString(another.getRealSessionDateWithOffset());
        return date1.equalsIgnoreCase(date2);
    }

    public String getMonthDayDateFormat() {
        return DateUtils.convertToMonthDayString(getRealSessionDateWithOffset());
    }

    /**
     * setTime followed by getTime returns the same instant, so the result is simply what
     * adjustOffset returns for sessionDate and startTimeOffset.
     */
    public Date getRealSessionDateWithOffset() {

        Calendar sessionDateCalendar = CalendarInstanceProvider.newCalendarInstanceUtc();
        sessionDateCalendar.setTime(DateUtils.adjustOffset(sessionDate, startTimeOffset));
        return sessionDateCalendar.getTime();
    }

    /**
     * Works in the default time zone with no offset. If startTime is 09:30 and sessionDate falls
     * on day D, the result is 09:30 on day D. Both fields must be non-null.
     */
    public Date getLocalStartDate() {
        Calendar sessionDateCalendar = new GregorianCalendar();
        sessionDateCalendar.setTime(sessionDate);

        Calendar startTimeCalendar = new GregorianCalendar();
        startTimeCalendar.setTime(startTime);

        startTimeCalendar.set(Calendar.DAY_OF_MONTH, sessionDateCalendar.get(Calendar.DATE));
        startTimeCalendar.set(Calendar.MONTH, sessionDateCalendar.get(Calendar.MONTH));
        startTimeCalendar.set(Calendar.YEAR, sessionDateCalendar.get(Calendar.YEAR));

        return startTimeCalendar.getTime();
    }

    /**
     * The end always takes the session's own day, even when endTime is earlier than startTime.
     */
    public Date getLocalEndDate() {
        Calendar sessionDateCalendar = new GregorianCalendar();
        sessionDateCalendar.setTime(sessionDate);

        Calendar endTimeCalendar = new GregorianCalendar();
        endTimeCalendar.setTime(endTime);

        endTimeCalendar.set(Calendar.DAY_OF_MONTH, sessionDateCalendar.get(Calendar.DATE));
        endTimeCalendar.set(Calendar.MONTH, sessionDateCalendar.get(Calendar.MONTH));
        endTimeCalendar.set(Calendar.YEAR, sessionDateCalendar.get(Calendar.YEAR));

        return endTimeCalendar.getTime();
    }

    /**
     * Both calendars are UTC, so the day copied from the adjusted session date matches that
     * instant's UTC day.
     */
    public Date getRealStartDateWithOffset() {
        Calendar sessionDateCalendar = CalendarInstanceProvider.newCalendarInstanceUtc();
        sessionDateCalendar.setTime(getRealSessionDateWithOffset());

        Calendar startTimeCalendar = CalendarInstanceProvider.newCalendarInstanceUtc();
        // The start time is shifted by startTimeOffset, as the session day is.
        startTimeCalendar.setTime(DateUtils.adjustOffset(startTime, startTimeOffset));

        // Day, month and year are copied from the session date; startTime gives only the time.
        startTimeCalendar.set(Calendar.DAY_OF_MONTH, sessionDateCalendar.get(Calendar.DATE));
        startTimeCalendar.set(Calendar.MONTH, sessionDateCalendar.get(Calendar.MONTH));
        startTimeCalendar.set(Calendar.YEAR, sessionDateCalendar.get(Calendar.YEAR));

        return startTimeCalendar.getTime();
    }

    /**
     * The end time is shifted by endTimeOffset, but its day comes from the session date shifted by
     * startTimeOffset.
     */
    public Date getRealEndDateWithOffset() {

        Calendar sessionDateCalendar = CalendarInstanceProvider.newCalendarInstanceUtc();
        sessionDateCalendar.setTime(getRealSessionDateWithOffset());

        Calendar endTimeCalendar = CalendarInstanceProvider.newCalendarInstanceUtc();
        endTimeCalendar.setTime(DateUtils.adjustOffset(endTime, endTimeOffset));

        endTimeCalendar.set(Calendar.DAY_OF_MONTH, sessionDateCalendar.get(Calendar.DATE));
        endTimeCalendar.set(Calendar.MONTH, sessionDateCalendar.get(Calendar.MONTH));
        endTimeCalendar.set(Calendar.YEAR, sessionDateCalendar.get(Calendar.YEAR));

        return endTimeCalendar.getTime();
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns title, then description. Either can be null because neither is checked.
     */
    @Override
    public List<String> searchableContent() {
        List<String> searchableContent = new ArrayList<>();
        searchableContent.add(title);
        searchableContent.add(description);
        return searchableContent;
    }

    @Override
    public int getItemViewType() {
        return SearchableType.SESSION.ordinal();
    }

    @Override
    public String serializedJson() {
        return toJson();
    }

    public List<String> getSessionSets() {
        return sessionSets;
    }

    public void setSessionSets(List<String> sessionSets) {
        this.sessionSets = sessionSets;
    }

    /**
     * Uses a new Gson per call. The transient groupIdsForeign and featuredOnHomeScreen are left
     * out. groupIds (under the key "groups"), tags, sessionSets and the bookmark fields are
     * included.
     */
    public String toJson() {
        return new Gson().toJson(this, Session.class);
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Session{");
        sb.append("title='").append(title).append('\'');
        sb.append(", bookmarked=").append(bookmarked);
        sb.append(", id='").append(id).append('\'');
        sb.append(", bookmarkSynced=").append(bookmarkSynced);
        sb.append(", verified=").append(verified);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Session)) return false;

        Session that = (Session) o;

        return id.equals(that.id);
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
