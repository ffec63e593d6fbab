/*
 * Maps drawable names to fixed int identifiers, so code can refer to images, icons and selectors
 * through a compile-time constant instead of a string. Every value shares the high half 0x7f08,
 * which is the Android form for a resource in the app package (0x7f) with type number 0x08. The
 * low 16 bits give the entry, and the array constant beside this class uses type 0x03, so the two
 * sets never collide. Fields are listed in alphabetical order, and their values rise strictly in
 * that same order, so each name has a distinct ID.
 */
package com.elnerix.fullservice;

/**
 * Declared abstract so it cannot be instantiated; it carries no instance state and serves only as
 * a namespace for the static constants below. Every field is a static final int set from a
 * literal, so Java treats each one as a constant expression and copies its value into any class
 * that reads it. Editing a number here therefore has no effect on already-compiled callers until
 * they are rebuilt.
 */
public abstract class R$drawable {
	/**
	 * This is the lowest entry in the class. The value 0x7f080030 splits into package 0x7f, type
	 * 0x08 and entry 0x0030, which is 48. Values are not contiguous across the class, so code must
	 * never derive one ID from another by adding offsets; reference the named field instead.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080030;
	public static final int abc_action_bar_item_background_material = 0x7f080031;
	public static final int abc_btn_borderless_material = 0x7f080032;
	public static final int abc_btn_check_material = 0x7f080033;
	public static final int abc_btn_check_material_anim = 0x7f080034;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080035;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080036;
	public static final int abc_btn_colored_material = 0x7f080037;
	public static final int abc_btn_default_mtrl_shape = 0x7f080038;
	public static final int abc_btn_radio_material = 0x7f080039;
	public static final int abc_btn_radio_material_anim = 0x7f08003a;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003b;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003c;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003d;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003e;
	public static final int abc_cab_background_internal_bg = 0x7f08003f;
	public static final int abc_cab_background_top_material = 0x7f080040;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080041;
	public static final int abc_control_background_material = 0x7f080042;
	public static final int abc_dialog_material_background = 0x7f080043;
	public static final int abc_edit_text_material = 0x7f080044;
	public static final int abc_ic_ab_back_material = 0x7f080045;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080046;
	public static final int abc_ic_clear_material = 0x7f080047;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080048;
	public static final int abc_ic_go_search_api_material = 0x7f080049;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004a;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004b;
	public static final int abc_ic_menu_overflow_material = 0x7f08004c;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004d;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004e;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004f;
	public static final int abc_ic_search_api_material = 0x7f080050;
	public static final int abc_ic_voice_search_api_material = 0x7f080051;
	public static final int abc_item_background_holo_dark = 0x7f080052;
	public static final int abc_item_background_holo_light = 0x7f080053;
	public static final int abc_list_divider_material = 0x7f080054;
	public static final int abc_list_divider_mtrl_alpha = 0x7f080055;
	public static final int abc_list_focused_holo = 0x7f080056;
	public static final int abc_list_longpressed_holo = 0x7f080057;
	public static final int abc_list_pressed_holo_dark = 0x7f080058;
	public static final int abc_list_pressed_holo_light = 0x7f080059;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005a;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f08005b;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f08005c;
	public static final int abc_list_selector_disabled_holo_light = 0x7f08005d;
	public static final int abc_list_selector_holo_dark = 0x7f08005e;
	public static final int abc_list_selector_holo_light = 0x7f08005f;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080060;
	public static final int abc_popup_background_mtrl_mult = 0x7f080061;
	public static final int abc_ratingbar_indicator_material = 0x7f080062;
	public static final int abc_ratingbar_material = 0x7f080063;
	public static final int abc_ratingbar_small_material = 0x7f080064;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080065;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080066;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080067;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080068;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080069;
	public static final int abc_seekbar_thumb_material = 0x7f08006a;
	public static final int abc_seekbar_tick_mark_material = 0x7f08006b;
	public static final int abc_seekbar_track_material = 0x7f08006c;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f08006d;
	public static final int abc_spinner_textfield_background_material = 0x7f08006e;
	public static final int abc_star_black_48dp = 0x7f08006f;
	public static final int abc_star_half_black_48dp = 0x7f080070;
	public static final int abc_switch_thumb_material = 0x7f080071;
	public static final int abc_switch_track_mtrl_alpha = 0x7f080072;
	public static final int abc_tab_indicator_material = 0x7f080073;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f080074;
	public static final int abc_text_cursor_material = 0x7f080075;
	public static final int abc_text_select_handle_left_mtrl = 0x7f080076;
	public static final int abc_text_select_handle_middle_mtrl = 0x7f080077;
	public static final int abc_text_select_handle_right_mtrl = 0x7f080078;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080079;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f08007a;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007b;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007c;
	public static final int abc_textfield_search_material = 0x7f08007d;
	/**
	 * This closes the opening run. Entries 0x0030 through 0x007e (48 to 126) follow one another
	 * with no gap, covering 79 names.
	 */
	public static final int abc_vector_test = 0x7f08007e;
	/**
	 * The entry jumps here from 0x007e to 0x008b, leaving 12 values unused within this class. Name
	 * order still holds, since the avd_ names sort after the abc_ names.
	 */
	public static final int avd_hide_password = 0x7f08008b;
	public static final int avd_show_password = 0x7f08008c;
	/**
	 * The checkbox and radio entries 0x0093 to 0x009a run contiguously, eight IDs for eight names.
	 * Static and animation variants are interleaved as alphabetical order dictates.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f080093;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080094;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f080095;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080096;
	public static final int btn_radio_off_mtrl = 0x7f080097;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080098;
	public static final int btn_radio_on_mtrl = 0x7f080099;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08009a;
	/**
	 * The two cvc_ entries sit at 0x010e and 0x010f, followed by a one-value gap before
	 * design_fab_background at 0x0111. Numbering follows name order, not any grouping by purpose.
	 */
	public static final int cvc_amex = 0x7f08010e;
	public static final int cvc_mv = 0x7f08010f;
	public static final int design_fab_background = 0x7f080111;
	public static final int design_ic_visibility = 0x7f080112;
	public static final int design_ic_visibility_off = 0x7f080113;
	public static final int design_password_eye = 0x7f080114;
	public static final int design_snackbar_background = 0x7f080115;
	/**
	 * The entry jumps from 0x0115 to 0x031f, so adjacent fields can differ by hundreds. This is
	 * another reason lookups must go through the field name rather than arithmetic on neighbouring
	 * values.
	 */
	public static final int ic_arrow_back = 0x7f08031f;
	public static final int ic_arrow_back_black = 0x7f080320;
	public static final int ic_arrow_back_black_24 = 0x7f080321;
	/**
	 * The six call answer and decline entries are consecutive, 0x032b through 0x0330. Each base
	 * name has a _low twin one entry after it, because the suffix sorts directly after the shorter
	 * name.
	 */
	public static final int ic_call_answer = 0x7f08032b;
	public static final int ic_call_answer_low = 0x7f08032c;
	public static final int ic_call_answer_video = 0x7f08032d;
	public static final int ic_call_answer_video_low = 0x7f08032e;
	public static final int ic_call_decline = 0x7f08032f;
	public static final int ic_call_decline_low = 0x7f080330;
	public static final int ic_clear_black_24 = 0x7f08033d;
	public static final int ic_clock_black_24dp = 0x7f08033f;
	/**
	 * Card-brand icons occupy 0x0344 to 0x034b, eight consecutive entries. Code that picks an icon
	 * per brand must map each brand to its own field, since brand and ID are related only through
	 * alphabetical position.
	 */
	public static final int ic_credit_card_amex = 0x7f080344;
	public static final int ic_credit_card_bcmc = 0x7f080345;
	public static final int ic_credit_card_black = 0x7f080346;
	public static final int ic_credit_card_cb = 0x7f080347;
	public static final int ic_credit_card_diners = 0x7f080348;
	public static final int ic_credit_card_maestro = 0x7f080349;
	public static final int ic_credit_card_mastercard = 0x7f08034a;
	public static final int ic_credit_card_visa = 0x7f08034b;
	public static final int ic_info_nfc_black = 0x7f080373;
	public static final int ic_keyboard_black_24dp = 0x7f080378;
	public static final int ic_lock_black = 0x7f080380;
	public static final int ic_m3_chip_check = 0x7f080382;
	public static final int ic_m3_chip_checked_circle = 0x7f080383;
	public static final int ic_m3_chip_close = 0x7f080384;
	public static final int ic_mtrl_checked_circle = 0x7f080390;
	public static final int ic_mtrl_chip_checked_black = 0x7f080391;
	public static final int ic_mtrl_chip_checked_circle = 0x7f080392;
	public static final int ic_mtrl_chip_close_circle = 0x7f080393;
	public static final int ic_navigate_next_black = 0x7f080395;
	/**
	 * This entry sits at 0x03ac while ic_info_nfc_black sits at 0x0373. Name order puts the info
	 * variant much earlier, so related drawables need not be neighbours.
	 */
	public static final int ic_nfc_black = 0x7f0803ac;
	public static final int ic_payment_iban = 0x7f0803c0;
	public static final int ic_person_black = 0x7f0803c4;
	public static final int ic_photo_camera_black = 0x7f0803c5;
	public static final int ic_search_black_24 = 0x7f0803d9;
	public static final int ic_settings_black = 0x7f0803db;
	/**
	 * This starts the largest contiguous block: icon_product_ names run from 0x03f3 to 0x043d with
	 * no gap, 75 entries for 75 fields. For example, icon_product_visa is 0x043a (entry 1082), and
	 * icon_product_visa_debit follows at 0x043b because its name extends the former.
	 */
	public static final int icon_product_3xcb = 0x7f0803f3;
	public static final int icon_product_3xcb_no_fees = 0x7f0803f4;
	public static final int icon_product_4xcb = 0x7f0803f5;
	public static final int icon_product_4xcb_no_fees = 0x7f0803f6;
	public static final int icon_product_account_klarna = 0x7f0803f7;
	public static final int icon_product_american_express = 0x7f0803f8;
	public static final int icon_product_argencard = 0x7f0803f9;
	public static final int icon_product_aura = 0x7f0803fa;
	public static final int icon_product_baloto = 0x7f0803fb;
	public static final int icon_product_banamex = 0x7f0803fc;
	public static final int icon_product_banco_do_brasil = 0x7f0803fd;
	public static final int icon_product_bank_transfer = 0x7f0803fe;
	public static final int icon_product_bbva_bancomer = 0x7f0803ff;
	public static final int icon_product_bcmc = 0x7f080400;
	public static final int icon_product_bcmc_mobile = 0x7f080401;
	public static final int icon_product_bcp = 0x7f080402;
	public static final int icon_product_bitcoin = 0x7f080403;
	public static final int icon_product_boleto_bancario = 0x7f080404;
	public static final int icon_product_bradesco = 0x7f080405;
	public static final int icon_product_cabal = 0x7f080406;
	public static final int icon_product_caixa = 0x7f080407;
	public static final int icon_product_card = 0x7f080408;
	public static final int icon_product_carte_accord = 0x7f080409;
	public static final int icon_product_cb = 0x7f08040a;
	public static final int icon_product_cbc_online = 0x7f08040b;
	public static final int icon_product_censosud = 0x7f08040c;
	public static final int icon_product_cobro_express = 0x7f08040d;
	public static final int icon_product_cofinoga = 0x7f08040e;
	public static final int icon_product_dcb = 0x7f08040f;
	/**
	 * This entry sits alphabetically among the product icons at 0x0410. Nothing in this class
	 * selects it, so any fallback to it for an unmatched product has to be coded by the caller.
	 */
	public static final int icon_product_default = 0x7f080410;
	public static final int icon_product_dexia_directnet = 0x7f080411;
	public static final int icon_product_discover = 0x7f080412;
	public static final int icon_product_efecty = 0x7f080413;
	public static final int icon_product_elo = 0x7f080414;
	public static final int icon_product_giropay = 0x7f080415;
	public static final int icon_product_hipercard = 0x7f080416;
	public static final int icon_product_ideal = 0x7f080417;
	public static final int icon_product_ing_homepay = 0x7f080418;
	public static final int icon_product_itau = 0x7f080419;
	public static final int icon_product_ixe = 0x7f08041a;
	public static final int icon_product_jcb = 0x7f08041b;
	public static final int icon_product_kbc_online = 0x7f08041c;
	public static final int icon_product_klarnacheckout = 0x7f08041d;
	public static final int icon_product_klarnainvoice = 0x7f08041e;
	public static final int icon_product_maestro = 0x7f08041f;
	public static final int icon_product_mastercard = 0x7f080420;
	public static final int icon_product_mastercard_debit = 0x7f080421;
	public static final int icon_product_mercado_livre = 0x7f080422;
	public static final int icon_product_multibanco = 0x7f080423;
	public static final int icon_product_naranja = 0x7f080424;
	public static final int icon_product_oxxo = 0x7f080425;
	public static final int icon_product_pago_facil = 0x7f080426;
	public static final int icon_product_paypal = 0x7f080427;
	public static final int icon_product_paysafecard = 0x7f080428;
	public static final int icon_product_payshop = 0x7f080429;
	public static final int icon_product_payulatam = 0x7f08042a;
	public static final int icon_product_postfinance_card = 0x7f08042b;
	public static final int icon_product_prelevement = 0x7f08042c;
	public static final int icon_product_provincia = 0x7f08042d;
	public static final int icon_product_przelewy24 = 0x7f08042e;
	public static final int icon_product_qiwi_wallet = 0x7f08042f;
	public static final int icon_product_rapipago = 0x7f080430;
	public static final int icon_product_ripsa = 0x7f080431;
	public static final int icon_product_santander_cash = 0x7f080432;
	public static final int icon_product_santander_home_banking = 0x7f080433;
	public static final int icon_product_sdd = 0x7f080434;
	public static final int icon_product_sepa_bank_transfer = 0x7f080435;
	public static final int icon_product_sisal = 0x7f080436;
	public static final int icon_product_sofort_lastshrift = 0x7f080437;
	public static final int icon_product_sofort_uberweisung = 0x7f080438;
	public static final int icon_product_tarjeta_shopping = 0x7f080439;
	public static final int icon_product_visa = 0x7f08043a;
	public static final int icon_product_visa_debit = 0x7f08043b;
	public static final int icon_product_webmoney_transfer = 0x7f08043c;
	/**
	 * This closes the product block at 0x043d; the next field jumps to 0x0450, leaving 18 values
	 * unused here.
	 */
	public static final int icon_product_yandex = 0x7f08043d;
	/**
	 * The m3_ entries run from 0x0450 to 0x0456, then skip 0x0457 before the tabs entries resume
	 * at 0x0458. Even within one prefix, IDs are not guaranteed to be consecutive.
	 */
	public static final int m3_avd_hide_password = 0x7f080450;
	public static final int m3_avd_show_password = 0x7f080451;
	public static final int m3_bottom_sheet_drag_handle = 0x7f080452;
	public static final int m3_password_eye = 0x7f080453;
	public static final int m3_popupmenu_background_overlay = 0x7f080454;
	public static final int m3_radiobutton_ripple = 0x7f080455;
	public static final int m3_selection_control_ripple = 0x7f080456;
	public static final int m3_tabs_background = 0x7f080458;
	public static final int m3_tabs_line_indicator = 0x7f080459;
	public static final int m3_tabs_rounded_line_indicator = 0x7f08045a;
	public static final int m3_tabs_transparent_background = 0x7f08045b;
	/**
	 * The material_ entries 0x045c to 0x0465 are consecutive, ten values. They follow the m3_ tabs
	 * run with no gap between the two prefixes.
	 */
	public static final int material_cursor_drawable = 0x7f08045c;
	public static final int material_ic_calendar_black_24dp = 0x7f08045d;
	public static final int material_ic_clear_black_24dp = 0x7f08045e;
	public static final int material_ic_edit_black_24dp = 0x7f08045f;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080460;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080461;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080462;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080463;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080464;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080465;
	/**
	 * The mtrl_ entries form one run from 0x0467 to 0x048b, 37 values for 37 names. They cover
	 * checkbox, dialog, icon, popup, switch and tab drawables in name order.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 0x7f080467;
	public static final int mtrl_checkbox_button = 0x7f080468;
	public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080469;
	public static final int mtrl_checkbox_button_icon = 0x7f08046a;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08046b;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08046c;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08046d;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08046e;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08046f;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080470;
	public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080471;
	public static final int mtrl_dialog_background = 0x7f080472;
	public static final int mtrl_dropdown_arrow = 0x7f080473;
	public static final int mtrl_ic_arrow_drop_down = 0x7f080474;
	public static final int mtrl_ic_arrow_drop_up = 0x7f080475;
	public static final int mtrl_ic_cancel = 0x7f080476;
	public static final int mtrl_ic_check_mark = 0x7f080477;
	public static final int mtrl_ic_checkbox_checked = 0x7f080478;
	public static final int mtrl_ic_checkbox_unchecked = 0x7f080479;
	public static final int mtrl_ic_error = 0x7f08047a;
	public static final int mtrl_ic_indeterminate = 0x7f08047b;
	public static final int mtrl_navigation_bar_item_background = 0x7f08047c;
	public static final int mtrl_popupmenu_background = 0x7f08047d;
	public static final int mtrl_popupmenu_background_overlay = 0x7f08047e;
	/**
	 * The switch thumb names combine state words in both orders, for instance checked_pressed and
	 * pressed_checked. Each order is its own field with its own ID (0x0481 and 0x0484), so the two
	 * are not interchangeable.
	 */
	public static final int mtrl_switch_thumb = 0x7f08047f;
	public static final int mtrl_switch_thumb_checked = 0x7f080480;
	public static final int mtrl_switch_thumb_checked_pressed = 0x7f080481;
	public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080482;
	public static final int mtrl_switch_thumb_pressed = 0x7f080483;
	public static final int mtrl_switch_thumb_pressed_checked = 0x7f080484;
	public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080485;
	public static final int mtrl_switch_thumb_unchecked = 0x7f080486;
	public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080487;
	public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080488;
	public static final int mtrl_switch_track = 0x7f080489;
	public static final int mtrl_switch_track_decoration = 0x7f08048a;
	public static final int mtrl_tabs_default_indicator = 0x7f08048b;
	public static final int navigation_empty_icon = 0x7f08048d;
	/**
	 * The notification background entries run from 0x048f to 0x049b, 13 consecutive values. They
	 * come after navigation_empty_icon at 0x048d, with 0x048e unused in this class.
	 */
	public static final int notification_action_background = 0x7f08048f;
	public static final int notification_bg = 0x7f080490;
	public static final int notification_bg_low = 0x7f080491;
	public static final int notification_bg_low_normal = 0x7f080492;
	public static final int notification_bg_low_pressed = 0x7f080493;
	public static final int notification_bg_normal = 0x7f080494;
	public static final int notification_bg_normal_pressed = 0x7f080495;
	public static final int notification_icon_background = 0x7f080496;
	public static final int notification_oversize_large_icon_bg = 0x7f080497;
	public static final int notification_template_icon_bg = 0x7f080498;
	public static final int notification_template_icon_low_bg = 0x7f080499;
	public static final int notification_tile_bg = 0x7f08049a;
	public static final int notify_panel_notification_icon_bg = 0x7f08049b;
	/**
	 * The selector_ entries occupy 0x04d5 to 0x04dc, eight consecutive values. They follow a gap
	 * of 57 values after notify_panel_notification_icon_bg at 0x049b.
	 */
	public static final int selector_button = 0x7f0804d5;
	public static final int selector_checkable = 0x7f0804d6;
	public static final int selector_false = 0x7f0804d7;
	public static final int selector_list = 0x7f0804d8;
	public static final int selector_nfc_layout = 0x7f0804d9;
	public static final int selector_scan_button = 0x7f0804da;
	public static final int selector_subtle = 0x7f0804db;
	public static final int selector_true = 0x7f0804dc;
	/**
	 * This entry sits at 0x04e0, leaving 0x04dd to 0x04df unused within this class.
	 */
	public static final int test_level_drawable = 0x7f0804e0;
	/**
	 * The two tooltip frames are the final and highest entries, 0x04e3 and 0x04e4. The class
	 * therefore spans entries 48 to 1252 but holds only 290 fields, which is why no code may treat
	 * the range as dense.
	 */
	public static final int tooltip_frame_dark = 0x7f0804e3;
	public static final int tooltip_frame_light = 0x7f0804e4;
}
