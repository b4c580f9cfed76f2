package com.norrilio.gevx2016.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class DeviceInfoProvider {

    /**
     * The version name from the manifest, e.g. "1.0".
     */
    public static String appVersion(Context context) throws PackageManager.NameNotFoundException {
        // versionName is null when the manifest sets none.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
