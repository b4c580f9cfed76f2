/*
 * Hides the soft keyboard from the window of the focused view. The context must be an Activity,
 * and nothing happens when no view has focus.
 */
package com.norrilio.gevx2016.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void closeKeyboard(Context context) {
        View currentlyFocusedView = ((Activity) context).getCurrentFocus();
        if (currentlyFocusedView != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentlyFocusedView.getWindowToken(), 0);
        }
    }
}
