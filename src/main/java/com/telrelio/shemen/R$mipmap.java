/*
 * Maps mipmap resource names to the int identifiers under which Android resolves them. Every field
 * is a public static final int, and the values run without a gap from 0x7f0d0000 to 0x7f0d01cf.
 * Each value follows the Android resource-ID layout: the top byte 0x7f is the package, the next
 * byte 0x0d is the resource type, and the low 16 bits are the entry index. There is no state and
 * no call order to respect; code reads the constants directly by name.
 */
package com.telrelio.shemen;

/**
 * The class is final and its only constructor is private, so it exists just as a namespace for
 * constants. Because each field is a static final int set from a literal, it is a compile-time
 * constant. Java copies such values into any class that reads them, and they can also serve as
 * switch case labels.
 */
public final class R$mipmap {
  /**
   * This is the first entry, so its low 16 bits are 0x0000 and its index is 0. Every later field
   * is exactly one higher than the field before it, which keeps the indices dense from 0 up.
   */
  public static final int activity_award_icon = 0x7f0d0000;

  public static final int app_update_dialog_top_img = 0x7f0d0001;

  public static final int array_grey = 0x7f0d0002;

  public static final int article_comment_publish_icon_wow = 0x7f0d0003;

  public static final int article_sort_icon = 0x7f0d0004;

  public static final int ball_circle_article_list_top_icon = 0x7f0d0005;

  /**
   * banner_holder_one has index 6 and banner_holder_two has index 7. The "one" and "two" suffixes
   * happen to sort in numeric order here; that does not hold for every suffix series in this
   * table.
   */
  public static final int banner_holder_one = 0x7f0d0006;

  public static final int banner_holder_two = 0x7f0d0007;

  public static final int basket_win_arrow = 0x7f0d0008;

  public static final int bg_chat_article = 0x7f0d0009;

  public static final int bg_chat_plan = 0x7f0d000a;

  public static final int bg_message_user_info_start = 0x7f0d000b;

  public static final int bg_shade_v_article_btn = 0x7f0d000c;

  public static final int bg_shadow = 0x7f0d000d;

  public static final int bg_v_article_pay_part_item = 0x7f0d000e;

  public static final int bg_v_article_pay_part_item_fufei = 0x7f0d000f;

  public static final int blue_down_arrow = 0x7f0d0010;

  public static final int bottle_mcn = 0x7f0d0011;

  public static final int bottle_qiye = 0x7f0d0012;

  public static final int bottle_zimei = 0x7f0d0013;

  public static final int bottom_fill_triangle_icon = 0x7f0d0014;

  public static final int bottom_test = 0x7f0d0015;

  public static final int business_common_rank_icon = 0x7f0d0016;

  public static final int calendar_back_icon = 0x7f0d0017;

  public static final int calendar_pre_icon = 0x7f0d0018;

  public static final int change_soccer_type = 0x7f0d0019;

  public static final int chat_ban = 0x7f0d001a;

  public static final int chat_hot_icon = 0x7f0d001b;

  /**
   * The listing follows the character-code order of the names, not their numeric suffixes.
   * chat_message_level10 has index 28 (0x1c) and comes before level2 because the character '1'
   * sorts before '2'.
   */
  public static final int chat_message_level10 = 0x7f0d001c;

  public static final int chat_message_level11 = 0x7f0d001d;

  public static final int chat_message_level12 = 0x7f0d001e;

  public static final int chat_message_level13 = 0x7f0d001f;

  public static final int chat_message_level14 = 0x7f0d0020;

  public static final int chat_message_level15 = 0x7f0d0021;

  /**
   * chat_message_level2 gets index 34 (0x22), one after level15 (0x21 = 33). So for any level
   * number, the suffix cannot be used to compute the identifier; look it up by field name.
   */
  public static final int chat_message_level2 = 0x7f0d0022;

  public static final int chat_message_level3 = 0x7f0d0023;

  public static final int chat_message_level4 = 0x7f0d0024;

  public static final int chat_message_level5 = 0x7f0d0025;

  public static final int chat_message_level6 = 0x7f0d0026;

  public static final int chat_message_level7 = 0x7f0d0027;

  public static final int chat_message_level8 = 0x7f0d0028;

  public static final int chat_message_level9 = 0x7f0d0029;

  /**
   * chat_message_level_1 sits after level9 (index 41), at index 42 (0x2a). The underscore (0x5F)
   * sorts after every digit (0x30–0x39), so this name lands at the end of the level series.
   */
  public static final int chat_message_level_1 = 0x7f0d002a;

  public static final int chat_more = 0x7f0d002b;

  public static final int chat_online = 0x7f0d002c;

  public static final int check_notification_top_img = 0x7f0d002d;

  public static final int circle_image_holder = 0x7f0d002e;

  public static final int coin_bean = 0x7f0d002f;

  public static final int coin_v = 0x7f0d0030;

  public static final int column_more_icon = 0x7f0d0031;

  public static final int common_article_comment_author_tag = 0x7f0d0032;

  public static final int common_article_comment_owner_tag = 0x7f0d0033;

  public static final int common_article_empty = 0x7f0d0034;

  /**
   * common_article_icon_like is index 55 (0x37) and common_article_icon_like_selected is index 56
   * (0x38). A name that is a prefix of another always sorts first, so the plain variant is one
   * lower.
   */
  public static final int common_article_icon_ball_circle = 0x7f0d0035;

  public static final int common_article_icon_comment = 0x7f0d0036;

  public static final int common_article_icon_like = 0x7f0d0037;

  public static final int common_article_icon_like_selected = 0x7f0d0038;

  public static final int common_article_icon_share = 0x7f0d0039;

  public static final int common_article_icon_wechat = 0x7f0d003a;

  public static final int common_article_icon_win = 0x7f0d003b;

  public static final int common_article_match_real_icon_normal = 0x7f0d003c;

  public static final int common_article_match_real_icon_rang = 0x7f0d003d;

  public static final int common_article_n_match_part_refer = 0x7f0d003e;

  public static final int common_article_publish_pic = 0x7f0d003f;

  /**
   * common_artilce_n_bottom_like is index 64 (0x40). Its name is spelled "artilce", and it follows
   * all common_article_* entries because 'c' sorts before 'l' at the sixth character. Any
   * reference must use this exact spelling.
   */
  public static final int common_artilce_n_bottom_like = 0x7f0d0040;

  public static final int common_artilce_publish_cancel = 0x7f0d0041;

  public static final int common_basket_empty = 0x7f0d0042;

  public static final int common_business_ads_close_icon = 0x7f0d0043;

  public static final int common_close_black = 0x7f0d0044;

  public static final int common_default_avatar = 0x7f0d0045;

  public static final int common_icon_arrow_10 = 0x7f0d0046;

  public static final int common_icon_close = 0x7f0d0047;

  public static final int common_icon_funcs = 0x7f0d0048;

  public static final int common_icon_radio_bt = 0x7f0d0049;

  public static final int common_icon_radio_bt_select = 0x7f0d004a;

  public static final int common_icon_right = 0x7f0d004b;

  public static final int common_input_clear = 0x7f0d004c;

  public static final int common_question_icon = 0x7f0d004d;

  public static final int common_refresh_icon = 0x7f0d004e;

  public static final int common_refresh_light_icon = 0x7f0d004f;

  public static final int common_report_icon = 0x7f0d0050;

  public static final int common_search_empty = 0x7f0d0051;

  public static final int common_soccer_empty = 0x7f0d0052;

  public static final int common_video_icon_pause = 0x7f0d0053;

  public static final int common_video_icon_play = 0x7f0d0054;

  public static final int common_video_play_icon = 0x7f0d0055;

  public static final int common_video_retry = 0x7f0d0056;

  public static final int compare_edit_top_img = 0x7f0d0057;

  public static final int coupon_selected = 0x7f0d0058;

  public static final int coupon_show_icon = 0x7f0d0059;

  public static final int current_down_arrow = 0x7f0d005a;

  public static final int current_up_arrow = 0x7f0d005b;

  public static final int dark_immediate = 0x7f0d005c;

  public static final int dark_start = 0x7f0d005d;

  public static final int date_picker_back_today = 0x7f0d005e;

  public static final int date_picker_dialog_top_icon = 0x7f0d005f;

  public static final int debug_float_icon = 0x7f0d0060;

  public static final int default_away_team_avatar = 0x7f0d0061;

  public static final int default_home_team_avatar = 0x7f0d0062;

  public static final int desc_icon = 0x7f0d0063;

  public static final int detail_more_article_icon = 0x7f0d0064;

  /**
   * dialog_check__selected, with two underscores, is index 101 (0x65), just before
   * dialog_check_un_selected at 0x66. '_' (0x5F) sorts before 'u' (0x75). The double underscore is
   * part of the name, and callers must repeat it exactly.
   */
  public static final int dialog_check__selected = 0x7f0d0065;

  public static final int dialog_check_un_selected = 0x7f0d0066;

  public static final int discovery_star_list_item_update = 0x7f0d0067;

  public static final int discovery_tab_top_image = 0x7f0d0068;

  public static final int dv_real_result_tag = 0x7f0d0069;

  public static final int dv_real_zou_icon = 0x7f0d006a;

  public static final int easy_goal_ball_icon = 0x7f0d006b;

  public static final int easy_goal_dash_line = 0x7f0d006c;

  public static final int edit_icon_normal = 0x7f0d006d;

  public static final int edit_icon_selected = 0x7f0d006e;

  /**
   * emoji_icon_666 is index 111 (0x6f). The digits are plain characters of the name and carry no
   * numeric meaning in the identifier.
   */
  public static final int emoji_icon_666 = 0x7f0d006f;

  public static final int emoji_icon_car_no_say = 0x7f0d0070;

  public static final int emoji_icon_down = 0x7f0d0071;

  public static final int emoji_icon_que = 0x7f0d0072;

  public static final int emoji_icon_sad = 0x7f0d0073;

  public static final int emoji_icon_thumb = 0x7f0d0074;

  public static final int emoji_icon_up = 0x7f0d0075;

  public static final int event_left_title_bg = 0x7f0d0076;

  public static final int event_right_title_bg = 0x7f0d0077;

  public static final int every_day_bean_enable = 0x7f0d0078;

  public static final int every_day_bean_unable = 0x7f0d0079;

  public static final int expandable_list_close = 0x7f0d007a;

  public static final int expandable_list_open = 0x7f0d007b;

  /**
   * expert_first, expert_second and expert_third have indices 124, 125 and 126 (0x7c–0x7e). The
   * alphabetical and ordinal orders happen to agree for these three words.
   */
  public static final int expert_first = 0x7f0d007c;

  public static final int expert_second = 0x7f0d007d;

  public static final int expert_third = 0x7f0d007e;

  public static final int filter_match = 0x7f0d007f;

  public static final int float_filter_back_icon = 0x7f0d0080;

  public static final int float_filter_win_arrow = 0x7f0d0081;

  public static final int float_filter_window_bg = 0x7f0d0082;

  public static final int fourteen_arrow_icon = 0x7f0d0083;

  public static final int fourteen_ativity_hint_left_icon = 0x7f0d0084;

  public static final int fourteen_ativity_hint_right_icon = 0x7f0d0085;

  public static final int fourteen_chain_left = 0x7f0d0086;

  public static final int fourteen_chain_right = 0x7f0d0087;

  public static final int fourteen_check_trend_icon = 0x7f0d0088;

  public static final int fourteen_home_bottom_share_circle = 0x7f0d0089;

  public static final int fourteen_horn_icon = 0x7f0d008a;

  public static final int fourteen_main_bg = 0x7f0d008b;

  public static final int fourteen_main_line = 0x7f0d008c;

  public static final int fourteen_money_desc_icon = 0x7f0d008d;

  public static final int fourteen_switch_issue_left = 0x7f0d008e;

  public static final int fourteen_switch_issue_right = 0x7f0d008f;

  public static final int fourteen_switch_issue_unable_left = 0x7f0d0090;

  public static final int fourteen_switch_issue_unable_right = 0x7f0d0091;

  public static final int fourteen_top_img = 0x7f0d0092;

  public static final int fourteen_user_get_dialog_bottom_bg = 0x7f0d0093;

  public static final int fourteen_user_get_dialog_top_bg = 0x7f0d0094;

  public static final int gc_tips_icon = 0x7f0d0095;

  public static final int genius_bg = 0x7f0d0096;

  public static final int genius_title_icon = 0x7f0d0097;

  public static final int goal_push_dialog_bg = 0x7f0d0098;

  /**
   * golabl_goal_win (index 153, 0x99) and golabl_pan_win (154) come before golbal_win (155, 0x9b),
   * because "gola" sorts before "golb". The two spellings are distinct fields, so they must not be
   * swapped when referenced.
   */
  public static final int golabl_goal_win = 0x7f0d0099;

  public static final int golabl_pan_win = 0x7f0d009a;

  public static final int golbal_win = 0x7f0d009b;

  public static final int guide_into_app = 0x7f0d009c;

  /**
   * guide_page_four is index 157 (0x9d), then one (158), three (159) and two (160). Alphabetical
   * order puts "four" before "one" and "three" before "two". Stepping through pages by adding 1 to
   * an identifier therefore would not visit them in page order.
   */
  public static final int guide_page_four = 0x7f0d009d;

  public static final int guide_page_one = 0x7f0d009e;

  public static final int guide_page_three = 0x7f0d009f;

  public static final int guide_page_two = 0x7f0d00a0;

  public static final int home_ball_circle_detail_attract_icon = 0x7f0d00a1;

  public static final int home_hot_match_arrow_icon = 0x7f0d00a2;

  public static final int home_hot_match_top_icon = 0x7f0d00a3;

  public static final int home_pop_close_icon = 0x7f0d00a4;

  public static final int home_predict_filter_arrow = 0x7f0d00a5;

  public static final int home_rank_push_arrow = 0x7f0d00a6;

  public static final int home_rank_push_close = 0x7f0d00a7;

  /**
   * home_rank_push_first, second and third are indices 168–170 (0xa8–0xaa). The surrounding
   * home_rank_push_arrow and _close come earlier because 'a' and 'c' sort before 'f'.
   */
  public static final int home_rank_push_first = 0x7f0d00a8;

  public static final int home_rank_push_second = 0x7f0d00a9;

  public static final int home_rank_push_third = 0x7f0d00aa;

  public static final int home_rank_push_top_bg = 0x7f0d00ab;

  public static final int home_rec_ball_circle_icon = 0x7f0d00ac;

  public static final int home_search_more_icon = 0x7f0d00ad;

  public static final int home_ticket_dialog = 0x7f0d00ae;

  public static final int hot_match_info_more_icon = 0x7f0d00af;

  public static final int hot_match_refresh_icon = 0x7f0d00b0;

  /**
   * huangg is index 177 (0xb1). The value is only an index into this table and says nothing about
   * the resource itself.
   */
  public static final int huangg = 0x7f0d00b1;

  public static final int ic_article_watermark = 0x7f0d00b2;

  public static final int ic_away_player_short = 0x7f0d00b3;

  public static final int ic_away_small = 0x7f0d00b4;

  public static final int ic_away_win = 0x7f0d00b5;

  public static final int ic_bbk_player_default = 0x7f0d00b6;

  public static final int ic_chat_ad_close = 0x7f0d00b7;

  public static final int ic_coach = 0x7f0d00b8;

  public static final int ic_future_arrow = 0x7f0d00b9;

  public static final int ic_gen_back_home = 0x7f0d00ba;

  public static final int ic_home_big = 0x7f0d00bb;

  public static final int ic_home_player_short = 0x7f0d00bc;

  public static final int ic_home_win = 0x7f0d00bd;

  public static final int ic_index_decline = 0x7f0d00be;

  public static final int ic_index_invariant = 0x7f0d00bf;

  public static final int ic_index_rise = 0x7f0d00c0;

  public static final int ic_limited = 0x7f0d00c1;

  public static final int ic_lineup_analysis = 0x7f0d00c2;

  public static final int ic_lineup_analysis_close = 0x7f0d00c3;

  public static final int ic_poisson_info_hit = 0x7f0d00c4;

  public static final int ic_progress_football = 0x7f0d00c5;

  public static final int ic_rank_assists = 0x7f0d00c6;

  public static final int ic_rank_backboard = 0x7f0d00c7;

  public static final int ic_rank_cap = 0x7f0d00c8;

  public static final int ic_rank_defensive = 0x7f0d00c9;

  public static final int ic_rank_fault = 0x7f0d00ca;

  public static final int ic_rank_foul = 0x7f0d00cb;

  public static final int ic_rank_offensice = 0x7f0d00cc;

  public static final int ic_rank_preemption = 0x7f0d00cd;

  public static final int ic_rank_score = 0x7f0d00ce;

  public static final int ic_select_title_arrow = 0x7f0d00cf;

  public static final int icon_chat_plan = 0x7f0d00d0;

  public static final int icon_circle_share = 0x7f0d00d1;

  public static final int icon_index_arrow = 0x7f0d00d2;

  public static final int icon_index_arrow_right_white = 0x7f0d00d3;

  public static final int icon_index_edit_check = 0x7f0d00d4;

  public static final int icon_index_edit_touch = 0x7f0d00d5;

  public static final int icon_lock = 0x7f0d00d6;

  public static final int icon_mcn = 0x7f0d00d7;

  public static final int icon_need_vip = 0x7f0d00d8;

  public static final int icon_new_index_similar_change_item = 0x7f0d00d9;

  public static final int icon_new_index_title_tips = 0x7f0d00da;

  public static final int icon_odd_arrow_down = 0x7f0d00db;

  public static final int icon_odds_edit_no_check = 0x7f0d00dc;

  public static final int icon_odds_kaili_tips_dialog_title = 0x7f0d00dd;

  public static final int icon_overseas_arrow = 0x7f0d00de;

  public static final int icon_pic_share = 0x7f0d00df;

  public static final int icon_pre_index_arrow = 0x7f0d00e0;

  public static final int icon_push_plan_checkout = 0x7f0d00e1;

  public static final int icon_push_plan_close = 0x7f0d00e2;

  public static final int icon_push_plan_uncheckout = 0x7f0d00e3;

  public static final int icon_qiye = 0x7f0d00e4;

  public static final int icon_qq_share = 0x7f0d00e5;

  public static final int icon_report = 0x7f0d00e6;

  public static final int icon_reward = 0x7f0d00e7;

  public static final int icon_reward_temp = 0x7f0d00e8;

  public static final int icon_search = 0x7f0d00e9;

  public static final int icon_search_close = 0x7f0d00ea;

  public static final int icon_see = 0x7f0d00eb;

  public static final int icon_v_article_pay_part_eye = 0x7f0d00ec;

  public static final int icon_weibo_share = 0x7f0d00ed;

  public static final int icon_wx_share = 0x7f0d00ee;

  public static final int icon_zhimei = 0x7f0d00ef;

  /**
   * inco_paihang_one is index 240 (0xf0), then three (241) and two (242). "three" sorts before
   * "two" because 'h' precedes 'w'. The shorter inco_ph_* series follows at 243–245, since 'a'
   * sorts before 'h' after "inco_p".
   */
  public static final int inco_paihang_one = 0x7f0d00f0;

  public static final int inco_paihang_three = 0x7f0d00f1;

  public static final int inco_paihang_two = 0x7f0d00f2;

  public static final int inco_ph_one = 0x7f0d00f3;

  public static final int inco_ph_three = 0x7f0d00f4;

  public static final int inco_ph_two = 0x7f0d00f5;

  public static final int inco_rqtb = 0x7f0d00f6;

  public static final int inco_zjtj_chu = 0x7f0d00f7;

  public static final int inco_zjtj_gao = 0x7f0d00f8;

  public static final int inco_zjtj_xin = 0x7f0d00f9;

  public static final int inco_zjtj_zhong = 0x7f0d00fa;

  public static final int inco_zjtj_zszz = 0x7f0d00fb;

  public static final int index_arrow_down_icon = 0x7f0d00fc;

  public static final int index_arrow_right_icon = 0x7f0d00fd;

  public static final int index_edit_close_icon = 0x7f0d00fe;

  /**
   * internal_lock_bg is index 255 (0xff), the largest value that fits in the lowest byte.
   */
  public static final int internal_lock_bg = 0x7f0d00ff;

  /**
   * internal_title_til is index 256, written 0x0100. The entry index is a 16-bit field, so moving
   * past 0xff only carries into the second byte of the low half. The type byte 0x0d stays
   * unchanged, and the field could reach 0xffff.
   */
  public static final int internal_title_til = 0x7f0d0100;

  public static final int item_vip_black_bg = 0x7f0d0101;

  public static final int iv_line_up_explain = 0x7f0d0102;

  public static final int iv_mine_level = 0x7f0d0103;

  public static final int iv_right_yellow = 0x7f0d0104;

  public static final int jc_num_helper = 0x7f0d0105;

  /**
   * launch_icon (0x106) precedes launcher_app_icon (0x107) because "launch" is a prefix of
   * "launcher". Only one character separates the names, so they are easy to confuse at a call
   * site.
   */
  public static final int launch_icon = 0x7f0d0106;

  public static final int launcher_app_icon = 0x7f0d0107;

  public static final int left_lock_title_icon = 0x7f0d0108;

  public static final int left_team_shit = 0x7f0d0109;

  public static final int lineup_match_detail_live_icon_ball = 0x7f0d010a;

  public static final int lineup_match_detail_live_icon_y2r = 0x7f0d010b;

  public static final int lineup_match_detail_live_red_icon = 0x7f0d010c;

  public static final int lineup_match_detail_live_yellow_icon = 0x7f0d010d;

  /**
   * lineup_scoore_gold_point_icon is spelled "scoore" and sorts before lineup_score_outs_* because
   * 'o' precedes 'r'. Code must use this spelling as written.
   */
  public static final int lineup_scoore_gold_point_icon = 0x7f0d010e;

  public static final int lineup_score_outs_live_word_change = 0x7f0d010f;

  public static final int lineup_score_outs_live_word_point_failed = 0x7f0d0110;

  public static final int main_center_bottom_image = 0x7f0d0111;

  public static final int main_center_top_image = 0x7f0d0112;

  public static final int main_tab_selected = 0x7f0d0113;

  public static final int match_basket_detail_head_not_ing = 0x7f0d0114;

  public static final int match_basketball_icon = 0x7f0d0115;

  public static final int match_common_easy_goal_red = 0x7f0d0116;

  public static final int match_common_easy_goal_white = 0x7f0d0117;

  public static final int match_common_predict_icon = 0x7f0d0118;

  public static final int match_date_move_top_icon = 0x7f0d0119;

  public static final int match_detail_focus = 0x7f0d011a;

  public static final int match_detail_focused = 0x7f0d011b;

  public static final int match_detail_head_ing = 0x7f0d011c;

  public static final int match_detail_head_not_ing = 0x7f0d011d;

  public static final int match_detail_live_corner_icon = 0x7f0d011e;

  public static final int match_detail_live_icon_ball = 0x7f0d011f;

  public static final int match_detail_live_icon_change = 0x7f0d0120;

  public static final int match_detail_live_icon_missed = 0x7f0d0121;

  public static final int match_detail_live_icon_prompt = 0x7f0d0122;

  public static final int match_detail_live_icon_time = 0x7f0d0123;

  public static final int match_detail_live_icon_y2r = 0x7f0d0124;

  public static final int match_detail_live_red_icon = 0x7f0d0125;

  public static final int match_detail_live_yellow_icon = 0x7f0d0126;

  public static final int match_detail_share = 0x7f0d0127;

  public static final int match_detail_share_block_bg = 0x7f0d0128;

  public static final int match_detail_soccer_live_up_share = 0x7f0d0129;

  public static final int match_detail_vidio_trigger = 0x7f0d012a;

  public static final int match_diaog_hint_icon = 0x7f0d012b;

  public static final int match_e_sport_icon = 0x7f0d012c;

  public static final int match_filter_hint_icon = 0x7f0d012d;

  public static final int match_filter_hot_icon = 0x7f0d012e;

  public static final int match_filter_level = 0x7f0d012f;

  public static final int match_filter_rang = 0x7f0d0130;

  public static final int match_filter_score = 0x7f0d0131;

  public static final int match_filter_tiao = 0x7f0d0132;

  public static final int match_float_toast_close = 0x7f0d0133;

  public static final int match_icon_corner = 0x7f0d0134;

  public static final int match_icon_predict_equal = 0x7f0d0135;

  public static final int match_icon_predict_hit = 0x7f0d0136;

  public static final int match_icon_predict_not_hit = 0x7f0d0137;

  public static final int match_index_company_arrow = 0x7f0d0138;

  /**
   * The match_line_up_* series runs from index 313 (0x139) to 317 (0x13d) in alphabetical order of
   * the trailing word: doubtful, illness, injury, national_duty, suspended.
   */
  public static final int match_line_up_doubtful = 0x7f0d0139;

  public static final int match_line_up_illness = 0x7f0d013a;

  public static final int match_line_up_injury = 0x7f0d013b;

  public static final int match_line_up_national_duty = 0x7f0d013c;

  public static final int match_line_up_suspended = 0x7f0d013d;

  public static final int match_list_has_article = 0x7f0d013e;

  public static final int match_list_item_article = 0x7f0d013f;

  public static final int match_list_item_star = 0x7f0d0140;

  /**
   * match_list_item_star is index 320 and match_list_item_star_selected is index 321 (0x141). The
   * unselected and selected variants always sit next to each other because one name is a prefix of
   * the other.
   */
  public static final int match_list_item_star_selected = 0x7f0d0141;

  public static final int match_list_running_time_icon = 0x7f0d0142;

  public static final int match_logo_icon_org = 0x7f0d0143;

  public static final int match_pop_filter_reset_icon = 0x7f0d0144;

  public static final int match_rank_icon_guest = 0x7f0d0145;

  public static final int match_rank_icon_host = 0x7f0d0146;

  public static final int match_rank_score_icon_guest = 0x7f0d0147;

  public static final int match_rank_score_icon_host = 0x7f0d0148;

  public static final int match_red_card = 0x7f0d0149;

  public static final int match_schedule_calendar_icon = 0x7f0d014a;

  public static final int match_search_icon = 0x7f0d014b;

  public static final int match_setting_icon = 0x7f0d014c;

  public static final int match_share_code = 0x7f0d014d;

  public static final int match_share_text = 0x7f0d014e;

  public static final int match_share_title_bg = 0x7f0d014f;

  public static final int match_soccer_corner_push_icon = 0x7f0d0150;

  public static final int match_soccer_detail_special_event_bg = 0x7f0d0151;

  public static final int match_soccer_event_ball_in_assist = 0x7f0d0152;

  public static final int match_soccer_event_player_change_in = 0x7f0d0153;

  public static final int match_soccer_event_player_change_out = 0x7f0d0154;

  public static final int match_soccer_event_start = 0x7f0d0155;

  public static final int match_soccer_goal_push_icon = 0x7f0d0156;

  public static final int match_soccer_icon = 0x7f0d0157;

  public static final int match_soccer_push_sound_off = 0x7f0d0158;

  public static final int match_soccer_push_sound_on = 0x7f0d0159;

  public static final int match_soccer_red_push_icon = 0x7f0d015a;

  public static final int match_tab_img = 0x7f0d015b;

  public static final int match_team_avatar_default = 0x7f0d015c;

  public static final int match_top_tab_image = 0x7f0d015d;

  public static final int match_type_basket = 0x7f0d015e;

  public static final int match_type_ele_basket = 0x7f0d015f;

  public static final int match_type_ele_football = 0x7f0d0160;

  public static final int match_type_football = 0x7f0d0161;

  /**
   * match_white_collect is index 354 (0x162), and match_white_collected is 355. A one-letter
   * difference in the name selects a different resource, so the two must not be mixed up.
   */
  public static final int match_white_collect = 0x7f0d0162;

  public static final int match_white_collected = 0x7f0d0163;

  public static final int match_yellow_card = 0x7f0d0164;

  public static final int match_zhi_hint_icon = 0x7f0d0165;

  public static final int mine_arrow_white = 0x7f0d0166;

  public static final int mine_bean_icon = 0x7f0d0167;

  public static final int mine_black_bg_icon = 0x7f0d0168;

  public static final int mine_detail_match_map = 0x7f0d0169;

  public static final int mine_item_arrow = 0x7f0d016a;

  public static final int mine_option_select = 0x7f0d016b;

  public static final int mine_setting_icon = 0x7f0d016c;

  public static final int mine_tab_head_bg = 0x7f0d016d;

  public static final int mine_v_icon = 0x7f0d016e;

  public static final int moban_dianji = 0x7f0d016f;

  public static final int moban_image = 0x7f0d0170;

  public static final int more_down_arrow = 0x7f0d0171;

  public static final int more_filter_bg_arrow = 0x7f0d0172;

  public static final int more_filter_normal = 0x7f0d0173;

  public static final int more_filter_selected = 0x7f0d0174;

  public static final int network_error_img = 0x7f0d0175;

  public static final int no_buy_hint = 0x7f0d0176;

  public static final int open_screen_app_logo = 0x7f0d0177;

  /**
   * oversea_bg_one is index 376 (0x178), and two is 377. Both oversea_* names precede overseas_*
   * (0x17b onward) because '_' (0x5F) sorts before 's' (0x73).
   */
  public static final int oversea_bg_one = 0x7f0d0178;

  public static final int oversea_bg_two = 0x7f0d0179;

  public static final int oversea_center_vip_info = 0x7f0d017a;

  public static final int overseas_small_white_icon = 0x7f0d017b;

  public static final int overseas_vip_lock = 0x7f0d017c;

  /**
   * page_back_black, page_back_white and page_back_white_only are 381–383 (0x17d–0x17f). The
   * suffix-free "white" precedes "white_only" because it is a prefix of it.
   */
  public static final int page_back_black = 0x7f0d017d;

  public static final int page_back_white = 0x7f0d017e;

  public static final int page_back_white_only = 0x7f0d017f;

  /**
   * pay_wx is index 384 (0x180) and pay_zfb is 385 (0x181). Identifiers are only equal when the
   * names are equal, so comparing two of these ints with == reliably tells resources apart.
   */
  public static final int pay_wx = 0x7f0d0180;

  public static final int pay_zfb = 0x7f0d0181;

  public static final int person_detail_head_rank_arrow = 0x7f0d0182;

  public static final int player_rating_arrow_icon = 0x7f0d0183;

  public static final int professor_more_icon = 0x7f0d0184;

  public static final int pull_down_blue_icon = 0x7f0d0185;

  public static final int pull_more_icon = 0x7f0d0186;

  public static final int radio_button_checked = 0x7f0d0187;

  public static final int radio_button_normal = 0x7f0d0188;

  public static final int rec_hot_bg = 0x7f0d0189;

  public static final int rec_hot_match_top_icon = 0x7f0d018a;

  public static final int right_fill_triangle_icon = 0x7f0d018b;

  public static final int right_lock_title_icon = 0x7f0d018c;

  public static final int right_team_shit = 0x7f0d018d;

  public static final int round_radio_normal = 0x7f0d018e;

  public static final int round_radio_selected = 0x7f0d018f;

  /**
   * scoore_gold_point_icon (0x190) is a separate field from lineup_scoore_gold_point_icon (0x10e),
   * even though the names share a suffix. Each name resolves to its own identifier.
   */
  public static final int scoore_gold_point_icon = 0x7f0d0190;

  public static final int score_outs_live_word_change = 0x7f0d0191;

  public static final int score_outs_live_word_point_failed = 0x7f0d0192;

  /**
   * set_card_* (0x193–0x197) comes before setting_enable_* (0x198–0x199) because "set_" with '_'
   * sorts before "sett" with 't'.
   */
  public static final int set_card_checked = 0x7f0d0193;

  public static final int set_card_icon = 0x7f0d0194;

  public static final int set_card_more_arrow = 0x7f0d0195;

  public static final int set_card_normal = 0x7f0d0196;

  public static final int set_card_price = 0x7f0d0197;

  public static final int setting_enable_false_icon = 0x7f0d0198;

  public static final int setting_enable_true_icon = 0x7f0d0199;

  public static final int share_func_copy_link = 0x7f0d019a;

  public static final int share_func_gen_pic_icon = 0x7f0d019b;

  public static final int share_func_report = 0x7f0d019c;

  public static final int share_listen_screen_shot_down_icon = 0x7f0d019d;

  public static final int share_listen_screen_shot_share_icon = 0x7f0d019e;

  public static final int share_platform_wechat = 0x7f0d019f;

  public static final int share_platform_wechat_comments = 0x7f0d01a0;

  public static final int share_platform_weibo = 0x7f0d01a1;

  public static final int shipment_arrow_icon = 0x7f0d01a2;

  public static final int single_map = 0x7f0d01a3;

  public static final int small_vip_bg = 0x7f0d01a4;

  public static final int soccer_list_red = 0x7f0d01a5;

  public static final int soccer_list_yellow = 0x7f0d01a6;

  public static final int soccer_live_icon = 0x7f0d01a7;

  public static final int tab_data_hot_icon = 0x7f0d01a8;

  public static final int tag_user_icon = 0x7f0d01a9;

  public static final int task_center_triangle = 0x7f0d01aa;

  public static final int top_fill_triangle_icon = 0x7f0d01ab;

  public static final int trace_change_down_icon = 0x7f0d01ac;

  public static final int trace_change_up_icon = 0x7f0d01ad;

  public static final int trace_down = 0x7f0d01ae;

  public static final int trace_reset_icon = 0x7f0d01af;

  public static final int trace_setting = 0x7f0d01b0;

  public static final int trace_up = 0x7f0d01b1;

  public static final int transaction_down = 0x7f0d01b2;

  public static final int transaction_up = 0x7f0d01b3;

  public static final int triangle_down = 0x7f0d01b4;

  public static final int triangle_up = 0x7f0d01b5;

  public static final int unlock_card_checked = 0x7f0d01b6;

  public static final int update_ad_bottom_icon = 0x7f0d01b7;

  /**
   * user_crown_first, second and third are indices 440–442 (0x1b8–0x1ba). As with the other
   * first/second/third groups, their alphabetical order matches their ordinal order.
   */
  public static final int user_crown_first = 0x7f0d01b8;

  public static final int user_crown_second = 0x7f0d01b9;

  public static final int user_crown_third = 0x7f0d01ba;

  public static final int user_icon_role_star = 0x7f0d01bb;

  public static final int user_login_platform_wechat = 0x7f0d01bc;

  public static final int user_logo_icon_org = 0x7f0d01bd;

  public static final int user_logo_icon_professor = 0x7f0d01be;

  public static final int v_article_coupon_top = 0x7f0d01bf;

  public static final int v_article_play_basket = 0x7f0d01c0;

  public static final int v_article_play_soccer = 0x7f0d01c1;

  public static final int v_close_icon = 0x7f0d01c2;

  public static final int v_follow_new_icon = 0x7f0d01c3;

  public static final int v_manager_right_bg = 0x7f0d01c4;

  public static final int v_question_icon = 0x7f0d01c5;

  public static final int v_search_icon = 0x7f0d01c6;

  public static final int vip_gold_icon = 0x7f0d01c7;

  public static final int vip_item_yellow_bg = 0x7f0d01c8;

  public static final int vip_subscribepage_item_selected_icon = 0x7f0d01c9;

  /**
   * vip_title_icon is index 458 (0x1ca), followed by _black at 459 and _gold at 460. The bare name
   * sorts first, then the suffixes in alphabetical order.
   */
  public static final int vip_title_icon = 0x7f0d01ca;

  public static final int vip_title_icon_black = 0x7f0d01cb;

  public static final int vip_title_icon_gold = 0x7f0d01cc;

  public static final int wallet_page_v_icon = 0x7f0d01cd;

  public static final int wallet_top_bg = 0x7f0d01ce;

  /**
   * web_placeholder is the last entry, at 0x7f0d01cf. 0x1cf is 463, so indices 0 through 463 give
   * 464 constants in total, each distinct and all sharing the prefix 0x7f0d.
   */
  public static final int web_placeholder = 0x7f0d01cf;

  /**
   * With only a private no-argument constructor and no factory method, nothing outside the class
   * can create an instance. All access goes through the static fields.
   */
  private R$mipmap() {}
}
