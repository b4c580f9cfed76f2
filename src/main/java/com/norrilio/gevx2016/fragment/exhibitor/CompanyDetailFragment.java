/*
 * Shows one exhibitor's detail page: logo, name, booth number, HTML profile, contact rows and tag
 * chips. The company arrives as a JSON string in the arguments, and onCreate parses it and asks
 * the web API for the full record. The reply comes back over the event bus to onCompanyReceived,
 * but only while the fragment is resumed. onCreateView fills every view from the company held at
 * that moment, and a matching reply later swaps in the fuller record and redraws only the tags.
 * Tapping the booth number opens the floor plan in the enclosing sponsor or exhibitor pager when
 * the company has pin locations.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.DrawableUtil;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.FloorPlanFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorViewPagerFragment;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyResponseWrapper;
import com.norrilio.gevx2016.model.Tag;
import com.norrilio.gevx2016.utils.BitmapMaskingUtils;
import com.norrilio.gevx2016.utils.FontManager;
import com.google.gson.Gson;
import com.joanzapata.iconify.widget.IconTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

public class CompanyDetailFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the company JSON and onCreate reads it back.
     */
    private static final String KEY_COMPANY = "company";
    /**
     * Holds the copy parsed from the arguments until a matching server reply replaces it. Every
     * view-filling method reads it, so it must be set before onCreateView runs.
     */
    private Company company = null;
    private ImageView mCompanyLogoImageView;
    private TextView mCompanyNameTv, mCompanyBoothNumberTextView;
    private ImageView mPinImageView;
    private WebView mCompanyProfile;
    private TextView mExhibitorPageHeaderTextView;
    /**
     * Stays null until onCreateView inflates it, which is why onCompanyReceived checks it before
     * drawing tags.
     */
    private FlowLayout flowLayout;
    private OnFragmentInteractionListener mListener;
    private ViewGroup mContactInfoContainer;
    private ViewGroup mUnderline;

    /**
     * Filled by getFragmentComponent().inject in onCreate, so it is null before that call.
     */
    @Inject
    WebApiController mApiController;

    /**
     * Delivers CompanyResponseWrapper events to onCompanyReceived; this fragment is subscribed
     * only between onResume and onPause.
     */
    @Inject
    Bus mBus;

    /**
     * Set in onAttach only when the host activity implements the interface, and cleared again in
     * onDetach.
     */
    private CompanyItemClickedListener companyItemClickedListener;

    public CompanyDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CompanyDetailFragment.
     */
    public static CompanyDetailFragment newInstance(Company company) {
        CompanyDetailFragment fragment = new CompanyDetailFragment();
        Bundle args = new Bundle();
        // onCreate parses this string back with Gson, so Company.toString must produce JSON that
        // Gson can read into a Company.
        args.putString(KEY_COMPANY, company.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        // This screen supplies no background theme configs; its colors are set directly in
        // applyThemeColors, loadTags and populateViewContent.
        return null;
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Override
    protected View getToolbarView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the lines below use mApiController.
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            String companyStr = getArguments().getString(KEY_COMPANY);
            company = new Gson().fromJson(companyStr, Company.class);
            // Only starts the request for the full company record. The reply is not returned here;
            // it is posted to the bus and handled by onCompanyReceived.
            mApiController.requestCompany(company.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means a reply posted while the
        // fragment is paused is not delivered to it, and the argument copy stays in use.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Subscribe
    public void onCompanyReceived(final  CompanyResponseWrapper responseWrapper) {
        // Otto calls subscribers on the posting thread, which need not be the UI thread, so the
        // view work is moved onto the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bus carries replies for any requested company, so only a successful reply
                // whose id equals this fragment's company is taken. For example, a reply for id 7
                // is ignored while id 12 is shown.
                if (responseWrapper.getResponseStatus() == ResponseStatus.SUCCESS &&
                        company.getId().equals(responseWrapper.getCompany().getId())) {
                    // Only the tags are redrawn from the new record. The name, booth, profile and
                    // contact rows keep the values drawn from the argument copy.
                    company = responseWrapper.getCompany();
                    // The view may not exist yet when the reply arrives, so the tags are drawn
                    // here only if flowLayout has been inflated; onCreateView draws them otherwise.
                    if (flowLayout != null) {
                        loadTags(flowLayout);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_detail, container, false);
        mCompanyNameTv = (TextView) view.findViewById(R.id.fragment_exhibitor_details_company_name);
        mPinImageView = (ImageView) view.findViewById(R.id.fragment_page_pin_drop);
        mCompanyBoothNumberTextView = (TextView) view.findViewById(R.id.fragment_exhibitor_details_booth_number);
        mCompanyLogoImageView = (ImageView) view.findViewById(R.id.fragment_exhibitor_details_company_logo);
        mCompanyProfile = (WebView) view.findViewById(R.id.fragment_exhibitor_details_profile_header);
        mExhibitorPageHeaderTextView = (TextView) view.findViewById(R.id.fragment_page_header_title);
        mUnderline = (ViewGroup) view.findViewById(R.id.ll_bottom);
        flowLayout = (FlowLayout) view.findViewById(R.id.tags_view);
        mContactInfoContainer = (ViewGroup) view.findViewById(R.id.exhibitors_contact_info_container);
        mCompanyBoothNumberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floor plan is opened only when the company has at least one pin location and
                // this screen sits in a sponsor or exhibitor pager; otherwise the tap does nothing.
                if (company.getPinLocations() != null && !company.getPinLocations().isEmpty()) {
                    // The floor plan gets the current company, which is the server record if a
                    // reply has already arrived.
                    Fragment floorPlan = FloorPlanFragment.newInstance(ActigageFragmentFactory.Type.MORE, company);
                    if (getParentFragment() instanceof SponsorViewPagerFragment) {
                        ((SponsorViewPagerFragment) getParentFragment()).replaceWith(floorPlan);
                    } else if (getParentFragment() instanceof ExhibitorViewPagerFragment) {
                        getExhibitorViewPagerFragment().replaceWith(floorPlan);
                    }
                }
            }
        });
        // Content is filled before the tags. Both read the company as it stands now, either the
        // argument copy or the server record if the reply came first.
        populateViewContent(view);
        loadTags(flowLayout);
        return view;
    }

    private ExhibitorViewPagerFragment getExhibitorViewPagerFragment() {
        // Outside a sponsor pager the fragment assumes it is nested in an ExhibitorViewPagerFragment;
        // any other parent makes this cast throw.
        return (ExhibitorViewPagerFragment) getParentFragment();
    }

    private void populateViewContent(View view) {
        // ImageLoader fetches the logo URL asynchronously and sets it on the view when loaded.
        ImageLoader.getInstance().displayImage(company.getCompanyLogo(), mCompanyLogoImageView);
        mCompanyNameTv.setText(company.getCompanyName());
        // Without a booth number, both the booth text and the pin icon are hidden.
        if (company.getBoothNumber() != null) {
            mCompanyBoothNumberTextView.setText(String.format("Booth Number: %s", company.getBoothNumber()));
            mCompanyBoothNumberTextView.setVisibility(View.VISIBLE);
            mPinImageView.setVisibility(View.VISIBLE);
        } else {
            mCompanyBoothNumberTextView.setVisibility(View.GONE);
            mPinImageView.setVisibility(View.GONE);
        }
        // An empty profile leaves the WebView unloaded; otherwise surrounding whitespace is
        // trimmed before wrapping.
        if (!ValidationUtil.isEmpty(company.getProfile())) {
            // The head sets the viewport to device density and the body style removes default
            // margin and padding, so the profile HTML starts flush with the surrounding layout.
            String extraWhiteSpacePrefixFIX = "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head>";
            mCompanyProfile.loadDataWithBaseURL(null, extraWhiteSpacePrefixFIX +
                    "<body style=\"margin: 0; padding: 0\">" + company.getProfile().trim() + "</body>", "text/html", "utf-8", null);
        }
        ViewGroup infoContainer = (ViewGroup) view.findViewById(R.id.fragment_exhibitor_details_information_container);
        // applyThemeColors gives the booth text the hyperlink color only under the same
        // pin-location condition that makes its tap open the floor plan.
        applyThemeColors();
        populateInfoContainer(infoContainer);

        // By now populateInfoContainer has put the recolored pin bitmap into mPinImageView, so
        // this tints that new drawable with the primary color.
        DrawableUtil.changeColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary), mPinImageView.getDrawable());
    }

    private void loadTags(FlowLayout tagsView) {
        // Clearing first lets this method run twice, from onCreateView and again from
        // onCompanyReceived, without producing duplicate chips.
        tagsView.removeAllViews();
        if (company.tags != null && company.tags.size() > 0) {

            // Dimensions are read in pixels and truncated to int; for example, 12.6 px becomes 12.
            int tagCornerRadiusInPixels = (int) getActivity().getResources().getDimension(R.dimen.tag_corner_radius);
            int tagHeightInPixels = (int) getActivity().getResources().getDimension(R.dimen.tag_height);
            int tagPaddingInPixels = (int) getActivity().getResources().getDimension(R.dimen.tag_padding_left_right);
            int tagMarginRightInPixels = (int) getActivity().getResources().getDimension(R.dimen.tag_margin_right_bottom);

            // One rounded background is built and shared by every chip, filled with the event's
            // base colour.
            GradientDrawable roundedBackground = new GradientDrawable();
            // Color.parseColor throws IllegalArgumentException if the configured base colour is
            // not a color string it recognizes.
            roundedBackground.setColor(Color.parseColor(ThemeManager.getInstance()
                    .getEventConfig(ActigageApplication.context).getBaseColour()));
            roundedBackground.setCornerRadius(tagCornerRadiusInPixels);

            for (Tag tag : company.tags) {
                Button tagButton = new Button(ActigageApplication.context);
                tagButton.setText(tag.name.toUpperCase());
                // Chips are display-only: not clickable, with white uppercase text, a fixed height
                // and a width that wraps the text.
                tagButton.setClickable(false);
                tagButton.setBackgroundDrawable(roundedBackground);
                tagButton.setTextColor(Color.WHITE);
                tagButton.setPadding(tagPaddingInPixels, 0, tagPaddingInPixels, 0);
                tagButton.setGravity(Gravity.CENTER);
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, tagHeightInPixels);
                // Right and bottom margins use the same dimension, spacing chips both within a row
                // and between wrapped rows.
                layoutParams.setMargins(0, 0, tagMarginRightInPixels, tagMarginRightInPixels);
                tagsView.addView(tagButton, layoutParams);
            }
        } else {
            // With no tags, the flow layout gets full width, zero margins and zero padding, so it
            // adds no empty space.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            tagsView.setLayoutParams(layoutParams);
            tagsView.setPadding(0, 0, 0, 0);
        }
    }

    private void applyThemeColors() {
        // The booth number takes the hyperlink color under the same condition that makes its tap
        // open the floor plan.
        if (company != null && company.getPinLocations() != null && !company.getPinLocations().isEmpty()) {
            mCompanyBoothNumberTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.hyperlink_color));
        }
        ThemeManager.getInstance().applyBGColorToView(mUnderline, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTextColor(mExhibitorPageHeaderTextView, ThemeManager.ThemeColor.Secondary);
    }

    private void populateInfoContainer(ViewGroup infoContainer) {
        String fontAwesomeIconString;
        // Each row gets only this top padding, which spaces the rows vertically.
        int padding = getResources().getDimensionPixelOffset(R.dimen.text_margin_small);
        // Rows are added in a fixed order: email, phone, website, address, country. Each appears
        // only when its value is non-empty. The first three are linkified and the last two stay
        // plain text.
        if (!ValidationUtil.isEmpty(company.getContactEmail())) {
            fontAwesomeIconString = FontManager.getIconString(getContext(), R.string.fa_envelope, getString(R.color.hyperlink_color));
            // Two spaces separate the icon markup from the value.
            infoContainer.addView(buildTextView(fontAwesomeIconString
                    + "  " + company.getContactEmail(), padding, true));
        }
        if (!ValidationUtil.isEmpty(company.getContactNumber())) {
            fontAwesomeIconString = FontManager.getIconString(getContext(), R.string.fa_phone, getString(R.color.hyperlink_color));
            infoContainer.addView(buildTextView(fontAwesomeIconString
                    + "  " + company.getContactNumber(), padding, true));
        }
        if (!ValidationUtil.isEmpty(company.getWebsite())) {
            fontAwesomeIconString = FontManager.getIconString(getContext(), R.string.fa_globe, getString(R.color.hyperlink_color));
            infoContainer.addView(buildTextView(fontAwesomeIconString
                    + "  " + company.getWebsite(), padding, true));
        }
        if (!ValidationUtil.isEmpty(company.getAddress())) {
            fontAwesomeIconString = FontManager.getIconString(getContext(), R.string.fa_home, getString(R.color.hyperlink_color));
            infoContainer.addView(buildTextView(fontAwesomeIconString
                    + "  " + company.getAddress(), padding, false));
        }
        if (!ValidationUtil.isEmpty(company.getCountry())) {
            fontAwesomeIconString = FontManager.getIconString(getContext(), R.string.fa_flag, getString(R.color.hyperlink_color));
            infoContainer.addView(buildTextView(fontAwesomeIconString
                    + "  " + company.getCountry(), padding, false));
        }
        // With no rows, as for a company missing all five fields, the whole contact section is
        // hidden.
        if (infoContainer.getChildCount() == 0) {
            mContactInfoContainer.setVisibility(View.GONE);
        }

        // The pin resource is decoded and recolored with the primary theme color, replacing the
        // image the layout gave the pin view.
        Bitmap pinBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pin);
        Bitmap newBitmap = BitmapMaskingUtils.applyColor(getActivity(), pinBitmap, ThemeManager.getInstance().getPrimaryColor());
        mPinImageView.setImageBitmap(newBitmap);
    }

    private TextView buildTextView(String text, int padding, boolean linkify) {
        // IconTextView renders the icon markup in the text as a font glyph, where a plain TextView
        // would show the markup literally.
        TextView textView = new IconTextView(getActivity());
        textView.setPadding(0, padding, 0, 0);
        textView.setText(text);
        textView.setLinkTextColor(getResources().getColor(R.color.hyperlink_color));
        if (linkify) {
            // Linkify.ALL turns emails, phone numbers, web addresses and map addresses in the text
            // into links, using the link color set above.
            Linkify.addLinks(textView, Linkify.ALL);
        }
        return textView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CompanyItemClickedListener) {
            companyItemClickedListener = (CompanyItemClickedListener) context;
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        companyItemClickedListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * A host activity that implements this is stored in companyItemClickedListener on attach.
     */
    public interface CompanyItemClickedListener extends BaseItemClickListener {
        void onCompanyItemClicked(Company company);
    }
}
