/*
 * Binds each of the holder's ten view fields to the view found under its resource id in the
 * source, then clears them again on unbind. bind looks up each view as required and casts it to
 * the field's declared type. The quoted field name passed with each lookup is what the binding
 * library reports if that view is missing. unbind sets the same ten fields to null so the holder
 * stops referencing the layout's views.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.view.View;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class SponsorViewHolder$$ViewBinder<T extends com.norrilio.gevx2016.fragment.sponsor.SponsorViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an exception when the id is absent from the item layout, so
   * every one of these ten ids must exist in the inflated row.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ here (llHeaderListSponsors and llHeaderSponsor), so
    // renaming either side means changing both this pair and the @Bind annotation.
    view = finder.findRequiredView(source, R.id.llHeaderListSponsors, "field 'llHeaderSponsor'");
    target.llHeaderSponsor = finder.castView(view, R.id.llHeaderListSponsors, "field 'llHeaderSponsor'");
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.llHeaderDivider, "field 'llHeaderDivider'");
    target.llHeaderDivider = finder.castView(view, R.id.llHeaderDivider, "field 'llHeaderDivider'");
    view = finder.findRequiredView(source, R.id.fragment_sponsor_item_category_header_container, "field 'mHeaderContainer'");
    target.mHeaderContainer = finder.castView(view, R.id.fragment_sponsor_item_category_header_container, "field 'mHeaderContainer'");
    view = finder.findRequiredView(source, R.id.fragment_sponsor_item_category_header_divider, "field 'mUnderline'");
    target.mUnderline = finder.castView(view, R.id.fragment_sponsor_item_category_header_divider, "field 'mUnderline'");
    view = finder.findRequiredView(source, R.id.fragment_sponsor_item_category_header_text, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.fragment_sponsor_item_category_header_text, "field 'mHeaderText'");
    view = finder.findRequiredView(source, R.id.sponsors_text_container, "field 'mTextContainer'");
    target.mTextContainer = finder.castView(view, R.id.sponsors_text_container, "field 'mTextContainer'");
    view = finder.findRequiredView(source, R.id.sponsors_logo, "field 'mCompanyLogoImageView'");
    target.mCompanyLogoImageView = finder.castView(view, R.id.sponsors_logo, "field 'mCompanyLogoImageView'");
    view = finder.findRequiredView(source, R.id.sponsors_company_name, "field 'mCompanyNameTextView'");
    target.mCompanyNameTextView = finder.castView(view, R.id.sponsors_company_name, "field 'mCompanyNameTextView'");
    view = finder.findRequiredView(source, R.id.sponsors_company_subtitle, "field 'mBoothNumberTextView'");
    target.mBoothNumberTextView = finder.castView(view, R.id.sponsors_company_subtitle, "field 'mBoothNumberTextView'");
  }

  /**
   * Clears exactly the fields bound above; any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.llHeaderSponsor = null;
    target.tvHeader = null;
    target.llHeaderDivider = null;
    target.mHeaderContainer = null;
    target.mUnderline = null;
    target.mHeaderText = null;
    target.mTextContainer = null;
    target.mCompanyLogoImageView = null;
    target.mCompanyNameTextView = null;
    target.mBoothNumberTextView = null;
  }
}
