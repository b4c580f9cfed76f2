/*
 * Decides whether a search row starts a new section. It returns true at position 0 or when the
 * item's type differs from the previous item's, and false for any position past the end of the
 * list.
 */
package com.norrilio.gevx2016.search;

import java.util.List;

public class SearchListingUtil {

    public static boolean showHeader(List<Searchable> searchables, int pos, Searchable searchable) {
        boolean showSectionHeader = false;
        if (pos < searchables.size()) {
            if (pos == 0) {
                showSectionHeader = true;
            } else {
                if (searchable.getItemViewType() != searchables.get(pos-1).getItemViewType()) {
                    showSectionHeader = true;
                }
            }
        }
        return showSectionHeader;
    }

}
