/*
 * Contract for search results. SearchableType.getType scans the constants for a matching ordinal
 * and returns null for any int outside 0 to 3.
 */
package com.norrilio.gevx2016.search;

import java.util.List;

public interface Searchable {

    int getItemViewType();

    List<String> searchableContent();

    String getId();

    String serializedJson();

    enum SearchableType {
        SESSION,
        SPEAKER,
        EXHIBITOR,
        SPONSOR;

        public static SearchableType getType(int typeId) {
            for (SearchableType type : values()) {
                if (type.ordinal() == typeId) {
                    return type;
                }
            }
            return null;
        }
    }
}
