/*
 * Shows the signed-in user's event ticket. newInstance stores the registration id in the fragment
 * arguments, and onCreate reads it back. onCreateView fills a themed layout with the stored user's
 * avatar, name, job title and company, the id as text, and a QR code of the id sized to the screen
 * width. The fragment supplies no theme configs and no toolbar view to BaseFragment.
 */
package com.norrilio.gevx2016.ticket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.ticket.util.ActigageEncoderUtil;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EventTicketFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the id and from which onCreate reads it.
     */
    public static final String EXTRA_REG_ID = "registration-id";
    public static final int REQUEST_CODE_EVENT_TICKET_ACTIVITY = 1500;

    /**
     * Set in onCreate from the arguments bundle, which the system keeps when it recreates the
     * fragment.
     */
    private String mRegistrationId;

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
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

    /**
     * Use this rather than the constructor: onCreate calls getString on getArguments(), which
     * returns null unless setArguments was called.
     */
    public static EventTicketFragment newInstance(String registrationId) {
        Bundle args = new Bundle();
        EventTicketFragment fragment = new EventTicketFragment();
        args.putString(EXTRA_REG_ID, registrationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRegistrationId = getArguments().getString(EXTRA_REG_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_event_ticket, container, false);

        TextView textViewHeader = (TextView) rootView.findViewById(R.id.text_view_my_ticket_header);
        TextView textViewName = (TextView) rootView.findViewById(R.id.text_view_ticket_user_name);
        TextView textViewJob = (TextView) rootView.findViewById(R.id.text_view_ticket_job_description);
        TextView textViewCompany = (TextView) rootView.findViewById(R.id.text_view_ticket_company);
        TextView textViewRegId = (TextView) rootView.findViewById(R.id.text_view_ticket_reg_id);

        ViewGroup underline = (ViewGroup) rootView.findViewById(R.id.ll_bottom);

        // The ll_bottom bar under the ticket takes the primary theme colour.
        ThemeManager.getInstance().applyBGColorToView(underline, ThemeManager.ThemeColor.Primary);


        // The header is drawn in the secondary theme colour on a white background.
        ThemeManager.getInstance().applyTextColor(textViewHeader, ThemeManager.ThemeColor.Secondary);

        ThemeManager.getInstance().applyBGColorToView(textViewHeader, ThemeManager.ThemeColor.White);
        ThemeManager.getInstance().applyTextColor(textViewHeader, ThemeManager.ThemeColor.Secondary);

        ImageView logo = (ImageView) rootView.findViewById(R.id.toolbarLogo);
        ThemeManager.getInstance().applyEventLogo(logo);

        // Every field below comes from this stored user, so a user must be saved before the
        // fragment is shown.
        User user = PrefsWrapper.getInstance().getUserContent();

        ImageView avatar = (ImageView) rootView.findViewById(R.id.avatar);
        // ImageLoader fetches the avatar asynchronously and sets it on the view when it arrives.
        ImageLoader.getInstance().displayImage(user.getAvatar(), avatar);

        ImageView imageViewEncoding = (ImageView) rootView.findViewById(R.id.image_view_encoding);

        textViewName.setText(user.getFullName());
        textViewJob.setText(user.getJobTitle());
        textViewCompany.setText(user.getCompany());
        textViewRegId.setText(mRegistrationId);

        // The QR code is a square 70% of the screen width in pixels. On a 1080-pixel-wide screen,
        // 1080 × 0.7 = 756, so the bitmap is 756 × 756; the cast drops any fraction.
        int qrSize = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        try {
            imageViewEncoding.setImageBitmap(ActigageEncoderUtil.getInstance().encodeAsBitmap(mRegistrationId, ActigageEncoderUtil.CODE_QR, qrSize, qrSize));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return rootView;
    }

}
