/*
 * A mutable bean with a no-argument constructor and a getter and setter for each of its four
 * fields, so it can be filled field by field.
 */
package com.norrilio.gevx2016.model;

/**
 * A category of companies; type is "exhibitor" or "sponsor", order the display order.
 * Categories are equal when their ids are.
 */
public class CompanyCategory {

    private String id;
    private String name;
    private String type;
    /**
     * Display order as a plain int; it is 0 until set, so categories that never set it sort
     * together.
     */
    private int order;

    public CompanyCategory() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses, so a subclass instance with the same id counts as equal.
        if (!(o instanceof CompanyCategory)) return false;
        CompanyCategory that = (CompanyCategory) o;
        // Two categories whose ids are both null are equal, so in a set or map every category
        // without an id collapses into one.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps the hash consistent with equals treating all null-id
        // categories as equal.
        return id != null ? id.hashCode() : 0;
    }
}
