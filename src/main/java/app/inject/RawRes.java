/*
 * Holds integer identifiers for raw resources, listed alphabetically from 2131886082 to
 * 2131886109. Twenty audio fields are blank finals filled in by the static block, so other classes
 * read them at run time instead of copying constants. audio_gun and the remaining fields carry
 * inline constants.
 */
package app.inject;

public final class RawRes {
	public static final int applovin_consent_flow_unified_cmp = 2131886082;

	public static final int audio_abulance;

	public static final int audio_air_horn;

	public static final int audio_alarm_1;

	public static final int audio_alarm_2;

	public static final int audio_alarm_3;

	public static final int audio_alarm_4;

	public static final int audio_cat;

	public static final int audio_devil;

	public static final int audio_dog;

	public static final int audio_fire_alarm;

	public static final int audio_ghost_1;

	public static final int audio_ghost_2;

	public static final int audio_ghost_3;

	public static final int audio_grenade;

	/**
	 * Inline constant 2131886097 sits between audio_grenade (2131886096) and audio_halloween
	 * (2131886098), both of which are assigned in the static block.
	 */
	public static final int audio_gun = 2131886097;

	public static final int audio_halloween;

	public static final int audio_laughing;

	public static final int audio_lion;

	public static final int audio_police;

	public static final int audio_police_2;

	public static final int audio_truck;

	public static final int com_android_billingclient_heterodyne_info = 2131886104;

	public static final int com_android_billingclient_registration_info = 2131886105;

	public static final int firebase_common_keep = 2131886107;

	public static final int firebase_crashlytics_keep = 2131886108;

	public static final int omsdk_v1_5_3 = 2131886109;

	static {
		// Assigned in declaration order, one line per blank final; leaving one out makes
		// compilation fail.
		audio_abulance = 2131886083;
		audio_air_horn = 2131886084;
		audio_alarm_1 = 2131886085;
		audio_alarm_2 = 2131886086;
		audio_alarm_3 = 2131886087;
		audio_alarm_4 = 2131886088;
		audio_cat = 2131886089;
		audio_devil = 2131886090;
		audio_dog = 2131886091;
		audio_fire_alarm = 2131886092;
		audio_ghost_1 = 2131886093;
		audio_ghost_2 = 2131886094;
		audio_ghost_3 = 2131886095;
		audio_grenade = 2131886096;
		audio_halloween = 2131886098;
		audio_laughing = 2131886099;
		audio_lion = 2131886100;
		audio_police = 2131886101;
		audio_police_2 = 2131886102;
		audio_truck = 2131886103;
	}

	/**
	 * Private, so code outside this class cannot create an instance.
	 */
	private RawRes() {

	}
}
