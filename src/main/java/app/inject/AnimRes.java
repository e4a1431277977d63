/*
 * Holds integer identifiers for animation and interpolator resources as static final fields,
 * listed alphabetically, with values rising by one from 2130771968 to 2130772045. Most fields
 * carry their value inline, which makes them compile-time constants that javac copies into any
 * class that reads them. Ten fields are blank finals filled in by the static block, so readers
 * load them from this class at run time, and they cannot be used as switch case labels. The
 * private constructor means the class is only a holder for these values.
 */
package app.inject;

public final class AnimRes {
	/**
	 * Lowest value in the class; each later field is one more than the field declared before it.
	 */
	public static final int abc_fade_in = 2130771968;

	public static final int abc_fade_out = 2130771969;

	public static final int abc_grow_fade_in_from_bottom = 2130771970;

	public static final int abc_popup_enter = 2130771971;

	public static final int abc_popup_exit = 2130771972;

	public static final int abc_shrink_fade_out_from_bottom = 2130771973;

	public static final int abc_slide_in_bottom = 2130771974;

	public static final int abc_slide_in_top = 2130771975;

	public static final int abc_slide_out_bottom = 2130771976;

	public static final int abc_slide_out_top = 2130771977;

	public static final int abc_tooltip_enter = 2130771978;

	public static final int abc_tooltip_exit = 2130771979;

	public static final int alerter_pulse = 2130771980;

	/**
	 * Blank final that gets 2130771981 in the static block, between alerter_pulse (2130771980) and
	 * alerter_slide_in_from_left (2130771982), so the numbering has no gap.
	 */
	public static final int alerter_slide_in_from_bottom;

	public static final int alerter_slide_in_from_left = 2130771982;

	public static final int alerter_slide_in_from_top = 2130771983;

	/**
	 * Blank final that gets 2130771984 in the static block, which keeps it between 2130771983
	 * above and 2130771985 below.
	 */
	public static final int alerter_slide_out_to_bottom;

	public static final int alerter_slide_out_to_right = 2130771985;

	public static final int alerter_slide_out_to_top = 2130771986;

	public static final int applovin_slide_down_animation = 2130771987;

	public static final int applovin_slide_up_animation = 2130771988;

	public static final int bottom_enter = 2130771989;

	public static final int bottom_exit = 2130771990;

	public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771991;

	public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771992;

	public static final int btn_checkbox_to_checked_icon_null_animation = 2130771993;

	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771994;

	public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771995;

	public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771996;

	public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771997;

	public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771998;

	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771999;

	public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772000;

	public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772001;

	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772002;

	public static final int design_bottom_sheet_slide_in = 2130772003;

	public static final int design_bottom_sheet_slide_out = 2130772004;

	public static final int design_snackbar_in = 2130772005;

	public static final int design_snackbar_out = 2130772006;

	/**
	 * Blank final; the static block sets fade_in to 2130772007 and fade_out to 2130772008, right
	 * after design_snackbar_out at 2130772006.
	 */
	public static final int fade_in;

	public static final int fade_out;

	public static final int fragment_fast_out_extra_slow_in = 2130772009;

	public static final int interpolator_slight_anticipate = 2130772010;

	public static final int interpolator_slight_overshoot = 2130772011;

	public static final int linear_indeterminate_line1_head_interpolator = 2130772012;

	public static final int linear_indeterminate_line1_tail_interpolator = 2130772013;

	public static final int linear_indeterminate_line2_head_interpolator = 2130772014;

	public static final int linear_indeterminate_line2_tail_interpolator = 2130772015;

	public static final int m3_bottom_sheet_slide_in = 2130772016;

	public static final int m3_bottom_sheet_slide_out = 2130772017;

	public static final int m3_motion_fade_enter = 2130772018;

	public static final int m3_motion_fade_exit = 2130772019;

	public static final int m3_side_sheet_enter_from_left = 2130772020;

	public static final int m3_side_sheet_enter_from_right = 2130772021;

	public static final int m3_side_sheet_exit_to_left = 2130772022;

	public static final int m3_side_sheet_exit_to_right = 2130772023;

	public static final int mbridge_reward_activity_open = 2130772024;

	public static final int mbridge_reward_activity_stay = 2130772025;

	public static final int mtrl_bottom_sheet_slide_in = 2130772026;

	public static final int mtrl_bottom_sheet_slide_out = 2130772027;

	public static final int mtrl_card_lowers_interpolator = 2130772028;

	/**
	 * Blank final; the static block sets it to 2130772029 and sets rate_scale_up below to
	 * 2130772030.
	 */
	public static final int rate_scale_down;

	public static final int rate_scale_up;

	public static final int slide_down = 2130772031;

	/**
	 * First of four blank finals, from slide_from_bottom to slide_to_end, which the static block
	 * fills with 2130772032 through 2130772035 in declaration order.
	 */
	public static final int slide_from_bottom;

	public static final int slide_from_end;

	public static final int slide_to_bottom;

	public static final int slide_to_end;

	public static final int slide_up = 2130772036;

	public static final int top_enter = 2130772037;

	public static final int top_exit = 2130772038;

	public static final int tt_dislike_animation_dismiss = 2130772039;

	public static final int tt_dislike_animation_show = 2130772040;

	public static final int tt_fade_out = 2130772041;

	public static final int tt_loading_two_icon_scale = 2130772042;

	public static final int tt_text_animation_x_in = 2130772043;

	public static final int tt_text_animation_y_in = 2130772044;

	/**
	 * Highest value, 2130772045, which is 77 above abc_fade_in.
	 */
	public static final int tt_text_animation_y_out = 2130772045;

	static {
		// Runs once, when the class is initialised; each blank final must be assigned exactly once
		// here, or javac rejects the class.
		alerter_slide_in_from_bottom = 2130771981;
		alerter_slide_out_to_bottom = 2130771984;
		fade_in = 2130772007;
		fade_out = 2130772008;
		rate_scale_down = 2130772029;
		rate_scale_up = 2130772030;
		slide_from_bottom = 2130772032;
		slide_from_end = 2130772033;
		slide_to_bottom = 2130772034;
		slide_to_end = 2130772035;
	}

	/**
	 * Private and empty, so the class serves only as a holder of static values.
	 */
	private AnimRes() {

	}
}
