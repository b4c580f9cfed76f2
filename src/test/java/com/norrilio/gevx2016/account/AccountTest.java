/*
 * Drives the app from its splash screen under Robolectric to check the account flows: logging in
 * and out from the drawer, editing the profile and its avatar, the ticket's QR code, the login
 * form's checks and an offline login. startApp runs before each test and starts the server and the
 * launcher screen. Most tests then call logIn, which fills the form, waits for the login screen to
 * finish, then pauses and resumes the main screen. Results are read from views, toasts, the app's
 * own ApiService against that server, stored preferences and the job queue's database. Images
 * answers the avatar picker; pickAvatar sets its static sPath before each pick.
 */
package com.norrilio.gevx2016.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.AppDriver;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.LoginActivity;
import com.norrilio.gevx2016.activity.ProfileActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.activity.drawer.ProfileDrawerMenuItemsViewHolder;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.UserResponseWrapper;
import com.path.android.jobqueue.JobManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Log in and out from the drawer, the profile and its avatar, the event ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AccountTest {
    /**
     * The launched main screen; drawer clicks, header checks and activity results all go through
     * it.
     */
    private Activity mMain;

    /**
     * Runs before every test, so each one sees a started server and a fresh main screen launched
     * as from the launcher.
     */
    @Before
    public void startApp() {
        AppDriver.startServer();
        mMain = AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void logInFromTheDrawerThenLogOut() throws Exception {
        logIn();
        assertEquals("Jordan Lee", text(mMain, R.id.username));
        assertEquals("Event Manager", text(mMain, R.id.position));
        assertEquals("Brightside Agency", text(mMain, R.id.company));
        AppDriver.openDrawer(mMain);
        assertNotNull(AppDriver.find(mMain.getWindow().getDecorView(), "My Ticket"));
        // startServer is called again here only for the server it returns; the device tokens
        // recorded by its API must include one for user att-1 once login is done.
        assertTrue(AppDriver.startServer().getApi().getDeviceTokens().toString().contains("\"userId\":\"att-1\""));

        AppDriver.click(mMain, "Log out");
        // After logout the header hides the user's name and shows the login button again.
        assertEquals(View.GONE, mMain.findViewById(R.id.username).getVisibility());
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.btnLogin).getVisibility());
        // The app's own API client is now answered 401 for the same profile, so it is no longer
        // authorised after logout.
        assertEquals(401, api().getProfile("att-1").execute().code());
    }

    @Test
    public void editedProfileIsSavedOnTheServerAndShownAgain() throws Exception {
        logIn();
        // The first profile screen is opened and then left with back, so the rest of the test
        // edits a second opening of the screen.
        Activity first = drawerClick("Edit Profile");
        first.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(first);
        // Hands the main screen a cancelled result for ProfileActivity, the way the system does
        // when that screen is left with back, before Edit Profile is reached again through the
        // frames of the main screen.
        shadowOf(mMain).receiveResult(new Intent(mMain, ProfileActivity.class), Activity.RESULT_CANCELED, new Intent());
        Activity profile = AppDriver.click(AppDriver.frames(mMain), "Edit Profile");
        assertEquals(ProfileActivity.class, profile.getClass());
        assertEquals("Jordan", text(profile, R.id.firstname));
        ((EditText) profile.findViewById(R.id.phone)).setText("+65 6000 1111");
        profile.findViewById(R.id.btn_save).performClick();
        // Runs the main-looper work queued by the click; waitForToast then polls for the toast
        // that the save answer produces.
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("Profile updated.");

        // The saved number is read back from the server through the app's client, not from the
        // screen that entered it.
        assertEquals("+65 6000 1111", api().getProfile("att-1").execute().body().getContactNumber());
        // A freshly built ProfileActivity must load the saved number, so the value outlives the
        // screen that typed it.
        Activity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("+65 6000 1111", text(again, R.id.phone));
        // Clears the first save's toast; without this the next waitForToast would pass at once on
        // the old "Profile updated." message.
        ShadowToast.reset();
        ((EditText) again.findViewById(R.id.phone)).setText("+65 6123 4567");
        again.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("Profile updated.");
    }

    @Test
    public void ticketShowsTheUserAndAQrCodeOfTheRegistrationId() throws Exception {
        logIn();
        drawerClick("My Ticket");
        View view = mMain.getWindow().getDecorView();
        assertEquals("Jordan Lee", ((TextView) view.findViewById(R.id.text_view_ticket_user_name)).getText().toString());
        assertEquals("Brightside Agency", ((TextView) view.findViewById(R.id.text_view_ticket_company)).getText().toString());

        // The QR image is taken from the drawable's bitmap and decoded with ZXing, so the test
        // checks the encoded text rather than the pixels.
        Bitmap code = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.image_view_encoding)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // getPixels fills the array row by row with a stride of the width, which is the ARGB
        // layout RGBLuminanceSource reads.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // The code must decode to the registration id as plain text.
        assertEquals("GEVX16-000421", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void loginFormChecksFieldsThenShowsTheServersMessage() throws Exception {
        Activity login = drawerClick("Log in");
        // With both fields empty the email is checked first; the password check below only runs
        // once an email is typed.
        login.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter your email.", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.email)).setText("jordan.lee@example.com");
        login.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter your password.", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong password goes to the server, whose error text is shown as a toast; the login
        // screen stays open and its loading overlay is hidden again.
        waitForToast("The e-mail address or password is incorrect.");
        assertFalse(login.isFinishing());
        assertEquals(View.GONE, login.findViewById(R.id.loading_container).getVisibility());
    }

    /** The server's field errors become toasts; an avatar over 5 MB is refused before upload, a smaller one uploaded. */
    @Test
    public void profileShowsServerErrorsAndLimitsTheAvatarSize() throws Exception {
        logIn();
        Activity profile = drawerClick("Edit Profile");
        ((EditText) profile.findViewById(R.id.firstname)).setText("");
        profile.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A cleared first name is sent and rejected by the server; its field error text is shown
        // as the toast unchanged.
        waitForToast("\"firstName\" is not allowed to be empty");

        File big = File.createTempFile("big", ".png");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 5121 KB is 5,244,928 bytes, one kilobyte over the 5120 KB (5 MB) limit, so the size
            // check refuses the file before any upload.
            file.setLength(5121 * 1024);
        }
        pickAvatar(profile, big);
        assertEquals("Image is too large. Maximum size is 5 MB.", ShadowToast.getTextOfLatestToast());
        // With no file the provider's row has only a display name and no DATA column; the app then
        // shows its generic update failure.
        pickAvatar(profile, null);
        assertEquals("Unable to update your profile. Please try again.", ShadowToast.getTextOfLatestToast());

        File small = File.createTempFile("small", ".png");
        // A real PNG from the project's stub images is copied to a temp file so its path can be
        // handed out in the DATA column.
        Files.copy(Paths.get("stubs/images/avatar-7.png"), small.toPath(), StandardCopyOption.REPLACE_EXISTING);
        pickAvatar(profile, small);
        waitForToast("Avatar updated.");
        // The stored user's avatar now points into the server's avatars path for att-1.
        assertTrue(PrefsWrapper.getInstance().getUserContent().getAvatar().contains("/avatars/att-1-"));
    }

    /** Offline, the login waits in memory with the password off the disk; a failed profile answer ends the wait with a message. */
    @Test
    public void loginOfflineKeepsThePasswordOffTheDiskAndAFailedProfileEndsTheWait() throws Exception {
        Activity login = drawerClick("Log in");
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the login is queued as a job
        // instead of being sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((EditText) login.findViewById(R.id.email)).setText("jordan.lee@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("Summit2016!");
        JobManager jobs = ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent().jobManager();
        // The queue size before the click; the wait below ends once the login job has been added.
        int queued = jobs.count();
        login.findViewById(R.id.btnLogin).performClick();
        AppDriver.waitFor(() -> jobs.count() > queued);
        // Opens the job queue's own SQLite file read-only to see exactly what the queued job wrote
        // to disk.
        SQLiteDatabase store = SQLiteDatabase.openDatabase(login.getDatabasePath("db_default_job_manager").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor rows = store.rawQuery("SELECT base_job FROM job_holder", null)) {
            while (rows.moveToNext()) {
                // ISO-8859-1 maps each byte to one char, so the password's ASCII bytes anywhere in
                // a serialized job would show up as this substring.
                assertFalse(new String(rows.getBlob(0), StandardCharsets.ISO_8859_1).contains("Summit2016!"));
            }
        } finally {
            store.close();
        }

        // While offline the login keeps waiting with its overlay shown.
        assertEquals(View.VISIBLE, login.findViewById(R.id.loading_container).getVisibility());
        ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent().eventBus()
                .post(new UserResponseWrapper(null, UserResponseWrapper.TYPE_GET, ResponseStatus.FAIL));
        // After a failed profile answer is posted on the bus and the main looper runs, the overlay
        // must be hidden and the profile error shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, login.findViewById(R.id.loading_container).getVisibility());
        assertEquals("Unable to load your profile. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDrawerRowWithoutALinkIgnoresItsTap() {
        View row = LayoutInflater.from(mMain).inflate(R.layout.nav_item, null);
        // The holder gets null as its second argument; only the click listener, the main screen,
        // is set on it.
        ProfileDrawerMenuItemsViewHolder holder = new ProfileDrawerMenuItemsViewHolder(row, null);
        holder.setOnDrawerItemClickListener((ProfileDrawerMenuItemsViewHolder.DrawerItemClickListener) mMain);
        // A MenuItem built from a name only, with no link to follow.
        holder.bind(new MenuItem("Visitor Info"));
        row.performClick();
        // Tapping such a row must start no activity.
        assertEquals(null, shadowOf(mMain).getNextStartedActivity());
    }

    /**
     * Logs in through the drawer with the test account and returns once the login screen is
     * finishing or three waits have run out.
     */
    private void logIn() throws Exception {
        Activity login = drawerClick("Log in");
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.email)).setText("jordan.lee@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("Summit2016!");
        login.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Up to three waits, each ended early when the login screen is finishing. A timed-out wait
        // throws AssertionError, which is swallowed so the next round waits again. If all three
        // time out the method still returns, and the caller's own assertions fail instead.
        for (int i = 0; i < 3 && !login.isFinishing(); i++) {
            try {
                AppDriver.waitFor(login::isFinishing);
            } catch (AssertionError slow) {
                // a slow machine: keep waiting
            }
        }
        // Pausing and resuming the main screen runs its resume work with the user now logged in,
        // as happens when the login screen on top of it closes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(mMain);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mMain);
    }

    /**
     * Opens the drawer and clicks the row with that text, returning what AppDriver.click returns;
     * for a row that starts a screen this is that screen, as logIn's LoginActivity check relies
     * on.
     */
    private Activity drawerClick(String text) {
        AppDriver.openDrawer(mMain);
        return AppDriver.click(mMain, text);
    }

    /**
     * Answers the avatar chooser with a picked image whose MediaStore DATA column is the file's path; with no
     * file, as a documents provider does, with a row that has no such column.
     */
    private static void pickAvatar(Activity profile, File file) {
        // Registers the provider under account.images on every pick; sPath is static, so the query
        // answers whatever this call set.
        Robolectric.setupContentProvider(Images.class, "account.images");
        Images.sPath = file == null ? null : file.getPath();
        profile.findViewById(R.id.avatar_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar button starts a picker for a result; that intent is answered with a content
        // URI which this provider resolves.
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://account.images/1")));
    }

    /**
     * Polls with AppDriver.waitFor until the latest toast has this text; on timeout it rethrows
     * with the toast actually shown, so the failure says what appeared.
     */
    private static void waitForToast(String text) throws Exception {
        try {
            AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("latest toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The app's own API service from its component, so calls go out just as the app's do.
     */
    private static ApiService api() {
        return ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent().apiService();
    }

    /**
     * Answers the avatar picker's URI with one row: a DATA column holding sPath, or, when sPath is
     * null, only a DISPLAY_NAME of avatar.png. It stores nothing, so insert, delete and update
     * change no rows.
     */
    public static class Images extends ContentProvider {
        static String sPath;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The column name is chosen by sPath: DATA for a file path, DISPLAY_NAME when there is
            // none.
            MatrixCursor cursor = new MatrixCursor(new String[]{sPath == null ? OpenableColumns.DISPLAY_NAME : MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{sPath == null ? "avatar.png" : sPath});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
