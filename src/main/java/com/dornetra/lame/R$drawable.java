/*
 * Holds integer identifiers for drawable resources, one public static final int per drawable name,
 * so other code can name a drawable by a constant instead of by a string. The class keeps no state
 * and has no behaviour of its own: callers read a field and pass the number to whatever resource
 * lookup they use. The values all share the same upper part and rise strictly as the names go down
 * in sorted order, so no two fields hold the same number and each value maps back to exactly one
 * name.
 */
package com.dornetra.lame;

/**
 * Declared final and given only a private constructor, so it acts purely as a namespace of
 * constants; no instance or subclass of it can be made from outside, and every field is read
 * statically as R$drawable.name.
 */
public final class R$drawable {
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it when that class is compiled; changing a number here leaves already-built callers holding
     * the old value until they are rebuilt as well. Being constant expressions, these fields may
     * also serve as case labels in a switch statement.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080045;
    public static final int abc_action_bar_item_background_material = 0x7f080046;
    public static final int abc_btn_borderless_material = 0x7f080047;
    public static final int abc_btn_check_material = 0x7f080048;
    public static final int abc_btn_check_material_anim = 0x7f080049;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08004a;
    /**
     * Neighbouring names differ by one in value while the sequence stays dense:
     * abc_btn_check_to_on_mtrl_000 is 0x7f08004a and the next name in sort order,
     * abc_btn_check_to_on_mtrl_015, is 0x7f08004b.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08004b;
    public static final int abc_btn_colored_material = 0x7f08004c;
    public static final int abc_btn_default_mtrl_shape = 0x7f08004d;
    public static final int abc_btn_radio_material = 0x7f08004e;
    public static final int abc_btn_radio_material_anim = 0x7f08004f;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080050;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080051;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080052;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080053;
    public static final int abc_cab_background_internal_bg = 0x7f080054;
    public static final int abc_cab_background_top_material = 0x7f080055;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080056;
    public static final int abc_control_background_material = 0x7f080057;
    public static final int abc_dialog_material_background = 0x7f080058;
    public static final int abc_edit_text_material = 0x7f080059;
    public static final int abc_ic_ab_back_material = 0x7f08005a;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08005b;
    public static final int abc_ic_clear_material = 0x7f08005c;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08005d;
    public static final int abc_ic_go_search_api_material = 0x7f08005e;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08005f;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080060;
    public static final int abc_ic_menu_overflow_material = 0x7f080061;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080062;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080063;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080064;
    public static final int abc_ic_search_api_material = 0x7f080065;
    public static final int abc_ic_voice_search_api_material = 0x7f080066;
    public static final int abc_item_background_holo_dark = 0x7f080067;
    public static final int abc_item_background_holo_light = 0x7f080068;
    public static final int abc_list_divider_material = 0x7f080069;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08006a;
    public static final int abc_list_focused_holo = 0x7f08006b;
    public static final int abc_list_longpressed_holo = 0x7f08006c;
    public static final int abc_list_pressed_holo_dark = 0x7f08006d;
    public static final int abc_list_pressed_holo_light = 0x7f08006e;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08006f;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080070;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080071;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080072;
    public static final int abc_list_selector_holo_dark = 0x7f080073;
    public static final int abc_list_selector_holo_light = 0x7f080074;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080075;
    public static final int abc_popup_background_mtrl_mult = 0x7f080076;
    public static final int abc_ratingbar_indicator_material = 0x7f080077;
    public static final int abc_ratingbar_material = 0x7f080078;
    public static final int abc_ratingbar_small_material = 0x7f080079;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08007a;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08007b;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08007c;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08007d;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08007e;
    public static final int abc_seekbar_thumb_material = 0x7f08007f;
    public static final int abc_seekbar_tick_mark_material = 0x7f080080;
    public static final int abc_seekbar_track_material = 0x7f080081;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080082;
    public static final int abc_spinner_textfield_background_material = 0x7f080083;
    public static final int abc_star_black_48dp = 0x7f080084;
    public static final int abc_star_half_black_48dp = 0x7f080085;
    public static final int abc_switch_thumb_material = 0x7f080086;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080087;
    public static final int abc_tab_indicator_material = 0x7f080088;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080089;
    public static final int abc_text_cursor_material = 0x7f08008a;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08008b;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08008c;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08008d;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08008e;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08008f;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080090;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080091;
    public static final int abc_textfield_search_material = 0x7f080092;
    /**
     * abc_vector_test, at 0x7f080093, closes the unbroken run that starts at
     * abc_ab_share_pack_mtrl_alpha, 0x7f080045; that run holds 0x93 - 0x45 + 1 = 79 constants with
     * no gaps.
     */
    public static final int abc_vector_test = 0x7f080093;
    /**
     * The values jump here from 0x7f080093 to 0x7f08009a, skipping six numbers, so the constants
     * do not form one dense range; code that walks consecutive numbers will meet values that match
     * no field in this class.
     */
    public static final int avd_hide_password = 0x7f08009a;
    public static final int avd_show_password = 0x7f08009b;
    /**
     * Another jump, from 0x7f08009b to 0x7f08015b; values still rise with the names, so sorting
     * the fields by name and sorting them by value give the same order.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08015b;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08015c;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08015d;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08015e;
    public static final int btn_radio_off_mtrl = 0x7f08015f;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080160;
    public static final int btn_radio_on_mtrl = 0x7f080161;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080162;
    /**
     * Gap from 0x7f080162 to 0x7f080187 between the two groups of names.
     */
    public static final int design_fab_background = 0x7f080187;
    public static final int design_ic_visibility = 0x7f080188;
    public static final int design_ic_visibility_off = 0x7f080189;
    public static final int design_password_eye = 0x7f08018a;
    public static final int design_snackbar_background = 0x7f08018b;
    /**
     * A large gap follows, from 0x7f08018b to 0x7f0802db, and another to 0x7f080324 for the next
     * name, so the distance between two values says nothing about how many fields lie between them
     * here.
     */
    public static final int ic_clock_black_24dp = 0x7f0802db;
    public static final int ic_keyboard_black_24dp = 0x7f080324;
    public static final int ic_mtrl_checked_circle = 0x7f08035e;
    public static final int ic_mtrl_chip_checked_black = 0x7f08035f;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080360;
    public static final int ic_mtrl_chip_close_circle = 0x7f080361;
    /**
     * Jumps from 0x7f080361 to 0x7f0803ff; from here to material_ic_menu_arrow_up_black_24dp the
     * values are consecutive again.
     */
    public static final int material_cursor_drawable = 0x7f0803ff;
    public static final int material_ic_calendar_black_24dp = 0x7f080400;
    public static final int material_ic_clear_black_24dp = 0x7f080401;
    public static final int material_ic_edit_black_24dp = 0x7f080402;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080403;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080404;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080405;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080406;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080407;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080408;
    public static final int mtrl_dialog_background = 0x7f080414;
    public static final int mtrl_dropdown_arrow = 0x7f080415;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080416;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080417;
    public static final int mtrl_ic_cancel = 0x7f080418;
    /**
     * Three numbers are skipped between mtrl_ic_cancel at 0x7f080418 and this field at 0x7f08041c,
     * and one more before the next field at 0x7f08041e.
     */
    public static final int mtrl_ic_error = 0x7f08041c;
    public static final int mtrl_navigation_bar_item_background = 0x7f08041e;
    public static final int mtrl_popupmenu_background = 0x7f08041f;
    /**
     * Gap from 0x7f08041f to 0x7f08042d, then navigation_empty_icon follows at 0x7f08042e with no
     * gap between them.
     */
    public static final int mtrl_tabs_default_indicator = 0x7f08042d;
    public static final int navigation_empty_icon = 0x7f08042e;
    /**
     * One number, 0x7f08042f, is skipped between navigation_empty_icon and this field; the
     * notification names that follow run without gaps up to 0x7f08043b.
     */
    public static final int notification_action_background = 0x7f080430;
    public static final int notification_bg = 0x7f080431;
    public static final int notification_bg_low = 0x7f080432;
    public static final int notification_bg_low_normal = 0x7f080433;
    public static final int notification_bg_low_pressed = 0x7f080434;
    public static final int notification_bg_normal = 0x7f080435;
    public static final int notification_bg_normal_pressed = 0x7f080436;
    public static final int notification_icon_background = 0x7f080437;
    public static final int notification_template_icon_bg = 0x7f080438;
    public static final int notification_template_icon_low_bg = 0x7f080439;
    public static final int notification_tile_bg = 0x7f08043a;
    public static final int notify_panel_notification_icon_bg = 0x7f08043b;
    /**
     * Last jump, from 0x7f08043b to 0x7f0804ff; tooltip_frame_light at 0x7f080500 is the largest
     * value in the class and the last name in sorted order.
     */
    public static final int tooltip_frame_dark = 0x7f0804ff;
    public static final int tooltip_frame_light = 0x7f080500;

    /**
     * Private and empty, so new R$drawable() does not compile anywhere outside this class, and
     * nothing inside the class calls it, so no instance is ever created.
     */
    private R$drawable() {}
}
