/*
 * Pairs one Speaker with one Group so a list can be sorted by group name and then by speaker last
 * name. Both parts must be non-null for equals, hashCode, compareTo and toString, because each one
 * dereferences them.
 */
package com.norrilio.gevx2016.model;

public class SpeakerWithGroup implements Comparable<SpeakerWithGroup> {

    private Speaker speaker;
    private Group group;


    public SpeakerWithGroup(Speaker speaker, Group group) {
        this.speaker = speaker;
        this.group = group;
    }

    public Speaker getSpeaker() {
        return speaker;
    }

    public void setSpeaker(Speaker speaker) {
        this.speaker = speaker;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SpeakerWithGroup that = (SpeakerWithGroup) o;

        if (!speaker.equals(that.speaker)) return false;
        return group.equals(that.group);
    }

    @Override
    public int hashCode() {
        int result = speaker.hashCode();
        result = 31 * result + (group.hashCode());
        return result;
    }

    @Override
    public int compareTo(SpeakerWithGroup another) {
        // sort first by group then sort by last name
        int result = nullSafeStringComparator(group.name, another.getGroup().name);
        if (result == 0) {
            result = nullSafeStringComparator(speaker.lastName, another.getSpeaker().lastName);
        } else {
            result = nullSafeStringComparator(group.name, another.getGroup().name);
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SpeakerWithGroup{");
        sb.append("speaker=").append(speaker.firstName);
        sb.append(", group=").append(group.getPeople());
        sb.append('}');
        return sb.toString();
    }

    // null safe string comparison
    public static int nullSafeStringComparator(final String one, final String two) {
        if (one == null ^ two == null) {
            return (one == null) ? -1 : 1;
        }

        if (one == null && two == null) {
            return 0;
        }

        return one.toLowerCase().compareToIgnoreCase(two.toLowerCase());
    }
}
