/*
 * Maps each name to a fixed int ID as a public static final field that other code reads by name.
 * Values rise along the declared order, with gaps between name groups. Four mr_ fields are blank
 * finals assigned by the closing static initializer, so they are set at class initialization and
 * are not compile-time constants.
 */
package app.res.ids;

public final class StringIds {

	/**
	 * The abc_ fields rise by one from 2131492864 to 2131492902: 39 consecutive numbers across the
	 * blank lines.
	 */
	public static final int abc_action_bar_home_description = 2131492864;
	public static final int abc_action_bar_up_description = 2131492865;
	public static final int abc_action_menu_overflow_description = 2131492866;
	public static final int abc_action_mode_done = 2131492867;

	public static final int abc_activity_chooser_view_see_all = 2131492868;
	public static final int abc_activitychooserview_choose_application = 2131492869;
	public static final int abc_capital_off = 2131492870;
	public static final int abc_capital_on = 2131492871;
	public static final int abc_font_family_body_1_material = 2131492872;
	public static final int abc_font_family_body_2_material = 2131492873;
	public static final int abc_font_family_button_material = 2131492874;
	public static final int abc_font_family_caption_material = 2131492875;
	public static final int abc_font_family_display_1_material = 2131492876;
	public static final int abc_font_family_display_2_material = 2131492877;
	public static final int abc_font_family_display_3_material = 2131492878;
	public static final int abc_font_family_display_4_material = 2131492879;
	public static final int abc_font_family_headline_material = 2131492880;
	public static final int abc_font_family_menu_material = 2131492881;
	public static final int abc_font_family_subhead_material = 2131492882;
	public static final int abc_font_family_title_material = 2131492883;
	public static final int abc_menu_alt_shortcut_label = 2131492884;

	public static final int abc_menu_ctrl_shortcut_label = 2131492885;
	public static final int abc_menu_delete_shortcut_label = 2131492886;
	public static final int abc_menu_enter_shortcut_label = 2131492887;
	public static final int abc_menu_function_shortcut_label = 2131492888;
	public static final int abc_menu_meta_shortcut_label = 2131492889;
	public static final int abc_menu_shift_shortcut_label = 2131492890;
	public static final int abc_menu_space_shortcut_label = 2131492891;
	public static final int abc_menu_sym_shortcut_label = 2131492892;
	public static final int abc_prepend_shortcut_label = 2131492893;
	public static final int abc_search_hint = 2131492894;
	public static final int abc_searchview_description_clear = 2131492895;
	public static final int abc_searchview_description_query = 2131492896;
	public static final int abc_searchview_description_search = 2131492897;
	public static final int abc_searchview_description_submit = 2131492898;
	public static final int abc_searchview_description_voice = 2131492899;
	public static final int abc_shareactionprovider_share_with = 2131492900;
	public static final int abc_shareactionprovider_share_with_application = 2131492901;
	public static final int abc_toolbar_collapse_description = 2131492902;
	/**
	 * The mr_ run opens at 2131492991, which skips the 88 numbers after
	 * abc_toolbar_collapse_description at 2131492902.
	 */
	public static final int mr_button_content_description = 2131492991;
	public static final int mr_cast_button_connected = 2131492992;
	public static final int mr_cast_button_connecting = 2131492993;
	public static final int mr_cast_button_disconnected = 2131492994;
	public static final int mr_cast_dialog_title_view_placeholder = 2131492995;
	public static final int mr_chooser_searching = 2131492996;
	public static final int mr_chooser_title = 2131492997;
	public static final int mr_controller_album_art = 2131492998;
	public static final int mr_controller_casting_screen = 2131492999;
	public static final int mr_controller_close_description = 2131493000;
	/**
	 * This blank final gets 2131493001 from the static block, the slot between
	 * mr_controller_close_description and mr_controller_disconnect. Because it is not a
	 * compile-time constant, it is read from the class at run time and cannot be a switch case
	 * label.
	 */
	public static final int mr_controller_collapse_group;
	public static final int mr_controller_disconnect = 2131493002;
	/**
	 * This field is also assigned in the static block, with 2131493003, the slot between the
	 * disconnect and no_info_available values.
	 */
	public static final int mr_controller_expand_group;
	public static final int mr_controller_no_info_available = 2131493004;
	public static final int mr_controller_no_media_selected = 2131493005;
	public static final int mr_controller_pause = 2131493006;
	public static final int mr_controller_play = 2131493007;
	public static final int mr_controller_stop = 2131493008;
	public static final int mr_controller_stop_casting = 2131493009;
	public static final int mr_controller_volume_slider = 2131493010;
	public static final int mr_dialog_device_header = 2131493011;
	public static final int mr_dialog_route_header = 2131493012;
	/**
	 * This field and mr_user_route_category_name are blank finals that get 2131493013 and
	 * 2131493014 from the static block, right after mr_dialog_route_header at 2131493012.
	 */
	public static final int mr_system_route_name;
	public static final int mr_user_route_category_name;
	/**
	 * search_menu_title and status_bar_notification_info_overflow stand alone at 2131493039 and
	 * 2131493053. The numbers after 2131493014 and between these two are left undeclared.
	 */
	public static final int search_menu_title = 2131493039;
	public static final int status_bar_notification_info_overflow = 2131493053;

	static {
		// This block assigns all four blank finals once during class initialization. Removing any
		// of these lines makes the class fail to compile, because each blank final must be
		// definitely assigned.
		mr_controller_collapse_group = 2131493001;
		mr_controller_expand_group = 2131493003;
		mr_system_route_name = 2131493013;
		mr_user_route_category_name = 2131493014;
	}

}
