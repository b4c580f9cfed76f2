/*
 * Lets listeners register and unregister for a provider's lifecycle callbacks.
 */
package com.norrilio.gevx2016.utils;

public interface LifecycleProvider {
    void addLifecycleListener(LifecycleListener listener);

    void removeLifecycleListener(LifecycleListener listener);
}
