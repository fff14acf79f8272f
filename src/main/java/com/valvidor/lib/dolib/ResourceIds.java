/*
 * Holds compile-time int constants naming packaged color resources, to be passed to a Resources
 * lookup by id. Each field is a static final int set from a literal, so the Java compiler copies
 * the value into every class that reads it, and a changed value only reaches callers after they
 * are recompiled. A constant must carry the id the build assigned to that resource; a wrong value
 * makes a lookup return another color or throw Resources.NotFoundException. The 162 values are all
 * distinct and fill the single run 2131623936 to 2131624097, but they are listed by name, not by
 * value.
 */
package com.valvidor.lib.dolib;

/**
 * Packaged color resource IDs (R.java).
 * Each int represents a resource that can be retrieved with pkgResources.getXXX(int id).
 */
public final class ResourceIds {
    /**
     * This entry and the other abc_primary, abc_secondary and abc_background_cache entries take
     * values from the top of the run (2131624084 to 2131624092), so value order differs from the
     * name order used here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624084;
    public static final int abc_background_cache_hint_selector_material_light = 2131624085;
    /**
     * Unlike its abc_ neighbours above, this one sits low in the run, directly after the two
     * ua_iam entries.
     */
    public static final int abc_input_method_navigation_guard = 2131623938;
    public static final int abc_primary_text_disable_only_material_dark = 2131624086;
    public static final int abc_primary_text_disable_only_material_light = 2131624087;
    public static final int abc_primary_text_material_dark = 2131624088;
    public static final int abc_primary_text_material_light = 2131624089;
    /**
     * abc_search_url_text (2131624090) is in the upper group, while its _normal, _pressed and
     * _selected variants below hold 2131623939 to 2131623941.
     */
    public static final int abc_search_url_text = 2131624090;
    public static final int abc_search_url_text_normal = 2131623939;
    public static final int abc_search_url_text_pressed = 2131623940;
    public static final int abc_search_url_text_selected = 2131623941;
    public static final int abc_secondary_text_material_dark = 2131624091;
    public static final int abc_secondary_text_material_light = 2131624092;
    public static final int accent_material_dark = 2131623942;
    public static final int accent_material_light = 2131623943;
    public static final int app_background = 2131623944;
    public static final int background_channel_action_layout_create_new_recipe = 2131623945;
    public static final int background_channel_action_layout_create_new_recipe_pressed = 2131623946;
    public static final int background_channel_action_layout_create_new_recipe_ripple = 2131623947;
    public static final int background_floating_material_dark = 2131623948;
    public static final int background_floating_material_light = 2131623949;
    public static final int background_material_dark = 2131623950;
    public static final int background_material_light = 2131623951;
    public static final int background_settings_account_info_bar = 2131623952;
    public static final int banner_background = 2131623953;
    public static final int base_channel_adapter_item_pressed_color = 2131623954;
    public static final int bright_foreground_disabled_material_dark = 2131623955;
    public static final int bright_foreground_disabled_material_light = 2131623956;
    public static final int bright_foreground_inverse_material_dark = 2131623957;
    public static final int bright_foreground_inverse_material_light = 2131623958;
    public static final int bright_foreground_material_dark = 2131623959;
    public static final int bright_foreground_material_light = 2131623960;
    public static final int browse_channels_search_background = 2131623961;
    public static final int browse_recipes_tab_background = 2131623962;
    public static final int browse_recipes_tab_background_pressed = 2131623963;
    public static final int browse_recipes_tab_background_selected = 2131623964;
    public static final int button_material_dark = 2131623965;
    public static final int button_material_light = 2131623966;
    public static final int channel_action_title_color = 2131623967;
    public static final int clean_color_default = 2131623968;
    public static final int collections_selector_pressed_default_opaque = 2131623969;
    public static final int color_accent = 2131623970;
    public static final int color_primary = 2131623971;
    public static final int color_primary_dark = 2131623972;
    public static final int common_action_bar_splitter = 2131623973;
    public static final int common_signin_btn_dark_text_default = 2131623974;
    public static final int common_signin_btn_dark_text_disabled = 2131623975;
    public static final int common_signin_btn_dark_text_focused = 2131623976;
    public static final int common_signin_btn_dark_text_pressed = 2131623977;
    public static final int common_signin_btn_default_background = 2131623978;
    public static final int common_signin_btn_light_text_default = 2131623979;
    public static final int common_signin_btn_light_text_disabled = 2131623980;
    public static final int common_signin_btn_light_text_focused = 2131623981;
    public static final int common_signin_btn_light_text_pressed = 2131623982;
    /**
     * The two common_signin_btn_text entries belong to the upper group (2131624093 and
     * 2131624094), unlike the other common_signin_btn values around them.
     */
    public static final int common_signin_btn_text_dark = 2131624093;
    public static final int common_signin_btn_text_light = 2131624094;
    public static final int dim_foreground_disabled_material_dark = 2131623983;
    public static final int dim_foreground_disabled_material_light = 2131623984;
    public static final int dim_foreground_material_dark = 2131623985;
    public static final int dim_foreground_material_light = 2131623986;
    public static final int do_button_light = 2131623987;
    public static final int do_button_light_pressed = 2131623988;
    public static final int do_card_semi_transparent_black = 2131623989;
    public static final int do_card_semi_transparent_darker_black = 2131623990;
    public static final int do_card_semi_transparent_white = 2131623991;
    public static final int do_color_recipe_details_arrow_background = 2131623992;
    public static final int do_color_recipe_icon_background = 2131623993;
    public static final int do_grid_item_channel_text = 2131623994;
    public static final int do_overlay_browse_replace_text = 2131623995;
    public static final int do_recipe_overlay_background = 2131623996;
    public static final int font_dark_gray = 2131623997;
    public static final int font_light_gray = 2131623998;
    public static final int font_semi_transparent_white = 2131623999;
    public static final int highlighted_text_material_dark = 2131624000;
    public static final int highlighted_text_material_light = 2131624001;
    public static final int hint_foreground_material_dark = 2131624002;
    public static final int hint_foreground_material_light = 2131624003;
    public static final int ifttt_black = 2131624004;
    public static final int ifttt_blue = 2131624005;
    public static final int ifttt_blue_light = 2131624006;
    public static final int ifttt_default_recipe_background = 2131624007;
    public static final int ifttt_gray_dark = 2131624008;
    public static final int ifttt_gray_light = 2131624009;
    public static final int ifttt_gray_medium = 2131624010;
    public static final int ifttt_gray_medium_dark = 2131624011;
    public static final int ifttt_light_black = 2131624012;
    public static final int ifttt_orange = 2131624013;
    public static final int ifttt_orange_dark = 2131624014;
    public static final int ifttt_yellow = 2131624015;
    public static final int intro_do_phone_border = 2131624016;
    public static final int intro_do_phone_overlay_background = 2131624017;
    public static final int intro_progress_dot_do = 2131624018;
    public static final int intro_progress_selected_dot_do = 2131624019;
    public static final int less_semi_transparent_white = 2131624020;
    public static final int link_text_material_dark = 2131624021;
    public static final int link_text_material_light = 2131624022;
    public static final int loading_view_background = 2131624023;
    public static final int loading_view_modal_background = 2131624024;
    public static final int login_tfa_wrong_code_text = 2131624025;
    public static final int material_blue_grey_800 = 2131624026;
    public static final int material_blue_grey_900 = 2131624027;
    public static final int material_blue_grey_950 = 2131624028;
    public static final int material_deep_teal_200 = 2131624029;
    public static final int material_deep_teal_500 = 2131624030;
    public static final int menu_item_background_selected = 2131624031;
    public static final int msg_error = 2131624032;
    public static final int msg_normal = 2131624033;
    public static final int msg_success = 2131624034;
    public static final int onboarding_background_toast_view_finished = 2131624035;
    public static final int onboarding_background_toast_view_finished_pressed = 2131624036;
    public static final int onboarding_background_toast_view_finished_ripple = 2131624037;
    public static final int onboarding_background_toast_view_unfinished = 2131624038;
    public static final int onboarding_background_toolbar = 2131624039;
    public static final int onboarding_toast_view_text = 2131624040;
    public static final int onboarding_toolbar_text_dark = 2131624041;
    public static final int onboarding_toolbar_text_light = 2131624042;
    public static final int overlay_empty_background = 2131624043;
    public static final int overlay_empty_background_opaque = 2131624044;
    public static final int primary_dark_material_dark = 2131624045;
    public static final int primary_dark_material_light = 2131624046;
    public static final int primary_material_dark = 2131624047;
    public static final int primary_material_light = 2131624048;
    public static final int primary_text_default_material_dark = 2131624049;
    public static final int primary_text_default_material_light = 2131624050;
    public static final int primary_text_disabled_material_dark = 2131624051;
    public static final int primary_text_disabled_material_light = 2131624052;
    public static final int recipe_view_activated_text = 2131624053;
    public static final int recipe_view_disabled_background = 2131624054;
    public static final int recipe_view_disabled_cards = 2131624055;
    public static final int recipe_view_disabled_text = 2131624056;
    public static final int replace_recipe_gray = 2131624057;
    public static final int replace_recipe_light_gray = 2131624058;
    public static final int replace_recipe_xlight_gray = 2131624059;
    public static final int replace_recipe_xxlight_gray = 2131624060;
    public static final int ripple_material_dark = 2131624061;
    public static final int ripple_material_light = 2131624062;
    public static final int row_onboarding_channel_background = 2131624063;
    public static final int row_onboarding_channel_name_text_unselected = 2131624064;
    public static final int row_onboarding_instructions_background = 2131624065;
    public static final int row_onboarding_instructions_text_0 = 2131624066;
    public static final int row_onboarding_instructions_text_1 = 2131624067;
    public static final int search_suggestions_background = 2131624068;
    public static final int search_suggestions_background_pressed = 2131624069;
    public static final int secondary_text_default_material_dark = 2131624070;
    public static final int secondary_text_default_material_light = 2131624071;
    public static final int secondary_text_disabled_material_dark = 2131624072;
    public static final int secondary_text_disabled_material_light = 2131624073;
    public static final int semi_transparent_black = 2131624074;
    public static final int semi_transparent_white = 2131624075;
    public static final int switch_thumb_disabled_material_dark = 2131624076;
    public static final int switch_thumb_disabled_material_light = 2131624077;
    /**
     * switch_thumb_material_dark and _light (2131624095 and 2131624096) are in the upper group,
     * while the _disabled_ and _normal_ variants around them are in the low run.
     */
    public static final int switch_thumb_material_dark = 2131624095;
    public static final int switch_thumb_material_light = 2131624096;
    public static final int switch_thumb_normal_material_dark = 2131624078;
    public static final int switch_thumb_normal_material_light = 2131624079;
    /**
     * text_color_selector holds the highest value in the table, 2131624097.
     */
    public static final int text_color_selector = 2131624097;
    /**
     * ua_iam_primary holds the lowest value, 2131623936, though name order places it near the end.
     */
    public static final int ua_iam_primary = 2131623936;
    public static final int ua_iam_secondary = 2131623937;
    /**
     * The widget_do entries close the low run at 2131624083; the next value, 2131624084, belongs
     * to the first abc_background_cache entry at the top.
     */
    public static final int widget_do_background_color = 2131624080;
    public static final int widget_do_empty_recipe_add_ripple = 2131624081;
    public static final int widget_do_logged_out_text = 2131624082;
    public static final int widget_do_recipe_title_text = 2131624083;
}
