/*
 * Maps each drawable name to a fixed int and does nothing else: there are no methods, no instances
 * and no state beyond the constants. Every field is a public static final int set from a literal,
 * which makes each one a compile-time constant. Code in other classes that reads a field gets the
 * literal value copied into it, so changing a number here only reaches callers once they are
 * recompiled. Values rise strictly from the first field to the last, so no two names share a
 * value, and any of the fields can be used as a switch case label without a duplicate-label error.
 */
package com.ralsadex.uicompat;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so the only way to use it is to read a static field, for example
 * R$drawable.abc_vector_test, which yields 2131165265.
 */
public final class R$drawable {
    /**
     * This first value, 2131165187, opens a run with no gaps up to
     * abc_spinner_textfield_background_material at 2131165249. That run has 63 fields, and
     * 2131165249 - 2131165187 = 62, so each field in it is exactly one more than the field above
     * it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165187;
    /**
     * The type is a bare int, so the compiler accepts any int wherever one of these fields is
     * expected. Passing a value from a different group of constants, or a wrong neighbour,
     * compiles without complaint, so a mix-up only shows when the value is used.
     */
    public static final int abc_action_bar_item_background_material = 2131165188;
    public static final int abc_btn_borderless_material = 2131165189;
    public static final int abc_btn_check_material = 2131165190;
    public static final int abc_btn_check_material_anim = 2131165191;
    /**
     * The suffixes _000 and _015 differ by 15, but the values 2131165192 and 2131165193 differ by
     * 1, so a name's numeric suffix gives no offset into the values and cannot be used to compute
     * another field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165192;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165193;
    public static final int abc_btn_colored_material = 2131165194;
    public static final int abc_btn_default_mtrl_shape = 2131165195;
    public static final int abc_btn_radio_material = 2131165196;
    public static final int abc_btn_radio_material_anim = 2131165197;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165199;
    /**
     * The same holds here: _00001 is 2131165200 and _00012 is 2131165201, one apart despite the
     * gap in the suffixes.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165200;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165201;
    public static final int abc_cab_background_internal_bg = 2131165202;
    public static final int abc_cab_background_top_material = 2131165203;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165204;
    public static final int abc_control_background_material = 2131165205;
    public static final int abc_dialog_material_background = 2131165206;
    public static final int abc_edit_text_material = 2131165207;
    public static final int abc_ic_ab_back_material = 2131165208;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165209;
    public static final int abc_ic_clear_material = 2131165210;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165211;
    public static final int abc_ic_go_search_api_material = 2131165212;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165213;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165214;
    public static final int abc_ic_menu_overflow_material = 2131165215;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165218;
    public static final int abc_ic_search_api_material = 2131165219;
    public static final int abc_ic_voice_search_api_material = 2131165220;
    public static final int abc_item_background_holo_dark = 2131165221;
    public static final int abc_item_background_holo_light = 2131165222;
    public static final int abc_list_divider_material = 2131165223;
    public static final int abc_list_divider_mtrl_alpha = 2131165224;
    public static final int abc_list_focused_holo = 2131165225;
    public static final int abc_list_longpressed_holo = 2131165226;
    public static final int abc_list_pressed_holo_dark = 2131165227;
    public static final int abc_list_pressed_holo_light = 2131165228;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165229;
    public static final int abc_list_selector_background_transition_holo_light = 2131165230;
    public static final int abc_list_selector_disabled_holo_dark = 2131165231;
    public static final int abc_list_selector_disabled_holo_light = 2131165232;
    public static final int abc_list_selector_holo_dark = 2131165233;
    public static final int abc_list_selector_holo_light = 2131165234;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165235;
    public static final int abc_popup_background_mtrl_mult = 2131165236;
    public static final int abc_ratingbar_indicator_material = 2131165237;
    public static final int abc_ratingbar_material = 2131165238;
    public static final int abc_ratingbar_small_material = 2131165239;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165240;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165241;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165242;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165244;
    public static final int abc_seekbar_thumb_material = 2131165245;
    public static final int abc_seekbar_tick_mark_material = 2131165246;
    public static final int abc_seekbar_track_material = 2131165247;
    public static final int abc_spinner_mtrl_am_alpha = 2131165248;
    public static final int abc_spinner_textfield_background_material = 2131165249;
    /**
     * The sequence jumps here from 2131165249 to 2131165252, a step of 3. Fields that sit next to
     * each other in this list therefore do not always have neighbouring values, and an id must
     * never be derived by adding to the one above it.
     */
    public static final int abc_switch_thumb_material = 2131165252;
    public static final int abc_switch_track_mtrl_alpha = 2131165253;
    public static final int abc_tab_indicator_material = 2131165254;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165255;
    public static final int abc_text_cursor_material = 2131165256;
    /**
     * A second jump, from 2131165256 to 2131165260, a step of 4; from here the values run unbroken
     * through btn_radio_on_to_off_mtrl_animation at 2131165274.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165260;
    public static final int abc_textfield_default_mtrl_alpha = 2131165261;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165262;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165263;
    public static final int abc_textfield_search_material = 2131165264;
    public static final int abc_vector_test = 2131165265;
    /**
     * background_spinner (2131165266), ic_spinner (2131165498) and popbackground_spinner
     * (2131165539) share a word but are three separate values. Swapping one for another compiles
     * and simply selects a different drawable.
     */
    public static final int background_spinner = 2131165266;
    public static final int btn_checkbox_checked_mtrl = 2131165267;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165268;
    public static final int btn_checkbox_unchecked_mtrl = 2131165269;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165270;
    public static final int btn_radio_off_mtrl = 2131165271;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165272;
    public static final int btn_radio_on_mtrl = 2131165273;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165274;
    /**
     * The value jumps by 14 here, from 2131165274 to 2131165288, and then runs without a gap to
     * element_toast_background_shadow at 2131165483. That is 196 fields, matching 2131165483 -
     * 2131165288 + 1.
     */
    public static final int element_4_bg = 2131165288;
    public static final int element_4_pro_bg = 2131165289;
    public static final int element_btn_background_disable = 2131165290;
    public static final int element_btn_background_disable_bottom_corner = 2131165291;
    public static final int element_btn_background_disable_no_corner = 2131165292;
    public static final int element_btn_background_disable_top_corner = 2131165293;
    public static final int element_btn_background_green_disable_focus = 2131165294;
    public static final int element_btn_background_green_focus = 2131165295;
    public static final int element_btn_background_normal = 2131165296;
    public static final int element_btn_background_normal_bottom_corner = 2131165297;
    public static final int element_btn_background_normal_focus = 2131165298;
    public static final int element_btn_background_normal_focus_bottom_corner = 2131165299;
    public static final int element_btn_background_normal_focus_no_corner = 2131165300;
    public static final int element_btn_background_normal_focus_top_corner = 2131165301;
    public static final int element_btn_background_normal_no_corner = 2131165302;
    public static final int element_btn_background_normal_top_corner = 2131165303;
    public static final int element_btn_background_solid_normal = 2131165304;
    public static final int element_btn_green_background_select = 2131165305;
    public static final int element_btn_green_disable_focus_background_select = 2131165306;
    public static final int element_card_background_focus = 2131165307;
    public static final int element_card_background_normal = 2131165308;
    public static final int element_card_background_select = 2131165309;
    public static final int element_card_ui4_dialog = 2131165310;
    public static final int element_card_ui4_focus_block = 2131165311;
    public static final int element_card_ui4_focus_linebox = 2131165312;
    public static final int element_card_ui4_plus_dialog = 2131165313;
    public static final int element_card_ui4_plus_focus_block = 2131165314;
    public static final int element_card_ui4_plus_focus_linebox = 2131165315;
    public static final int element_card_ui4_plus_toast = 2131165316;
    public static final int element_card_ui4_toast = 2131165317;
    public static final int element_check_box_selected_focus = 2131165318;
    public static final int element_check_box_ui4_pro_select = 2131165319;
    public static final int element_check_box_ui4_select = 2131165320;
    public static final int element_check_box_ui4_selected_focus = 2131165321;
    public static final int element_check_box_ui5_select = 2131165322;
    public static final int element_dialog_background = 2131165323;
    public static final int element_divider_declare = 2131165324;
    public static final int element_divider_default = 2131165325;
    public static final int element_divider_list_use = 2131165326;
    public static final int element_edit_text_background_disable = 2131165327;
    public static final int element_edit_text_background_focus = 2131165328;
    public static final int element_edit_text_background_no_focus = 2131165329;
    public static final int element_edit_text_background_select = 2131165330;
    public static final int element_edit_text_cursor_view = 2131165331;
    public static final int element_edit_text_shadow_view = 2131165332;
    public static final int element_gradient_vip = 2131165333;
    public static final int element_ic_button_left_disable_icon = 2131165334;
    /**
     * Each check-box state variant is its own constant; for example, ..._ui5_selected_focus is
     * 2131165338 and ..._ui5_selected_normal is 2131165339. This class holds no mapping from a
     * state to a value, so code that picks a variant has to name the exact field.
     */
    public static final int element_ic_check_box_selected_normal = 2131165335;
    public static final int element_ic_check_box_ui4_selected_normal = 2131165336;
    public static final int element_ic_check_box_ui4_unselected_focus = 2131165337;
    public static final int element_ic_check_box_ui5_selected_focus = 2131165338;
    public static final int element_ic_check_box_ui5_selected_normal = 2131165339;
    public static final int element_ic_check_box_ui5_unselected_focus = 2131165340;
    public static final int element_ic_check_box_ui5_unselected_normal = 2131165341;
    public static final int element_ic_check_box_unselected_focus = 2131165342;
    public static final int element_ic_check_box_unselected_normal = 2131165343;
    public static final int element_ic_icon_about = 2131165344;
    public static final int element_ic_icon_tips_red = 2131165345;
    public static final int element_ic_icon_triangle_left = 2131165346;
    public static final int element_ic_icon_triangle_left_disable_focus = 2131165347;
    public static final int element_ic_icon_triangle_right = 2131165348;
    public static final int element_ic_icon_triangle_right_disable_focus = 2131165349;
    public static final int element_ic_icon_ui4_arrow_right = 2131165350;
    public static final int element_ic_icon_ui4_arrow_right_disable_focus = 2131165351;
    public static final int element_ic_icon_ui5_arrow_right = 2131165352;
    public static final int element_ic_icon_ui5_arrow_right_disable_focus = 2131165353;
    public static final int element_ic_icon_ui5_triangle_left = 2131165354;
    public static final int element_ic_icon_ui5_triangle_right = 2131165355;
    public static final int element_ic_list_left_icon = 2131165356;
    public static final int element_ic_list_left_icon_black = 2131165357;
    public static final int element_ic_list_left_icon_black_disable_focus = 2131165358;
    public static final int element_ic_list_left_icon_white = 2131165359;
    public static final int element_ic_list_left_icon_white_disable_focus = 2131165360;
    /**
     * Three thumb-like names each carry their own value: this one is 2131165361,
     * element_tcl_seekbar_thumb_white_drawable below is 2131165474, and ic_thumb is 2131165499.
     * Nothing links them, so renaming or removing one leaves the others unchanged.
     */
    public static final int element_ic_seekbar_thumb_white = 2131165361;
    public static final int element_ic_step_bar_finished = 2131165362;
    public static final int element_ic_step_bar_in_progress = 2131165363;
    public static final int element_ic_step_bar_unfinished = 2131165364;
    public static final int element_icon_ui5_arrow_right_disable_focus_select = 2131165365;
    public static final int element_icon_ui5_arrow_right_select = 2131165366;
    public static final int element_indicator_normal_view = 2131165367;
    public static final int element_indicator_select_view = 2131165368;
    public static final int element_left_icon_ui4_disable_focus_select = 2131165369;
    public static final int element_left_icon_ui4_select = 2131165370;
    public static final int element_left_icon_ui5_disable_focus_select = 2131165371;
    public static final int element_left_icon_ui5_select = 2131165372;
    /**
     * element_loading (2131165373) is one below element_loading_00 and is a field in its own
     * right, not frame zero of the numbered series that follows it.
     */
    public static final int element_loading = 2131165373;
    /**
     * The eighteen numbered frames _00 to _17 hold 2131165374 to 2131165391 in step with their
     * suffix. With these literals, element_loading_00 + 5 = 2131165379, which equals
     * element_loading_05. That only holds while the values stay as written, so referring to each
     * frame by its field name keeps working if the numbers change.
     */
    public static final int element_loading_00 = 2131165374;
    public static final int element_loading_01 = 2131165375;
    public static final int element_loading_02 = 2131165376;
    public static final int element_loading_03 = 2131165377;
    public static final int element_loading_04 = 2131165378;
    public static final int element_loading_05 = 2131165379;
    public static final int element_loading_06 = 2131165380;
    public static final int element_loading_07 = 2131165381;
    public static final int element_loading_08 = 2131165382;
    public static final int element_loading_09 = 2131165383;
    public static final int element_loading_10 = 2131165384;
    public static final int element_loading_11 = 2131165385;
    public static final int element_loading_12 = 2131165386;
    public static final int element_loading_13 = 2131165387;
    public static final int element_loading_14 = 2131165388;
    public static final int element_loading_15 = 2131165389;
    public static final int element_loading_16 = 2131165390;
    /**
     * The last frame, _17, is 2131165391, and element_notice_background follows directly at
     * 2131165392. Counting one frame past _17 by arithmetic therefore lands on an unrelated
     * drawable rather than failing.
     */
    public static final int element_loading_17 = 2131165391;
    public static final int element_notice_background = 2131165392;
    public static final int element_notice_background_shadow = 2131165393;
    public static final int element_operation_failed = 2131165394;
    public static final int element_operation_success = 2131165395;
    public static final int element_operation_warning = 2131165396;
    public static final int element_progress_background = 2131165397;
    public static final int element_scrollbar_background = 2131165398;
    public static final int element_scrollbar_drawable = 2131165399;
    public static final int element_scrollbar_drawable_no_focus = 2131165400;
    public static final int element_scrollbar_drawable_select = 2131165401;
    public static final int element_selector_page_bar_item_background = 2131165402;
    public static final int element_shape_page_bar_item_background_selected = 2131165403;
    public static final int element_status_bar_background_focus = 2131165404;
    public static final int element_status_bar_background_normal = 2131165405;
    public static final int element_status_bar_background_selector = 2131165406;
    public static final int element_switch_text_padding_horizontal = 2131165407;
    public static final int element_tcl_btn_background_select = 2131165408;
    public static final int element_tcl_btn_background_solid_select = 2131165409;
    /**
     * The trailing numbers in this group do not order the values numerically, because the fields
     * follow text order. black_30 is 2131165412 and black_6 is 2131165413, so _6 comes after _30,
     * and _8 (2131165415) comes after _60 (2131165414).
     */
    public static final int element_tcl_card_black_12 = 2131165410;
    public static final int element_tcl_card_black_24 = 2131165411;
    public static final int element_tcl_card_black_30 = 2131165412;
    public static final int element_tcl_card_black_6 = 2131165413;
    public static final int element_tcl_card_black_60 = 2131165414;
    public static final int element_tcl_card_black_8 = 2131165415;
    public static final int element_tcl_card_black_90 = 2131165416;
    public static final int element_tcl_card_btn_large_background_select = 2131165417;
    public static final int element_tcl_card_white_12 = 2131165418;
    public static final int element_tcl_card_white_24 = 2131165419;
    public static final int element_tcl_card_white_30 = 2131165420;
    /**
     * Likewise, white_4 is 2131165421, after white_30 at 2131165420 and before white_6 at
     * 2131165422.
     */
    public static final int element_tcl_card_white_4 = 2131165421;
    public static final int element_tcl_card_white_6 = 2131165422;
    public static final int element_tcl_card_white_60 = 2131165423;
    public static final int element_tcl_card_white_8 = 2131165424;
    public static final int element_tcl_card_white_90 = 2131165425;
    public static final int element_tcl_dialog_and_toast_background_ui5 = 2131165426;
    public static final int element_tcl_icon_triangle_left_ui5_select = 2131165427;
    public static final int element_tcl_icon_triangle_right_ui5_select = 2131165428;
    public static final int element_tcl_image_item_reddot = 2131165429;
    public static final int element_tcl_mask_bottom = 2131165430;
    public static final int element_tcl_mask_left = 2131165431;
    public static final int element_tcl_mask_right = 2131165432;
    public static final int element_tcl_mask_top = 2131165433;
    public static final int element_tcl_navigation_item_bg_full_focus = 2131165434;
    public static final int element_tcl_navigation_item_bg_middle_focus = 2131165435;
    public static final int element_tcl_navigation_item_bg_normal_focus_4x = 2131165436;
    public static final int element_tcl_navigation_item_bg_select = 2131165437;
    public static final int element_tcl_navigation_item_bg_select_4x = 2131165438;
    public static final int element_tcl_poster_ai_corner_background = 2131165439;
    public static final int element_tcl_poster_corner_sign_background = 2131165440;
    public static final int element_tcl_poster_episodes_background = 2131165441;
    public static final int element_tcl_poster_score_background = 2131165442;
    public static final int element_tcl_progress_bar_select = 2131165443;
    public static final int element_tcl_progress_disable = 2131165444;
    public static final int element_tcl_progress_disable_focus = 2131165445;
    public static final int element_tcl_progress_drawable = 2131165446;
    public static final int element_tcl_progress_drawable_white = 2131165447;
    public static final int element_tcl_progress_focus = 2131165448;
    public static final int element_tcl_progress_green_focus = 2131165449;
    public static final int element_tcl_progress_normal = 2131165450;
    public static final int element_tcl_progress_red_focus = 2131165451;
    public static final int element_tcl_progress_white_black_focus = 2131165452;
    public static final int element_tcl_progress_white_focus = 2131165453;
    public static final int element_tcl_progressbar_progress_disable = 2131165454;
    public static final int element_tcl_progressbar_progress_disable_focus_select = 2131165455;
    public static final int element_tcl_progressbar_progress_normal_60 = 2131165456;
    public static final int element_tcl_progressbar_progress_normal_red = 2131165457;
    public static final int element_tcl_progressbar_progress_red_select = 2131165458;
    public static final int element_tcl_progressbar_progress_white_black_select = 2131165459;
    public static final int element_tcl_progressbar_progress_white_select = 2131165460;
    public static final int element_tcl_seekbar_progress_black = 2131165461;
    public static final int element_tcl_seekbar_progress_black_select = 2131165462;
    public static final int element_tcl_seekbar_progress_blue = 2131165463;
    public static final int element_tcl_seekbar_progress_blue_select = 2131165464;
    public static final int element_tcl_seekbar_progress_normal = 2131165465;
    public static final int element_tcl_seekbar_progress_normal_60 = 2131165466;
    public static final int element_tcl_seekbar_progress_red = 2131165467;
    public static final int element_tcl_seekbar_progress_red_select = 2131165468;
    public static final int element_tcl_seekbar_progress_white = 2131165469;
    public static final int element_tcl_seekbar_progress_white_select = 2131165470;
    public static final int element_tcl_seekbar_thumb_black_select = 2131165471;
    public static final int element_tcl_seekbar_thumb_blue_focused = 2131165472;
    public static final int element_tcl_seekbar_thumb_blue_select = 2131165473;
    public static final int element_tcl_seekbar_thumb_white_drawable = 2131165474;
    public static final int element_tcl_seekbar_thumb_white_focused = 2131165475;
    public static final int element_tcl_seekbar_thumb_white_select = 2131165476;
    public static final int element_tcl_tag_bg_select = 2131165477;
    public static final int element_tcl_tag_bg_select_4x = 2131165478;
    public static final int element_tcl_textview_background_select = 2131165479;
    public static final int element_tcl_toast_background_ui4_and_ui4pro = 2131165480;
    public static final int element_tcl_translate_background_select = 2131165481;
    public static final int element_text_btn_background_select = 2131165482;
    public static final int element_toast_background_shadow = 2131165483;
    /**
     * gradient, 2131165484, continues directly from 2131165483 above. The run then ends at
     * ic_grid, 2131165487, and ic_nub jumps to 2131165494.
     */
    public static final int gradient = 2131165484;
    public static final int ic_button_background = 2131165485;
    public static final int ic_edit_border = 2131165486;
    public static final int ic_grid = 2131165487;
    public static final int ic_nub = 2131165494;
    public static final int ic_nub2 = 2131165495;
    /**
     * ic_spinner jumps by 3 from ic_nub2 at 2131165495 to 2131165498, and ic_thumb follows at
     * 2131165499.
     */
    public static final int ic_spinner = 2131165498;
    public static final int ic_thumb = 2131165499;
    /**
     * The value jumps by 22, from 2131165499 to 2131165521. The notification_* fields then run
     * unbroken through notification_tile_bg at 2131165531, eleven fields in all.
     */
    public static final int notification_action_background = 2131165521;
    public static final int notification_bg = 2131165522;
    public static final int notification_bg_low = 2131165523;
    public static final int notification_bg_low_normal = 2131165524;
    public static final int notification_bg_low_pressed = 2131165525;
    public static final int notification_bg_normal = 2131165526;
    public static final int notification_bg_normal_pressed = 2131165527;
    public static final int notification_icon_background = 2131165528;
    public static final int notification_template_icon_bg = 2131165529;
    public static final int notification_template_icon_low_bg = 2131165530;
    public static final int notification_tile_bg = 2131165531;
    /**
     * The value jumps by 7, from 2131165531 to 2131165538, for the last two fields before
     * text_cursor.
     */
    public static final int notify_panel_notification_icon_bg = 2131165538;
    public static final int popbackground_spinner = 2131165539;
    /**
     * The value jumps by 12, from 2131165539 to 2131165551, and rises by one for each of the last
     * four fields.
     */
    public static final int text_cursor = 2131165551;
    public static final int tooltip_frame_dark = 2131165552;
    public static final int tooltip_frame_light = 2131165553;
    /**
     * This is the largest value in the class, 2131165554. It is still below Integer.MAX_VALUE
     * (2147483647), leaving 16318093 to spare, so every field here is a positive int and none is
     * 0.
     */
    public static final int tu = 2131165554;

    /**
     * Only code inside this class could call the constructor, and the class never does, so no
     * instance of it is ever created.
     */
    private R$drawable() {
    }
}
