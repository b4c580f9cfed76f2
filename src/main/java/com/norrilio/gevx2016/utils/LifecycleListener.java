/*
 * Single callback for objects registered with a LifecycleProvider.
 */
package com.norrilio.gevx2016.utils;

public interface LifecycleListener {
    void onProviderStopped();
}
