/*
 * Connects LoginActivity's view fields to the views in its layout and attaches a click handler to
 * the login button. bind looks up each view by id with findRequiredView, casts it to the field's
 * type, and stores it on the target. unbind clears the seven fields that bind filled in.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrilio.gevx2016.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mToolBar is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbarLogo, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
    target.mLoadingContainer = finder.castView(view, R.id.loading_container, "field 'mLoadingContainer'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mLoadingText'");
    target.mLoadingText = finder.castView(view, R.id.loading_text, "field 'mLoadingText'");
    // The login button is never stored in a field. It is looked up here only so the click listener
    // can be attached to it.
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onBtnLoginClick'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks, so a quick double
    // tap does not fire two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBtnLoginClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.toolbarLogo = null;
    target.backBtn = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mLoadingContainer = null;
    target.mLoadingText = null;
  }
}
