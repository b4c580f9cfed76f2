package com.norrilio.gevx2016;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.TintResources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host fix, not app code: appcompat 23.2.1 wraps every activity's Resources with the constructor that takes
 * the system class loader. On a device that loader holds the framework; under Robolectric it holds an
 * uninstrumented copy, so framework drawables named by class (the progress spinner) fail to load. The
 * wrapper gets the class loader of the resources it wraps instead.
 */
@Implements(value = TintResources.class, isInAndroidSdk = false)
public class ShadowTintResources extends ShadowResources {
    @RealObject
    private Resources realTintResources;

    @Implementation
    protected void __constructor__(Context context, Resources resources) {
        // The real constructor runs first. The class loader is replaced only afterwards, because
        // the constructor itself sets it to the system loader.
        Shadow.invokeConstructor(TintResources.class, realTintResources,
                ClassParameter.from(Context.class, context), ClassParameter.from(Resources.class, resources));
        // Take the loader of the wrapped resources, so drawables named by class resolve as they
        // would through the unwrapped Resources.
        ReflectionHelpers.setField(Resources.class, realTintResources, "mClassLoader", resources.getClassLoader());
    }
}
