/*
 * Dagger module that keeps the fragment it was constructed with in a package-visible field.
 */
package com.norrilio.gevx2016.di.module;

import android.support.v4.app.Fragment;

@dagger.Module
public class FragmentModule {
    final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }
}
