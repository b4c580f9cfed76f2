package com.norrilio.gevx2016.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The sessions of one agenda day; date is the day's month-day text.
 */
public class AgendaGroup {

    private String date;
    /**
     * Starts empty, so a group made by the no-arg constructor never returns a null list.
     */
    private List<Session> sessions = new ArrayList<>();

    public AgendaGroup() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    /**
     * Copies the given sessions into this group's own list, so the caller may reuse its list.
     */
    public void deepCopy(List<Session> sessions) {
        // Only the list is new; the Session objects stay shared. A null argument throws
        // NullPointerException.
        this.sessions = new ArrayList<>(sessions);
    }

    /**
     * The Gson JSON of this group; the day pages receive their group in this form.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this, AgendaGroup.class);
    }
}
