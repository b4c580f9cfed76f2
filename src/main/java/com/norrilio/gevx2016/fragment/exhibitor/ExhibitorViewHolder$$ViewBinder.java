/*
 * Fills the view fields of an ExhibitorViewHolder from a row's view tree and clears them again.
 * bind looks up each of the seven ids in source, casts the view to the field's type and stores it
 * on the target. unbind sets those same seven fields back to null.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class ExhibitorViewHolder$$ViewBinder<T extends com.norrilio.gevx2016.fragment.exhibitor.ExhibitorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs an id with a description that names the target field, which ButterKnife
    // uses in its error message when a required view is absent or has the wrong type. Every id
    // here must therefore exist in the row layout.
    view = finder.findRequiredView(source, R.id.llHeaderListExhibitors, "field 'llHeaderExhibitor'");
    target.llHeaderExhibitor = finder.castView(view, R.id.llHeaderListExhibitors, "field 'llHeaderExhibitor'");
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.llHeaderDivider, "field 'llHeaderDivider'");
    target.llHeaderDivider = finder.castView(view, R.id.llHeaderDivider, "field 'llHeaderDivider'");
    view = finder.findRequiredView(source, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    target.mCompanyLogoImageView = finder.castView(view, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    view = finder.findRequiredView(source, R.id.exhibitors_text_container, "field 'mTextContainer'");
    target.mTextContainer = finder.castView(view, R.id.exhibitors_text_container, "field 'mTextContainer'");
    view = finder.findRequiredView(source, R.id.exhibitors_company_name, "field 'mCompanyNameTextView'");
    target.mCompanyNameTextView = finder.castView(view, R.id.exhibitors_company_name, "field 'mCompanyNameTextView'");
    // The id exhibitors_company_subtitle feeds the field mBoothNumberTextView; the names differ,
    // and only this pairing links them.
    view = finder.findRequiredView(source, R.id.exhibitors_company_subtitle, "field 'mBoothNumberTextView'");
    target.mBoothNumberTextView = finder.castView(view, R.id.exhibitors_company_subtitle, "field 'mBoothNumberTextView'");
  }

  @Override public void unbind(T target) {
    // After unbind, any read of these fields gives null.
    target.llHeaderExhibitor = null;
    target.tvHeader = null;
    target.llHeaderDivider = null;
    target.mCompanyLogoImageView = null;
    target.mTextContainer = null;
    target.mCompanyNameTextView = null;
    target.mBoothNumberTextView = null;
  }
}
