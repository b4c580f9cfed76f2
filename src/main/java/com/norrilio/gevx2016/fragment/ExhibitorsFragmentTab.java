/*
 * Plain support fragment whose only work is inflating the exhibitors layout, without attaching it
 * to the container, and returning it as its view.
 */
package com.norrilio.gevx2016.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;

public class ExhibitorsFragmentTab extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exhibitors, container, false);

    }



}
