/*
 * Reads and writes sponsor content through the PrefsWrapper singleton, so the repository's cache
 * can be rebuilt from storage after it is lost from memory.
 */
package com.norrilio.gevx2016.fragment.sponsor.data;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;

public class SponsorServiceApiEndpoint {

    public static SponsorsContent loadPersistedSponsors() {
        return PrefsWrapper.getInstance().getSponsorsContent();
    }

    public static void persistSponsors(SponsorsContent sponsorsContent) {
        PrefsWrapper.getInstance().saveSponsorsContent(sponsorsContent);
    }
}
