/*
 * Collects an email and password, requests a token, then loads the user's profile and bookmarks
 * before closing the screen. Control runs from onBtnLoginClick to requestLogin, then
 * onRequestLoginEvent, getUserProfile, onGetUserProfileEvent and getBookmarks, and ends in finish.
 * The controller's replies arrive as events on an Otto bus. The activity is registered on the bus
 * only between onResume and onPause, and each handler moves its work onto the UI thread. The
 * shared ApiHeaders is switched to basic-auth mode for the login request. It is switched back
 * after a successful login or when the screen pauses.
 */
package com.norrilio.gevx2016.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.api.AccessTokenTransformer;
import com.norrilio.gevx2016.engine.api.ApiHeaders;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.AuthResponseWrapper;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class LoginActivity extends BaseActivity {

    private static final String BOOKMARK_GROUP_REQUEST_ID = "BOOKMARK_GROUP";
    private GoogleApiClient client;

    @Bind(R.id.email)
    EditText mEmail;
    @Bind(R.id.password)
    EditText mPassword;

    @Bind(R.id.loading_container)
    LinearLayout mLoadingContainer;
    @Bind(R.id.loading_text)
    TextView mLoadingText;
    @Inject
    WebApiController mWebApiController;

    @Inject
    ApiService apiService;

    @Inject
    Bus eventBus;

    @Inject
    SessionRepository mSessionRepository;
    @Bind(R.id.toolbar)
    View mToolBar;
    @Bind(R.id.toolbarLogo)
    ImageView toolbarLogo;
    @Bind(R.id.btn_back)
    Button backBtn;
    @Inject
    ApiHeaders apiHeaders;
    /**
     * When this call is set, onPause cancels it.
     */
    private Call<AuthResponse> authResponseCall;
    private Call<User> userCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onResume, which registers the injected eventBus.
        getComponent().inject(this);

        setContentView(R.layout.activity_login);
        // This must run after setContentView. Binding earlier would find none of the required
        // views, and those lookups would fail.
        ButterKnife.bind(this);

        ThemeManager.getInstance().applyBGColorToView(mToolBar, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyEventLogo(toolbarLogo);
        backBtn.setVisibility(View.VISIBLE);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        client = new GoogleApiClient.Builder(this)
                .addApi(AppIndex.API)
                .build();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen slides down on exit. The same transition is used when getBookmarks closes the
        // screen.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @OnClick(R.id.btnLogin)
    public void onBtnLoginClick(View view) {

        String email = mEmail.getText().toString();
        String password = mPassword.getText().toString();
        // "password" is the OAuth 2 resource-owner grant type. It is passed through with the typed
        // credentials.
        String grantType = "password";

        // Only the first missing field is reported. With both fields empty, only the email toast
        // appears.
        if (email.isEmpty()) {
            Toast.makeText(this, getString(R.string.message_email_required), Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            Toast.makeText(this, getString(R.string.message_password_required), Toast.LENGTH_SHORT).show();
        } else {
            hideSoftKeyboard();
            // Basic-auth mode is set before the token request is sent. It is reset in
            // onRequestLoginEvent on success, or in onPause.
            apiHeaders.setToBasicAuthHeader(true);
            // The loading view stays visible until a failure branch or the bookmark callback hides
            // it.
            mLoadingContainer.setVisibility(View.VISIBLE);
            mWebApiController.requestLogin(email,password,grantType,getString(R.string.event_id));
        }
    }

    @Subscribe
    public void onRequestLoginEvent(final AuthResponseWrapper wrapper){
        // Otto delivers events on the thread that posted them. Each handler therefore switches to
        // the UI thread before it touches views or shows toasts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AuthResponse authResponse = wrapper.getAuthResponse();
                if(wrapper.getResponseStatus() == ResponseStatus.SUCCESS){
                    PrefsWrapper.getInstance().saveAuthContent(authResponse);
                    getUserProfile(authResponse);
                    // The new access token becomes the auth value and basic-auth mode is turned
                    // off. Later calls such as postDeviceToken then carry the token instead.
                    apiHeaders.setAuthValue(AccessTokenTransformer.transform(wrapper.getAuthResponse()), new ApiHeaders.Config.Body(ApiHeaders.getPasswordGrantType()));
                    apiHeaders.setToBasicAuthHeader(false);
                    mWebApiController.postDeviceToken(getString(R.string.event_id),getString(R.string.gcm_sender_id));
                }else {
                    // Prefixing an empty string shows the text "null" instead of throwing when the
                    // response has no message.
                    Toast.makeText(LoginActivity.this,""+authResponse.getMessage(),Toast.LENGTH_SHORT).show();
                    mLoadingContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe
    public void onGetUserProfileEvent(final UserResponseWrapper wrapper){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-success response hides the loading view and says so, so the user can log in again.
                if (wrapper.getResponseStatus() == ResponseStatus.SUCCESS) {
                    // The profile is saved before bookmarks are requested. The screen closes only
                    // after the bookmark update reports back.
                    PrefsWrapper.getInstance().saveUserContent(wrapper.getUser());
                    getBookmarks();
                } else {
                    Toast.makeText(LoginActivity.this, getString(R.string.message_get_profile_error), Toast.LENGTH_SHORT).show();
                    mLoadingContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getUserProfile(AuthResponse authResponse) {
        // The loading label changes so the user can see the profile stage has started. The reply
        // comes back as a UserResponseWrapper event.
        mLoadingText.setText(getString(R.string.label_get_profile));

        mWebApiController.getProfile(authResponse.getUserId());
    }

    private void getBookmarks() {
        // Both callbacks hide the loading view and close the screen in the same way, so a failed
        // bookmark update does not block a finished login.
        mSessionRepository.updateSessionBookmarks(getString(R.string.event_id), new SessionRepository.UpdateBookmarksResponseCallback() {
            @Override
            public void onUpdated() {
                mLoadingContainer.setVisibility(View.GONE);
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }

            @Override
            public void onFailed() {
                mLoadingContainer.setVisibility(View.GONE);
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        // This screen supplies no background theme configurations.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is paired with the unregister in onPause. A reply posted while the screen is paused
        // is not delivered to this activity.
        eventBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A login call still in flight is cancelled so its result is not handled after the screen
        // leaves the foreground.
        if(authResponseCall!=null){
            authResponseCall.cancel();
        }
        eventBus.unregister(this);
        // Leaving the screen during a login must not leave the shared headers in basic-auth mode.
        apiHeaders.setToBasicAuthHeader(false);
    }
}
