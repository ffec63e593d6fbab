/*
 * Maps drawable names to fixed integer identifiers, so code can pass a name-checked constant
 * wherever an int drawable reference is expected. The class holds only public static final int
 * fields with literal values, and has no methods or mutable state, so nothing here runs and no
 * call order applies. Values rise strictly from each field to the next in step with the
 * alphabetical order of the names, so no two fields share a value and a lookup by value could stop
 * as soon as it passes the target.
 */
package zendesk.classic.messaging;

/**
 * Declared abstract and holding nothing but constants, so it can't be created with new and works
 * only as a namespace. Each field is a compile-time constant, so javac copies the literal into
 * every class that reads it. Changing a number here has no effect on callers compiled earlier
 * until they are rebuilt. The values can also serve directly as switch case labels.
 */
public abstract class R$drawable {
    /**
     * This field starts a run of 79 consecutive values that ends at abc_vector_test. Worked out,
     * 2131230846 minus 2131230768 is 78, and adding one gives 79, matching the field count. A
     * field inserted inside this run would have to take a number already in use, which would break
     * both the run and the ascending order of the list.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230768;
    public static final int abc_action_bar_item_background_material = 2131230769;
    public static final int abc_btn_borderless_material = 2131230770;
    public static final int abc_btn_check_material = 2131230771;
    /**
     * The _anim entry and the two numbered entries after it each hold their own value, one higher
     * than the field above. They are separate constants, not offsets from a shared base, so each
     * must be referenced by its own name.
     */
    public static final int abc_btn_check_material_anim = 2131230772;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230773;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230774;
    public static final int abc_btn_colored_material = 2131230775;
    public static final int abc_btn_default_mtrl_shape = 2131230776;
    public static final int abc_btn_radio_material = 2131230777;
    public static final int abc_btn_radio_material_anim = 2131230778;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230779;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230780;
    /**
     * The two switch entries sit at adjacent values, 2131230781 and 2131230782, even though their
     * numeric name tails differ by more than one. The tail in a name never predicts the value, so
     * code must never compute one constant from another.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230781;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230782;
    public static final int abc_cab_background_internal_bg = 2131230783;
    public static final int abc_cab_background_top_material = 2131230784;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230785;
    public static final int abc_control_background_material = 2131230786;
    public static final int abc_dialog_material_background = 2131230787;
    public static final int abc_edit_text_material = 2131230788;
    public static final int abc_ic_ab_back_material = 2131230789;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230790;
    public static final int abc_ic_clear_material = 2131230791;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230792;
    public static final int abc_ic_go_search_api_material = 2131230793;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230794;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230795;
    public static final int abc_ic_menu_overflow_material = 2131230796;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230797;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230798;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230799;
    public static final int abc_ic_search_api_material = 2131230800;
    public static final int abc_ic_voice_search_api_material = 2131230801;
    public static final int abc_item_background_holo_dark = 2131230802;
    public static final int abc_item_background_holo_light = 2131230803;
    public static final int abc_list_divider_material = 2131230804;
    public static final int abc_list_divider_mtrl_alpha = 2131230805;
    public static final int abc_list_focused_holo = 2131230806;
    public static final int abc_list_longpressed_holo = 2131230807;
    public static final int abc_list_pressed_holo_dark = 2131230808;
    public static final int abc_list_pressed_holo_light = 2131230809;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230810;
    public static final int abc_list_selector_background_transition_holo_light = 2131230811;
    public static final int abc_list_selector_disabled_holo_dark = 2131230812;
    public static final int abc_list_selector_disabled_holo_light = 2131230813;
    public static final int abc_list_selector_holo_dark = 2131230814;
    public static final int abc_list_selector_holo_light = 2131230815;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230816;
    public static final int abc_popup_background_mtrl_mult = 2131230817;
    public static final int abc_ratingbar_indicator_material = 2131230818;
    public static final int abc_ratingbar_material = 2131230819;
    public static final int abc_ratingbar_small_material = 2131230820;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230821;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230822;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230823;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230824;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230825;
    public static final int abc_seekbar_thumb_material = 2131230826;
    public static final int abc_seekbar_tick_mark_material = 2131230827;
    public static final int abc_seekbar_track_material = 2131230828;
    public static final int abc_spinner_mtrl_am_alpha = 2131230829;
    public static final int abc_spinner_textfield_background_material = 2131230830;
    public static final int abc_star_black_48dp = 2131230831;
    public static final int abc_star_half_black_48dp = 2131230832;
    public static final int abc_switch_thumb_material = 2131230833;
    public static final int abc_switch_track_mtrl_alpha = 2131230834;
    public static final int abc_tab_indicator_material = 2131230835;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230836;
    public static final int abc_text_cursor_material = 2131230837;
    public static final int abc_text_select_handle_left_mtrl = 2131230838;
    public static final int abc_text_select_handle_middle_mtrl = 2131230839;
    public static final int abc_text_select_handle_right_mtrl = 2131230840;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230841;
    public static final int abc_textfield_default_mtrl_alpha = 2131230842;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230843;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230844;
    public static final int abc_textfield_search_material = 2131230845;
    /**
     * Last field of the opening consecutive run, at 2131230846. The next field jumps to
     * 2131230859.
     */
    public static final int abc_vector_test = 2131230846;
    /**
     * The jump from 2131230846 to 2131230859 is 13, so no field in this class holds any of the 12
     * values between them. The ascending order holds across such gaps, but a value can't be
     * derived by counting fields from a known one.
     */
    public static final int avd_hide_password = 2131230859;
    public static final int avd_show_password = 2131230860;
    /**
     * These eight fields run from 2131230867 to 2131230874. That is seven above the previous
     * field, so six more values are skipped before them.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230867;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230868;
    public static final int btn_checkbox_unchecked_mtrl = 2131230869;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230870;
    public static final int btn_radio_off_mtrl = 2131230871;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230872;
    public static final int btn_radio_on_mtrl = 2131230873;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230874;
    /**
     * A gap of 119 separates 2131230874 from 2131230993, with 118 unused values. The five fields
     * in this group are consecutive through 2131230997.
     */
    public static final int design_fab_background = 2131230993;
    public static final int design_ic_visibility = 2131230994;
    public static final int design_ic_visibility_off = 2131230995;
    public static final int design_password_eye = 2131230996;
    public static final int design_snackbar_background = 2131230997;
    /**
     * A gap of 534 follows the previous group. The six fields from here to ic_call_decline_low are
     * consecutive, 2131231531 to 2131231536.
     */
    public static final int ic_call_answer = 2131231531;
    public static final int ic_call_answer_low = 2131231532;
    public static final int ic_call_answer_video = 2131231533;
    public static final int ic_call_answer_video_low = 2131231534;
    public static final int ic_call_decline = 2131231535;
    public static final int ic_call_decline_low = 2131231536;
    /**
     * The ic_ entries from here on are not contiguous. They step from 2131231536 to 2131231551,
     * then to 2131231608, then to 2131231632. Only the four from ic_mtrl_checked_circle onward are
     * consecutive.
     */
    public static final int ic_clock_black_24dp = 2131231551;
    public static final int ic_keyboard_black_24dp = 2131231608;
    public static final int ic_mtrl_checked_circle = 2131231632;
    public static final int ic_mtrl_chip_checked_black = 2131231633;
    public static final int ic_mtrl_chip_checked_circle = 2131231634;
    public static final int ic_mtrl_chip_close_circle = 2131231635;
    /**
     * After a gap of 201 from 2131231635, the ten fields from here through
     * material_ic_menu_arrow_up_black_24dp take the consecutive values 2131231836 to 2131231845.
     */
    public static final int material_cursor_drawable = 2131231836;
    public static final int material_ic_calendar_black_24dp = 2131231837;
    public static final int material_ic_clear_black_24dp = 2131231838;
    public static final int material_ic_edit_black_24dp = 2131231839;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231840;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231841;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231842;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231843;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231844;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231845;
    public static final int mtrl_dialog_background = 2131231858;
    public static final int mtrl_dropdown_arrow = 2131231859;
    public static final int mtrl_ic_arrow_drop_down = 2131231860;
    public static final int mtrl_ic_arrow_drop_up = 2131231861;
    public static final int mtrl_ic_cancel = 2131231862;
    /**
     * The value jumps by 4 from mtrl_ic_cancel at 2131231862, so three values between them belong
     * to no field here. Ascending order still holds.
     */
    public static final int mtrl_ic_error = 2131231866;
    public static final int mtrl_navigation_bar_item_background = 2131231868;
    public static final int mtrl_popupmenu_background = 2131231869;
    /**
     * Jumps of 14, 2 and 2 lead through the next three fields, from 2131231869 to 2131231883,
     * 2131231885 and 2131231887.
     */
    public static final int mtrl_tabs_default_indicator = 2131231883;
    public static final int navigation_empty_icon = 2131231885;
    /**
     * The thirteen notification fields from here take the consecutive values 2131231887 to
     * 2131231899, each one above the last.
     */
    public static final int notification_action_background = 2131231887;
    public static final int notification_bg = 2131231888;
    public static final int notification_bg_low = 2131231889;
    public static final int notification_bg_low_normal = 2131231890;
    public static final int notification_bg_low_pressed = 2131231891;
    public static final int notification_bg_normal = 2131231892;
    public static final int notification_bg_normal_pressed = 2131231893;
    public static final int notification_icon_background = 2131231894;
    public static final int notification_oversize_large_icon_bg = 2131231895;
    public static final int notification_template_icon_bg = 2131231896;
    public static final int notification_template_icon_low_bg = 2131231897;
    public static final int notification_tile_bg = 2131231898;
    public static final int notify_panel_notification_icon_bg = 2131231899;
    /**
     * A gap of 69 separates 2131231899 from 2131231968. The two tooltip fields that follow skip
     * three more before pairing at 2131231971 and 2131231972.
     */
    public static final int test_level_drawable = 2131231968;
    public static final int tooltip_frame_dark = 2131231971;
    public static final int tooltip_frame_light = 2131231972;
    /**
     * A gap of 57 follows 2131231972. From here to the last field there are 34 fields with
     * consecutive values, 2131232029 to 2131232062, since the difference is 33 and adding one
     * gives 34.
     */
    public static final int zui_avatar_bot_default = 2131232029;
    /**
     * Like every field here, this value is only an identifier. Nothing in this class says what
     * kind of drawable it names or how it is drawn.
     */
    public static final int zui_avd_typing_indicator = 2131232030;
    public static final int zui_background_agent_cell = 2131232031;
    public static final int zui_background_attachments_indicator_counter = 2131232032;
    public static final int zui_background_cell_errored = 2131232033;
    public static final int zui_background_cell_file = 2131232034;
    public static final int zui_background_cell_options_content = 2131232035;
    public static final int zui_background_cell_options_footer = 2131232036;
    public static final int zui_background_composer_disabled = 2131232037;
    public static final int zui_background_composer_inactive = 2131232038;
    public static final int zui_background_composer_pressed = 2131232039;
    public static final int zui_background_composer_selected = 2131232040;
    public static final int zui_background_end_user_cell = 2131232041;
    public static final int zui_background_progressbar = 2131232042;
    public static final int zui_background_response_option = 2131232043;
    public static final int zui_background_response_option_selected = 2131232044;
    public static final int zui_background_supplementary_label = 2131232045;
    public static final int zui_background_typing_indicator_dot = 2131232046;
    public static final int zui_cell_option_background = 2131232047;
    /**
     * Sorted between the background and icon groups because of its name, not by any grouping in
     * the code. Its value, 2131232048, stays one above its neighbor.
     */
    public static final int zui_composer = 2131232048;
    public static final int zui_ic_article = 2131232049;
    public static final int zui_ic_attach_file = 2131232050;
    public static final int zui_ic_back = 2131232051;
    public static final int zui_ic_default_avatar_16 = 2131232052;
    public static final int zui_ic_insert_drive_file = 2131232053;
    public static final int zui_ic_send = 2131232054;
    /**
     * Three status constants follow with adjacent values from 2131232055 to 2131232057. Code that
     * maps a status to a drawable must pick each constant by name and never add an offset to the
     * first.
     */
    public static final int zui_ic_status_fail = 2131232055;
    public static final int zui_ic_status_pending = 2131232056;
    public static final int zui_ic_status_sent = 2131232057;
    public static final int zui_shadow_toolbar = 2131232058;
    public static final int zui_view_stacked_response_options_divider = 2131232059;
    /**
     * Names with the zuia_ prefix sort after every zui_ name, because the underscore character
     * comes before a lowercase a. Their values continue the same consecutive run without a break.
     */
    public static final int zuia_ic_camera = 2131232060;
    public static final int zuia_ic_document = 2131232061;
    /**
     * This is the largest value in the class. A field added after it keeps the ascending pattern
     * only if its value exceeds 2131232062.
     */
    public static final int zuia_ic_gallery = 2131232062;
}
