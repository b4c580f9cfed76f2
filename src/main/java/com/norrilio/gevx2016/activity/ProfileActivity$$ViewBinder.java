/*
 * Connects a ProfileActivity's view fields and click handlers to the views found in a given
 * source, and clears those fields again on unbind. bind looks up each required view by id, casts
 * it to the field's declared type where needed, and assigns it to the field. The save and avatar
 * buttons also get debouncing click listeners that call the activity's handlers.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrilio.gevx2016.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mToolBar is declared as a plain View, so this view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbarLogo, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.firstname, "field 'firstname'");
    target.firstname = finder.castView(view, R.id.firstname, "field 'firstname'");
    view = finder.findRequiredView(source, R.id.lastname, "field 'lastname'");
    target.lastname = finder.castView(view, R.id.lastname, "field 'lastname'");
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.profile, "field 'profile'");
    target.profile = finder.castView(view, R.id.profile, "field 'profile'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    // The description names both the field and the handler, so a missing btn_save view reports
    // both of the things that depend on it.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'save' and method 'onBtnSaveClick'");
    target.save = finder.castView(view, R.id.btn_save, "field 'save'");
    // The listener passes each click it accepts on to onBtnSaveClick, together with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnSaveClick(p0);
      }
    });
    // avatar_btn has no field on the activity; only its click handler is bound.
    view = finder.findRequiredView(source, R.id.avatar_btn, "method 'onAvatarBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAvatarBtnClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.toolbarLogo = null;
    target.backBtn = null;
    target.avatar = null;
    target.firstname = null;
    target.lastname = null;
    target.position = null;
    target.company = null;
    target.phone = null;
    target.profile = null;
    target.email = null;
    target.save = null;
  }
}
