/*
 * Holds fixed screen settings for the toolbar, agenda sessions, exhibitors and sponsors. Each is
 * reached through a static getter that returns one shared instance whatever event key is passed.
 * The session settings also turn the event's base theme colour from ThemeManager into the row
 * colourings the agenda uses. The shared instances have public mutable fields, so a change made
 * through one caller is seen by every other caller.
 */
package com.norrilio.gevx2016;

import android.graphics.Color;

import com.norrilio.gevx2016.common.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-event screen settings that the server does not send. This build serves one event, so every
 * event key gets the same settings.
 */
public class Config {

    public static class Toolbar {

        /**
         * false: the toolbar takes the event's colour instead of a white custom toolbar.
         */
        public static boolean isCustomToolbar() {
            return false;
        }

        public static boolean shouldShowSearch() {
            return true;
        }
    }

    public static class Session {

        /**
         * Alternate colouring is on here, so getSessionItemColoringConfig returns two colourings.
         */
        private static final SessionConfig sSessionConfig = new SessionConfig(true, "All Sessions");

        /**
         * eventKey is not read; null or any other key yields this same object.
         */
        public static SessionConfig getSessionConfig(String eventKey) {
            return sSessionConfig;
        }

        public static class SessionConfig {
            /**
             * With alternate colouring the agenda rows alternate between the plain and the
             * alternate colouring.
             */
            public boolean alternateSessionItemColoring;
            /**
             * Name of the session set that holds every session.
             */
            public String sessionSetTitle;

            SessionConfig(boolean alternateSessionItemColoring, String sessionSetTitle) {
                this.alternateSessionItemColoring = alternateSessionItemColoring;
                this.sessionSetTitle = sessionSetTitle;
            }

            /**
             * Colourings built from the event's theme: the plain one first (white row, title on
             * the base colour), then, with alternate colouring, the alternate one (base colour
             * row, white text).
             */
            public List<SessionItemColoringConfig> getSessionItemColoringConfig(ThemeManager tm) {
                // The base colour is read on each call, so a theme change shows up the next time
                // the colourings are built.
                int base = tm.getColor(ThemeManager.ThemeColor.Base);
                List<SessionItemColoringConfig> configs = new ArrayList<>();
                // The arguments are, in order: isAlternate, row background, background text,
                // title, detail text and icon colour.
                configs.add(new SessionItemColoringConfig(false, Color.WHITE, base, Color.WHITE, Color.DKGRAY, base));
                if (alternateSessionItemColoring) {
                    configs.add(new SessionItemColoringConfig(true, base, Color.WHITE, base, Color.WHITE, Color.WHITE));
                }
                return configs;
            }

            public static class SessionItemColoringConfig {
                public boolean isAlternate;
                public int backgroundViewColor;
                public int backgroundTextColor;
                public int foregroundTitleTextColor;
                public int foregroundDetailTextColor;
                public String foregroundDetailTextColorString;
                public int linkIconColor;
                public int locationPinIconColor;

                SessionItemColoringConfig(boolean isAlternate, int backgroundViewColor, int backgroundTextColor,
                                          int foregroundTitleTextColor, int foregroundDetailTextColor, int iconColor) {
                    this.isAlternate = isAlternate;
                    this.backgroundViewColor = backgroundViewColor;
                    this.backgroundTextColor = backgroundTextColor;
                    this.foregroundTitleTextColor = foregroundTitleTextColor;
                    this.foregroundDetailTextColor = foregroundDetailTextColor;
                    // Formats the colour as eight upper-case hex digits with alpha first, so
                    // Color.DKGRAY (0xFF444444) becomes "#FF444444". %X prints a negative int as
                    // unsigned hex, so opaque colours get no minus sign.
                    this.foregroundDetailTextColorString = String.format("#%08X", foregroundDetailTextColor);
                    // One colour feeds both icons, so this constructor cannot give them different
                    // colours.
                    this.linkIconColor = iconColor;
                    this.locationPinIconColor = iconColor;
                }
            }
        }
    }

    public static class Exhibitors {

        public enum ViewConfig {LIST, IMAGE_ONLY}

        public enum Action {DETAILS, WEB}

        /**
         * The default for every event: a list view, and a tap opens the item's details.
         */
        private static final Exhibitors sExhibitors = new Exhibitors(ViewConfig.LIST, Action.DETAILS);

        public ViewConfig viewConfig;
        public Action action;

        Exhibitors(ViewConfig viewConfig, Action action) {
            this.viewConfig = viewConfig;
            this.action = action;
        }

        public static Exhibitors getConfig(String eventKey) {
            return sExhibitors;
        }
    }

    public static class Sponsors {

        public enum ViewConfig {LIST, IMAGE_ONLY}

        public enum Action {DETAILS, WEB}

        /**
         * Sponsors get the same defaults as exhibitors, shared across all event keys.
         */
        private static final Sponsors sSponsors = new Sponsors(ViewConfig.LIST, Action.DETAILS);

        public ViewConfig viewConfig;
        public Action action;

        Sponsors(ViewConfig viewConfig, Action action) {
            this.viewConfig = viewConfig;
            this.action = action;
        }

        public static Sponsors getConfig(String eventKey) {
            return sSponsors;
        }
    }
}
