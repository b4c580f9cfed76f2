/*
 * Generated ButterKnife binder that finds the logo ImageView by id in the source and stores it on
 * the holder. The lookup is required, so a missing id fails, and unbind clears the field.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class ExhibitorLogoOnlyViewHolder$$ViewBinder<T extends ExhibitorLogoOnlyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    target.mCompanyLogoImageView = finder.castView(view, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
  }

  @Override public void unbind(T target) {
    target.mCompanyLogoImageView = null;
  }
}
