/*
 * Connects MainActivity's view fields to the views in its layout. bind looks up each id through
 * the ButterKnife finder and stores the view in the matching field, and unbind clears those same
 * fields. Binding only works after the layout has been set, because every lookup is required.
 */
package com.norrilio.gevx2016.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class MainActivity$$ViewBinder<T extends com.norrilio.gevx2016.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes binding fail instead of
   * leaving a field null. The description string names that field in the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // mToolBar is declared as a plain View, so it is stored as found, without castView.
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbarLogo, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btnProfile, "field 'btnProfile'");
    target.btnProfile = finder.castView(view, R.id.btnProfile, "field 'btnProfile'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.toolbar_badge, "field 'toolbarBadge'");
    target.toolbarBadge = finder.castView(view, R.id.toolbar_badge, "field 'toolbarBadge'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer_layout, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
  }

  /**
   * Clears every field that bind assigned, so the activity keeps no view references afterward.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.toolbarLogo = null;
    target.btnSearch = null;
    target.btnProfile = null;
    target.btnBack = null;
    target.toolbarBadge = null;
    target.mDrawer = null;
    target.navigationView = null;
  }
}
