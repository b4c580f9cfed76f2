/*
 * Binds the six views of one sponsor row to the search adapter's ViewHolder fields by id, and
 * nulls them on unbind. There are three category-header views and three content views: logo, name
 * and booth line. A missing id stops binding, with the field name in the message. Each found view
 * is cast to its field's declared type.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class SponsorSearchListingFragment$SearchListingSponsorAdapter$ViewHolder$$ViewBinder<T extends com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment.SearchListingSponsorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row layout is shared with the category listing, so the header views must exist even
    // though search rows hide them.
    view = finder.findRequiredView(source, R.id.fragment_sponsor_item_category_header_container, "field 'mHeaderContainer'");
    target.mHeaderContainer = finder.castView(view, R.id.fragment_sponsor_item_category_header_container, "field 'mHeaderContainer'");
    view = finder.findRequiredView(source, R.id.fragment_sponsor_item_category_header_divider, "field 'mUnderline'");
    target.mUnderline = finder.castView(view, R.id.fragment_sponsor_item_category_header_divider, "field 'mUnderline'");
    view = finder.findRequiredView(source, R.id.fragment_sponsor_item_category_header_text, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.fragment_sponsor_item_category_header_text, "field 'mHeaderText'");
    view = finder.findRequiredView(source, R.id.sponsors_logo, "field 'mCompanyLogoImageView'");
    target.mCompanyLogoImageView = finder.castView(view, R.id.sponsors_logo, "field 'mCompanyLogoImageView'");
    view = finder.findRequiredView(source, R.id.sponsors_company_name, "field 'mCompanyNameTextView'");
    target.mCompanyNameTextView = finder.castView(view, R.id.sponsors_company_name, "field 'mCompanyNameTextView'");
    // The booth number is bound to the subtitle view.
    view = finder.findRequiredView(source, R.id.sponsors_company_subtitle, "field 'mBoothNumberTextView'");
    target.mBoothNumberTextView = finder.castView(view, R.id.sponsors_company_subtitle, "field 'mBoothNumberTextView'");
  }

  @Override public void unbind(T target) {
    // Nulls each row field so the holder keeps no views after unbind.
    target.mHeaderContainer = null;
    target.mUnderline = null;
    target.mHeaderText = null;
    target.mCompanyLogoImageView = null;
    target.mCompanyNameTextView = null;
    target.mBoothNumberTextView = null;
  }
}
