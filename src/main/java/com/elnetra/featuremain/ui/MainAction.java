/*
 * Defines the main screen's actions as a closed family of MainAction subtypes, each a UiAction.
 * Most subtypes carry no data: a private constructor leaves INSTANCE as the only object, equals
 * accepts any instance of the same type, hashCode is a fixed constant and toString is fixed text.
 * RateApp carries a flag and compares by that value. OpenSoundDetail and OpenGuide carry data but
 * inherit identity equality. TurnOnNotification is a singleton that overrides only toString.
 */
package com.elnetra.featuremain.ui;

import app.uiaction.UiAction;

public abstract class MainAction implements UiAction {

    /**
     * Private, so only subtypes nested in MainAction can call it; no other code can add a variant.
     */
    private MainAction() {
    }

    /**
     * With a private constructor, INSTANCE is the only Back that can exist.
     */
    public static final class Back extends MainAction {
        public static final Back INSTANCE = new Back();

        private Back() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any Back is treated as equal; since only INSTANCE exists, this gives the same result
            // as an identity check.
            if (obj instanceof Back) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            // All Back objects are equal, so they must share one hash; a fixed constant meets that
            // rule.
            return -262497316;
        }

        public final String toString() {
            // The text differs from the class name, so logs show "ActionBack", not Back.
            return "ActionBack";
        }
    }

    public static final class BackToHome extends MainAction {
        public static final BackToHome INSTANCE = new BackToHome();

        private BackToHome() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof BackToHome) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return 908784886;
        }

        public final String toString() {
            // Prefixed like Back, so it appears as "ActionBackToHome".
            return "ActionBackToHome";
        }
    }

    public static final class ActivateWhenDismissAds extends MainAction {
        public static final ActivateWhenDismissAds INSTANCE = new ActivateWhenDismissAds();

        private ActivateWhenDismissAds() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof ActivateWhenDismissAds) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return -1618493798;
        }

        public final String toString() {
            // Logged as "HandleActivateWhenDismissAds", which does not match the class name.
            return "HandleActivateWhenDismissAds";
        }
    }

    public static final class OpenAlertScreen extends MainAction {
        /**
         * Follows the same singleton pattern as Back; here toString matches the class name.
         */
        public static final OpenAlertScreen INSTANCE = new OpenAlertScreen();

        private OpenAlertScreen() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof OpenAlertScreen) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return -1624732673;
        }

        public final String toString() {
            return "OpenAlertScreen";
        }
    }

    public static final class OpenArrange extends MainAction {
        public static final OpenArrange INSTANCE = new OpenArrange();

        private OpenArrange() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof OpenArrange) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return -2035150269;
        }

        public final String toString() {
            return "OpenArrange";
        }
    }

    public static final class OpenHome extends MainAction {
        public static final OpenHome INSTANCE = new OpenHome();

        private OpenHome() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof OpenHome) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return -310549080;
        }

        public final String toString() {
            return "OpenHome";
        }
    }

    public static final class OpenNotificationActivate extends MainAction {
        public static final OpenNotificationActivate INSTANCE = new OpenNotificationActivate();

        private OpenNotificationActivate() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof OpenNotificationActivate) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return -1674156601;
        }

        public final String toString() {
            return "OpenNotificationActivate";
        }
    }

    public static final class OpenNotificationDeactivate extends MainAction {
        public static final OpenNotificationDeactivate INSTANCE = new OpenNotificationDeactivate();

        private OpenNotificationDeactivate() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof OpenNotificationDeactivate) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return 2005236808;
        }

        public final String toString() {
            return "OpenNotificationDeactivate";
        }
    }

    public static final class OpenPermission extends MainAction {
        public static final OpenPermission INSTANCE = new OpenPermission();

        private OpenPermission() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof OpenPermission) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return -400376872;
        }

        public final String toString() {
            return "OpenPermission";
        }
    }

    public static final class OpenPolicy extends MainAction {
        public static final OpenPolicy INSTANCE = new OpenPolicy();

        private OpenPolicy() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof OpenPolicy) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return -1855912005;
        }

        public final String toString() {
            return "OpenPolicy";
        }
    }

    public static final class OpenSetting extends MainAction {
        public static final OpenSetting INSTANCE = new OpenSetting();

        private OpenSetting() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof OpenSetting) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return 685243623;
        }

        public final String toString() {
            return "OpenSetting";
        }
    }

    public static final class RateApp extends MainAction {
        /**
         * Unlike most variants, RateApp has public constructors, so many instances exist and they
         * are compared by this flag.
         */
        public final boolean isForceShow;

        public RateApp() {
            // The no-argument form means new RateApp() equals new RateApp(false).
            this(false);
        }

        public RateApp(boolean z) {
            this.isForceShow = z;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof RateApp) {
                // Equal only when the flags match: RateApp(true) and RateApp(false) are different
                // actions.
                if (this.isForceShow == ((RateApp) obj).isForceShow) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public final int hashCode() {
            // Boolean.hashCode returns 1231 for true and 1237 for false, so instances that are
            // equal share a hash.
            return Boolean.hashCode(this.isForceShow);
        }

        public final String toString() {
            return "RateApp(isForceShow=" + this.isForceShow + ")";
        }
    }

    public static final class ShareApp extends MainAction {
        public static final ShareApp INSTANCE = new ShareApp();

        private ShareApp() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof ShareApp) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            return -549339871;
        }

        public final String toString() {
            return "ShareApp";
        }
    }

    public static final class OpenSoundDetail extends MainAction {
        /**
         * equals and hashCode are not overridden, so two OpenSoundDetail("a") objects are unequal
         * and compare by identity only.
         */
        public final String soundKey;

        public OpenSoundDetail(String soundKey) {
            // No null check: a null key is stored and appears in toString as "soundKey=null".
            this.soundKey = soundKey;
        }

        public final String toString() {
            return "OpenSoundDetail(soundKey=" + this.soundKey + ")";
        }
    }

    public static final class OpenGuide extends MainAction {
        /**
         * Like OpenSoundDetail, it inherits identity equality: OpenGuide(true, false) never equals
         * another OpenGuide(true, false).
         */
        public final boolean firstOption;
        public final boolean secondOption;

        public OpenGuide(boolean firstOption, boolean secondOption) {
            this.firstOption = firstOption;
            this.secondOption = secondOption;
        }

        public final String toString() {
            return "OpenGuide(firstOption=" + this.firstOption + ", secondOption=" + this.secondOption + ")";
        }
    }

    /** The alert's hold-to-turn-off: Main has the alert end the alarm (AlertFragment.loadAdForPlace). */
    public static final class TurnOnNotification extends MainAction {
        /**
         * Without an equals override, equality falls back to identity; because INSTANCE is the
         * only object, this matches the type-based equals of the other singletons.
         */
        public static final TurnOnNotification INSTANCE = new TurnOnNotification();

        private TurnOnNotification() {
        }

        public final String toString() {
            // Unlike Back, the text here matches the class name.
            return "TurnOnNotification";
        }
    }
}
