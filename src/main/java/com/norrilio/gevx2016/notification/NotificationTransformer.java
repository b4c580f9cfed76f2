/*
 * Turns incoming push messages into NotificationItems. The public single-item transform accepts a
 * message only when its sender equals the app's gcm_sender_id string, and it titles the item with
 * app_name. The list transform unwraps PubNub-wrapped GCM payloads and uses the time token as both
 * timestamp and id. It drops any message for which the private transform returns null.
 */
package com.norrilio.gevx2016.notification;

import android.content.Context;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.gcm.model.PubnubGcmMessageWrapper;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.pubnub.model.Data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationTransformer {

    /**
     * A sender other than gcm_sender_id yields an item with every field at its default, not null.
     */
    public static NotificationItem transform(Context context, Date timestamp, String from, String description, LinkItem linkItem) {
        String gcmSenderId = context.getString(R.string.gcm_sender_id);
        NotificationItem notificationItem = new NotificationItem();

        if(gcmSenderId.equalsIgnoreCase(from)) {
            notificationItem.description = description;
            notificationItem.linkItem = linkItem;
            // The id is the description's hash, so identical texts share an id and count as one
            // notification in the repository's id checks; description must be non-null.
            notificationItem.id = String.valueOf(notificationItem.description.hashCode());
            notificationItem.timestamp = timestamp.getTime();
            notificationItem.title = context.getString(R.string.app_name);
        }

        return notificationItem;
    }

    /**
     * Returns null when the response has no PnGcm part or when a NullPointerException is raised
     * while reading the wrapper, for example when the response itself is missing.
     */
    private static NotificationItem transform (Context context, PubnubGcmMessageWrapper pubnubGcmMessage) {
        try {
            NotificationItem notificationItem = new NotificationItem();

            if(pubnubGcmMessage.getPubnubMessageResponse().getPnGcm() != null) {
                Data gcmMessage = pubnubGcmMessage.getPubnubMessageResponse().getPnGcm().getData();

                notificationItem.description = gcmMessage.getMessage();
                notificationItem.timestamp = pubnubGcmMessage.getTimeToken();
                // Two messages with the same time token get the same id and are merged as one
                // notification when stored.
                notificationItem.id = String.valueOf(pubnubGcmMessage.getTimeToken());

                if (gcmMessage != null) {
                    notificationItem.linkItem = pubnubGcmMessage.getPubnubMessageResponse().getPnGcm().getData().getLink();
                    notificationItem.title = context.getString(R.string.app_name);
                }

                return notificationItem;
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A null list gives null; otherwise each message is transformed, and only the non-null results
     * are kept, in input order.
     */
    public static List<NotificationItem> transform(Context context, List<PubnubGcmMessageWrapper> pubnubGcmMessages) {

        if(pubnubGcmMessages == null) {
            return null;
        } else {
            List<NotificationItem> notificationItems = new ArrayList<>();

            for(PubnubGcmMessageWrapper pubnubGcmMessage : pubnubGcmMessages) {

                if(transform(context, pubnubGcmMessage) != null)
                    notificationItems.add(transform(context, pubnubGcmMessage));
            }

            return notificationItems;
        }
    }
}
