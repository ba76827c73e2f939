/*
 * Holds named int constants that identify layouts, one public static final field per name, read by
 * other code through plain static field access. Most fields get their value in the declaration and
 * are compile-time constants. Two are blank finals filled in by the static initializer at the end,
 * so code reading them gets the value when this class is initialized rather than a copy fixed when
 * that code was compiled.
 */
package com.lin.dream.tab;

public final class R$layout {
    public static final int abc_action_bar_title_item = 0x7f0d0013;
    public static final int abc_action_bar_up_container = 0x7f0d0014;
    public static final int abc_action_menu_item_layout = 0x7f0d0015;
    public static final int abc_action_menu_layout = 0x7f0d0016;
    public static final int abc_action_mode_bar = 0x7f0d0017;
    public static final int abc_action_mode_close_item_material = 0x7f0d0018;
    public static final int abc_activity_chooser_view = 0x7f0d0019;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d001a;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0d001b;
    public static final int abc_alert_dialog_material = 0x7f0d001c;
    public static final int abc_alert_dialog_title_material = 0x7f0d001d;
    public static final int abc_cascading_menu_item_layout = 0x7f0d001e;
    public static final int abc_dialog_title_material = 0x7f0d001f;
    public static final int abc_expanded_menu_layout = 0x7f0d0020;
    public static final int abc_list_menu_item_checkbox = 0x7f0d0021;
    public static final int abc_list_menu_item_icon = 0x7f0d0022;
    public static final int abc_list_menu_item_layout = 0x7f0d0023;
    public static final int abc_list_menu_item_radio = 0x7f0d0024;
    public static final int abc_popup_menu_header_item_layout = 0x7f0d0025;
    public static final int abc_popup_menu_item_layout = 0x7f0d0026;
    public static final int abc_screen_content_include = 0x7f0d0027;
    public static final int abc_screen_simple = 0x7f0d0028;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0029;
    public static final int abc_screen_toolbar = 0x7f0d002a;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0d002b;
    public static final int abc_search_view = 0x7f0d002c;
    public static final int abc_select_dialog_material = 0x7f0d002d;
    public static final int abc_tooltip = 0x7f0d002e;
    /**
     * Values rise with declaration order but are not contiguous: abc_tooltip is 0x7f0d002e and
     * this one is 0x7f0d0064, so no id may be derived from another by adding an offset.
     */
    public static final int custom_dialog = 0x7f0d0064;
    /**
     * Blank final with no initializer here; the static block below must assign it exactly once or
     * the class will not compile, and its value 0x7f0d0144 keeps it just below layout_tab_bottom.
     */
    public static final int layout_tab;
    public static final int layout_tab_bottom = 0x7f0d0145;
    public static final int layout_tab_left = 0x7f0d0146;
    public static final int layout_tab_right = 0x7f0d0147;
    public static final int layout_tab_segment = 0x7f0d0148;
    public static final int layout_tab_top = 0x7f0d0149;
    public static final int layout_tab_two_title;
    public static final int notification_action = 0x7f0d016b;
    public static final int notification_action_tombstone = 0x7f0d016c;
    public static final int notification_template_custom_big = 0x7f0d0173;
    public static final int notification_template_icon_group = 0x7f0d0174;
    public static final int notification_template_part_chronometer = 0x7f0d0178;
    public static final int notification_template_part_time = 0x7f0d0179;
    public static final int select_dialog_item_material = 0x7f0d01b6;
    public static final int select_dialog_multichoice_material = 0x7f0d01b7;
    public static final int select_dialog_singlechoice_material = 0x7f0d01b8;
    public static final int support_simple_spinner_dropdown_item = 0x7f0d01c1;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Because these two are assigned here, they cannot serve as switch case labels, while
        // every inline-initialized field in this class can.
        layout_tab = 0x7f0d0144;
        layout_tab_two_title = 0x7f0d014a;
    }
}
