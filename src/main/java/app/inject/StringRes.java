/*
 * Holds three string resource ids; both format ids are set in the static block, so they are not
 * inlined.
 */
package app.inject;

public final class StringRes {
	public static final int all_minute_format;

	public static final int all_second_format;

	public static final int mtrl_badge_content_description = 2131820546;

	static {
		all_minute_format = 2131820544;
		all_second_format = 2131820545;
	}

	private StringRes() {
	}
}
