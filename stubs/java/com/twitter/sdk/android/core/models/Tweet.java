// Stand-in for Twitter Kit core's models.Tweet (library not served here): one tweet as the server sends it.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public long id;
    public String text;
    public User user;
}
