/*
 * Defines a set of singleton marker objects, each a final nested subclass of the abstract Param
 * that carries one constant string key. Each of the 25 subclasses has a private constructor and a
 * public INSTANCE built during its own class initialization. Equality is by exact type, each type
 * returns a fixed hash code, and toString gives the simple class name rather than the key. The key
 * is a static constant, so it is read through the subclass name, never through a Param reference.
 * Loading any subclass first initializes Param, whose static block builds one Companion that is
 * not stored.
 */
package ads.param;

/**
 * Param has no fields, so instances carry no state. Its public constructor means classes outside
 * this file may also extend it.
 */
public abstract class Param {
    static {
        // Runs once when Param is initialized, which the JVM does before initializing any
        // subclass, so it always precedes the first INSTANCE below. The Companion built here is
        // discarded.
        new Companion(0);
    }

    /**
     * The marker value is ignored, so every int gives the same result. The constructor only chains
     * to the private no-arg one, and every subclass here passes 0.
     */
    public Param(int marker) {
        this();
    }

    /**
     * Reachable only through the int constructor, because it is private. It does nothing.
     */
    private Param() {
    }

    /**
     * Its key is "ad_places_app_open". As with every sibling here, outside code cannot create
     * extra instances: the private constructor is reachable only from code inside Param.
     */
    public static final class AdPlacesAppOpenParam extends Param {
        private AdPlacesAppOpenParam() {
            // Runs Param's int constructor with the ignored marker.
            super(0);
        }

        @Override
        public String toString() {
            // Returns the class name, not the key, so logging the object never shows
            // "ad_places_app_open".
            return "AdPlacesAppOpenParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // instanceof is false for null, so equals(null) returns false. Because the class is
            // final, passing this test means the exact same type.
            if (!(other instanceof AdPlacesAppOpenParam)) return false;
            // Any two objects of this type are equal. This matches the constant hash below, so the
            // equals and hashCode contract holds even if reflection makes a second object.
            return true;
        }

        @Override
        public int hashCode() {
            // The value is a fixed literal, not derived from identity, so it is the same on every
            // run and for every instance.
            return 1152103882;
        }

        /**
         * Built when this class is initialized. Since it is normally the only instance, callers
         * may compare with == as well as equals.
         */
        public static final AdPlacesAppOpenParam INSTANCE = new AdPlacesAppOpenParam();

        /**
         * A static final String literal is a compile-time constant, so javac copies it into
         * calling classes. Changing it requires recompiling those callers.
         */
        public static final String key = "ad_places_app_open";
    }

    /**
     * Its key is "ad_places_banner". It follows the same singleton, equality and hash pattern as
     * AdPlacesAppOpenParam, with equals declared before toString; the order has no effect.
     */
    public static final class AdPlacesBannerParam extends Param {
        private AdPlacesBannerParam() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // Rejects null and every other Param subtype. For example,
            // AdPlacesAppOpenParam.INSTANCE compared with this one yields false.
            if (!(other instanceof AdPlacesBannerParam)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "AdPlacesBannerParam";
        }

        @Override
        public int hashCode() {
            // Negative constants are valid hash codes. Only consistency with equals matters, and
            // this one holds because all instances are equal.
            return -880281287;
        }

        public static final AdPlacesBannerParam INSTANCE = new AdPlacesBannerParam();

        /**
         * Four keys here share the "ad_places_" prefix. Each one is distinct from all 25 keys in
         * this file.
         */
        public static final String key = "ad_places_banner";
    }

    /**
     * Its key is "ad_places_fullscreen".
     */
    public static final class AdPlacesFullScreenParam extends Param {
        private AdPlacesFullScreenParam() {
            super(0);
        }

        @Override
        public String toString() {
            // Note that the class name says FullScreen in two words while the key below has no
            // underscore, so a key cannot be derived mechanically from this name.
            return "AdPlacesFullScreenParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AdPlacesFullScreenParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1974151658;
        }

        public static final AdPlacesFullScreenParam INSTANCE = new AdPlacesFullScreenParam();

        /**
         * It is written "fullscreen", not "full_screen". Matching against this string must use
         * this exact spelling.
         */
        public static final String key = "ad_places_fullscreen";
    }

    /**
     * Its key is "ad_places_native". It has the same structure as its siblings.
     */
    public static final class AdPlacesNativeParam extends Param {
        private AdPlacesNativeParam() {
            super(0);
        }

        @Override
        public String toString() {
            // Like every toString here, the result is a string literal, so renaming the class
            // leaves this output unchanged unless it is edited too.
            return "AdPlacesNativeParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AdPlacesNativeParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A hash collision with another type's constant would still be correct, since equals
            // separates types by instanceof.
            return -1517288658;
        }

        public static final AdPlacesNativeParam INSTANCE = new AdPlacesNativeParam();

        public static final String key = "ad_places_native";
    }

    // Empty companion holder, created once when Param is loaded.
    public static final class Companion {
        /**
         * The marker is ignored, mirroring Param's own int constructor. The call delegates to the
         * private empty constructor.
         */
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Its key is "config_ads_app_open". It is the first of 21 types whose keys start with
     * "config_".
     */
    public static final class ConfigAdsAppOpenParam extends Param {
        private ConfigAdsAppOpenParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigAdsAppOpenParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigAdsAppOpenParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Equal objects always share this value, because equals accepts only this final type.
            return 1655197943;
        }

        public static final ConfigAdsAppOpenParam INSTANCE = new ConfigAdsAppOpenParam();

        /**
         * This key differs from "ad_places_app_open" even though both names end in AppOpen, so the
         * two types never collide by key.
         */
        public static final String key = "config_ads_app_open";
    }

    /**
     * Its key is "config_ads_banner".
     */
    public static final class ConfigAdsBannerParam extends Param {
        private ConfigAdsBannerParam() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // A different subtype fails here even though all subtypes extend Param and hold no
            // state.
            if (!(other instanceof ConfigAdsBannerParam)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "ConfigAdsBannerParam";
        }

        @Override
        public int hashCode() {
            return 1629799532;
        }

        public static final ConfigAdsBannerParam INSTANCE = new ConfigAdsBannerParam();

        /**
         * Like every key here, it is lowercase snake_case.
         */
        public static final String key = "config_ads_banner";
    }

    /**
     * Its key is "config_ads_interstitial".
     */
    public static final class ConfigAdsInterstitialParam extends Param {
        private ConfigAdsInterstitialParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigAdsInterstitialParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigAdsInterstitialParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1065471956;
        }

        public static final ConfigAdsInterstitialParam INSTANCE = new ConfigAdsInterstitialParam();

        /**
         * No "ad_places_" key exists for interstitial, unlike banner, native and app open.
         */
        public static final String key = "config_ads_interstitial";
    }

    /**
     * Its key is "config_ads_native".
     */
    public static final class ConfigAdsNativeParam extends Param {
        private ConfigAdsNativeParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigAdsNativeParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigAdsNativeParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 992792161;
        }

        public static final ConfigAdsNativeParam INSTANCE = new ConfigAdsNativeParam();

        /**
         * Paired by name with "ad_places_native", but the strings differ, so the two are separate
         * entries.
         */
        public static final String key = "config_ads_native";
    }

    /**
     * Its key is "config_ads_rewarded_interstitial".
     */
    public static final class ConfigAdsRewardedInterstitialParam extends Param {
        private ConfigAdsRewardedInterstitialParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigAdsRewardedInterstitialParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigAdsRewardedInterstitialParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1715640642;
        }

        public static final ConfigAdsRewardedInterstitialParam INSTANCE = new ConfigAdsRewardedInterstitialParam();

        /**
         * It begins with the full text of "config_ads_rewarded", so a prefix test for that key
         * would also match this one; compare whole strings instead.
         */
        public static final String key = "config_ads_rewarded_interstitial";
    }

    /**
     * Its key is "config_ads_rewarded".
     */
    public static final class ConfigAdsRewardedParam extends Param {
        private ConfigAdsRewardedParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigAdsRewardedParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigAdsRewardedParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed literal, like the other types; it does not depend on INSTANCE's identity.
            return -1181256182;
        }

        public static final ConfigAdsRewardedParam INSTANCE = new ConfigAdsRewardedParam();

        public static final String key = "config_ads_rewarded";
    }

    /**
     * Its key is "config_app", the shortest key in the file.
     */
    public static final class ConfigAppParam extends Param {
        private ConfigAppParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigAppParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigAppParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -649809497;
        }

        public static final ConfigAppParam INSTANCE = new ConfigAppParam();

        public static final String key = "config_app";
    }

    /**
     * Its key is "config_countries_disable_ads".
     */
    public static final class ConfigCountriesDisableAdsParam extends Param {
        private ConfigCountriesDisableAdsParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigCountriesDisableAdsParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // As elsewhere, a null argument ends here with false rather than throwing.
            if (!(other instanceof ConfigCountriesDisableAdsParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1046963156;
        }

        public static final ConfigCountriesDisableAdsParam INSTANCE = new ConfigCountriesDisableAdsParam();

        public static final String key = "config_countries_disable_ads";
    }

    /**
     * Its key is "config_country_tier". The class name is singular, while the key above it uses
     * "countries".
     */
    public static final class ConfigCountryTierParam extends Param {
        private ConfigCountryTierParam() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigCountryTierParam)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "ConfigCountryTierParam";
        }

        @Override
        public int hashCode() {
            return 1683067024;
        }

        public static final ConfigCountryTierParam INSTANCE = new ConfigCountryTierParam();

        public static final String key = "config_country_tier";
    }

    /**
     * Its key is "config_eu_consent".
     */
    public static final class ConfigEuConsentParam extends Param {
        private ConfigEuConsentParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigEuConsentParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigEuConsentParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A small negative literal, still a legal hash code. Only equality consistency depends
            // on it.
            return -2367522;
        }

        public static final ConfigEuConsentParam INSTANCE = new ConfigEuConsentParam();

        public static final String key = "config_eu_consent";
    }

    /**
     * Its key is "config_format_ad_id".
     */
    public static final class ConfigFormatAdIdParam extends Param {
        private ConfigFormatAdIdParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigFormatAdIdParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigFormatAdIdParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 2142413117;
        }

        public static final ConfigFormatAdIdParam INSTANCE = new ConfigFormatAdIdParam();

        public static final String key = "config_format_ad_id";
    }

    /**
     * Its key is "config_native_ui_default".
     */
    public static final class ConfigNativeUiDefaultParam extends Param {
        private ConfigNativeUiDefaultParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigNativeUiDefaultParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigNativeUiDefaultParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1843754418;
        }

        public static final ConfigNativeUiDefaultParam INSTANCE = new ConfigNativeUiDefaultParam();

        public static final String key = "config_native_ui_default";
    }

    /**
     * Its key is "config_prevent_ad_click".
     */
    public static final class ConfigPreventAdClickParam extends Param {
        private ConfigPreventAdClickParam() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigPreventAdClickParam)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "ConfigPreventAdClickParam";
        }

        @Override
        public int hashCode() {
            return -1726722875;
        }

        public static final ConfigPreventAdClickParam INSTANCE = new ConfigPreventAdClickParam();

        public static final String key = "config_prevent_ad_click";
    }

    /**
     * Its key is "config_schedule_daily".
     */
    public static final class ConfigScheduleDailyParam extends Param {
        private ConfigScheduleDailyParam() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigScheduleDailyParam)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "ConfigScheduleDailyParam";
        }

        @Override
        public int hashCode() {
            return 1354332390;
        }

        public static final ConfigScheduleDailyParam INSTANCE = new ConfigScheduleDailyParam();

        public static final String key = "config_schedule_daily";
    }

    /**
     * Its key is "config_screen_app_shortcut". It is the first of seven keys sharing the
     * "config_screen_" prefix.
     */
    public static final class ConfigScreenAppShortcutParam extends Param {
        private ConfigScreenAppShortcutParam() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigScreenAppShortcutParam)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "ConfigScreenAppShortcutParam";
        }

        @Override
        public int hashCode() {
            return -1072194739;
        }

        public static final ConfigScreenAppShortcutParam INSTANCE = new ConfigScreenAppShortcutParam();

        public static final String key = "config_screen_app_shortcut";
    }

    /**
     * Its key is "config_screen_home".
     */
    public static final class ConfigScreenHomeParam extends Param {
        private ConfigScreenHomeParam() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigScreenHomeParam)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "ConfigScreenHomeParam";
        }

        @Override
        public int hashCode() {
            return -866144057;
        }

        public static final ConfigScreenHomeParam INSTANCE = new ConfigScreenHomeParam();

        public static final String key = "config_screen_home";
    }

    /**
     * Its key is "config_screen_introduction".
     */
    public static final class ConfigScreenIntroductionParam extends Param {
        private ConfigScreenIntroductionParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigScreenIntroductionParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigScreenIntroductionParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1597427348;
        }

        public static final ConfigScreenIntroductionParam INSTANCE = new ConfigScreenIntroductionParam();

        public static final String key = "config_screen_introduction";
    }

    /**
     * Its key is "config_screen_language".
     */
    public static final class ConfigScreenLanguageParam extends Param {
        private ConfigScreenLanguageParam() {
            super(0);
        }

        @Override
        public String toString() {
            return "ConfigScreenLanguageParam";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigScreenLanguageParam)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 959488366;
        }

        public static final ConfigScreenLanguageParam INSTANCE = new ConfigScreenLanguageParam();

        public static final String key = "config_screen_language";
    }

    /**
     * Its key is "config_screen_setting", singular, matching the class name.
     */
    public static final class ConfigScreenSettingParam extends Param {
        private ConfigScreenSettingParam() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigScreenSettingParam)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "ConfigScreenSettingParam";
        }

        @Override
        public int hashCode() {
            return -699775068;
        }

        public static final ConfigScreenSettingParam INSTANCE = new ConfigScreenSettingParam();

        public static final String key = "config_screen_setting";
    }

    /**
     * Its key is "config_screen_sound_detail".
     */
    public static final class ConfigScreenSoundDetailParam extends Param {
        private ConfigScreenSoundDetailParam() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigScreenSoundDetailParam)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "ConfigScreenSoundDetailParam";
        }

        @Override
        public int hashCode() {
            return -226153932;
        }

        public static final ConfigScreenSoundDetailParam INSTANCE = new ConfigScreenSoundDetailParam();

        public static final String key = "config_screen_sound_detail";
    }

    /**
     * Its key is "config_screen_splash", the last type in the file.
     */
    public static final class ConfigScreenSplashParam extends Param {
        private ConfigScreenSplashParam() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfigScreenSplashParam)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "ConfigScreenSplashParam";
        }

        @Override
        public int hashCode() {
            return -1625842177;
        }

        /**
         * Built on first use of this class, after Param's static block has already run once.
         */
        public static final ConfigScreenSplashParam INSTANCE = new ConfigScreenSplashParam();

        public static final String key = "config_screen_splash";
    }

}
