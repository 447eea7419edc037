/*
 * Declares one int constant per string resource, each a 32-bit ID that pairs a name with an entry
 * in the packaged resource table. The class has no methods and no mutable state: every field is a
 * public static final int, so other code only reads these values. All IDs share the upper half
 * 0x7f0f and differ in the lower 16 bits. The fields appear in name order, and their IDs rise in
 * the same order.
 */
package com.melroro.lib_recharge;

/**
 * Each field is a static final int set from a constant expression, so Java treats it as a
 * compile-time constant. Referencing code copies the value in at compile time, so a changed ID
 * reaches callers only once they are recompiled. The fields can also serve as switch case labels.
 */
public final class R$string {

  /**
   * This is the lowest ID here, with lower half 0x0001. The top byte is 0x7f, so every value stays
   * below 0x80000000 and each ID is a positive int, never zero.
   */
  public static final int abc_action_bar_home_description=0x7f0f0001;

  public static final int abc_action_bar_up_description=0x7f0f0002;

  public static final int abc_action_menu_overflow_description=0x7f0f0003;

  public static final int abc_action_mode_done=0x7f0f0004;

  public static final int abc_activity_chooser_view_see_all=0x7f0f0005;

  public static final int abc_activitychooserview_choose_application=0x7f0f0006;

  public static final int abc_capital_off=0x7f0f0007;

  public static final int abc_capital_on=0x7f0f0008;

  public static final int abc_font_family_body_1_material=0x7f0f0009;

  public static final int abc_font_family_body_2_material=0x7f0f000a;

  public static final int abc_font_family_button_material=0x7f0f000b;

  public static final int abc_font_family_caption_material=0x7f0f000c;

  public static final int abc_font_family_display_1_material=0x7f0f000d;

  public static final int abc_font_family_display_2_material=0x7f0f000e;

  public static final int abc_font_family_display_3_material=0x7f0f000f;

  public static final int abc_font_family_display_4_material=0x7f0f0010;

  public static final int abc_font_family_headline_material=0x7f0f0011;

  public static final int abc_font_family_menu_material=0x7f0f0012;

  public static final int abc_font_family_subhead_material=0x7f0f0013;

  public static final int abc_font_family_title_material=0x7f0f0014;

  public static final int abc_menu_alt_shortcut_label=0x7f0f0015;

  public static final int abc_menu_ctrl_shortcut_label=0x7f0f0016;

  public static final int abc_menu_delete_shortcut_label=0x7f0f0017;

  public static final int abc_menu_enter_shortcut_label=0x7f0f0018;

  public static final int abc_menu_function_shortcut_label=0x7f0f0019;

  public static final int abc_menu_meta_shortcut_label=0x7f0f001a;

  public static final int abc_menu_shift_shortcut_label=0x7f0f001b;

  public static final int abc_menu_space_shortcut_label=0x7f0f001c;

  public static final int abc_menu_sym_shortcut_label=0x7f0f001d;

  public static final int abc_prepend_shortcut_label=0x7f0f001e;

  public static final int abc_search_hint=0x7f0f001f;

  public static final int abc_searchview_description_clear=0x7f0f0020;

  public static final int abc_searchview_description_query=0x7f0f0021;

  public static final int abc_searchview_description_search=0x7f0f0022;

  public static final int abc_searchview_description_submit=0x7f0f0023;

  public static final int abc_searchview_description_voice=0x7f0f0024;

  public static final int abc_shareactionprovider_share_with=0x7f0f0025;

  public static final int abc_shareactionprovider_share_with_application=0x7f0f0026;

  /**
   * This ends a run of consecutive IDs that began at 0x7f0f0001: (0x27 - 0x01) + 1 gives 39,
   * matching the 39 fields from abc_action_bar_home_description down to here.
   */
  public static final int abc_toolbar_collapse_description=0x7f0f0027;

  /**
   * The IDs are not contiguous. The entry above ends at index 0x0027 and app_name starts at
   * 0x0067: the 63 entries between them (0x0028 to 0x0066) are not listed here. Never derive one
   * ID from another by adding an offset; always use the named field.
   */
  public static final int app_name=0x7f0f0067;

  /**
   * From app_name at index 0x0067 the index jumps to 0x006f, so the 7 indexes 0x0068 to 0x006e
   * belong to no field here.
   */
  public static final int appbar_scrolling_view_behavior=0x7f0f006f;

  /**
   * The index jumps again: 0x0098 - 0x006f = 0x29, so 40 indexes lie between this field and the
   * previous one.
   */
  public static final int bottom_sheet_behavior=0x7f0f0098;

  /**
   * This starts a contiguous run of 23 IDs, 0x00a5 through 0x00bb; neighbours differ by exactly
   * one only inside such a run.
   */
  public static final int c_buoycircle_abort=0x7f0f00a5;

  public static final int c_buoycircle_abort_message=0x7f0f00a6;

  public static final int c_buoycircle_appmarket_name=0x7f0f00a7;

  public static final int c_buoycircle_auto_hide_notice=0x7f0f00a8;

  public static final int c_buoycircle_cancel=0x7f0f00a9;

  public static final int c_buoycircle_check_failure=0x7f0f00aa;

  public static final int c_buoycircle_checking=0x7f0f00ab;

  public static final int c_buoycircle_confirm=0x7f0f00ac;

  public static final int c_buoycircle_download_failure=0x7f0f00ad;

  public static final int c_buoycircle_download_no_space=0x7f0f00ae;

  public static final int c_buoycircle_download_retry=0x7f0f00af;

  public static final int c_buoycircle_downloading_loading=0x7f0f00b0;

  public static final int c_buoycircle_floatwindow_click_fail_toast=0x7f0f00b1;

  public static final int c_buoycircle_hide_guide_btn_cancel=0x7f0f00b2;

  public static final int c_buoycircle_hide_guide_btn_confirm=0x7f0f00b3;

  public static final int c_buoycircle_hide_guide_content_nosensor=0x7f0f00b4;

  public static final int c_buoycircle_hide_guide_content_sensor=0x7f0f00b5;

  public static final int c_buoycircle_hide_guide_noremind=0x7f0f00b6;

  public static final int c_buoycircle_hide_guide_title=0x7f0f00b7;

  public static final int c_buoycircle_install=0x7f0f00b8;

  public static final int c_buoycircle_no=0x7f0f00b9;

  public static final int c_buoycircle_retry=0x7f0f00ba;

  public static final int c_buoycircle_update_message_new=0x7f0f00bb;

  /**
   * The index resumes at 0x00c8 after c_buoycircle_update_message_new at 0x00bb, so the 12 values
   * 0x00bc to 0x00c7 are skipped.
   */
  public static final int character_counter_content_description=0x7f0f00c8;

  public static final int character_counter_pattern=0x7f0f00c9;

  /**
   * The step from 0x00c9 to 0x0156 is 0x8d, leaving 140 indexes between the two character_counter
   * fields and this pair.
   */
  public static final int fab_transformation_scrim_behavior=0x7f0f0156;

  public static final int fab_transformation_sheet_behavior=0x7f0f0157;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f0f0179;

  /**
   * This begins 24 consecutive IDs, 0x017c to 0x0193, and the run breaks right after
   * hms_install_message.
   */
  public static final int hms_abort=0x7f0f017c;

  public static final int hms_abort_message=0x7f0f017d;

  public static final int hms_base_google=0x7f0f017e;

  public static final int hms_base_vmall=0x7f0f017f;

  public static final int hms_bindfaildlg_message=0x7f0f0180;

  public static final int hms_bindfaildlg_title=0x7f0f0181;

  public static final int hms_cancel=0x7f0f0182;

  public static final int hms_check_failure=0x7f0f0183;

  public static final int hms_check_no_update=0x7f0f0184;

  public static final int hms_checking=0x7f0f0185;

  public static final int hms_confirm=0x7f0f0186;

  public static final int hms_download_failure=0x7f0f0187;

  public static final int hms_download_no_space=0x7f0f0188;

  public static final int hms_download_retry=0x7f0f0189;

  public static final int hms_downloading=0x7f0f018a;

  public static final int hms_downloading_loading=0x7f0f018b;

  public static final int hms_downloading_new=0x7f0f018c;

  public static final int hms_game_achievement_finish_notice=0x7f0f018d;

  public static final int hms_game_check_update_failed_content=0x7f0f018e;

  public static final int hms_game_check_update_success_content=0x7f0f018f;

  public static final int hms_game_login_notice=0x7f0f0190;

  public static final int hms_gamebox_name=0x7f0f0191;

  public static final int hms_install=0x7f0f0192;

  public static final int hms_install_message=0x7f0f0193;

  /**
   * The name prefix continues, but the index jumps from 0x0193 to 0x0197. Counting upward through
   * this prefix would land on 0x0194 to 0x0196, three values that no field names.
   */
  public static final int hms_retry=0x7f0f0197;

  public static final int hms_update=0x7f0f0198;

  public static final int hms_update_continue=0x7f0f0199;

  public static final int hms_update_message=0x7f0f019a;

  public static final int hms_update_message_new=0x7f0f019b;

  public static final int hms_update_nettype=0x7f0f019c;

  public static final int hms_update_title=0x7f0f019d;

  /**
   * This ID sits three past hms_update_title at 0x019d, and the next field, at 0x01ce, is 46
   * further on.
   */
  public static final int hwid_huawei_login_button_text=0x7f0f01a0;

  public static final int mtrl_chip_close_icon_content_description=0x7f0f01ce;

  public static final int password_toggle_content_description=0x7f0f0200;

  /**
   * Together with the three fields below it, this forms a four-ID run from 0x0201 to 0x0204,
   * directly after password_toggle_content_description at 0x0200.
   */
  public static final int path_password_eye=0x7f0f0201;

  public static final int path_password_eye_mask_strike_through=0x7f0f0202;

  public static final int path_password_eye_mask_visible=0x7f0f0203;

  public static final int path_password_strike_through=0x7f0f0204;

  /**
   * The gap before this field is 0x02b1 - 0x0204 = 0xad, so 172 indexes lie between
   * path_password_strike_through and search_menu_title.
   */
  public static final int search_menu_title=0x7f0f02b1;

  public static final int status_bar_notification_info_overflow=0x7f0f02d7;

  /**
   * This is the largest jump in the class: from 0x02d7 to 0x04d4 is 0x1fd, which skips 508
   * indexes. From here the last 24 fields run without gaps.
   */
  public static final int upsdk_app_dl_installing=0x7f0f04d4;

  public static final int upsdk_app_download_info_new=0x7f0f04d5;

  public static final int upsdk_app_size=0x7f0f04d6;

  public static final int upsdk_app_version=0x7f0f04d7;

  public static final int upsdk_cancel=0x7f0f04d8;

  public static final int upsdk_checking_update_prompt=0x7f0f04d9;

  public static final int upsdk_choice_update=0x7f0f04da;

  public static final int upsdk_connect_server_fail_prompt_toast=0x7f0f04db;

  public static final int upsdk_detail=0x7f0f04dc;

  public static final int upsdk_getting_message_fail_prompt_toast=0x7f0f04dd;

  public static final int upsdk_install=0x7f0f04de;

  public static final int upsdk_no_available_network_prompt_toast=0x7f0f04df;

  public static final int upsdk_ota_app_name=0x7f0f04e0;

  public static final int upsdk_ota_cancel=0x7f0f04e1;

  public static final int upsdk_ota_force_cancel_new=0x7f0f04e2;

  public static final int upsdk_ota_notify_updatebtn=0x7f0f04e3;

  public static final int upsdk_ota_title=0x7f0f04e4;

  public static final int upsdk_storage_utils=0x7f0f04e5;

  public static final int upsdk_store_url=0x7f0f04e6;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex=0x7f0f04e7;

  public static final int upsdk_third_app_dl_install_failed=0x7f0f04e8;

  public static final int upsdk_third_app_dl_sure_cancel_download=0x7f0f04e9;

  public static final int upsdk_update_check_no_new_version=0x7f0f04ea;

  /**
   * This is the highest ID in the class; its lower half 0x04eb is 1259 in decimal. The 134 fields
   * declared here therefore name only 134 of the indexes from 1 to 1259.
   */
  public static final int upsdk_updating=0x7f0f04eb;
}
