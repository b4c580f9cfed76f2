/*
 * Speaker category holding an id, a name and a sort position, with its JSON form coming from Gson.
 */
package com.norrilio.gevx2016.model;

import com.google.gson.Gson;

public class SpeakerCategory implements Comparable<SpeakerCategory> {

    /**
     * order is not a constructor argument and starts at 0.
     */
    public SpeakerCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String id;
    public String name;
    public int order;

    @Override
    public String toString() {
        return new Gson().toJson(this, SpeakerCategory.class);
    }

    /**
     * Only id and name count for equality and the hash. order is left out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpeakerCategory)) return false;

        SpeakerCategory that = (SpeakerCategory) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return !(name != null ? !name.equals(that.name) : that.name != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    /**
     * Sorts ascending by order. Comparing 2 with 5 gives -3, so the lower order comes first.
     */
    @Override
    public int compareTo(SpeakerCategory another) {
        return this.order - another.order;
    }
}
