/*
 * Holds one named int constant per drawable resource so that Java code can ask the Android
 * resource system for a drawable by a stable name instead of a literal number. Callers pass a
 * field's value to APIs such as Resources.getDrawable or set it on a view, and the platform
 * resolves it to the right file for the current configuration. The class has no methods and no
 * mutable state; every member is a public static final int with a literal initializer.
 */
package com.google.android.material;

/**
 * Only ever read through its static fields; each field's value is a compile-time constant, so
 * javac copies it into every class that reads it. Editing a value here without recompiling those
 * classes leaves them holding the old number.
 */
public final class R$drawable {
  /**
   * The fields are listed in strictly ascending value, and the names also run in alphabetical
   * order. Down to the end of the class no two fields share a value, so comparing two IDs with ==
   * tells drawables apart.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230753;
  
  public static final int abc_action_bar_item_background_material = 2131230754;
  
  public static final int abc_btn_borderless_material = 2131230755;
  
  public static final int abc_btn_check_material = 2131230756;
  
  /**
   * Because each value is a constant expression, a field like this one can serve as a case label
   * in a Java switch over a resource ID.
   */
  public static final int abc_btn_check_material_anim = 2131230757;
  
  /**
   * Neighbouring fields often differ by exactly one, as here: 2131230757 for the entry above and
   * 2131230758 for this one. That spacing is not guaranteed across the class and must not be
   * relied on.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230758;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230759;
  
  public static final int abc_btn_colored_material = 2131230760;
  
  public static final int abc_btn_default_mtrl_shape = 2131230761;
  
  public static final int abc_btn_radio_material = 2131230762;
  
  public static final int abc_btn_radio_material_anim = 2131230763;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230764;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230765;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230766;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230767;
  
  public static final int abc_cab_background_internal_bg = 2131230768;
  
  public static final int abc_cab_background_top_material = 2131230769;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230770;
  
  public static final int abc_control_background_material = 2131230771;
  
  public static final int abc_dialog_material_background = 2131230772;
  
  public static final int abc_edit_text_material = 2131230773;
  
  public static final int abc_ic_ab_back_material = 2131230774;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230775;
  
  public static final int abc_ic_clear_material = 2131230776;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230777;
  
  public static final int abc_ic_go_search_api_material = 2131230778;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230779;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230780;
  
  public static final int abc_ic_menu_overflow_material = 2131230781;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230782;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230783;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230784;
  
  public static final int abc_ic_search_api_material = 2131230785;
  
  public static final int abc_ic_voice_search_api_material = 2131230786;
  
  public static final int abc_item_background_holo_dark = 2131230787;
  
  public static final int abc_item_background_holo_light = 2131230788;
  
  public static final int abc_list_divider_material = 2131230789;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230790;
  
  public static final int abc_list_focused_holo = 2131230791;
  
  public static final int abc_list_longpressed_holo = 2131230792;
  
  public static final int abc_list_pressed_holo_dark = 2131230793;
  
  public static final int abc_list_pressed_holo_light = 2131230794;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230795;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230796;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230797;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230798;
  
  public static final int abc_list_selector_holo_dark = 2131230799;
  
  public static final int abc_list_selector_holo_light = 2131230800;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230801;
  
  public static final int abc_popup_background_mtrl_mult = 2131230802;
  
  public static final int abc_ratingbar_indicator_material = 2131230803;
  
  public static final int abc_ratingbar_material = 2131230804;
  
  public static final int abc_ratingbar_small_material = 2131230805;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230806;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230807;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230808;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230809;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230810;
  
  public static final int abc_seekbar_thumb_material = 2131230811;
  
  public static final int abc_seekbar_tick_mark_material = 2131230812;
  
  public static final int abc_seekbar_track_material = 2131230813;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230814;
  
  public static final int abc_spinner_textfield_background_material = 2131230815;
  
  /**
   * The values jump here: the entry above is 2131230815 and this one is 2131230818. Adding one to
   * the previous ID gives 2131230816, which no field in this class names, so an ID must never be
   * derived from another by arithmetic.
   */
  public static final int abc_switch_thumb_material = 2131230818;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230819;
  
  public static final int abc_tab_indicator_material = 2131230820;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230821;
  
  public static final int abc_text_cursor_material = 2131230822;
  
  /**
   * Another gap, from 2131230822 above to 2131230826 here; look each drawable up by its own field.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230826;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230827;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230828;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230829;
  
  public static final int abc_textfield_search_material = 2131230830;
  
  public static final int abc_vector_test = 2131230831;
  
  /**
   * Skips one value, from 2131230831 to 2131230833, so the entries that follow sit further along
   * than simple counting from the start of the class would suggest.
   */
  public static final int avd_hide_password = 2131230833;
  
  public static final int avd_show_password = 2131230834;
  
  /**
   * A large jump, from 2131230834 on the field above to 2131231124 here; the fields grouped by
   * name prefix below keep rising but in uneven steps.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231124;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231125;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231126;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231127;
  
  public static final int btn_radio_off_mtrl = 2131231262;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231263;
  
  public static final int btn_radio_on_mtrl = 2131231264;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231265;
  
  /**
   * The entries from here to 183 run one apart, 2131231329 through 2131231334, and can be read as
   * consecutive within this group only.
   */
  public static final int design_bottom_navigation_item_background = 2131231329;
  
  public static final int design_fab_background = 2131231330;
  
  public static final int design_ic_visibility = 2131231331;
  
  public static final int design_ic_visibility_off = 2131231332;
  
  public static final int design_password_eye = 2131231333;
  
  public static final int design_snackbar_background = 2131231334;
  
  /**
   * Values jump again between these single icons, from 2131231471 here to 2131231493 on the next
   * field, so each needs its own constant.
   */
  public static final int ic_clock_black_24dp = 2131231471;
  
  public static final int ic_keyboard_black_24dp = 2131231493;
  
  public static final int ic_mtrl_checked_circle = 2131231524;
  
  public static final int ic_mtrl_chip_checked_black = 2131231525;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231526;
  
  public static final int ic_mtrl_chip_close_circle = 2131231527;
  
  /**
   * Runs one apart again, 2131231773 through 2131231782, up to the last field before
   * mtrl_dialog_background.
   */
  public static final int material_cursor_drawable = 2131231773;
  
  public static final int material_ic_calendar_black_24dp = 2131231774;
  
  public static final int material_ic_clear_black_24dp = 2131231775;
  
  public static final int material_ic_edit_black_24dp = 2131231776;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231777;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231778;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231779;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231780;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231781;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231782;
  
  /**
   * Continues upward at 2131231784, one past the gap after 2131231782, so this group is not a
   * direct continuation of the one above.
   */
  public static final int mtrl_dialog_background = 2131231784;
  
  public static final int mtrl_dropdown_arrow = 2131231785;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231786;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231787;
  
  public static final int mtrl_ic_cancel = 2131231788;
  
  public static final int mtrl_ic_error = 2131231789;
  
  public static final int mtrl_popupmenu_background = 2131231790;
  
  public static final int mtrl_popupmenu_background_dark = 2131231791;
  
  public static final int mtrl_tabs_default_indicator = 2131231792;
  
  /**
   * This value, 2131231795, stands alone between 2131231792 above and 2131231799 below.
   */
  public static final int navigation_empty_icon = 2131231795;
  
  public static final int notification_action_background = 2131231799;
  
  public static final int notification_bg = 2131231800;
  
  public static final int notification_bg_low = 2131231801;
  
  public static final int notification_bg_low_normal = 2131231802;
  
  public static final int notification_bg_low_pressed = 2131231803;
  
  public static final int notification_bg_normal = 2131231804;
  
  public static final int notification_bg_normal_pressed = 2131231805;
  
  public static final int notification_icon_background = 2131231806;
  
  public static final int notification_template_icon_bg = 2131231807;
  
  public static final int notification_template_icon_low_bg = 2131231808;
  
  public static final int notification_tile_bg = 2131231809;
  
  public static final int notify_panel_notification_icon_bg = 2131231810;
  
  /**
   * After 2131231810 the values leap to 2131231978. As with every field in this class, the number
   * is a constant copied into callers at compile time.
   */
  public static final int test_custom_background = 2131231978;
  
  public static final int tooltip_frame_dark = 2131231979;
  
  /**
   * Holds the highest value in this class, 2131231980. A new field added to follow the class's
   * ordering would need a larger value and a name that sorts after this one.
   */
  public static final int tooltip_frame_light = 2131231980;
}
