/*
 * Plain id and name pair, set directly through its public fields.
 */
package com.norrilio.gevx2016.model;

public class Tag {

    public String id;
    public String name;
}
