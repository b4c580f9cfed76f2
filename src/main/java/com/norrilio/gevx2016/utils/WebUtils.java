package com.norrilio.gevx2016.utils;

/**
 * Helpers for HTML shown in WebViews.
 */
public class WebUtils {

    /**
     * Wraps an HTML fragment (head and body parts) in a root html element.
     */
    public static String wrapRootHtmlTags(String html) {
        // The html is inserted as given, with no escaping. A null turns into the text "null".
        return "<html>" + html + "</html>";
    }
}
