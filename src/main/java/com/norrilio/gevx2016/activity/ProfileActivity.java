/*
 * Shows the signed-in user's stored profile in editable fields, sends edits and a picked avatar
 * image to the web API, and updates the stored user when the replies arrive. onCreate injects
 * dependencies, binds views, applies the theme and loads the auth content and user from
 * preferences. It then attaches a shared watcher that marks the form as edited. Saving and
 * uploading each show a progress dialog and call WebApiController. The replies arrive as Otto
 * events, which are handled on the UI thread: they dismiss the dialog and then apply or report the
 * result. The activity listens on the bus only between onResume and onPause, and leaving with
 * unsaved edits asks for confirmation first.
 */
package com.norrilio.gevx2016.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.Error;
import com.norrilio.gevx2016.model.ErrorResponse;
import com.norrilio.gevx2016.model.ErrorResponseWrapper;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;
import com.norrilio.gevx2016.utils.KeyboardUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class ProfileActivity extends BaseActivity {

  /**
   * Request code for the image chooser; onActivityResult acts only on results carrying it.
   */
  private static final int REQUEST_PICK = 1;
  public static final int REQUEST_CODE_PROFILE_ACTIVITY = 1002;

  @Bind(R.id.toolbar) View mToolBar;

  @Bind(R.id.toolbarLogo) ImageView toolbarLogo;

  @Bind(R.id.btn_back) Button backBtn;

  @Bind(R.id.avatar) ImageView avatar;

  @Bind(R.id.firstname) EditText firstname;

  @Bind(R.id.lastname) EditText lastname;

  @Bind(R.id.position) EditText position;

  @Bind(R.id.company) EditText company;

  @Bind(R.id.phone) EditText phone;

  @Bind(R.id.profile) EditText profile;

  @Bind(R.id.email) EditText email;

  @Bind(R.id.btn_save) Button save;

  @Inject WebApiController webApiController;

  @Inject Bus eventBus;

  /**
   * Set by any text change in a watched field and cleared after a successful profile update;
   * onBackPressed uses it to decide whether to ask before leaving.
   */
  private boolean isEdited = false;

  /**
   * Auth content from preferences, passed along with every API call.
   */
  private AuthResponse auth;

  /**
   * The dialog shown most recently; both event handlers dismiss it when a reply arrives.
   */
  private ProgressDialog mDialog;

  /**
   * The stored user. Its id addresses the API calls, and it is updated in place and saved back to
   * preferences after each successful reply.
   */
  private User mUser;

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getComponent().inject(this);
    setContentView(R.layout.activity_profile);
    // Binding must come after setContentView, because the required views are looked up in the
    // inflated layout.
    ButterKnife.bind(ProfileActivity.this);
    ThemeManager.getInstance().applyBGColorToView(mToolBar, ThemeManager.ThemeColor.Primary);
    ThemeManager.getInstance().applyEventLogo(toolbarLogo);
    backBtn.setVisibility(View.VISIBLE);
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    auth = PrefsWrapper.getInstance().getAuthContent();
    setupProfile();
    // The watcher is attached after setupProfile fills the fields, so the prefilled text does not
    // mark the form as edited or show the save button.
    setEditTextWatcher();
  }

  @Override protected List<ThemeConfig> getBackgroundThemeConfigs() {
    return null;
  }

  /**
   * Opens a chooser for any image type; the pick comes back to onActivityResult under
   * REQUEST_PICK.
   */
  @OnClick(R.id.avatar_btn) public void onAvatarBtnClick(View view) {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(Intent.createChooser(intent, "Select Avatar"), REQUEST_PICK);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
      // Only the MediaStore DATA column is read; a picked source that returns a null cursor or
      // lacks this column gives no path, and the error toast is shown instead of an upload.
      Uri selectedImageUri = data.getData();
      String[] filePathColumn = { MediaStore.Images.Media.DATA };
      Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
      String filePath = null;
      if (cursor != null) {
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        // getColumnIndex gives -1 when the column is absent, so a path is read only if the column
        // exists and the cursor has a first row.
        if (cursor.moveToFirst() && columnIndex >= 0) {
          filePath = cursor.getString(columnIndex);
        }
        // The cursor is closed whether or not a path was found.
        cursor.close();
      }

      if (filePath == null) {
        Toast.makeText(this, getString(R.string.message_update_error), Toast.LENGTH_SHORT).show();
      } else {
        uploadAvatar(filePath);
      }
    }
  }

  /**
   * Builds a new User from the six editable fields only; email is left out because its field is
   * disabled. The reply comes back through onUpdateProfileEvent.
   */
  @OnClick(R.id.btn_save) public void onBtnSaveClick(View view) {
    User updatedUser = new User();
    updatedUser.setFirstName(firstname.getText().toString());
    updatedUser.setLastName(lastname.getText().toString());
    updatedUser.setJobTitle(position.getText().toString());
    updatedUser.setCompany(company.getText().toString());
    updatedUser.setContactNumber(phone.getText().toString());
    updatedUser.setProfile(profile.getText().toString());

    hideSoftKeyboard();
    // The dialog is indeterminate and stored in mDialog so that the event handlers can dismiss it.
    mDialog = ProgressDialog.show(this, getString(R.string.label_update_profile), getString(R.string.label_wait), true);
    webApiController.postProfile(mUser.getId(), updatedUser, auth);
  }

  /**
   * Otto calls subscribers on the thread that posts the event, so the UI work is moved to the main
   * thread.
   */
  @Subscribe
  public void onUpdateProfileEvent(final UserResponseWrapper wrapper) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        // A profile text update or an avatar upload is applied; any other type on success only
        // dismisses the dialog.
        if (wrapper.getResponseStatus() == ResponseStatus.SUCCESS) {
          switch (wrapper.getType()) {
            case UserResponseWrapper.TYPE_PROFILE:
              updateProfile(wrapper.getUser());
              break;
            case UserResponseWrapper.TYPE_AVATAR:
              updateAvatar(wrapper.getUser().getAvatar());
              break;
          }
        } else {
          Toast.makeText(ProfileActivity.this, getString(R.string.message_update_error), Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed after every outcome, whether success or failure.
        mDialog.dismiss();
      }
    });
  }

  @Subscribe
  public void onErrorResponseEvent(final ErrorResponseWrapper wrapper) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        mDialog.dismiss();
        ErrorResponse errorResponse = wrapper.getErrorResponse();
        for (Error error : errorResponse.getErrors()) {
          // Every occurrence of the error's context key in the message is replaced by its path.
          // For example, the message "x must not be empty" with key "x" and path "user.x" becomes
          // "user.x must not be empty". One toast is shown per error.
          String msg = error.getMessage().replace(error.getContext().getKey(), error.getPath());
          Toast.makeText(ProfileActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * The email field is always disabled. A null text value becomes an empty string, and if no user
   * is stored the fields stay empty.
   */
  private void setupProfile() {
    mUser = PrefsWrapper.getInstance().getUserContent();
    email.setEnabled(false);
    if (mUser != null) {
      ImageLoader.getInstance().displayImage(mUser.getAvatar(), avatar);
      firstname.setText(mUser.getFirstName() != null ? mUser.getFirstName() : "");
      lastname.setText(mUser.getLastName() != null ? mUser.getLastName() : "");
      position.setText(mUser.getJobTitle() != null ? mUser.getJobTitle() : "");
      company.setText(mUser.getCompany() != null ? mUser.getCompany() : "");
      phone.setText(mUser.getContactNumber() != null ? mUser.getContactNumber() : "");
      profile.setText(mUser.getProfile() != null ? mUser.getProfile() : "");
      email.setText(mUser.getEmail());
      KeyboardUtil.closeKeyboard(ProfileActivity.this);
    }
  }

  /**
   * Copies only the six editable fields from the reply, so mUser keeps its own id, email and
   * avatar. Clearing isEdited lets back leave without asking, although the save button stays
   * visible.
   */
  private void updateProfile(User updatedUser) {
    mUser.setFirstName(updatedUser.getFirstName());
    mUser.setLastName(updatedUser.getLastName());
    mUser.setJobTitle(updatedUser.getJobTitle());
    mUser.setCompany(updatedUser.getCompany());
    mUser.setProfile(updatedUser.getProfile());
    mUser.setContactNumber(updatedUser.getContactNumber());

    PrefsWrapper.getInstance().saveUserContent(mUser);
    isEdited = false;
    Toast.makeText(this, getString(R.string.message_update_profile_success), Toast.LENGTH_SHORT).show();
  }

  /**
   * The size check runs before any network call. A file that is too large only shows a toast, and
   * no dialog is opened.
   */
  private void uploadAvatar(String avatarPath) {
    if (isExceedMaxUploadSize(avatarPath)) {
      Toast.makeText(this, getString(R.string.message_avatar_too_large), Toast.LENGTH_SHORT).show();
    } else {
      mDialog = ProgressDialog.show(this, getString(R.string.label_update_avatar), getString(R.string.label_wait), true);
      webApiController.postAvatar(mUser.getId(), avatarPath, auth);
    }
  }

  private void updateAvatar(String avatarUrl) {
    ImageLoader.getInstance().displayImage(avatarUrl, avatar);
    mUser.setAvatar(avatarUrl);
    PrefsWrapper.getInstance().saveUserContent(mUser);
    Toast.makeText(this, getString(R.string.message_update_avatar_success), Toast.LENGTH_SHORT).show();
  }

  /**
   * A single watcher is shared by the six editable fields. Any change, including a deletion, marks
   * the form as edited and shows the save button.
   */
  private TextWatcher multipleTextWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      isEdited = true;
      save.setVisibility(View.VISIBLE);
    }

    @Override public void afterTextChanged(Editable s) {

    }
  };

  private void setEditTextWatcher() {
    firstname.addTextChangedListener(multipleTextWatcher);
    lastname.addTextChangedListener(multipleTextWatcher);
    position.addTextChangedListener(multipleTextWatcher);
    company.addTextChangedListener(multipleTextWatcher);
    phone.addTextChangedListener(multipleTextWatcher);
    profile.addTextChangedListener(multipleTextWatcher);
  }

  private boolean isExceedMaxUploadSize(String filePath) {
    File avatarFile = new File(filePath);
    long maxUploadSize = 5120L;
    // File.length is in bytes, and integer division rounds down to whole KB. A file of 5,243,904
    // bytes gives 5121 and is too large, while one of 5,243,903 bytes gives 5120 and passes.
    long avatarFileSizeInKB = avatarFile.length() / 1024;
    return avatarFileSizeInKB > maxUploadSize;
  }

  @Override protected void onResume() {
    super.onResume();
    // Registering in onResume and unregistering in onPause means replies that arrive while the
    // activity is paused are not delivered to it.
    eventBus.register(this);
  }

  @Override protected void onPause() {
    super.onPause();
    eventBus.unregister(this);
  }

  @Override public void onBackPressed() {
    // With unsaved edits, "yes" dismisses the dialog and leaves, while "no" only closes the dialog
    // and keeps the activity open.
    if (isEdited) {
      new AlertDialog.Builder(this).setMessage(getString(R.string.message_profile_confirm))
          .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              dialog.dismiss();
              cancel();
            }
          })

          .setNegativeButton(android.R.string.no, null)
          .show();
    } else {
      cancel();
    }
  }

  private void cancel() {
    Intent intent = new Intent();
    // The result is always RESULT_CANCELED, even after successful saves. The transition is set
    // right after finish so that the screen slides down as it closes.
    setResult(Activity.RESULT_CANCELED, intent);
    finish();
    overridePendingTransition(R.anim.stay, R.anim.slide_down);
  }
}
