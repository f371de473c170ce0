/*
 * Maps dimension resource names to integer ids as static constants, so code can refer to a
 * dimension by name instead of by number. The class is final and holds only static fields. Every
 * id is distinct and the values rise in declaration order, but with gaps between some of them. Ids
 * must therefore not be assumed contiguous or computed by offset from a neighbour.
 */
package app.resources;

// Resource type: dimen
public final class DimenRes {
    /**
     * A constant with a literal initializer is a compile-time constant, so Java copies its value
     * into each class that reads it; changing a value here reaches those classes only after they
     * are recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 2131165192;

    public static final int abc_action_bar_content_inset_with_nav = 2131165193;

    public static final int abc_action_bar_default_height_material = 2131165194;

    public static final int abc_action_bar_default_padding_end_material = 2131165195;

    public static final int abc_action_bar_default_padding_start_material = 2131165196;

    public static final int abc_action_bar_elevation_material = 2131165197;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165198;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165199;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165200;

    public static final int abc_action_bar_stacked_max_height = 2131165201;

    public static final int abc_action_bar_stacked_tab_max_width = 2131165202;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165203;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165204;

    public static final int abc_action_button_min_height_material = 2131165205;

    public static final int abc_action_button_min_width_material = 2131165206;

    public static final int abc_action_button_min_width_overflow_material = 2131165207;

    public static final int abc_alert_dialog_button_bar_height = 2131165208;

    /**
     * The sequence skips from 2131165208 to 2131165210 here, one of several gaps, so adding one to
     * an id does not reliably give the next constant in this file.
     */
    public static final int abc_button_inset_horizontal_material = 2131165210;

    public static final int abc_button_inset_vertical_material = 2131165211;

    public static final int abc_button_padding_horizontal_material = 2131165212;

    public static final int abc_button_padding_vertical_material = 2131165213;

    public static final int abc_cascading_menus_min_smallest_width = 2131165214;

    public static final int abc_config_prefDialogWidth = 2131165215;

    public static final int abc_control_corner_material = 2131165216;

    public static final int abc_control_inset_material = 2131165217;

    public static final int abc_control_padding_material = 2131165218;

    /**
     * Another gap: the value jumps from 2131165218 to 2131165220.
     */
    public static final int abc_dialog_fixed_height_major = 2131165220;

    public static final int abc_dialog_fixed_height_minor = 2131165221;

    public static final int abc_dialog_fixed_width_major = 2131165222;

    public static final int abc_dialog_fixed_width_minor = 2131165223;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165224;

    public static final int abc_dialog_list_padding_top_no_title = 2131165225;

    public static final int abc_dialog_min_width_major = 2131165226;

    public static final int abc_dialog_min_width_minor = 2131165227;

    public static final int abc_dialog_padding_material = 2131165228;

    public static final int abc_dialog_padding_top_material = 2131165229;

    public static final int abc_dialog_title_divider_material = 2131165230;

    public static final int abc_disabled_alpha_material_dark = 2131165231;

    public static final int abc_disabled_alpha_material_light = 2131165232;

    public static final int abc_dropdownitem_icon_width = 2131165233;

    public static final int abc_dropdownitem_text_padding_left = 2131165234;

    public static final int abc_dropdownitem_text_padding_right = 2131165235;

    public static final int abc_edit_text_inset_bottom_material = 2131165236;

    public static final int abc_edit_text_inset_horizontal_material = 2131165237;

    public static final int abc_edit_text_inset_top_material = 2131165238;

    public static final int abc_floating_window_z = 2131165239;

    /**
     * The value jumps from 2131165239 to 2131165243 here.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165243;

    public static final int abc_panel_menu_list_width = 2131165244;

    public static final int abc_progress_bar_height_material = 2131165245;

    public static final int abc_search_view_preferred_height = 2131165246;

    public static final int abc_search_view_preferred_width = 2131165247;

    public static final int abc_seekbar_track_background_height_material = 2131165248;

    public static final int abc_seekbar_track_progress_height_material = 2131165249;

    public static final int abc_select_dialog_padding_start_material = 2131165250;

    public static final int abc_switch_padding = 2131165251;

    /**
     * The text size constants run in unbroken steps of one from 2131165252 through 2131165269.
     */
    public static final int abc_text_size_body_1_material = 2131165252;

    public static final int abc_text_size_body_2_material = 2131165253;

    public static final int abc_text_size_button_material = 2131165254;

    public static final int abc_text_size_caption_material = 2131165255;

    public static final int abc_text_size_display_1_material = 2131165256;

    public static final int abc_text_size_display_2_material = 2131165257;

    public static final int abc_text_size_display_3_material = 2131165258;

    public static final int abc_text_size_display_4_material = 2131165259;

    public static final int abc_text_size_headline_material = 2131165260;

    public static final int abc_text_size_large_material = 2131165261;

    public static final int abc_text_size_medium_material = 2131165262;

    public static final int abc_text_size_menu_header_material = 2131165263;

    public static final int abc_text_size_menu_material = 2131165264;

    public static final int abc_text_size_small_material = 2131165265;

    public static final int abc_text_size_subhead_material = 2131165266;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165267;

    public static final int abc_text_size_title_material = 2131165268;

    public static final int abc_text_size_title_material_toolbar = 2131165269;

    /**
     * A large jump from 2131165269 to 2131165399 separates this group from the one before it.
     */
    public static final int disabled_alpha_material_dark = 2131165399;

    public static final int disabled_alpha_material_light = 2131165400;

    public static final int highlight_alpha_material_colored = 2131165432;

    public static final int highlight_alpha_material_dark = 2131165433;

    public static final int highlight_alpha_material_light = 2131165434;

    public static final int hint_alpha_material_dark = 2131165435;

    public static final int hint_alpha_material_light = 2131165436;

    public static final int hint_pressed_alpha_material_dark = 2131165437;

    public static final int hint_pressed_alpha_material_light = 2131165438;

    /**
     * The notification constants run in unbroken steps of one from 2131165662 through 2131165676.
     */
    public static final int notification_action_icon_size = 2131165662;

    public static final int notification_action_text_size = 2131165663;

    public static final int notification_big_circle_margin = 2131165664;

    public static final int notification_content_margin_start = 2131165665;

    public static final int notification_large_icon_height = 2131165666;

    public static final int notification_large_icon_width = 2131165667;

    public static final int notification_main_column_padding_top = 2131165668;

    public static final int notification_media_narrow_margin = 2131165669;

    public static final int notification_right_icon_size = 2131165670;

    public static final int notification_right_side_padding_top = 2131165671;

    public static final int notification_small_icon_background_padding = 2131165672;

    public static final int notification_small_icon_size_as_large = 2131165673;

    public static final int notification_subtext_size = 2131165674;

    public static final int notification_top_pad = 2131165675;

    public static final int notification_top_pad_large_text = 2131165676;

    /**
     * These three are blank finals assigned in the static block below, so unlike the literal
     * constants above they are not compile-time constants: other classes load them at run time,
     * and they cannot be used as case labels in a switch statement.
     */
    public static final int pattern_lock_dot_selected_size;

    public static final int pattern_lock_dot_size;

    public static final int pattern_lock_path_width;

    static {
        // The static block runs once when the class is initialized and must assign each blank
        // final exactly once; leaving one out or assigning it twice is a compile error.
        pattern_lock_dot_selected_size = 2131165677;
        pattern_lock_dot_size = 2131165678;
        pattern_lock_path_width = 2131165679;
    }
}
