/*
 * Checks the notification rules apart from the screens: converting between 13-digit millisecond
 * times and 17-digit timetokens, turning pushed messages and history entries into
 * NotificationItems, and how NotificationRepositoryImpl stores, orders, filters and counts them.
 * The repository tests first write an event config into PrefsWrapper, whose start date limits the
 * listed items, and read results back through callbacks that fill local lists.
 */
package com.norrilio.gevx2016.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.gcm.model.PubnubGcmMessageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The rules the notifications rest on: time forms, payload transforms, the stored list and its unread count. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {

    @Test
    public void timesConvertBetweenMillisecondsAndSeventeenDigitTimetokens() {
        // adjustTo17DigitsTime multiplies a 13-digit value by 10000, 1473667200123 becoming
        // 14736672001230000, and leaves a 17-digit value as it is.
        assertEquals(14736672001230000L, NotificationTimeUtil.adjustTo17DigitsTime(1473667200123L));
        assertEquals(14736672001234567L, NotificationTimeUtil.adjustTo17DigitsTime(14736672001234567L));
        // The reverse drops the last four digits, so 14736672001234567 becomes 1473667200123 and
        // the 4567 is lost; adjustTime picks the direction from the digit count.
        assertEquals(1473667200123L, NotificationTimeUtil.adjustTo13DigitsTime(14736672001234567L));
        assertEquals(1473667200123L, NotificationTimeUtil.adjustTo13DigitsTime(1473667200123L));
        assertEquals(14736672001230000L, NotificationTimeUtil.adjustTime(1473667200123L));
        assertEquals(1473667200123L, NotificationTimeUtil.adjustTime(14736672001234567L));
    }

    @Test
    public void onlyOurSendersMessagesAndHistoryEntriesWithAGcmPartBecomeNotifications() {
        Context context = RuntimeEnvironment.getApplication();
        // A sender other than the app's own still yields an item, only with its id left null.
        assertNull(NotificationTransformer.transform(context, new Date(), "999", "Hi", null).id);
        NotificationItem pushed = NotificationTransformer.transform(context, new Date(5L), "201600000000", "Hi", null);
        // A pushed message has no timetoken, so its id is the hash of its text.
        assertEquals(String.valueOf("Hi".hashCode()), pushed.id);
        assertEquals("GEVX 2016", pushed.title);

        List<PubnubGcmMessageWrapper> history = new Gson().fromJson("[{\"timetoken\":14736672001234567,\"message\":"
                + "{\"pn_gcm\":{\"data\":{\"message\":\"Doors open\",\"link\":{\"id\":\"s-101\",\"resourceName\":\"sessions\"}}}}},"
                + "{\"timetoken\":14736672001234568,\"message\":{\"pn_apns\":{\"aps\":{\"alert\":\"iOS only\"}}}}]",
                new TypeToken<List<PubnubGcmMessageWrapper>>() {}.getType());
        // Only the first history entry has a gcm part, so one item comes out, with the timetoken
        // as both id and timestamp.
        List<NotificationItem> items = NotificationTransformer.transform(context, history);
        assertEquals(1, items.size());
        assertEquals("14736672001234567", items.get(0).id);
        assertEquals(14736672001234567L, items.get(0).timestamp);
        assertEquals("Doors open", items.get(0).description);
        assertEquals("s-101", items.get(0).linkItem.id);
    }

    @Test
    public void theListIsNewestFirstWithinTheEventWindowAndTheUnreadCountFollowsReads() {
        PrefsWrapper.getInstance().saveEventConfig(new Gson().fromJson(
                "{\"startDate\":\"2016-09-13T08:00:00.000Z\"}", EventConfigResponse.class));
        NotificationRepositoryImpl repository = new NotificationRepositoryImpl(PrefsWrapper.getInstance());
        final List<Integer> counts = new ArrayList<>();
        repository.registerNotificationCountChangeListener(new NotificationRepository.NotificationCountUpdateListener() {
            public int getId() {
                return 7;
            }

            public void onUnreadCountUpdated(int unreadCount) {
                counts.add(unreadCount);
            }
        });

        // Traced: old falls before the start date and is dropped, and the second a is ignored,
        // since keeping it would put its larger timetoken ahead of b; the list is b, then the
        // first a.
        repository.addNotifications(Arrays.asList(item("a", 14736672001234567L), item("b", 14739399001234567L),
                item("a", 14739399001234599L), item("old", 14700000000000000L)), true);
        final List<String> ids = new ArrayList<>();
        repository.getNotifications(new NotificationRepository.NotificationsCallback<List<NotificationItem>>() {
            public void onReceived(List<NotificationItem> result) {
                for (NotificationItem item : result) ids.add(item.id);
            }
        });
        assertEquals(Arrays.asList("b", "a"), ids);

        // Before the query adds the last 1, the listener has reported 2 and then 1, so of these
        // two reads only one lowers the count.
        repository.updateRead("A", true);
        repository.updateRead("a", true);
        repository.getUnreadNotifications(new NotificationRepository.NotificationCallback<Integer>() {
            public void onReceived(Integer result) {
                counts.add(result);
            }
        });
        assertEquals(Arrays.asList(2, 1, 1), counts);
    }

    @Test
    public void withAStartDateThatDoesNotParseTheStoredNotificationsAreStillListed() {
        PrefsWrapper.getInstance().saveEventConfig(new Gson().fromJson(
                "{\"startDate\":\"2016-09-13\"}", EventConfigResponse.class));
        NotificationRepositoryImpl repository = new NotificationRepositoryImpl(PrefsWrapper.getInstance());
        repository.addNotifications(Arrays.asList(item("a", 14736672001234567L)), false);
        // A second addNotifications call adds to the stored list instead of replacing it, and with
        // an unparsed start date nothing is filtered out.
        repository.addNotifications(Arrays.asList(item("b", 14739399001234567L)), false);
        final List<String> ids = new ArrayList<>();
        repository.getNotifications(new NotificationRepository.NotificationsCallback<List<NotificationItem>>() {
            public void onReceived(List<NotificationItem> result) {
                for (NotificationItem item : result) ids.add(item.id);
            }
        });
        assertEquals(Arrays.asList("b", "a"), ids);
    }

    /**
     * Builds an item holding an id, the same id as description, and a timetoken; other fields keep
     * their defaults.
     */
    private static NotificationItem item(String id, long timetoken) {
        NotificationItem item = new NotificationItem();
        item.id = id;
        item.description = id;
        item.timestamp = timetoken;
        return item;
    }
}
