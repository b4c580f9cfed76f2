/*
 * Wraps one PubNub client for the app. It subscribes to a channel, enables push notifications for
 * a channel and device token with doubling retries, and pulls missed messages from channel history
 * into the notification repository. The single instance exists from class load, but initialize
 * must run before any other method, because it builds the client and injects
 * mNotificationRepository through the AppComponent. History recovery first asks the repository for
 * stored notifications to pick a 17-digit start time, then requests one page, and repeats when the
 * page comes back full. Disconnects and subscribe errors record the current time through
 * PrefsWrapper.
 */
package com.norrilio.gevx2016.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.gcm.model.PubnubGcmMessageWrapper;
import com.norrilio.gevx2016.notification.NotificationItem;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.norrilio.gevx2016.notification.NotificationTimeUtil;
import com.norrilio.gevx2016.notification.NotificationTransformer;
import com.norrilio.gevx2016.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.path.android.jobqueue.RetryConstraint;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.pubnub.api.PubnubException;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Process-wide singleton. publishKey, subscribeKey and origin must be assigned before initialize,
 * because the Pubnub client is built from them there.
 */
public class PubNubManager {

    private Pubnub mPubNub;
    public String publishKey;
    public String subscribeKey;
    /**
     * Host and port of the PubNub server (the pubnub_origin setting).
     */
    public String origin;
    private static PubNubManager ourInstance = new PubNubManager();
    private static final String TAG = "PubNubManager";
    private static final int NOTIFICATION_ID = 1;
    /**
     * Page size for history requests. A reply of exactly this many messages triggers another
     * request.
     */
    private static final int PAGE_COUNT = 100;
    /**
     * Shared with the retry Runnable, which compares it by identity to tell whether its callback
     * is still the current one.
     */
    private ExponentialCallback pushNotificationCallback;
    /**
     * Kept from initialize to supply the application Context when history messages are
     * transformed.
     */
    private AppComponent appComponent;
    /**
     * Filled by appComponent.inject in initialize and null before that, so recovery cannot run
     * earlier.
     */
    @Inject
    NotificationRepository mNotificationRepository;

    public static PubNubManager getInstance() {
        return ourInstance;
    }

    private PubNubManager() {
    }

    public void initialize(AppComponent appComponent) {
        this.appComponent = appComponent;
        mPubNub = new Pubnub(publishKey, subscribeKey);
        // The client requests http://{origin}.{domain}, so the host is split at its first dot.
        int dot = origin.indexOf('.');
        // origin must contain a dot: with none, indexOf gives -1 and substring(0, -1) throws. For
        // an origin of a.b.c, the origin part becomes a and the domain becomes b.c.
        mPubNub.setOrigin(origin.substring(0, dot));
        mPubNub.setDomain(origin.substring(dot + 1));
        mPubNub.setCacheBusting(false);
        // Injection comes last, so recoverMissedNotification works only after this call has
        // finished.
        appComponent.inject(this);
    }

    /**
     * Each call creates a new callback. The callbacks only print to standard output, except that
     * disconnect and error also store the time through setLastNoti. A PubnubException while
     * subscribing is only logged.
     */
    public void subscribeToChannel(String channelId) {
        Callback callback = new Callback() {

            public void connectCallback(String channel, Object message) {
                System.out.println("SUBSCRIBE : CONNECT on channel:"
                        + channel
                        + " : "
                        + message.getClass() + " : "
                        + message.toString());
            }

            public void disconnectCallback(String channel, Object message) {
                System.out.println("SUBSCRIBE : DISCONNECT on channel:"
                        + channel
                        + " : "
                        + message.getClass() + " : "
                        + message.toString());

                // Records when the connection dropped. This needs PrefsWrapper to be initialised
                // first, or getInstance throws.
                setLastNoti();
            }

            public void reconnectCallback(String channel, Object message) {
                System.out.println("SUBSCRIBE : RECONNECT on channel:"
                        + channel
                        + " : "
                        + message.getClass() + " : "
                        + message.toString());
            }

            @Override
            public void successCallback(String channel, Object message) {
                System.out.println("SUBSCRIBE : " + channel + " : "
                        + message.getClass() + " : " + message.toString());
            }

            @Override
            public void errorCallback(String channel, PubnubError error) {
                System.out.println("SUBSCRIBE : ERROR on channel "
                        + channel + " : "
                        + error.toString());

                setLastNoti();
            }
        };

        try {
            mPubNub.subscribe(channelId, callback);
        } catch (PubnubException e) {
            Log.e(TAG, "Failed to subscribe to channel", e);
        }
    }

    public void enablePushOnChannel(String channelId, String token) {
        // The callback is created once per channel and token. Later calls with the same ones reuse
        // it, including its doubled delay and retry count.
        if(pushNotificationCallback==null || !channelId.equals(pushNotificationCallback.channelId)
                || !token.equals(pushNotificationCallback.token)){
            pushNotificationCallback =new ExponentialCallback(channelId, token);
        }
        // The same callback object is passed on each call, so its delay and retry count carry over
        // between registrations.
        mPubNub.enablePushNotificationsOnChannel(channelId, token, pushNotificationCallback);

    }

    public void recoverMissedNotification(final Context context, final String channelId) {
        recoverMissedNotification(context, channelId, null, null);
    }

    /**
     * When given, dateTime replaces the computed start after the lookup, and messageCount replaces
     * PAGE_COUNT as the page size. The stored-data lookup still runs first, so with an empty store
     * a ParseException from the event date skips the request even when dateTime is set.
     */
    public void recoverMissedNotification(final Context context, final String channelId, final Long dateTime, final Integer messageCount){

        // Starts from the latest stored notification, or from a week before the event start
        mNotificationRepository.getNotifications(new NotificationRepository.NotificationsCallback<List<NotificationItem>>() {
            @Override
            public void onReceived(List<NotificationItem> data) {
                try {
                    Long start;
                    // Both branches leave reverse true, so every request is made with reverse set.
                    boolean reverse = true;
                    if (data != null && !data.isEmpty()) {
                        NotificationItem notificationItem = data.get(0);
                        String timestamp = notificationItem.timestamp + "";
                        // Pads the number on the right with zeros up to 17 characters. For
                        // example, 1466000000000 (13 digits) becomes 14660000000000000. A value
                        // already 17 or more digits long is left unchanged, since the format does
                        // not cut.
                        timestamp = String.format("%-17s", timestamp).replace(' ', '0');
                        start = Long.valueOf(timestamp);
                        reverse = true;

                    } else {
                        // Depends on ThemeManager's event config. A start date that DateUtils
                        // cannot parse throws ParseException, which is caught below.
                        String startDate = ThemeManager.getInstance().getEventConfig(context).getStartDate();
                        Date date = DateUtils.convertStringToDate(startDate);
                        start = DateUtils.getLastWeekTimestamp(date);
                        String timeStampString = start + "";
                        timeStampString = String.format("%-17s", timeStampString).replace(' ', '0');
                        start = Long.valueOf(timeStampString);
                    }
                    start = NotificationTimeUtil.adjustTo17DigitsTime(start);

                    if(dateTime!=null){
                        start = NotificationTimeUtil.adjustTo17DigitsTime(dateTime);
                    }

                    int maxCount = PAGE_COUNT;

                    if(messageCount!=null){
                        maxCount = messageCount;
                    }

                    mPubNub.history(channelId, start, -1, maxCount, reverse, true, new Callback() {
                        @Override
                        public void successCallback(String channel, Object message) {
                            Log.i("RECOVER: ", message.toString());

                            JsonParser parser = new JsonParser();
                            JsonElement elem = parser.parse(message.toString());
                            // The history reply is a JSON array whose first element holds the
                            // message list, and only that element is parsed into
                            // PubnubGcmMessageWrapper objects.
                            JsonArray elemArr = elem.getAsJsonArray();

                            List<PubnubGcmMessageWrapper> pubnubMessages = new Gson().fromJson(elemArr.get(0).toString(), new TypeToken<List<PubnubGcmMessageWrapper>>() {
                            }.getType());

                            List<NotificationItem> notificationItems = NotificationTransformer.transform(appComponent.appContext(), pubnubMessages);
                            mNotificationRepository.addNotifications(notificationItems, true);
                            // A page of exactly PAGE_COUNT messages starts another round with
                            // default arguments, so the start is worked out again from the
                            // repository's first item and the page size returns to PAGE_COUNT. The
                            // check uses PAGE_COUNT, not maxCount: with messageCount 50, a full
                            // page of 50 does not continue.
                            if(pubnubMessages.size()==PAGE_COUNT){
                                recoverMissedNotification(context, channelId);
                            }
                        }

                        @Override
                        public void errorCallback(String channel, PubnubError error) {

                            Log.i("RECOVER: ", error.getErrorString());
                        }
                    });
                } catch (ParseException e) {
                    // A ParseException is only printed, so no history request is made for that
                    // call.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Stores the current time in milliseconds, which PrefsWrapper.getLastNoti reads back.
     */
    private void setLastNoti(){
        long current = System.currentTimeMillis();
        PrefsWrapper.getInstance().saveLastNoti(current);
    }

    private int getUniqueNotiId(){
        return (int)System.currentTimeMillis()%1000;
    }

    /**
     * Push-registration callback that, after a failure, calls enablePushOnChannel again on the
     * main thread after a delay that doubles per retry. One instance belongs to one channel and
     * token pair, and its counters last as long as it stays in pushNotificationCallback.
     */
    private class ExponentialCallback extends Callback {
        private static final int DELAY_MILLIS = 1000;
        private static final int MAX_RETRIES = 10;

        private int delay = DELAY_MILLIS;
        private int retryCount = 0;

        /**
         * Bound to the main looper, so each delayed retry runs on the main thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        private String channelId;
        private String token;

        public ExponentialCallback(String channelId, String token) {
            this.channelId = channelId;
            this.token = token;
        }

        @Override
        public void successCallback(String channel, Object message) {
            super.successCallback(channel, message);
            Log.d(TAG,"Push register successCallback: "+delay);
        }

        @Override
        public void errorCallback(String channel, PubnubError error) {
            super.errorCallback(channel, error);
            // Only shouldRetry of the returned constraint is used. The wait comes from the delay
            // field, not from the constraint's backoff.
            RetryConstraint retryConstraint = handleError(error);
            Log.d(TAG,"Push register errorCallback: "+delay);

            // After MAX_RETRIES retries, further errors are logged and dropped. Since the delay
            // after n retries is 1000 times 2 to the n, the tenth retry waits 1024000 ms.
            if(retryConstraint.shouldRetry() && retryCount < MAX_RETRIES){
                // The delay doubles before each retry: 2000 ms, then 4000 ms, then 8000 ms, and so
                // on, for at most MAX_RETRIES retries. It is never reset after a success.
                retryCount++;
                delay *= 2;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A callback replaced by a newer channel or token stops retrying.
                        if(pushNotificationCallback==ExponentialCallback.this) {
                            enablePushOnChannel(channelId,token);
                        }
                    }
                },delay);
            }
        }

        /**
         * Wraps the PubNub error code in a PubnubNetworkException so shouldRetry can judge it.
         * Retryable codes give an exponential-backoff constraint built from retryCount and
         * DELAY_MILLIS; any other code gives RetryConstraint.CANCEL.
         */
        public RetryConstraint handleError(PubnubError error) {
            return shouldRetry(new PubnubNetworkException(error.errorCode))
                    ? RetryConstraint.createExponentialBackoff(retryCount, DELAY_MILLIS)
                    : RetryConstraint.CANCEL;
        }

        /**
         * Defers to the exception's own error-code check. Any other Throwable counts as retryable.
         */
        protected boolean shouldRetry(Throwable throwable) {
            if (throwable instanceof PubnubNetworkException) {
                PubnubNetworkException exception = (PubnubNetworkException) throwable;
                return exception.shouldRetry();
            }
            return true;
        }
    }

    /**
     * Carries only an error code. In this class it is created and inspected, never thrown.
     */
    private class PubnubNetworkException extends RuntimeException {
        private final int mErrorCode;

        public PubnubNetworkException(int errorCode) {
            mErrorCode = errorCode;
        }

        /**
         * Only a gateway timeout or an HTTP error code counts as retryable.
         */
        public boolean shouldRetry() {
            return mErrorCode == PubnubError.PNERR_GATEWAY_TIMEOUT
                    || mErrorCode == PubnubError.PNERR_HTTP_RC_ERROR;
        }
    }

}
