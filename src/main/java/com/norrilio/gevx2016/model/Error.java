package com.norrilio.gevx2016.model;

/**
 * One validation error of a rejected request: message names the field by context.key, path is
 * the field's path in the request.
 */
public class Error {

    private String message;
    private String path;
    /**
     * Null when the error JSON has no context, so check it before calling getKey().
     */
    private Context context;

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }

    public Context getContext() {
        return context;
    }

    public static class Context {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
