/*
 * Static helpers that read and write the exhibitor content through the PrefsWrapper singleton; the
 * repository uses them to load the persisted copy and to save each successful server result.
 */
package com.norrilio.gevx2016.fragment.exhibitor.data;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;

public class ExhibitorServiceApiEndpoint {



    public static ExhibitorsContent loadPersistedExhibitors() {

        return PrefsWrapper.getInstance().getExhibitorsContent();
    }

    public static void persistExhibitors(ExhibitorsContent cachedExhibitorsContent) {

        PrefsWrapper.getInstance().saveExhibitorsContent(cachedExhibitorsContent);

    }


}
