package com.norrilio.gevx2016.sessionset.entity;

/**
 * A named set of sessions (a track, for example); sessions name their sets by id. Sets sort by
 * order and are equal when their ids are.
 */
public class SessionSet implements Comparable<SessionSet> {

    private String id;
    private String eventId;
    private String name;
    private int order;

    public SessionSet() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int compareTo(SessionSet another) {
        // Sets with the same order compare as 0 even with different ids. A sorted set or map keyed
        // by SessionSet keeps only one of them.
        return order < another.order ? -1 : (order == another.order ? 0 : 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SessionSet)) return false;
        SessionSet that = (SessionSet) o;
        // Two sets that both lack an id are equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // 0 for a null id, matching equals.
        return id != null ? id.hashCode() : 0;
    }
}
