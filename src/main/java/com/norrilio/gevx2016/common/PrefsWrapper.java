/*
 * Caches the app's downloaded content and a few flags in the default SharedPreferences. Each
 * object, list or map is stored as a Gson JSON string under its own key and parsed back, with a
 * TypeToken for generic types. One shared instance is created by init or newInstance and reached
 * through getInstance, so one of those two must run before any other use. Most writes use apply,
 * which returns before the data reaches disk, while the bookmark clear and the permission flag use
 * commit. The JSON getters return null when their key was never written. The notification methods
 * merge into one stored list by reading it, changing it and writing it back whole.
 */
package com.norrilio.gevx2016.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.events.FeaturedItemsResponseWrapper;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerCategory;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.notification.NotificationItem;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrefsWrapper {

    /**
     * Default shared preferences of the Context given to the init call that built this instance;
     * every key below is stored here.
     */
    private SharedPreferences prefs;
    private static Gson gson;
    /**
     * Replaced on each init, so a later init changes which object getInstance returns.
     */
    private static PrefsWrapper sInstance;
    private static final String KEY_MAIN_MENU_ITEMS="menu_items";
    private static final String KEY_LIST_SPEAKERS="speakers";
    private static final String KEY_LIST_SPEAKER_CATEGORIES="categories";
    private static final String KEY_SPONSORS_CONTENT="sponsors_content";
    private static final String KEY_EXHIBITORS_CONTENT="exhibitors_content";
    /**
     * The session keys differ from the older keys below, so lists saved under KEY_LIST_SESSION_OLD
     * and KEY_LIST_SESSION_SET_OLD are never parsed by the session getters.
     */
    private static final String KEY_LIST_SESSION_SET ="session_sets-v1.15.81";
    private static final String KEY_LIST_SESSION ="sessions-v1.15.81";
    private static final String KEY_LIST_SESSION_OLD ="sessions";
    private static final String KEY_LIST_SESSION_SET_OLD ="session_sets";
    private static final String KEY_HASH_MAP_SPEAKER_WITH_GROUP="speaker_with_groups";
    private static final String KEY_HASH_MAP_SUB_MENU="sub_menus";
    private static final String KEY_EVENT_CONFIG="color_config";
    private static final String KEY_FEATURED_ITEMS="featured-item-response";
    private static final String KEY_LIST_FEATURED_ITEMS="featured-items";
    /**
     * Holds a millisecond time that PubNubManager writes when its subscription disconnects or
     * reports an error.
     */
    private static final String KEY_LAST_NOTI="last-noti";
    private static final String KEY_AUTH = "auth";
    private static final String KEY_USER = "user";
    private static final String KEY_BOOKMARK = "bookmark";
    private static final String KEY_HAS_CACHE = "has_cache";
    private static final String KEY_SHOWN_CUSTOM_CALENDAR_MESSAGE = "show-custom-calendar-message";
    private static final String KEY_LIST_ATTENDEE="attendee";
    private static final String PROFILE_MENU_ITEMS = "profile_menu_items";
    private static final String KEY_LIST_PROFILE_DRAWER_ITEMS = "Profil_drawer_items";
    private static final String KEY_HASH_MAP_PROFILE_DRAWER_RESOURCE_SUB_ITEMS = "Profil_drawer_resource_sub_items";
    private static final String KEY_NOTIFICATION_LIST = "notification-items";

    /**
     * Same as init followed by getInstance: each call builds a fresh instance and Gson, replacing
     * the previous ones.
     */
    public static PrefsWrapper newInstance(Context context){
        init(context);
        return sInstance;
    }

    private PrefsWrapper(Context context){

        this.prefs= PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Must run before getInstance. Calling it again replaces the shared instance, while references
     * already handed out keep working on their own preferences object.
     */
    public static void init(Context context) {
        sInstance=new PrefsWrapper(context);
        gson=new Gson();
    }

    /**
     * Throws instead of creating an instance, because the constructor needs a Context to reach the
     * preferences.
     */
    public static PrefsWrapper getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("You must call PrefsWrapper.init(Context)");
        }
        return sInstance;
    }

    public boolean hasCacheData(){
        // False until setHasCache(true) has been stored.
        return prefs.getBoolean(KEY_HAS_CACHE, false);
    }

    public void setHasCache(boolean hasCache){
        prefs.edit().putBoolean(KEY_HAS_CACHE, hasCache).apply();
    }

    /**
     * Overwrites the previous menu list. A null list is written as the JSON text null, which reads
     * back as null.
     */
    public void saveMainMenuItems(List<MenuItem> menuItemList){

        Gson gson = new Gson();
        String json = gson.toJson(menuItemList);
        prefs.edit().putString(KEY_MAIN_MENU_ITEMS, json).apply();

    }

    public void saveSpeakerList(List<Speaker> speakers){

        Gson gson = new Gson();
        String json = gson.toJson(speakers);
        prefs.edit().putString(KEY_LIST_SPEAKERS, json).apply();

    }
    public void saveSpeakerCategories(List<SpeakerCategory> speakersCategories){

        Gson gson = new Gson();
        String json = gson.toJson(speakersCategories);
        prefs.edit().putString(KEY_LIST_SPEAKER_CATEGORIES, json).apply();

    }

    public void saveSponsorsContent(SponsorsContent contents){

        Gson gson = new Gson();
        String json = gson.toJson(contents);
        prefs.edit().putString(KEY_SPONSORS_CONTENT, json).apply();

    }

    /**
     * Writes the whole serialized content to the debug log under the tag JSON before storing it.
     */
    public void saveExhibitorsContent(ExhibitorsContent contents){

        Gson gson = new Gson();
        String json = gson.toJson(contents);
        Log.d("JSON",(json==null)?"null":json);
        prefs.edit().putString(KEY_EXHIBITORS_CONTENT, json).apply();

    }
    public void saveSessionSetList(List<SessionSet> sessionSetList){

        Gson gson = new Gson();
        String json = gson.toJson(sessionSetList);
        prefs.edit().putString(KEY_LIST_SESSION_SET, json).apply();

    }
    /**
     * Writes under the versioned session key only, which is the key getSessionList reads.
     */
    public void saveSessionList(List<Session> sessionList){

        Gson gson = new Gson();
        String json = gson.toJson(sessionList);
        prefs.edit().putString(KEY_LIST_SESSION, json).apply();

    }
    /**
     * Replaces the whole stored map. Keys become JSON object names, and each value list becomes a
     * JSON array.
     */
    public void saveSpeakerWithGroupHashMap(HashMap<String,List<SpeakerWithGroup>> speakerWithGroupHashMap){

        Gson gson = new Gson();
        String json = gson.toJson(speakerWithGroupHashMap);
        prefs.edit().putString(KEY_HASH_MAP_SPEAKER_WITH_GROUP, json).apply();

    }
    public void saveSubMenuHashMap(HashMap<String,List<MenuItem>> subMenuHashMap){

        Gson gson = new Gson();
        String json = gson.toJson(subMenuHashMap);
        prefs.edit().putString(KEY_HASH_MAP_SUB_MENU, json).apply();

    }
    /**
     * Returns the map saved by saveSubMenuHashMap, or null if nothing was saved. The TypeToken
     * keeps the generic value type, so the lists come back holding MenuItem objects.
     */
    public HashMap<String,List<MenuItem>> getSubMenuHashMap(){
        String json = prefs.getString(KEY_HASH_MAP_SUB_MENU, null);
        Gson gson = new Gson();
        Type listType = new TypeToken<HashMap<String,List<MenuItem>>>(){}.getType();
        return gson.fromJson(json, listType);
    }
    public HashMap<String,List<SpeakerWithGroup>> getSpeakerWithGroupHashMap(){
        String json = prefs.getString(KEY_HASH_MAP_SPEAKER_WITH_GROUP, null);
        Gson gson = new Gson();

        Type listType = new TypeToken<HashMap<String,List<SpeakerWithGroup>>>(){}.getType();
        return gson.fromJson(json, listType);
    }
    public List<Session> getSessionList(){
        // Clears the session list stored under the legacy key
        if (prefs.getString(KEY_LIST_SESSION_OLD, null)!=null)
            prefs.edit().putString(KEY_LIST_SESSION_OLD, null).apply();
        // Putting null removes the older key, so the check above does work once and later calls
        // skip it.
        String json=prefs.getString(KEY_LIST_SESSION,null);

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Session>>(){}.getType();
        return gson.fromJson(json, listType);    }

    public List<SessionSet> getSessionSetList(){
        // Clears the session set list stored under the legacy key
        if (prefs.getString(KEY_LIST_SESSION_SET_OLD, null)!=null)
            prefs.edit().putString(KEY_LIST_SESSION_SET_OLD, null).apply();
        String json=prefs.getString(KEY_LIST_SESSION_SET,null);

        Gson gson = new Gson();

        Type listType = new TypeToken<List<SessionSet>>(){}.getType();

        return gson.fromJson(json, listType);    }

    /**
     * Returns null when nothing is stored, since Gson gives null for a null string.
     */
    public SponsorsContent getSponsorsContent(){
        String json=prefs.getString(KEY_SPONSORS_CONTENT,null);

        Gson gson = new Gson();

        Type listType = new TypeToken<SponsorsContent>(){}.getType();

        return gson.fromJson(json, listType);    }
    public ExhibitorsContent getExhibitorsContent(){
        String json=prefs.getString(KEY_EXHIBITORS_CONTENT,null);

        Gson gson = new Gson();

        Type listType = new TypeToken<ExhibitorsContent>(){}.getType();

        return gson.fromJson(json, listType);    }

    /**
     * Unlike most getters this checks for null itself, but the result is the same: null when no
     * speakers are stored.
     */
    public List<Speaker> getSpeakers(){
        String json=prefs.getString(KEY_LIST_SPEAKERS,null);
        if(json!=null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<Speaker>>() {
            }.getType();

            return gson.fromJson(json, listType);
        }
        return null;
    }
    /**
     * Returns the list from saveSpeakerCategories as written, or null when the key is absent.
     */
    public List<SpeakerCategory> getSpeakerCategories(){
        String json=prefs.getString(KEY_LIST_SPEAKER_CATEGORIES,null);

        Gson gson = new Gson();

        Type listType = new TypeToken<List<SpeakerCategory>>(){}.getType();

        return gson.fromJson(json, listType);    }

    /**
     * Returns a new list parsed on each call, so changing it does not touch the stored copy until
     * saveMainMenuItems runs again.
     */
    public List<MenuItem> getMainMenuItems(){
        String json=prefs.getString(KEY_MAIN_MENU_ITEMS,null);

        Gson gson = new Gson();

        Type listType = new TypeToken<List<MenuItem>>(){}.getType();

        return gson.fromJson(json, listType);

    }
    
    public void saveEventConfig(EventConfigResponse eventConfigResponse){

        Gson gson = new Gson();
        String json = gson.toJson(eventConfigResponse);
        prefs.edit().putString(KEY_EVENT_CONFIG, json).apply();

    }
    /**
     * Parses with the plain class because EventConfigResponse is not generic. Returns null if
     * nothing has been saved.
     */
    public EventConfigResponse getEventConfig(){

        return (new Gson().fromJson(prefs.getString(KEY_EVENT_CONFIG,null),EventConfigResponse.class));

    }


    public void saveFeaturedItemsResponse(FeaturedItemsResponseWrapper featuredItemsResponseWrapper){

        Gson gson = new Gson();
        String json = gson.toJson(featuredItemsResponseWrapper);
        prefs.edit().putString(KEY_FEATURED_ITEMS, json).apply();

    }
    /**
     * Returns null when nothing is stored, otherwise the wrapper parsed from its JSON.
     */
    public FeaturedItemsResponseWrapper getFeaturedItemsResponseWrapper(){
        String featuredItemsResponseWrapperString=prefs.getString(KEY_FEATURED_ITEMS,null);
        if (featuredItemsResponseWrapperString!=null)
            return (new Gson().fromJson(featuredItemsResponseWrapperString,FeaturedItemsResponseWrapper.class));
        else
            return null;

    }

    /**
     * Kept under a separate key from the wrapper above, so saving one does not replace the other.
     */
    public void saveFeaturedItems(List<FeaturedItem> featuredItems){

        Gson gson = new Gson();
        String json = gson.toJson(featuredItems);
        prefs.edit().putString(KEY_LIST_FEATURED_ITEMS, json).apply();

    }
    public List<FeaturedItem> getFeaturedItems(){
        String featureItems = prefs.getString(KEY_LIST_FEATURED_ITEMS,null);
        Type listType = new TypeToken<List<FeaturedItem>>() {
            }.getType();

        return new Gson().fromJson(featureItems, listType);

    }

    /**
     * Overwrites the single stored time. PubNubManager passes System.currentTimeMillis().
     */
    public void saveLastNoti(long current){
        prefs.edit().putLong(KEY_LAST_NOTI, current).apply();
    }

    public long getLastNoti(){
        // Returns 0 when no time has been saved yet.
        return prefs.getLong(KEY_LAST_NOTI, 0);
    }

    /**
     * Replaces any earlier auth entry. clearAuthContent removes it again.
     */
    public void saveAuthContent(AuthResponse authResponse){
        Gson gson = new Gson();
        String json = gson.toJson(authResponse);
        prefs.edit().putString(KEY_AUTH, json).apply();
    }

    public void saveUserContent(User user){
        Gson gson = new Gson();
        String json = gson.toJson(user);
        prefs.edit().putString(KEY_USER, json).apply();
    }

    /**
     * Returns null after clearAuthContent or before the first save.
     */
    public AuthResponse getAuthContent(){
        return (new Gson().fromJson(prefs.getString(KEY_AUTH,null),AuthResponse.class));
    }
    public User getUserContent(){
        return (new Gson().fromJson(prefs.getString(KEY_USER,null),User.class));
    }

    /**
     * Removes only the auth entry. The user entry needs clearUserContent.
     */
    public void clearAuthContent(){
        prefs.edit().remove(KEY_AUTH).apply();
    }
    public void clearUserContent(){
        prefs.edit().remove(KEY_USER).apply();
    }

    /**
     * Stores the whole map as one JSON object keyed by the map's string keys, replacing earlier
     * bookmarks.
     */
    public void saveBookmarks(HashMap<String, BookmarkResponse> bookmarkResponseHashMap){
        prefs.edit().putString(KEY_BOOKMARK, new Gson().toJson(bookmarkResponseHashMap)).apply();
    }

    /**
     * Returns null when no bookmarks are stored or after clearBookmarks.
     */
    public HashMap<String, BookmarkResponse> getBookmarks(){
        return (new Gson().fromJson(prefs.getString(KEY_BOOKMARK,null),new TypeToken<HashMap<String, BookmarkResponse>>(){}.getType()));
    }

    public boolean shouldAskForPermissionInternalHandling() {
        // Defaults to true, so it reports true until the setter stores false.
        return prefs.getBoolean(KEY_SHOWN_CUSTOM_CALENDAR_MESSAGE, true);
    }

    public void setShouldAskForPermissionInternalHandling(boolean shouldShowCustomCalendarMessage) {
        // Uses commit, so the value is written before this returns, unlike the apply calls
        // elsewhere.
        prefs.edit().putBoolean(KEY_SHOWN_CUSTOM_CALENDAR_MESSAGE, shouldShowCustomCalendarMessage).commit();
    }

    /**
     * Attendees share the Speaker type but use their own key, so saving them never overwrites the
     * speaker list.
     */
    public void saveAttendeeList(List<Speaker> attendees){

        Gson gson = new Gson();
        String json = gson.toJson(attendees);
        prefs.edit().putString(KEY_LIST_ATTENDEE, json).apply();

    }

    public List<Speaker> getAttendees(){
        String json=prefs.getString(KEY_LIST_ATTENDEE,null);

        Gson gson = new Gson();

        Type listType = new TypeToken<List<Speaker>>(){}.getType();

        return gson.fromJson(json, listType);
    }


    public void clearBookmarks() {
        // Putting null removes the key, so getBookmarks returns null afterwards. commit makes the
        // removal synchronous.
        prefs.edit().putString(KEY_BOOKMARK, null).commit();
    }

    /**
     * Keeps only the response's item list, not the rest of the response. A null response leaves
     * the stored list unchanged.
     */
    public void saveProfileMenuItems(MenusResponse profileMenuResponse){

        if(profileMenuResponse!=null) {
            Gson gson = new Gson();
            String json = gson.toJson(profileMenuResponse.getItems());
            prefs.edit().putString(PROFILE_MENU_ITEMS, json).apply();
        }

    }

    public List<MenuItem> getProfileMenuItems(){
        String json=prefs.getString(PROFILE_MENU_ITEMS,null);

        Gson gson = new Gson();

        Type listType = new TypeToken<List<MenuItem>>(){}.getType();

        return gson.fromJson(json, listType);
    }

    /**
     * A null list is ignored, so the earlier stored list stays.
     */
    public void saveProfileDrawerMenuItems(List<MenuItem> profileDrawerMenuItems){

        if(profileDrawerMenuItems!=null) {
            Gson gson = new Gson();
            String json = gson.toJson(profileDrawerMenuItems);
            prefs.edit().putString(KEY_LIST_PROFILE_DRAWER_ITEMS, json).apply();
        }

    }

    public List<MenuItem> getProfileDrawerMenuItems(){
        String json=prefs.getString(KEY_LIST_PROFILE_DRAWER_ITEMS,null);

        Gson gson = new Gson();

        Type listType = new TypeToken<List<MenuItem>>(){}.getType();

        return gson.fromJson(json, listType);
    }

    /**
     * A null map is ignored, so the earlier stored map stays.
     */
    public void saveProfileDrawerMenuResourceSubItems(Map<String,List<MenuItem>> drawerMenuResourceSubItems){

        if(drawerMenuResourceSubItems!=null) {
            Gson gson = new Gson();
            String json = gson.toJson(drawerMenuResourceSubItems);
            prefs.edit().putString(KEY_HASH_MAP_PROFILE_DRAWER_RESOURCE_SUB_ITEMS, json).apply();
        }

    }

    /**
     * Read through the Map interface, while saveProfileDrawerMenuResourceSubItems accepts any Map.
     * Returns null when nothing is stored.
     */
    public Map<String,List<MenuItem>> getProfileDrawerMenuResourceSubItems(){
        String json=prefs.getString(KEY_HASH_MAP_PROFILE_DRAWER_RESOURCE_SUB_ITEMS,null);

        Gson gson = new Gson();

        Type listType = new TypeToken<Map<String,List<MenuItem>>>(){}.getType();

        return gson.fromJson(json, listType);
    }


    /**
     * Reads the stored list and appends the item unless an equal one, judged by NotificationItem's
     * equals, is already present. With nothing stored it starts a one-item list. Either way the
     * whole list is written back, even when it did not change.
     */
    public void addNotification(NotificationItem notificationItem){

        List<NotificationItem> notificationItems = getNotificationItems();

        if(notificationItems!=null){
            if(!notificationItems.contains(notificationItem))
                notificationItems.add(notificationItem);
        }else{
            notificationItems = new ArrayList<>();
            notificationItems.add(notificationItem);
        }

        Gson gson = new Gson();
        String json = gson.toJson(notificationItems);
        prefs.edit().putString(KEY_NOTIFICATION_LIST, json).apply();

    }



    /**
     * Returns null, not an empty list, when the key is missing or holds an empty string.
     * addNotification and updateNotifications branch on that null.
     */
    public List<NotificationItem> getNotificationItems(){
        String json=prefs.getString(KEY_NOTIFICATION_LIST,null);
        List<NotificationItem> notificationItems = null;
        if(json!=null && !json.isEmpty()){
            Gson gson = new Gson();

            Type listType = new TypeToken<List<NotificationItem>>(){}.getType();

            notificationItems = gson.fromJson(json, listType);
        }

        return notificationItems;

    }

    /**
     * Merges the given items into the stored list, keeping the stored order and appending new
     * ones. Example: stored [A, B] and given [B, C, C] give [A, B, C], since each check also sees
     * the items added earlier in the loop. When nothing is stored, the given list is copied as is,
     * duplicates included. A null argument does nothing.
     */
    public void addNotifications(List<NotificationItem> notificationItems){

        if(notificationItems != null){
            String json=prefs.getString(KEY_NOTIFICATION_LIST,null);
            Gson gson = new Gson();

            Type listType = new TypeToken<List<NotificationItem>>(){}.getType();

            // Parsed directly rather than through getNotificationItems. Gson returns null for a
            // missing key, so the null branch covers an empty store.
            List<NotificationItem> notificationPrefItems = gson.fromJson(json, listType);
            if(notificationPrefItems==null){
                notificationPrefItems = new ArrayList<>();
                notificationPrefItems.addAll(notificationItems);
            }else {
                for (NotificationItem notificationItem : notificationItems) {
                    if (!notificationPrefItems.contains(notificationItem))
                        notificationPrefItems.add(notificationItem);
                }
            }

            String prefJson = gson.toJson(notificationPrefItems);
            prefs.edit().putString(KEY_NOTIFICATION_LIST, prefJson).apply();
        }

    }

    /**
     * Leaves the stored list equal to the given list. With nothing stored it goes through
     * addNotifications; otherwise the given list is serialized and written over the old one. A
     * null argument leaves the store as is.
     */
    public void updateNotifications(List<NotificationItem> notificationItems){

        if(notificationItems != null){

            List<NotificationItem> notificationItemsPrefs = getNotificationItems();
            if(notificationItemsPrefs==null){

                addNotifications(notificationItems);
            }else {

                notificationItemsPrefs.removeAll(notificationItemsPrefs);
                notificationItemsPrefs.addAll(notificationItems);

                Gson gson = new Gson();
                String json = gson.toJson(notificationItems);
                prefs.edit().putString(KEY_NOTIFICATION_LIST, json).apply();
            }

        }

    }

}
