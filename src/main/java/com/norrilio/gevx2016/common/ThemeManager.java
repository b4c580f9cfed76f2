/*
 * Holds the event colour scheme as one process-wide instance and uses it to colour view
 * backgrounds, text, the status bar and the event logo. init must run before getInstance. The
 * constructor loads the saved config from PrefsWrapper or, if none is saved, builds one from the
 * app's colour resources, then has null colours filled with defaults. The apply and get methods
 * read the configResponse field, which updateThemeConfig can swap. Colours are kept as strings and
 * turned into ints with Color.parseColor at each use, and the "Dark" variants pass through
 * getDarkenColor.
 */
package com.norrilio.gevx2016.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ThemeManager {

    // Set only by init, and each init call replaces it with a new instance. Views coloured earlier
    // keep their old colours until the apply methods run again.
    private static ThemeManager sInstance;
    private EventConfigResponse configResponse;
    private final Context mAppContext;

    private ThemeManager(Context appContext) {
        mAppContext = appContext;
        // Loads the stored or fallback config, and the next line fills null colours so later
        // parseColor calls get values.
        configResponse = getEventConfig(appContext);
        configResponse.applyDefaultOnNull(appContext);
        Log.i("COLOR", configResponse.toString());
    }

    // The context is held by a static instance for as long as the process lives.
    public static void init(Context appContext) {
        sInstance = new ThemeManager(appContext);
    }

    public static ThemeManager getInstance() {
        // Throws if init was never called.
        if (sInstance == null) {
            throw new IllegalStateException("Make sure to call ThemeManager.init(Context) before using ThemeManager");
        }
        return sInstance;
    }

    /**
     * Method to apply Theme Colors to backgrounds
     */
    public void applyBackgroundThemeConfig(@Nullable List<ThemeConfig> backgroundThemeConfigs) {
        // A null list does nothing. Null views inside the list are skipped by applyBGColorToView.
        if (backgroundThemeConfigs == null) {
            return;
        }
        for (ThemeConfig themeConfig : backgroundThemeConfigs) {
            View view = themeConfig.getView();
            applyBGColorToView(view, themeConfig.getColor());
        }
    }

    /**
     * Method to apply theme colors to Text
     */
    public void applyTextViewThemeConfig(@Nullable List<ThemeConfig> textViewThemeConfigs) {
        if (textViewThemeConfigs == null) {
            return;
        }
        /** Looping through textViews Configurations and applying theme colors to them  */
        for (ThemeConfig themeConfig : textViewThemeConfigs) {
            View view = themeConfig.getView();
            // Entries whose view is null or not a TextView are skipped without error.
            if (view instanceof TextView) {
                applyTextColor(((TextView) view), themeConfig.getColor());
            }
        }
    }

    // Replaces the config and fills any null colours, as the constructor does, so later
    // parseColor calls have values to read.
    public void updateThemeConfig(EventConfigResponse configResponse) {
        this.configResponse = configResponse;
        configResponse.applyDefaultOnNull(mAppContext);
    }

    public int getDarkenColor(String strColor) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on text it cannot parse.
        int argb = Color.parseColor(strColor);
        int red = (argb >> 16) & 0xFF;
        int green = (argb >> 8) & 0xFF;
        int blue = (argb >> 0) & 0xFF;

        // Alpha is read but not scaled, so a translucent colour stays just as translucent.
        int alpha = (argb >> 24) & 0xFF;
        double fraction = 0.8;

        // The compound assignment casts back to int by truncation. For "#FF64C8": red 255*0.8
        // gives 204, green 100 gives 80, blue 200 gives 160, and the result is 0xFFCC50A0.
        red *= fraction;
        green *= fraction;
        blue *= fraction;

        return Color.argb(alpha, red, green, blue);
    }


    // Does nothing when no config is held. Otherwise it uses the base colour, not the primary
    // colour.
    public void applyStatusBarColor(Window window, boolean darken) {
        if (configResponse != null) {
            applyStatusBarColor(window, configResponse.getBaseColour(), darken);
        }
    }

    public void applyStatusBarColor(Window window, EventConfigResponse themeConfig, boolean darken) {
        applyStatusBarColor(window, themeConfig.getBaseColour(), darken);
    }

    public void applyStatusBarColor(Window window, String strColor, boolean darken) {
        Log.d("STATUS_COLOR", "applyStatusBarColor: " + strColor);

        // Window.setStatusBarColor exists from API 21, so older versions are left untouched. The
        // translucent-status flag must be cleared and the draws-system-bar-backgrounds flag set,
        // or the colour is not drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (darken) {
                window.setStatusBarColor(getDarkenColor(strColor));
            } else {
                window.setStatusBarColor(Color.parseColor(strColor));
            }

        }
    }

    public String getPrimaryColor() {
        return configResponse.getPrimaryColour();
    }

    // Only alpha is scaled, and the result is rounded. For example, 0x80FF0000 with ratio 0.5
    // gives alpha round(128*0.5)=64, which yields 0x40FF0000.
    public static int getColorWithAlpha(int color, float ratio) {
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(alpha, r, g, b);
    }

    // Starts from black, and BLACK has no case here, so it keeps that value. Primary and Base both
    // parse the base colour string, while PrimaryDark darkens the primary colour string.
    public int getColor(ThemeColor colorType) {
        int color = Color.BLACK;
        switch (colorType) {
            case Primary:
                color = Color.parseColor(configResponse.getBaseColour());
                break;
            case Secondary:
                color = Color.parseColor(configResponse.getSecondaryColour());
                break;
            case PrimaryDark:
                color = getDarkenColor(configResponse.getPrimaryColour());
                break;
            case Base:
                color = Color.parseColor(configResponse.getBaseColour());
                break;
            case BaseDark:
                color = getDarkenColor(configResponse.getBaseColour());
                break;
            case White:
                color = Color.WHITE;
                break;
        }
        return color;
    }

    /**
     * Applies the event theme color to the view's background
     */
    public void applyBGColorToView(View view, ThemeColor colorTheme) {
        // Same mapping as getColor, plus an explicit BLACK case. A null view is ignored.
        if (view != null) {
            switch (colorTheme) {
                case Primary:
                    view.setBackgroundColor(Color.parseColor(configResponse.getBaseColour()));
                    break;
                case Secondary:
                    view.setBackgroundColor(Color.parseColor(configResponse.getSecondaryColour()));
                    break;
                case PrimaryDark:
                    view.setBackgroundColor(getDarkenColor(configResponse.getPrimaryColour()));
                    break;
                case Base:
                    view.setBackgroundColor(Color.parseColor(configResponse.getBaseColour()));
                    break;
                case BaseDark:
                    view.setBackgroundColor(getDarkenColor(configResponse.getBaseColour()));
                    break;
                case White:
                    view.setBackgroundColor(Color.WHITE);
                    break;
                case BLACK:
                    view.setBackgroundColor(Color.BLACK);
                    break;
            }
        }
    }

    /**
     * Applies the event theme color to the text of the view
     */
    public void applyTextColor(TextView view, ThemeColor colorTheme) {
        // Mirrors applyBGColorToView but sets the text colour instead of the background.
        if (view != null) {
            switch (colorTheme) {
                case Primary:
                    view.setTextColor(Color.parseColor(configResponse.getBaseColour()));
                    break;
                case Secondary:
                    view.setTextColor(Color.parseColor(configResponse.getSecondaryColour()));
                    break;
                case PrimaryDark:
                    view.setTextColor(getDarkenColor(configResponse.getPrimaryColour()));
                    break;
                case Base:
                    view.setTextColor(Color.parseColor(configResponse.getBaseColour()));
                    break;
                case BaseDark:
                    view.setTextColor(getDarkenColor(configResponse.getBaseColour()));
                    break;
                case White:
                    view.setTextColor(Color.WHITE);
                    break;
                case BLACK:
                    view.setTextColor(Color.BLACK);
                    break;
            }
        }
    }

    public void applyEventLogo(ImageView imageView) {
        if (imageView != null) {
            // Universal Image Loader's singleton must have been configured before this call, and
            // the image is loaded asynchronously into the view.
            ImageLoader.getInstance().displayImage(configResponse.getLogo(), imageView);
        }
    }

    // The default is built even when a saved config exists. On the fallback path it is turned into
    // text with toString and parsed back by Gson, so the caller gets a new object built from that
    // text.
    public EventConfigResponse getEventConfig(Context context) {
        EventConfigResponse defaultEventConfig = getDefaultEventConfig(context);
        EventConfigResponse eventConfig = PrefsWrapper.getInstance().getEventConfig();
        if (eventConfig == null) {
            eventConfig = new Gson().fromJson(defaultEventConfig.toString(), EventConfigResponse.class);
        }

        return eventConfig;
    }

    // Returns only what PrefsWrapper holds, with no fallback and no default filling. The result is
    // null when nothing was saved.
    public EventConfigResponse getEventConfig() {
        return PrefsWrapper.getInstance().getEventConfig();
    }

    @NonNull
    private EventConfigResponse getDefaultEventConfig(Context context) {
        // Builds the fallback from the app's primary and primary-dark colour resources.
        return new EventConfigResponse(context.getString(R.color.colorPrimary),
                context.getString(R.color.colorPrimaryDark));
    }

    // BLACK and White stand for fixed colours. The other constants map to config colour strings as
    // getColor shows.
    public enum ThemeColor {
        Primary,
        Secondary,
        PrimaryDark,
        Base,
        BaseDark,
        BLACK,
        White
    }

}
