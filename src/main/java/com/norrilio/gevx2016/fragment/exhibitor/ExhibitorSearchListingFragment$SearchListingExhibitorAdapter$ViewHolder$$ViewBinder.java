/*
 * Generated ButterKnife binder for the search adapter's row holder. It assigns the logo image, the
 * company name text and the booth number text by id from the row view. Each lookup is required, so
 * the row layout must contain all three ids. Unbind clears all three fields.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class ExhibitorSearchListingFragment$SearchListingExhibitorAdapter$ViewHolder$$ViewBinder<T extends ExhibitorSearchListingFragment.SearchListingExhibitorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    target.mCompanyLogoImageView = finder.castView(view, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    view = finder.findRequiredView(source, R.id.exhibitors_company_name, "field 'mCompanyNameTextView'");
    target.mCompanyNameTextView = finder.castView(view, R.id.exhibitors_company_name, "field 'mCompanyNameTextView'");
    // The subtitle view receives the booth number text.
    view = finder.findRequiredView(source, R.id.exhibitors_company_subtitle, "field 'mBoothNumberTextView'");
    target.mBoothNumberTextView = finder.castView(view, R.id.exhibitors_company_subtitle, "field 'mBoothNumberTextView'");
  }

  @Override public void unbind(T target) {
    target.mCompanyLogoImageView = null;
    target.mCompanyNameTextView = null;
    target.mBoothNumberTextView = null;
  }
}
