package com.norrilio.gevx2016.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * One social media link of a speaker (type such as "twitter", and its url), stored in the
 * social_medias table under its speaker.
 */
@DatabaseTable(tableName = "social_medias")
public class SocialMedia {

    /**
     * Transient keeps the row id and the owning speaker out of the JSON that Gson writes.
     */
    @DatabaseField(generatedId = true)
    private transient long rowId;

    @DatabaseField(canBeNull = true, foreign = true)
    private transient Speaker speaker;

    @DatabaseField
    public String type;

    @DatabaseField
    public String url;

    public SocialMedia() {
    }

    public SocialMedia(JSONObject json) {
        // A missing key leaves the field null rather than an empty string.
        type = json.optString("type", null);
        url = json.optString("url", null);
    }
}
