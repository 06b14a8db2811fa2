/*
 * Holds the integer ids that Android's resource system uses to find each drawable of the app.
 * There is one public constant per name and no behaviour or mutable state. All 369 values share
 * the upper bits 0x7f07, which in Android's package-type-entry id layout mark the app package and
 * the drawable type. Only the low 16 bits differ, rising by exactly one per field from 0x0003 to
 * 0x0173. The names run in ascending ASCII order: an underscore sorts before lowercase letters,
 * and a name that is a prefix of another comes first. Ids of this form are what platform lookups
 * such as Resources.getDrawable or View.setBackgroundResource accept.
 */
package com.ralsadex.messagebox;

/**
 * Final, with only static constants. Each field is initialised with a literal, so it is a
 * compile-time constant: javac copies the number into every class that reads it, and the field may
 * serve as a switch case label. A class compiled against one set of values keeps those numbers
 * until it is itself recompiled.
 */
public final class R$drawable {
  /**
   * Lowest id in the class, with low 16 bits 0x0003. Each following field adds one, so the next
   * entry is 0x0004, and the 79th abc_ entry, abc_vector_test, lands on 0x0003 + 78 = 0x0051.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070003;
  
  public static final int abc_action_bar_item_background_material = 0x7f070004;
  
  public static final int abc_btn_borderless_material = 0x7f070005;
  
  public static final int abc_btn_check_material = 0x7f070006;
  
  /**
   * A name that is a prefix of another sorts first, so abc_btn_check_material (0x0006) precedes
   * this _anim entry (0x0007). The two check_to_on entries follow at 0x0008 and 0x0009 because
   * "check_t" sorts after "check_m".
   */
  public static final int abc_btn_check_material_anim = 0x7f070007;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070008;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070009;
  
  /**
   * Follows every abc_btn_check entry because "co" sorts after "ch". Its id, 0x000a, is one past
   * abc_btn_check_to_on_mtrl_015 at 0x0009.
   */
  public static final int abc_btn_colored_material = 0x7f07000a;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f07000b;
  
  public static final int abc_btn_radio_material = 0x7f07000c;
  
  public static final int abc_btn_radio_material_anim = 0x7f07000d;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000e;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000f;
  
  /**
   * The zero-padded suffixes 00001 and 00012 sort the same way as strings and as numbers, so this
   * pair takes 0x0010 and 0x0011 in suffix order.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070010;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070011;
  
  public static final int abc_cab_background_internal_bg = 0x7f070012;
  
  public static final int abc_cab_background_top_material = 0x7f070013;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070014;
  
  public static final int abc_control_background_material = 0x7f070015;
  
  public static final int abc_dialog_material_background = 0x7f070016;
  
  public static final int abc_edit_text_material = 0x7f070017;
  
  /**
   * Starts the abc_ic_ run of 13 entries, from 0x0018 here to abc_ic_voice_search_api_material at
   * 0x0024. The count checks out as 0x24 - 0x18 + 1 = 13.
   */
  public static final int abc_ic_ab_back_material = 0x7f070018;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070019;
  
  public static final int abc_ic_clear_material = 0x7f07001a;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001b;
  
  public static final int abc_ic_go_search_api_material = 0x7f07001c;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001d;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001e;
  
  public static final int abc_ic_menu_overflow_material = 0x7f07001f;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070020;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070021;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070022;
  
  public static final int abc_ic_search_api_material = 0x7f070023;
  
  public static final int abc_ic_voice_search_api_material = 0x7f070024;
  
  /**
   * abc_item_ sorts after the whole abc_ic_ run because "it" follows "ic". It continues directly
   * at 0x0025.
   */
  public static final int abc_item_background_holo_dark = 0x7f070025;
  
  public static final int abc_item_background_holo_light = 0x7f070026;
  
  public static final int abc_list_divider_material = 0x7f070027;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f070028;
  
  public static final int abc_list_focused_holo = 0x7f070029;
  
  public static final int abc_list_longpressed_holo = 0x7f07002a;
  
  public static final int abc_list_pressed_holo_dark = 0x7f07002b;
  
  public static final int abc_list_pressed_holo_light = 0x7f07002c;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f07002d;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f07002e;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f07002f;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f070030;
  
  public static final int abc_list_selector_holo_dark = 0x7f070031;
  
  public static final int abc_list_selector_holo_light = 0x7f070032;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070033;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f070034;
  
  public static final int abc_ratingbar_indicator_material = 0x7f070035;
  
  public static final int abc_ratingbar_material = 0x7f070036;
  
  public static final int abc_ratingbar_small_material = 0x7f070037;
  
  /**
   * "control_off" sorts before "control_to", so this entry (0x0038) comes ahead of the two
   * _to_pressed_ entries at 0x0039 and 0x003a.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070038;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070039;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003a;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003b;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003c;
  
  public static final int abc_seekbar_thumb_material = 0x7f07003d;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f07003e;
  
  public static final int abc_seekbar_track_material = 0x7f07003f;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070040;
  
  public static final int abc_spinner_textfield_background_material = 0x7f070041;
  
  public static final int abc_star_black_48dp = 0x7f070042;
  
  public static final int abc_star_half_black_48dp = 0x7f070043;
  
  public static final int abc_switch_thumb_material = 0x7f070044;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f070045;
  
  public static final int abc_tab_indicator_material = 0x7f070046;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070047;
  
  /**
   * The abc_text_ entries (0x0048 to 0x004b) come before abc_textfield_ (0x004c onward) because
   * the underscore after "text" sorts below the letter f.
   */
  public static final int abc_text_cursor_material = 0x7f070048;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f070049;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004a;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f07004b;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004c;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f07004d;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07004e;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07004f;
  
  public static final int abc_textfield_search_material = 0x7f070050;
  
  /**
   * Last abc_ entry at 0x0051. background_spinner on the next line continues at 0x0052 with no
   * gap, so the group boundary exists only in the names.
   */
  public static final int abc_vector_test = 0x7f070051;
  
  public static final int background_spinner = 0x7f070052;
  
  /**
   * Eight btn_checkbox_ and btn_radio_ entries fill 0x0053 to 0x005a. Within each pair, the plain
   * state name precedes its _to_..._animation counterpart only where the letters require it:
   * checked (0x0053) precedes checked_to_unchecked (0x0054).
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070053;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070054;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f070055;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070056;
  
  public static final int btn_radio_off_mtrl = 0x7f070057;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070058;
  
  public static final int btn_radio_on_mtrl = 0x7f070059;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07005a;
  
  /**
   * button_ follows every btn_ entry because "bu" sorts after "bt", giving 0x005b.
   */
  public static final int button_selected_bg = 0x7f07005b;
  
  /**
   * check_selector (0x005c) precedes the checkbox_ entries, and those precede checked_ (0x0063).
   * The characters after "check" are underscore, b and e, in that ascending order.
   */
  public static final int check_selector = 0x7f07005c;
  
  public static final int checkbox_checked = 0x7f07005d;
  
  public static final int checkbox_focus = 0x7f07005e;
  
  public static final int checkbox_focus_selector = 0x7f07005f;
  
  public static final int checkbox_normal = 0x7f070060;
  
  public static final int checkbox_selector = 0x7f070061;
  
  public static final int checkbox_unchecked = 0x7f070062;
  
  public static final int checked_focus = 0x7f070063;
  
  public static final int checked_normal = 0x7f070064;
  
  public static final int count_down_bg = 0x7f070065;
  
  public static final int delete_focus = 0x7f070066;
  
  public static final int delete_normal = 0x7f070067;
  
  /**
   * Opens the element_ block of 196 consecutive ids, from 0x0068 here to
   * element_toast_background_shadow at 0x012b. The count checks out as 0x12b - 0x68 + 1 = 196. The
   * digit 4 sorts before any letter, so these two entries lead the block.
   */
  public static final int element_4_bg = 0x7f070068;
  
  public static final int element_4_pro_bg = 0x7f070069;
  
  /**
   * Within the btn_background names, the disable variants (0x006a to 0x006d) precede the green and
   * normal variants, in plain letter order of the word after "background_".
   */
  public static final int element_btn_background_disable = 0x7f07006a;
  
  public static final int element_btn_background_disable_bottom_corner = 0x7f07006b;
  
  public static final int element_btn_background_disable_no_corner = 0x7f07006c;
  
  public static final int element_btn_background_disable_top_corner = 0x7f07006d;
  
  public static final int element_btn_background_green_disable_focus = 0x7f07006e;
  
  public static final int element_btn_background_green_focus = 0x7f07006f;
  
  public static final int element_btn_background_normal = 0x7f070070;
  
  public static final int element_btn_background_normal_bottom_corner = 0x7f070071;
  
  public static final int element_btn_background_normal_focus = 0x7f070072;
  
  public static final int element_btn_background_normal_focus_bottom_corner = 0x7f070073;
  
  public static final int element_btn_background_normal_focus_no_corner = 0x7f070074;
  
  public static final int element_btn_background_normal_focus_top_corner = 0x7f070075;
  
  public static final int element_btn_background_normal_no_corner = 0x7f070076;
  
  public static final int element_btn_background_normal_top_corner = 0x7f070077;
  
  public static final int element_btn_background_solid_normal = 0x7f070078;
  
  public static final int element_btn_green_background_select = 0x7f070079;
  
  public static final int element_btn_green_disable_focus_background_select = 0x7f07007a;
  
  public static final int element_card_background_focus = 0x7f07007b;
  
  public static final int element_card_background_normal = 0x7f07007c;
  
  public static final int element_card_background_select = 0x7f07007d;
  
  public static final int element_card_ui4_dialog = 0x7f07007e;
  
  public static final int element_card_ui4_focus_block = 0x7f07007f;
  
  public static final int element_card_ui4_focus_linebox = 0x7f070080;
  
  public static final int element_card_ui4_plus_dialog = 0x7f070081;
  
  public static final int element_card_ui4_plus_focus_block = 0x7f070082;
  
  public static final int element_card_ui4_plus_focus_linebox = 0x7f070083;
  
  public static final int element_card_ui4_plus_toast = 0x7f070084;
  
  public static final int element_card_ui4_toast = 0x7f070085;
  
  public static final int element_check_box_selected_focus = 0x7f070086;
  
  public static final int element_check_box_ui4_pro_select = 0x7f070087;
  
  public static final int element_check_box_ui4_select = 0x7f070088;
  
  public static final int element_check_box_ui4_selected_focus = 0x7f070089;
  
  public static final int element_check_box_ui5_select = 0x7f07008a;
  
  public static final int element_dialog_background = 0x7f07008b;
  
  public static final int element_divider_declare = 0x7f07008c;
  
  public static final int element_divider_default = 0x7f07008d;
  
  public static final int element_divider_list_use = 0x7f07008e;
  
  public static final int element_edit_text_background_disable = 0x7f07008f;
  
  public static final int element_edit_text_background_focus = 0x7f070090;
  
  public static final int element_edit_text_background_no_focus = 0x7f070091;
  
  public static final int element_edit_text_background_select = 0x7f070092;
  
  public static final int element_edit_text_cursor_view = 0x7f070093;
  
  public static final int element_edit_text_shadow_view = 0x7f070094;
  
  public static final int element_gradient_vip = 0x7f070095;
  
  /**
   * Starts the element_ic_ entries, 31 of them, from 0x0096 to element_ic_step_bar_unfinished at
   * 0x00b4. They all precede element_icon_ because the underscore after "ic" sorts before the
   * letter o.
   */
  public static final int element_ic_button_left_disable_icon = 0x7f070096;
  
  public static final int element_ic_check_box_selected_normal = 0x7f070097;
  
  public static final int element_ic_check_box_ui4_selected_normal = 0x7f070098;
  
  public static final int element_ic_check_box_ui4_unselected_focus = 0x7f070099;
  
  public static final int element_ic_check_box_ui5_selected_focus = 0x7f07009a;
  
  public static final int element_ic_check_box_ui5_selected_normal = 0x7f07009b;
  
  public static final int element_ic_check_box_ui5_unselected_focus = 0x7f07009c;
  
  public static final int element_ic_check_box_ui5_unselected_normal = 0x7f07009d;
  
  public static final int element_ic_check_box_unselected_focus = 0x7f07009e;
  
  public static final int element_ic_check_box_unselected_normal = 0x7f07009f;
  
  public static final int element_ic_icon_about = 0x7f0700a0;
  
  public static final int element_ic_icon_tips_red = 0x7f0700a1;
  
  public static final int element_ic_icon_triangle_left = 0x7f0700a2;
  
  public static final int element_ic_icon_triangle_left_disable_focus = 0x7f0700a3;
  
  public static final int element_ic_icon_triangle_right = 0x7f0700a4;
  
  public static final int element_ic_icon_triangle_right_disable_focus = 0x7f0700a5;
  
  public static final int element_ic_icon_ui4_arrow_right = 0x7f0700a6;
  
  public static final int element_ic_icon_ui4_arrow_right_disable_focus = 0x7f0700a7;
  
  public static final int element_ic_icon_ui5_arrow_right = 0x7f0700a8;
  
  public static final int element_ic_icon_ui5_arrow_right_disable_focus = 0x7f0700a9;
  
  public static final int element_ic_icon_ui5_triangle_left = 0x7f0700aa;
  
  public static final int element_ic_icon_ui5_triangle_right = 0x7f0700ab;
  
  public static final int element_ic_list_left_icon = 0x7f0700ac;
  
  public static final int element_ic_list_left_icon_black = 0x7f0700ad;
  
  public static final int element_ic_list_left_icon_black_disable_focus = 0x7f0700ae;
  
  public static final int element_ic_list_left_icon_white = 0x7f0700af;
  
  public static final int element_ic_list_left_icon_white_disable_focus = 0x7f0700b0;
  
  public static final int element_ic_seekbar_thumb_white = 0x7f0700b1;
  
  public static final int element_ic_step_bar_finished = 0x7f0700b2;
  
  public static final int element_ic_step_bar_in_progress = 0x7f0700b3;
  
  public static final int element_ic_step_bar_unfinished = 0x7f0700b4;
  
  /**
   * First element_icon_ entry at 0x00b5, one past the last element_ic_ entry.
   */
  public static final int element_icon_ui5_arrow_right_disable_focus_select = 0x7f0700b5;
  
  public static final int element_icon_ui5_arrow_right_select = 0x7f0700b6;
  
  public static final int element_indicator_normal_view = 0x7f0700b7;
  
  public static final int element_indicator_select_view = 0x7f0700b8;
  
  public static final int element_left_icon_ui4_disable_focus_select = 0x7f0700b9;
  
  public static final int element_left_icon_ui4_select = 0x7f0700ba;
  
  public static final int element_left_icon_ui5_disable_focus_select = 0x7f0700bb;
  
  public static final int element_left_icon_ui5_select = 0x7f0700bc;
  
  /**
   * element_loading (0x00bd) is a prefix of the numbered names below, so it sorts ahead of them
   * and takes the id just before element_loading_00.
   */
  public static final int element_loading = 0x7f0700bd;
  
  /**
   * The 18 numbered entries run from 0x00be for _00 to 0x00cf for _17, that is 0x00be + 17.
   * Two-digit padding keeps _10 after _09; with single digits, _10 would sort before _2 and the
   * ids would not follow the numbers.
   */
  public static final int element_loading_00 = 0x7f0700be;
  
  public static final int element_loading_01 = 0x7f0700bf;
  
  public static final int element_loading_02 = 0x7f0700c0;
  
  public static final int element_loading_03 = 0x7f0700c1;
  
  public static final int element_loading_04 = 0x7f0700c2;
  
  public static final int element_loading_05 = 0x7f0700c3;
  
  public static final int element_loading_06 = 0x7f0700c4;
  
  public static final int element_loading_07 = 0x7f0700c5;
  
  public static final int element_loading_08 = 0x7f0700c6;
  
  public static final int element_loading_09 = 0x7f0700c7;
  
  public static final int element_loading_10 = 0x7f0700c8;
  
  public static final int element_loading_11 = 0x7f0700c9;
  
  public static final int element_loading_12 = 0x7f0700ca;
  
  public static final int element_loading_13 = 0x7f0700cb;
  
  public static final int element_loading_14 = 0x7f0700cc;
  
  public static final int element_loading_15 = 0x7f0700cd;
  
  public static final int element_loading_16 = 0x7f0700ce;
  
  public static final int element_loading_17 = 0x7f0700cf;
  
  /**
   * element_notice_ sorts after element_loading_17 because n follows l. It resumes the sequence at
   * 0x00d0.
   */
  public static final int element_notice_background = 0x7f0700d0;
  
  public static final int element_notice_background_shadow = 0x7f0700d1;
  
  public static final int element_operation_failed = 0x7f0700d2;
  
  public static final int element_operation_success = 0x7f0700d3;
  
  public static final int element_operation_warning = 0x7f0700d4;
  
  public static final int element_progress_background = 0x7f0700d5;
  
  public static final int element_scrollbar_background = 0x7f0700d6;
  
  public static final int element_scrollbar_drawable = 0x7f0700d7;
  
  public static final int element_scrollbar_drawable_no_focus = 0x7f0700d8;
  
  public static final int element_scrollbar_drawable_select = 0x7f0700d9;
  
  public static final int element_selector_page_bar_item_background = 0x7f0700da;
  
  public static final int element_shape_page_bar_item_background_selected = 0x7f0700db;
  
  public static final int element_status_bar_background_focus = 0x7f0700dc;
  
  public static final int element_status_bar_background_normal = 0x7f0700dd;
  
  public static final int element_status_bar_background_selector = 0x7f0700de;
  
  public static final int element_switch_text_padding_horizontal = 0x7f0700df;
  
  public static final int element_tcl_btn_background_select = 0x7f0700e0;
  
  public static final int element_tcl_btn_background_solid_select = 0x7f0700e1;
  
  /**
   * These seven black card entries are ordered as strings, not as numbers: the suffixes run 12,
   * 24, 30, 6, 60, 8, 90 over 0x00e2 to 0x00e8. As a result, _6 (0x00e5) sits between _30 and _60.
   */
  public static final int element_tcl_card_black_12 = 0x7f0700e2;
  
  public static final int element_tcl_card_black_24 = 0x7f0700e3;
  
  public static final int element_tcl_card_black_30 = 0x7f0700e4;
  
  public static final int element_tcl_card_black_6 = 0x7f0700e5;
  
  public static final int element_tcl_card_black_60 = 0x7f0700e6;
  
  public static final int element_tcl_card_black_8 = 0x7f0700e7;
  
  public static final int element_tcl_card_black_90 = 0x7f0700e8;
  
  public static final int element_tcl_card_btn_large_background_select = 0x7f0700e9;
  
  /**
   * The white card entries follow the same string order, with suffixes 12, 24, 30, 4, 6, 60, 8, 90
   * filling eight ids from 0x00ea to 0x00f1. The value 0x00e9 between the black and white runs
   * belongs to the btn_large entry, since "card_b" sorts before "card_w".
   */
  public static final int element_tcl_card_white_12 = 0x7f0700ea;
  
  public static final int element_tcl_card_white_24 = 0x7f0700eb;
  
  public static final int element_tcl_card_white_30 = 0x7f0700ec;
  
  public static final int element_tcl_card_white_4 = 0x7f0700ed;
  
  public static final int element_tcl_card_white_6 = 0x7f0700ee;
  
  public static final int element_tcl_card_white_60 = 0x7f0700ef;
  
  public static final int element_tcl_card_white_8 = 0x7f0700f0;
  
  public static final int element_tcl_card_white_90 = 0x7f0700f1;
  
  public static final int element_tcl_dialog_and_toast_background_ui5 = 0x7f0700f2;
  
  public static final int element_tcl_icon_triangle_left_ui5_select = 0x7f0700f3;
  
  public static final int element_tcl_icon_triangle_right_ui5_select = 0x7f0700f4;
  
  public static final int element_tcl_image_item_reddot = 0x7f0700f5;
  
  public static final int element_tcl_mask_bottom = 0x7f0700f6;
  
  public static final int element_tcl_mask_left = 0x7f0700f7;
  
  public static final int element_tcl_mask_right = 0x7f0700f8;
  
  public static final int element_tcl_mask_top = 0x7f0700f9;
  
  public static final int element_tcl_navigation_item_bg_full_focus = 0x7f0700fa;
  
  public static final int element_tcl_navigation_item_bg_middle_focus = 0x7f0700fb;
  
  public static final int element_tcl_navigation_item_bg_normal_focus_4x = 0x7f0700fc;
  
  public static final int element_tcl_navigation_item_bg_select = 0x7f0700fd;
  
  public static final int element_tcl_navigation_item_bg_select_4x = 0x7f0700fe;
  
  public static final int element_tcl_poster_ai_corner_background = 0x7f0700ff;
  
  public static final int element_tcl_poster_corner_sign_background = 0x7f070100;
  
  public static final int element_tcl_poster_episodes_background = 0x7f070101;
  
  public static final int element_tcl_poster_score_background = 0x7f070102;
  
  /**
   * progress_bar_select precedes progress_disable because b sorts before d. Both still belong to
   * the progress_ names, which all come before the progressbar_ names.
   */
  public static final int element_tcl_progress_bar_select = 0x7f070103;
  
  public static final int element_tcl_progress_disable = 0x7f070104;
  
  public static final int element_tcl_progress_disable_focus = 0x7f070105;
  
  public static final int element_tcl_progress_drawable = 0x7f070106;
  
  public static final int element_tcl_progress_drawable_white = 0x7f070107;
  
  public static final int element_tcl_progress_focus = 0x7f070108;
  
  public static final int element_tcl_progress_green_focus = 0x7f070109;
  
  public static final int element_tcl_progress_normal = 0x7f07010a;
  
  public static final int element_tcl_progress_red_focus = 0x7f07010b;
  
  public static final int element_tcl_progress_white_black_focus = 0x7f07010c;
  
  public static final int element_tcl_progress_white_focus = 0x7f07010d;
  
  /**
   * The progressbar_ entries (0x010e to 0x0114) follow every progress_ entry because the
   * underscore (0x5F) sorts below the letter b (0x62).
   */
  public static final int element_tcl_progressbar_progress_disable = 0x7f07010e;
  
  public static final int element_tcl_progressbar_progress_disable_focus_select = 0x7f07010f;
  
  public static final int element_tcl_progressbar_progress_normal_60 = 0x7f070110;
  
  public static final int element_tcl_progressbar_progress_normal_red = 0x7f070111;
  
  public static final int element_tcl_progressbar_progress_red_select = 0x7f070112;
  
  public static final int element_tcl_progressbar_progress_white_black_select = 0x7f070113;
  
  public static final int element_tcl_progressbar_progress_white_select = 0x7f070114;
  
  public static final int element_tcl_seekbar_progress_black = 0x7f070115;
  
  public static final int element_tcl_seekbar_progress_black_select = 0x7f070116;
  
  public static final int element_tcl_seekbar_progress_blue = 0x7f070117;
  
  public static final int element_tcl_seekbar_progress_blue_select = 0x7f070118;
  
  public static final int element_tcl_seekbar_progress_normal = 0x7f070119;
  
  public static final int element_tcl_seekbar_progress_normal_60 = 0x7f07011a;
  
  public static final int element_tcl_seekbar_progress_red = 0x7f07011b;
  
  public static final int element_tcl_seekbar_progress_red_select = 0x7f07011c;
  
  public static final int element_tcl_seekbar_progress_white = 0x7f07011d;
  
  public static final int element_tcl_seekbar_progress_white_select = 0x7f07011e;
  
  public static final int element_tcl_seekbar_thumb_black_select = 0x7f07011f;
  
  public static final int element_tcl_seekbar_thumb_blue_focused = 0x7f070120;
  
  public static final int element_tcl_seekbar_thumb_blue_select = 0x7f070121;
  
  public static final int element_tcl_seekbar_thumb_white_drawable = 0x7f070122;
  
  public static final int element_tcl_seekbar_thumb_white_focused = 0x7f070123;
  
  public static final int element_tcl_seekbar_thumb_white_select = 0x7f070124;
  
  public static final int element_tcl_tag_bg_select = 0x7f070125;
  
  public static final int element_tcl_tag_bg_select_4x = 0x7f070126;
  
  public static final int element_tcl_textview_background_select = 0x7f070127;
  
  public static final int element_tcl_toast_background_ui4_and_ui4pro = 0x7f070128;
  
  public static final int element_tcl_translate_background_select = 0x7f070129;
  
  public static final int element_text_btn_background_select = 0x7f07012a;
  
  /**
   * Last element_ entry at 0x012b. gradient on the next line continues at 0x012c.
   */
  public static final int element_toast_background_shadow = 0x7f07012b;
  
  public static final int gradient = 0x7f07012c;
  
  public static final int ic_button_background = 0x7f07012d;
  
  public static final int ic_edit_border = 0x7f07012e;
  
  public static final int ic_grid = 0x7f07012f;
  
  public static final int ic_launcher_background = 0x7f070130;
  
  public static final int ic_launcher_foreground = 0x7f070131;
  
  public static final int ic_notice_off_focus = 0x7f070132;
  
  public static final int ic_notice_off_normal = 0x7f070133;
  
  public static final int ic_notice_on_focus = 0x7f070134;
  
  public static final int ic_notice_on_normal = 0x7f070135;
  
  /**
   * ic_nub is a prefix of ic_nub2, so it takes 0x0136 and ic_nub2 takes 0x0137.
   */
  public static final int ic_nub = 0x7f070136;
  
  public static final int ic_nub2 = 0x7f070137;
  
  public static final int ic_settings_focus = 0x7f070138;
  
  public static final int ic_settings_normal = 0x7f070139;
  
  public static final int ic_spinner = 0x7f07013a;
  
  public static final int ic_thumb = 0x7f07013b;
  
  /**
   * icon (0x013c) comes after every ic_ entry because the underscore sorts before the letter o.
   * icon_menu_key and its _jp variant then follow, with the prefix first.
   */
  public static final int icon = 0x7f07013c;
  
  public static final int icon_menu_key = 0x7f07013d;
  
  public static final int icon_menu_key_jp = 0x7f07013e;
  
  public static final int icon_right_key = 0x7f07013f;
  
  public static final int item_selector = 0x7f070140;
  
  public static final int legal_link_text_color_selector = 0x7f070141;
  
  public static final int loading = 0x7f070142;
  
  public static final int loading_selector = 0x7f070143;
  
  public static final int main_notice_off_icon_bg_selector = 0x7f070144;
  
  public static final int main_notice_on_icon_bg_selector = 0x7f070145;
  
  public static final int main_setting_icon_bg_selector = 0x7f070146;
  
  public static final int msg_dialog_bg = 0x7f070147;
  
  /**
   * The msg_type_ entries occupy 0x0148 to 0x014c in letter order of their suffixes: app, audio,
   * pic, text, video.
   */
  public static final int msg_type_app = 0x7f070148;
  
  public static final int msg_type_audio = 0x7f070149;
  
  public static final int msg_type_pic = 0x7f07014a;
  
  public static final int msg_type_text = 0x7f07014b;
  
  public static final int msg_type_video = 0x7f07014c;
  
  public static final int msg_unread = 0x7f07014d;
  
  public static final int no_disturb_hint_icon = 0x7f07014e;
  
  public static final int no_disturb_mode_icon = 0x7f07014f;
  
  public static final int no_message = 0x7f070150;
  
  /**
   * Starts the notification_ run of 17 entries, from 0x0151 to notification_type_video at 0x0161.
   * The count checks out as 0x161 - 0x151 + 1 = 17.
   */
  public static final int notification_action_background = 0x7f070151;
  
  public static final int notification_bg = 0x7f070152;
  
  public static final int notification_bg_low = 0x7f070153;
  
  public static final int notification_bg_low_normal = 0x7f070154;
  
  public static final int notification_bg_low_pressed = 0x7f070155;
  
  public static final int notification_bg_normal = 0x7f070156;
  
  public static final int notification_bg_normal_pressed = 0x7f070157;
  
  public static final int notification_icon_background = 0x7f070158;
  
  public static final int notification_template_icon_bg = 0x7f070159;
  
  public static final int notification_template_icon_low_bg = 0x7f07015a;
  
  public static final int notification_tile_bg = 0x7f07015b;
  
  /**
   * The notification_type_ suffixes sort app, audio, more, pic, text, video, so this group spans
   * six ids from 0x015c to 0x0161.
   */
  public static final int notification_type_app = 0x7f07015c;
  
  public static final int notification_type_audio = 0x7f07015d;
  
  public static final int notification_type_more = 0x7f07015e;
  
  public static final int notification_type_pic = 0x7f07015f;
  
  public static final int notification_type_text = 0x7f070160;
  
  public static final int notification_type_video = 0x7f070161;
  
  /**
   * notify_ follows all notification_ entries because y sorts after c at the sixth letter, giving
   * 0x0162.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f070162;
  
  public static final int popbackground_spinner = 0x7f070163;
  
  public static final int previous_item_divider = 0x7f070164;
  
  public static final int previous_rcv_srollbar_shape = 0x7f070165;
  
  /**
   * Starts the setting_ run of nine ids, 0x0166 to 0x016e. Prefix order puts
   * setting_about_option_bg before setting_about_option_text and setting_about_version.
   */
  public static final int setting_about_option_bg_selector = 0x7f070166;
  
  public static final int setting_about_option_text_selector = 0x7f070167;
  
  public static final int setting_about_version_desc_text_selector = 0x7f070168;
  
  public static final int setting_bt_bg_selector = 0x7f070169;
  
  public static final int setting_bt_text_selector = 0x7f07016a;
  
  public static final int setting_icon_bg_selector = 0x7f07016b;
  
  public static final int setting_legal_notice_bg_selector = 0x7f07016c;
  
  public static final int setting_rb_state_bg_selector = 0x7f07016d;
  
  public static final int setting_text_state_color_selector = 0x7f07016e;
  
  public static final int text_cursor = 0x7f07016f;
  
  public static final int tooltip_frame_dark = 0x7f070170;
  
  public static final int tooltip_frame_light = 0x7f070171;
  
  public static final int tu = 0x7f070172;
  
  /**
   * Highest id in the class. 0x0173 - 0x0003 + 1 = 369, which matches the number of fields
   * declared here, so no value repeats or is skipped.
   */
  public static final int video_play_hint = 0x7f070173;
  
  /**
   * The private constructor, together with the final modifier, means the class is never
   * instantiated or subclassed. The fields are only reached statically.
   */
  private R$drawable() {}
}
