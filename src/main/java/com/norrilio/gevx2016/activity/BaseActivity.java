package com.norrilio.gevx2016.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.di.component.ActivityComponent;
import com.norrilio.gevx2016.di.component.DaggerActivityComponent;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.utils.KeyboardUtil;

import java.util.List;

/**
 * Common base of the app's screens: the activity component, event theming, a progress dialog and
 * the blocking error dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ActivityComponent mComponent;
    private ProgressDialog mProgressDialog;

    /**
     * Views whose background takes a theme colour; applied with the event theme and on resume.
     */
    protected abstract List<ThemeConfig> getBackgroundThemeConfigs();

    /**
     * Built once per activity on first use. It needs the application's component, which
     * ActigageApplication.onCreate sets.
     */
    public ActivityComponent getComponent() {
        if (mComponent == null) {
            mComponent = DaggerActivityComponent.builder()
                    .appComponent(((ActigageApplication) getApplication()).getAppComponent())
                    .build();
        }
        return mComponent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so theme colours that changed while another screen was in
        // front show here.
        ThemeManager.getInstance().applyBackgroundThemeConfig(getBackgroundThemeConfigs());
    }

    /**
     * Colours the status bar from the given event config and the themed backgrounds from the
     * current theme. Safe to call before setContentView.
     */
    public void applyTheme(EventConfigResponse configResponse) {
        ThemeManager.getInstance().applyStatusBarColor(getWindow(), configResponse, true);
        ThemeManager.getInstance().applyBackgroundThemeConfig(getBackgroundThemeConfigs());
    }

    public void showProgressDialogSafe(String message) {
        // A finishing activity gets no dialog, since showing one on a dying window can fail.
        if (isFinishing()) {
            return;
        }
        // Created once and reused. Later calls only replace the message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void dismissProgressDialogSafe() {
        // The guard lets this be called when nothing was ever shown, as onDestroy does.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * A non-cancelable dialog with the message; its OK button closes this screen.
     */
    public AlertDialog.Builder getAlertDialogBuilder(String message) {
        return new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // OK both closes the dialog and ends the screen, so this dialog is only
                        // for errors the screen cannot continue past.
                        finish();
                    }
                });
    }

    public void hideSoftKeyboard() {
        KeyboardUtil.closeKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        dismissProgressDialogSafe();
        super.onDestroy();
    }
}
