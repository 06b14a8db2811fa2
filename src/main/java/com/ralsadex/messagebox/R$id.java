/*
 * Holds Android resource ID constants of the id type as public static final ints on a class that
 * cannot be instantiated, so other code can name each id instead of writing its number. The
 * constants form one unbroken run: the first is 2131230720, each following field is exactly one
 * greater, and the last is 2131231205, which makes 486 fields. Their order is plain character-code
 * order of the names, so names starting with an uppercase letter come before lowercase ones, and
 * digits in a name sort as text. Nothing here holds state or runs code; every member is a
 * compile-time constant read statically.
 */
package com.ralsadex.messagebox;

/**
 * Being final with only a private constructor, the class can neither be subclassed nor
 * instantiated, so callers read its fields directly, for example R$id.ALT.
 */
public final class R$id
{
  /**
   * Empty and private, it stops anyone writing new R$id(); since every member is static, an
   * instance would carry nothing.
   */
  private R$id() {}
  
  /**
   * Lowest value in the class and the base of the sequence: any constant here equals 2131230720
   * plus its zero-based position, so ALT at position 0 is 2131230720 and BLACK_40 at position 1 is
   * 2131230721.
   */
  public static final int ALT = 2131230720;
  /**
   * BLACK_40, BLACK_64 and BLACK_96 compare digit by digit after the underscore, '4' then '6' then
   * '9', so they take 2131230721, 2131230722 and 2131230723 in that order.
   */
  public static final int BLACK_40 = 2131230721;
  public static final int BLACK_64 = 2131230722;
  public static final int BLACK_96 = 2131230723;
  /**
   * Position 4 gives 2131230720 + 4 = 2131230724. Java copies a compile-time constant's number
   * into every class that reads the field, so if a value here changes, other classes only see the
   * new number once they are recompiled.
   */
  public static final int CTRL = 2131230724;
  /**
   * Seven Element_ names start here at position 5, after CTRL because 'E' follows 'C'. Within the
   * group the word after Element_ decides the order: Confirm, Delete, Dialog, Edge_bound, Error,
   * Finish, Switch.
   */
  public static final int Element_Confirm_Tips = 2131230725;
  public static final int Element_Delete_Tips = 2131230726;
  public static final int Element_Dialog_Tips = 2131230727;
  public static final int Element_Edge_bound_Tips = 2131230728;
  public static final int Element_Error_Tips = 2131230729;
  public static final int Element_Finish_Tips = 2131230730;
  public static final int Element_Switch_Tips = 2131230731;
  public static final int FUNCTION = 2131230732;
  public static final int HORIZONTAL = 2131230733;
  public static final int META = 2131230734;
  /**
   * Sorts ahead of the Noto names because their second letters compare as 'O' against 'o', and
   * uppercase letters have lower character codes; that puts NO_DEBUG at position 15, value
   * 2131230735.
   */
  public static final int NO_DEBUG = 2131230735;
  /**
   * The NotoSansCJKsc names are ordered by the text after the underscore, and a name that is a
   * prefix of another comes first, so Light (2131230737) precedes Light_Bold (2131230738).
   * NotoSansCJKsc also sorts before NotoSansHans because 'C' comes before 'H'.
   */
  public static final int NotoSansCJKsc_DemiLight = 2131230736;
  public static final int NotoSansCJKsc_Light = 2131230737;
  public static final int NotoSansCJKsc_Light_Bold = 2131230738;
  public static final int NotoSansCJKsc_Medium = 2131230739;
  public static final int NotoSansCJKsc_Medium_Bold = 2131230740;
  public static final int NotoSansCJKsc_Regular = 2131230741;
  public static final int NotoSansCJKsc_Thin = 2131230742;
  public static final int NotoSansCJKsc_Thin_Bold = 2131230743;
  public static final int NotoSansHans_Black = 2131230744;
  public static final int NotoSansHans_Light = 2131230745;
  public static final int Roboto_Bold = 2131230746;
  public static final int Roboto_Light = 2131230747;
  public static final int Roboto_Medium = 2131230748;
  public static final int Roboto_Regular = 2131230749;
  public static final int SHIFT = 2131230750;
  public static final int SHOW_ALL = 2131230751;
  public static final int SHOW_PATH = 2131230752;
  public static final int SHOW_PROGRESS = 2131230753;
  public static final int SYM = 2131230754;
  /**
   * Comes after SYM because the second characters compare as 'a' (code 97) against 'Y' (code 89);
   * position 35 gives 2131230755.
   */
  public static final int Sans_Serif = 2131230755;
  public static final int SourceHanSerifCN_Heavy = 2131230756;
  public static final int VERTICAL = 2131230757;
  public static final int WHITE_40 = 2131230758;
  public static final int WHITE_64 = 2131230759;
  /**
   * Last of the names that begin with an uppercase letter: position 40, value 2131230760. Every
   * lowercase-initial name below gets a higher value because all lowercase letter codes are above
   * the uppercase ones.
   */
  public static final int WHITE_96 = 2131230760;
  /**
   * First lowercase-initial name, position 41, value 2131230761, one more than WHITE_96, so the
   * two casing groups share a single range with no gap.
   */
  public static final int accelerate = 2131230761;
  public static final int accessibility_action_clickable_span = 2131230762;
  /**
   * Opens a run of 32 numbered accessibility action ids with suffixes 0 to 31. The suffixes sort
   * as text, not as numbers, so 1 is followed by 10 through 19 before 2 appears; adding a suffix
   * to this field's value does not give that suffix's id.
   */
  public static final int accessibility_custom_action_0 = 2131230763;
  public static final int accessibility_custom_action_1 = 2131230764;
  public static final int accessibility_custom_action_10 = 2131230765;
  public static final int accessibility_custom_action_11 = 2131230766;
  public static final int accessibility_custom_action_12 = 2131230767;
  public static final int accessibility_custom_action_13 = 2131230768;
  public static final int accessibility_custom_action_14 = 2131230769;
  public static final int accessibility_custom_action_15 = 2131230770;
  public static final int accessibility_custom_action_16 = 2131230771;
  public static final int accessibility_custom_action_17 = 2131230772;
  public static final int accessibility_custom_action_18 = 2131230773;
  public static final int accessibility_custom_action_19 = 2131230774;
  /**
   * Worked case of the text ordering: suffix 1 has 2131230764 but suffix 2 has 2131230775, eleven
   * higher, because the ten names with suffixes 10 to 19 sit between them.
   */
  public static final int accessibility_custom_action_2 = 2131230775;
  public static final int accessibility_custom_action_20 = 2131230776;
  public static final int accessibility_custom_action_21 = 2131230777;
  public static final int accessibility_custom_action_22 = 2131230778;
  public static final int accessibility_custom_action_23 = 2131230779;
  public static final int accessibility_custom_action_24 = 2131230780;
  public static final int accessibility_custom_action_25 = 2131230781;
  public static final int accessibility_custom_action_26 = 2131230782;
  public static final int accessibility_custom_action_27 = 2131230783;
  public static final int accessibility_custom_action_28 = 2131230784;
  public static final int accessibility_custom_action_29 = 2131230785;
  public static final int accessibility_custom_action_3 = 2131230786;
  public static final int accessibility_custom_action_30 = 2131230787;
  public static final int accessibility_custom_action_31 = 2131230788;
  public static final int accessibility_custom_action_4 = 2131230789;
  public static final int accessibility_custom_action_5 = 2131230790;
  public static final int accessibility_custom_action_6 = 2131230791;
  public static final int accessibility_custom_action_7 = 2131230792;
  public static final int accessibility_custom_action_8 = 2131230793;
  /**
   * Last of the numbered run at 2131230794, even though 31 is the largest suffix; suffix 31 sits
   * at 2131230788 because its first digit '3' sorts before '9'.
   */
  public static final int accessibility_custom_action_9 = 2131230794;
  /**
   * Position 75, value 2131230795, first of the action_ names. The whole id run ends at
   * 2131231205, below the integer constants that start at 2131296256, so the two classes share no
   * value.
   */
  public static final int action_bar = 2131230795;
  public static final int action_bar_activity_content = 2131230796;
  public static final int action_bar_container = 2131230797;
  public static final int action_bar_root = 2131230798;
  public static final int action_bar_spinner = 2131230799;
  public static final int action_bar_subtitle = 2131230800;
  public static final int action_bar_title = 2131230801;
  public static final int action_container = 2131230802;
  public static final int action_context_bar = 2131230803;
  public static final int action_divider = 2131230804;
  public static final int action_image = 2131230805;
  public static final int action_menu_divider = 2131230806;
  public static final int action_menu_presenter = 2131230807;
  public static final int action_mode_bar = 2131230808;
  public static final int action_mode_bar_stub = 2131230809;
  public static final int action_mode_close_button = 2131230810;
  public static final int action_text = 2131230811;
  /**
   * Follows action_text because '_' (code 95) is lower than 's' (code 115), so every longer
   * action_ name comes first; position 92 gives 2131230812.
   */
  public static final int actions = 2131230812;
  public static final int activity_chooser_view_content = 2131230813;
  public static final int add = 2131230814;
  public static final int alertTitle = 2131230815;
  public static final int aligned = 2131230816;
  public static final int always = 2131230817;
  public static final int animateToEnd = 2131230818;
  public static final int animateToStart = 2131230819;
  /**
   * Position 100 gives 2131230820. Because the field is public, static and final, Java accepts it
   * as a case label in a switch statement.
   */
  public static final int app_name = 2131230820;
  public static final int asConfigured = 2131230821;
  public static final int async = 2131230822;
  public static final int autoComplete = 2131230823;
  public static final int autoCompleteToEnd = 2131230824;
  public static final int autoCompleteToStart = 2131230825;
  public static final int background = 2131230826;
  public static final int barrier = 2131230827;
  public static final int baseline = 2131230828;
  public static final int beginOnFirstDraw = 2131230829;
  public static final int beginning = 2131230830;
  public static final int blocking = 2131230831;
  public static final int bottom = 2131230832;
  public static final int bounce = 2131230833;
  public static final int browser_container = 2131230834;
  /**
   * Values are unique within this class, so one listener can tell which view was clicked by
   * comparing the view's id with these constants, for example 2131230835 here against 2131230836
   * for the next field.
   */
  public static final int bt_msg_check = 2131230835;
  public static final int bt_msg_ignoer = 2131230836;
  public static final int btn_confirm_cancel = 2131230837;
  public static final int btn_confirm_sure = 2131230838;
  public static final int btn_element_dialog_left = 2131230839;
  public static final int btn_element_dialog_right = 2131230840;
  public static final int btn_element_item_large_button_right_Button = 2131230841;
  public static final int btn_element_notice_left_button = 2131230842;
  public static final int btn_element_notice_right_button = 2131230843;
  public static final int btn_end = 2131230844;
  public static final int btn_negative = 2131230845;
  public static final int btn_positive = 2131230846;
  public static final int btn_start = 2131230847;
  /**
   * Position 128, so 2131230720 + 128 = 2131230848. Passing a constant like this to findViewById
   * returns null when the inflated layout has no view with that id, so a constant existing here
   * does not mean a given screen contains that view.
   */
  public static final int button = 2131230848;
  public static final int buttonPanel = 2131230849;
  public static final int cache_measures = 2131230850;
  public static final int center = 2131230851;
  public static final int center_vertical = 2131230852;
  public static final int chain = 2131230853;
  public static final int chains = 2131230854;
  public static final int checkbox = 2131230855;
  public static final int checkbox_open_nodisturb = 2131230856;
  public static final int checkbox_view = 2131230857;
  public static final int checked = 2131230858;
  public static final int chronometer = 2131230859;
  public static final int collapseActionView = 2131230860;
  public static final int container = 2131230861;
  public static final int content = 2131230862;
  public static final int contentPanel = 2131230863;
  /**
   * cos (2131230864) and sin (2131231062) are 198 apart only because of the names that fall
   * between them alphabetically; the gap between two values carries no other meaning.
   */
  public static final int cos = 2131230864;
  public static final int custom = 2131230865;
  public static final int customPanel = 2131230866;
  public static final int decelerate = 2131230867;
  public static final int decelerateAndComplete = 2131230868;
  public static final int decor_content_parent = 2131230869;
  public static final int default_activity_button = 2131230870;
  public static final int del_button = 2131230871;
  public static final int deltaRelative = 2131230872;
  public static final int dependency_ordering = 2131230873;
  public static final int dialog_button = 2131230874;
  public static final int dialog_imageview = 2131230875;
  public static final int dimensions = 2131230876;
  public static final int direct = 2131230877;
  public static final int disableHome = 2131230878;
  public static final int disablePostScroll = 2131230879;
  public static final int disableScroll = 2131230880;
  public static final int dragDown = 2131230881;
  public static final int dragEnd = 2131230882;
  public static final int dragLeft = 2131230883;
  public static final int dragRight = 2131230884;
  public static final int dragStart = 2131230885;
  public static final int dragUp = 2131230886;
  public static final int easeIn = 2131230887;
  public static final int easeInOut = 2131230888;
  public static final int easeOut = 2131230889;
  public static final int edit_query = 2131230890;
  public static final int element_indicator_select_view = 2131230891;
  public static final int element_item_small_switch = 2131230892;
  public static final int element_layout_id_switch = 2131230893;
  public static final int element_layout_id_tips_red = 2131230894;
  public static final int end = 2131230895;
  public static final int et_element_tips_red = 2131230896;
  public static final int expand_activities_button = 2131230897;
  public static final int expanded_menu = 2131230898;
  public static final int fl_setting_container = 2131230899;
  public static final int flip = 2131230900;
  public static final int forever = 2131230901;
  public static final int fps_view = 2131230902;
  public static final int fragment_container_view_tag = 2131230903;
  public static final int glide_custom_view_target_tag = 2131230904;
  public static final int gone = 2131230905;
  public static final int graph = 2131230906;
  public static final int graph_wrap = 2131230907;
  public static final int group_divider = 2131230908;
  public static final int grouping = 2131230909;
  public static final int groups = 2131230910;
  public static final int head = 2131230911;
  /**
   * Position 192, value 2131230912. homeAsUp follows at 2131230913 because the shorter name home
   * is a prefix of it.
   */
  public static final int home = 2131230912;
  public static final int homeAsUp = 2131230913;
  public static final int honorRequest = 2131230914;
  public static final int horizontal = 2131230915;
  public static final int icon = 2131230916;
  public static final int iconButton = 2131230917;
  public static final int icon_group = 2131230918;
  public static final int ifRoom = 2131230919;
  public static final int ignore = 2131230920;
  public static final int ignoreRequest = 2131230921;
  /**
   * image (2131230922) precedes imageview (2131230923) by the same prefix rule, and img_no_message
   * follows because 'g' sorts after 'a'.
   */
  public static final int image = 2131230922;
  public static final int imageview = 2131230923;
  public static final int img_no_message = 2131230924;
  public static final int info = 2131230925;
  public static final int invisible = 2131230926;
  public static final int italic = 2131230927;
  public static final int item_actual = 2131230928;
  public static final int item_touch_helper_previous_elevation = 2131230929;
  public static final int iv_about_icon = 2131230930;
  public static final int iv_avatar = 2131230931;
  public static final int iv_element_notice_icon = 2131230932;
  public static final int iv_element_tcl_remote_tips = 2131230933;
  public static final int iv_element_toast_icon = 2131230934;
  public static final int iv_icon = 2131230935;
  public static final int iv_icon_large = 2131230936;
  public static final int iv_icon_small_horizontal = 2131230937;
  public static final int iv_icon_small_vertical = 2131230938;
  public static final int iv_image = 2131230939;
  public static final int iv_main_notice = 2131230940;
  public static final int iv_main_setting = 2131230941;
  public static final int iv_negative = 2131230942;
  public static final int iv_positive = 2131230943;
  public static final int jumpToEnd = 2131230944;
  public static final int jumpToStart = 2131230945;
  public static final int large = 2131230946;
  public static final int largeIcon = 2131230947;
  public static final int largeImage = 2131230948;
  public static final int layout = 2131230949;
  public static final int layout_negative_icon_button = 2131230950;
  public static final int layout_no_message = 2131230951;
  public static final int layout_positive_icon_button = 2131230952;
  public static final int left = 2131230953;
  public static final int line1 = 2131230954;
  public static final int line3 = 2131230955;
  public static final int line_login_msg = 2131230956;
  public static final int linear = 2131230957;
  public static final int listMode = 2131230958;
  public static final int list_item = 2131230959;
  public static final int list_layout = 2131230960;
  public static final int ll_element_dialog_base_background = 2131230961;
  public static final int ll_element_dialog_btn_view_group = 2131230962;
  public static final int ll_element_indicator_views = 2131230963;
  public static final int ll_element_item_large_left_text = 2131230964;
  public static final int ll_element_item_small_left_text = 2131230965;
  public static final int ll_element_notice = 2131230966;
  public static final int ll_element_toast_root = 2131230967;
  public static final int ll_setting = 2131230968;
  public static final int ll_web_container = 2131230969;
  /**
   * Position 250, value 2131230970. message_app_icon and message_unread follow at +1 and +2
   * because the bare prefix comes before its extensions.
   */
  public static final int message = 2131230970;
  public static final int message_app_icon = 2131230971;
  public static final int message_unread = 2131230972;
  public static final int middle = 2131230973;
  public static final int middleIcon = 2131230974;
  public static final int motion_base = 2131230975;
  public static final int msg_bottom_id = 2131230976;
  public static final int msg_conent_view = 2131230977;
  public static final int msg_descrip = 2131230978;
  public static final int msg_dialog_view = 2131230979;
  public static final int msg_marquee_tv = 2131230980;
  public static final int msg_normal_id = 2131230981;
  public static final int msg_receive_time = 2131230982;
  public static final int msg_special_id = 2131230983;
  /**
   * msg_titile and msg_title are two separate constants that differ by one letter and hold
   * adjacent values, 2131230984 and 2131230985; using one in place of the other still compiles but
   * refers to a different id.
   */
  public static final int msg_titile = 2131230984;
  public static final int msg_title = 2131230985;
  public static final int msg_tv_des = 2131230986;
  public static final int multiply = 2131230987;
  public static final int never = 2131230988;
  public static final int none = 2131230989;
  public static final int normal = 2131230990;
  public static final int notification_background = 2131230991;
  public static final int notification_main_column = 2131230992;
  public static final int notification_main_column_container = 2131230993;
  public static final int nub = 2131230994;
  public static final int object_spinner = 2131230995;
  public static final int off = 2131230996;
  public static final int on = 2131230997;
  public static final int oval = 2131230998;
  public static final int packed = 2131230999;
  /**
   * parent, parentPanel and parentRelative take 2131231000, 2131231001 and 2131231002: the bare
   * name comes first, then 'P' before 'R'.
   */
  public static final int parent = 2131231000;
  public static final int parentPanel = 2131231001;
  public static final int parentRelative = 2131231002;
  public static final int path = 2131231003;
  public static final int pathRelative = 2131231004;
  public static final int percent = 2131231005;
  public static final int pic_id = 2131231006;
  public static final int pic_layout = 2131231007;
  public static final int position = 2131231008;
  public static final int postLayout = 2131231009;
  public static final int poster = 2131231010;
  public static final int progress = 2131231011;
  public static final int progress_bar_element_item_progress = 2131231012;
  public static final int progress_circular = 2131231013;
  public static final int progress_horizontal = 2131231014;
  public static final int radio = 2131231015;
  public static final int ratio = 2131231016;
  public static final int rb_setting_about = 2131231017;
  public static final int rb_setting_legal = 2131231018;
  public static final int rcv_previous_release = 2131231019;
  public static final int rect = 2131231020;
  public static final int rectangles = 2131231021;
  public static final int recyclerview = 2131231022;
  public static final int reverseSawtooth = 2131231023;
  public static final int right = 2131231024;
  public static final int right_icon = 2131231025;
  public static final int right_side = 2131231026;
  public static final int rl_about_version_info = 2131231027;
  public static final int rl_element_dialog_content = 2131231028;
  public static final int rl_element_item_large_right = 2131231029;
  public static final int rl_element_item_root_progress = 2131231030;
  public static final int rl_element_item_small_right = 2131231031;
  public static final int rl_element_notice_button = 2131231032;
  public static final int rl_element_notice_content = 2131231033;
  public static final int rl_previous_version_info = 2131231034;
  public static final int root = 2131231035;
  public static final int roundRect = 2131231036;
  public static final int round_border = 2131231037;
  public static final int sawtooth = 2131231038;
  public static final int screen = 2131231039;
  public static final int scrollIndicatorDown = 2131231040;
  public static final int scrollIndicatorUp = 2131231041;
  public static final int scrollView = 2131231042;
  public static final int search_badge = 2131231043;
  public static final int search_bar = 2131231044;
  public static final int search_button = 2131231045;
  public static final int search_close_btn = 2131231046;
  public static final int search_edit_frame = 2131231047;
  public static final int search_go_btn = 2131231048;
  public static final int search_mag_icon = 2131231049;
  public static final int search_plate = 2131231050;
  public static final int search_src_text = 2131231051;
  public static final int search_voice_btn = 2131231052;
  public static final int select_dialog_listview = 2131231053;
  public static final int setting_icon = 2131231054;
  public static final int shader_surfaceview = 2131231055;
  public static final int shadow_container_id = 2131231056;
  public static final int shimmer = 2131231057;
  public static final int shortcut = 2131231058;
  public static final int showCustom = 2131231059;
  public static final int showHome = 2131231060;
  public static final int showTitle = 2131231061;
  public static final int sin = 2131231062;
  public static final int small = 2131231063;
  public static final int smallIcon = 2131231064;
  public static final int smallImage = 2131231065;
  public static final int space_button = 2131231066;
  public static final int space_gap = 2131231067;
  public static final int spacer = 2131231068;
  public static final int special_effects_controller_view_tag = 2131231069;
  public static final int spline = 2131231070;
  public static final int split_action_bar = 2131231071;
  public static final int spread = 2131231072;
  public static final int spread_inside = 2131231073;
  public static final int square = 2131231074;
  public static final int src_atop = 2131231075;
  public static final int src_in = 2131231076;
  public static final int src_over = 2131231077;
  public static final int standard = 2131231078;
  public static final int start = 2131231079;
  public static final int startHorizontal = 2131231080;
  public static final int startVertical = 2131231081;
  public static final int staticLayout = 2131231082;
  public static final int staticPostLayout = 2131231083;
  public static final int stop = 2131231084;
  public static final int submenuarrow = 2131231085;
  public static final int submit_area = 2131231086;
  public static final int tab = 2131231087;
  public static final int tabMode = 2131231088;
  /**
   * Starts a run of 13 tag_ names, here 2131231089. View.setTag(int, Object) accepts only resource
   * ids as keys, and these are resource id constants, so they fit that method.
   */
  public static final int tag_accessibility_actions = 2131231089;
  public static final int tag_accessibility_clickable_spans = 2131231090;
  public static final int tag_accessibility_heading = 2131231091;
  public static final int tag_accessibility_pane_title = 2131231092;
  public static final int tag_on_apply_window_listener = 2131231093;
  public static final int tag_on_receive_content_listener = 2131231094;
  public static final int tag_on_receive_content_mime_types = 2131231095;
  public static final int tag_screen_reader_focusable = 2131231096;
  public static final int tag_state_description = 2131231097;
  public static final int tag_transition_group = 2131231098;
  public static final int tag_unhandled_key_event_manager = 2131231099;
  public static final int tag_unhandled_key_listeners = 2131231100;
  public static final int tag_window_insets_animation_callback = 2131231101;
  /**
   * text (2131231102) precedes text2 (2131231103) and textOnly by the prefix rule; '2' also has a
   * lower code than 'O'.
   */
  public static final int text = 2131231102;
  public static final int text2 = 2131231103;
  public static final int textOnly = 2131231104;
  public static final int textSpacerNoButtons = 2131231105;
  public static final int textSpacerNoTitle = 2131231106;
  public static final int text_des = 2131231107;
  public static final int text_title = 2131231108;
  public static final int textview_as = 2131231109;
  public static final int textview_dnum = 2131231110;
  public static final int textview_ds = 2131231111;
  public static final int textview_longin_count = 2131231112;
  public static final int textview_longin_msg = 2131231113;
  public static final int textview_state = 2131231114;
  public static final int textview_version = 2131231115;
  public static final int time = 2131231116;
  public static final int title = 2131231117;
  public static final int titleDividerNoCustom = 2131231118;
  public static final int title_template = 2131231119;
  public static final int toggle = 2131231120;
  public static final int top = 2131231121;
  public static final int topPanel = 2131231122;
  public static final int transitionToEnd = 2131231123;
  public static final int transitionToStart = 2131231124;
  public static final int triangle = 2131231125;
  /**
   * Opens a block of 52 names sharing the tv_ prefix, running from 2131231126 to 2131231177.
   * Inside it the tv_element_ names stay together, between tv_desc_small_horizontal and
   * tv_global_link.
   */
  public static final int tv_about_title = 2131231126;
  public static final int tv_addition_info = 2131231127;
  public static final int tv_check_update = 2131231128;
  public static final int tv_content = 2131231129;
  public static final int tv_count_down = 2131231130;
  public static final int tv_desc = 2131231131;
  public static final int tv_desc_large = 2131231132;
  public static final int tv_desc_small_horizontal = 2131231133;
  public static final int tv_element_dialog_base_title = 2131231134;
  public static final int tv_element_dialog_content = 2131231135;
  public static final int tv_element_item_large_button_right_info = 2131231136;
  public static final int tv_element_item_large_desc_info = 2131231137;
  public static final int tv_element_item_large_red_dot = 2131231138;
  public static final int tv_element_item_large_right_info = 2131231139;
  public static final int tv_element_item_large_tag = 2131231140;
  public static final int tv_element_item_large_title = 2131231141;
  public static final int tv_element_item_progress_left_text = 2131231142;
  public static final int tv_element_item_progress_right_text = 2131231143;
  public static final int tv_element_item_samll_tag = 2131231144;
  public static final int tv_element_item_small_desc_info = 2131231145;
  public static final int tv_element_item_small_red_dot = 2131231146;
  public static final int tv_element_item_small_right_info = 2131231147;
  public static final int tv_element_item_small_title = 2131231148;
  public static final int tv_element_navigation_item_text = 2131231149;
  public static final int tv_element_notice_desc = 2131231150;
  public static final int tv_element_notice_title = 2131231151;
  public static final int tv_element_switch_text = 2131231152;
  public static final int tv_element_tag_text = 2131231153;
  public static final int tv_element_tcl_remote_tips_left = 2131231154;
  public static final int tv_element_tcl_remote_tips_right = 2131231155;
  public static final int tv_element_tips_red = 2131231156;
  public static final int tv_element_toast_content = 2131231157;
  public static final int tv_global_link = 2131231158;
  public static final int tv_highlight_info = 2131231159;
  public static final int tv_hint = 2131231160;
  public static final int tv_legal_title = 2131231161;
  public static final int tv_message_blocker = 2131231162;
  public static final int tv_previous_release = 2131231163;
  public static final int tv_previous_title = 2131231164;
  public static final int tv_previous_version_desc = 2131231165;
  public static final int tv_previous_version_name = 2131231166;
  public static final int tv_previous_version_time = 2131231167;
  public static final int tv_settings = 2131231168;
  public static final int tv_terms_link = 2131231169;
  public static final int tv_text = 2131231170;
  public static final int tv_title = 2131231171;
  public static final int tv_title_large = 2131231172;
  public static final int tv_title_small_horizontal = 2131231173;
  public static final int tv_title_small_vertical = 2131231174;
  public static final int tv_version_desc = 2131231175;
  public static final int tv_version_name = 2131231176;
  public static final int tv_version_time = 2131231177;
  public static final int type_spinner = 2131231178;
  public static final int unchecked = 2131231179;
  public static final int uniform = 2131231180;
  public static final int unread_message_num = 2131231181;
  public static final int up = 2131231182;
  public static final int useLogo = 2131231183;
  public static final int vertical = 2131231184;
  public static final int video_hint = 2131231185;
  public static final int view_button_margin = 2131231186;
  public static final int view_cover = 2131231187;
  public static final int view_element_item_large_left_icon = 2131231188;
  public static final int view_element_item_large_right_icon = 2131231189;
  public static final int view_element_item_large_right_second_icon = 2131231190;
  public static final int view_element_item_progress_left_icon = 2131231191;
  public static final int view_element_item_small_left_icon = 2131231192;
  public static final int view_element_item_small_right_icon = 2131231193;
  public static final int view_element_switch_left = 2131231194;
  public static final int view_element_switch_right = 2131231195;
  /**
   * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
   * view_tree_view_model_store_owner hold 2131231196 to 2131231198; like the tag_ run, they are
   * plain ints with no behaviour of their own.
   */
  public static final int view_tree_lifecycle_owner = 2131231196;
  public static final int view_tree_saved_state_registry_owner = 2131231197;
  public static final int view_tree_view_model_store_owner = 2131231198;
  /**
   * visible (2131231199) precedes visible_removing_fragment_view_tag (2131231200) by the prefix
   * rule.
   */
  public static final int visible = 2131231199;
  public static final int visible_removing_fragment_view_tag = 2131231200;
  public static final int vs_button = 2131231201;
  public static final int vs_desc = 2131231202;
  public static final int withText = 2131231203;
  public static final int wrap = 2131231204;
  /**
   * Final field at position 485, value 2131231205, so the class spans 486 consecutive values with
   * no gaps or repeats; a number outside 2131230720 to 2131231205 is not one of these ids.
   */
  public static final int wrap_content = 2131231205;
}
