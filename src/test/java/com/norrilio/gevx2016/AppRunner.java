package com.norrilio.gevx2016;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * "Starts the app": starts the event server replacement (stubs/server), launches the manifest's launcher
 * activity (or -Dactivity=fully.qualified.Name), follows the splash into MainActivity, clicks the views
 * titled in -Dclick=Title,Title (tabs, drawer rows, list items), prints the texts visible on screen and
 * writes target/app.png. Not matched by surefire's default includes, so it only runs on request:
 * mvn -q test -Dtest=AppRunner [-Dclick=Speakers]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    @Test
    public void run() throws Exception {
        AppDriver.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // -Dactivity changes only the class. The launcher intent is still the one passed.
        String name = System.getProperty("activity", intent.getComponent().getClassName());
        Activity activity = AppDriver.start(Class.forName(name).asSubclass(Activity.class), intent);
        // With no -Dclick the split gives one empty title, which is skipped.
        for (String title : System.getProperty("click", "").split(",")) {
            if (!title.isEmpty()) {
                // Each click returns the activity the tap led to, and later titles are looked for
                // there.
                activity = AppDriver.click(activity, title);
            }
        }

        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        print(decor);

        // The decor must have been laid out, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, so it is resolved from the working directory, the module root under
        // Maven.
        try (OutputStream out = new FileOutputStream("target/app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/app.png");
    }

    private static void print(View view) {
        Rect r = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(r)) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text == null || text.length() == 0) {
            // A content description is printed in brackets to set it apart from shown text.
            text = view.getContentDescription() == null ? null : "[" + view.getContentDescription() + "]";
        }
        if (text != null && text.length() > 0) {
            // Window coordinates of the view's visible part, then its text.
            System.out.println(String.format("%4d,%-4d %s", r.left, r.top, text));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
