/*
 * Holds hard-coded Android resource ids as public int constants, grouped by resource kind into the
 * nested classes dimen, drawable, color and attr; code reads them as static fields the same way it
 * reads the generated R class.
 */
package com.talvidor.finance.callback;

/**
 * The nested classes have lower-case names like those of Android's generated R class, so code
 * writes ResourceIds.color.white the way it writes R.color.white. The values are plain int
 * literals, so nothing at compile time ties them to the app's resources; an id that no longer
 * matches a resource is only noticed when a lookup with it runs. The class is final, so it cannot
 * be subclassed, and all of its members are static.
 */
public final class ResourceIds {

    /**
     * Holds one dimension id. Unlike every other constant in this file, custom_menu_width_unit is
     * assigned in a static initializer, so it is not a compile-time constant. Callers read the
     * field at run time, once dimen has been initialized, and its value is not copied into their
     * own class files.
     */
    public static final class dimen {
        public static final int custom_menu_width_unit;

        static {
            // This block runs on the first access to dimen. A new number here reaches callers
            // without recompiling them, which does not hold for the constants in the other nested
            // classes.
            custom_menu_width_unit = 2131230833;
        }
    }

    /**
     * Drawable ids. These fields are compile-time constants, so javac copies each value into every
     * class that reads it. After one of them changes, each class that uses it must be recompiled,
     * or it keeps the old number.
     */
    public static final class drawable {

        public static final int app_bar_icon = 2130837582;
        public static final int ic_menu_black_24dp = 2130837759;
        /**
         * ticker_gray, ticker_green and ticker_red also exist in color, with different values. The
         * nested class named in the reference decides which id is used, so a drawable id passed
         * where a color id is expected points at the wrong resource or fails to resolve.
         */
        public static final int ticker_gray = 2130838146;
        public static final int ticker_green = 2130838147;
        public static final int ticker_red = 2130838148;
        /**
         * Unlike color, drawable is not kept in alphabetical order: this last name sorts before
         * the ticker entries and has a lower value than they do, so new drawable entries have no
         * fixed place.
         */
        public static final int talvidor_action_bar_drawer = 2130838011;
    }

    /**
     * Color ids. Names are listed alphabetically and the values rise in the same order, so a new
     * entry belongs at its alphabetical place. Most names come in pairs ending _day and _night.
     * Code that picks one of a pair by the current theme must handle names that have a single
     * variant, such as button_bg_color_select_day, opaque_icon_filter_color_disabled_night,
     * stock_max_value_day and stock_min_value_day.
     */
    public static final class color {

        public static final int accent_color_day = 2131558406;
        public static final int accent_color_night = 2131558407;
        public static final int action_bar_icon_text_tint_color_day = 2131558410;
        public static final int action_bar_icon_text_tint_color_night = 2131558411;
        public static final int avatar_button_color = 2131558412;
        public static final int background_color_day = 2131558414;
        public static final int background_color_night = 2131558415;
        public static final int background_tab_pressed_day = 2131558420;
        public static final int background_tab_pressed_night = 2131558421;
        /**
         * black, blue, cyan, gray, green, orange, red and white have no _day or _night suffix, so
         * each is a single id with no theme partner.
         */
        public static final int black = 2131558422;
        public static final int blue = 2131558424;
        public static final int blue_button_disabled_day = 2131558425;
        public static final int blue_button_disabled_night = 2131558426;
        public static final int blue_button_pressed_day = 2131558427;
        public static final int blue_button_pressed_night = 2131558428;
        public static final int blue_button_text_disabled_day = 2131558429;
        public static final int blue_button_text_disabled_night = 2131558430;
        public static final int bottom_bar_color_day = 2131558434;
        public static final int bottom_bar_color_night = 2131558435;
        public static final int bottom_tab_container_separator_day = 2131558436;
        public static final int bottom_tab_container_separator_night = 2131558437;
        public static final int button_bg_color_press_day = 2131558444;
        public static final int button_bg_color_press_night = 2131558445;
        public static final int button_bg_color_select_day = 2131558446;
        public static final int button_bg_color_selected_day = 2131558447;
        public static final int button_bg_color_selected_night = 2131558448;
        public static final int button_pressed_white_day = 2131558451;
        public static final int button_pressed_white_night = 2131558452;
        public static final int card_or_dialog_color_day = 2131558453;
        public static final int card_or_dialog_color_night = 2131558454;
        public static final int color_text_light = 2131558459;
        public static final int color_text_light_disable = 2131558460;
        public static final int color_text_light_secondary = 2131558461;
        public static final int color_text_press = 2131558462;
        public static final int cyan = 2131558489;
        public static final int divider_color_day = 2131558529;
        public static final int divider_color_night = 2131558530;
        public static final int first_login_login_btn_bg_color = 2131558532;
        public static final int floating_price_rect_fill_color_day = 2131558533;
        public static final int floating_price_rect_fill_color_night = 2131558534;
        public static final int floating_price_text_color_day = 2131558535;
        public static final int floating_price_text_color_night = 2131558536;
        public static final int gray = 2131558539;
        public static final int gray_tint_color_disabled_day = 2131558540;
        public static final int gray_tint_color_disabled_night = 2131558541;
        public static final int gray_tint_color_normal_day = 2131558542;
        public static final int gray_tint_color_normal_night = 2131558543;
        /**
         * green, the green_color pair, the green_mask_color pair and the green_text_color pair are
         * distinct ids. red below has the same split into four.
         */
        public static final int green = 2131558544;
        public static final int green_color_day = 2131558545;
        public static final int green_color_night = 2131558546;
        public static final int green_mask_color_day = 2131558547;
        public static final int green_mask_color_night = 2131558548;
        public static final int green_text_color_day = 2131558549;
        public static final int green_text_color_night = 2131558550;
        public static final int guide_color_func = 2131558551;
        public static final int guide_color_index = 2131558552;
        public static final int guide_color_portfolio = 2131558553;
        public static final int guide_divider_color = 2131558554;
        public static final int guide_label_1 = 2131558555;
        public static final int guide_label_2 = 2131558556;
        public static final int guide_label_3 = 2131558557;
        /**
         * The k_chart entries are day/night pairs for m5, m10, m20, m30 and m60. Because they sort
         * as text, m5 comes after m30 and before m60.
         */
        public static final int k_chart_m10_line_color_day = 2131558562;
        public static final int k_chart_m10_line_color_night = 2131558563;
        public static final int k_chart_m20_line_color_day = 2131558564;
        public static final int k_chart_m20_line_color_night = 2131558565;
        public static final int k_chart_m30_line_color_day = 2131558566;
        public static final int k_chart_m30_line_color_night = 2131558567;
        public static final int k_chart_m5_line_color_day = 2131558568;
        public static final int k_chart_m5_line_color_night = 2131558569;
        public static final int k_chart_m60_line_color_day = 2131558570;
        public static final int k_chart_m60_line_color_night = 2131558571;
        public static final int label_color_day = 2131558579;
        public static final int label_color_night = 2131558580;
        /**
         * line_color_1 to line_color_3, like guide_label_1 to guide_label_3 above, are numbered
         * singles with no theme suffix.
         */
        public static final int line_color_1 = 2131558586;
        public static final int line_color_2 = 2131558587;
        public static final int line_color_3 = 2131558588;
        public static final int login_color_press = 2131558591;
        public static final int news_or_announcement_item_divider_color_day = 2131558611;
        public static final int news_or_announcement_item_divider_color_night = 2131558612;
        public static final int news_or_announcement_item_pressed_bg_color_day = 2131558613;
        public static final int news_or_announcement_item_pressed_bg_color_night = 2131558614;
        public static final int opaque_icon_filter_color_disabled_night = 2131558615;
        public static final int opaque_tint_color_disabled_day = 2131558616;
        public static final int opaque_tint_color_normal_day = 2131558617;
        public static final int opaque_tint_color_normal_night = 2131558618;
        public static final int orange = 2131558619;
        public static final int pager_tab_strip_color_day = 2131558621;
        public static final int pager_tab_strip_color_night = 2131558622;
        public static final int price_invalid_color = 2131558630;
        public static final int primary_color_day = 2131558633;
        public static final int primary_color_night = 2131558634;
        public static final int primary_dark_color_day = 2131558635;
        public static final int primary_dark_color_night = 2131558636;
        public static final int progress_bar_color_day = 2131558645;
        public static final int progress_bar_color_night = 2131558646;
        public static final int red = 2131558648;
        public static final int red_color_day = 2131558649;
        public static final int red_color_night = 2131558650;
        public static final int red_mask_color_day = 2131558651;
        public static final int red_mask_color_night = 2131558652;
        public static final int red_text_color_day = 2131558653;
        public static final int red_text_color_night = 2131558654;
        public static final int region_blue = 2131558655;
        public static final int region_purple = 2131558656;
        public static final int register_color_press = 2131558657;
        public static final int reverse_string_secondary_text_or_icon_color_day = 2131558660;
        public static final int reverse_string_secondary_text_or_icon_color_night = 2131558661;
        public static final int reverse_string_text_color_day = 2131558662;
        public static final int reverse_string_text_color_night = 2131558663;
        public static final int search_fragment_background_day = 2131558667;
        public static final int search_fragment_background_night = 2131558668;
        public static final int search_highlight_color_day = 2131558669;
        public static final int search_highlight_color_night = 2131558670;
        public static final int stock_max_value_day = 2131558679;
        public static final int stock_min_value_day = 2131558680;
        public static final int string_base_color_day = 2131558681;
        public static final int string_base_color_night = 2131558682;
        public static final int string_blue = 2131558683;
        public static final int string_disable_or_hint_color_day = 2131558684;
        public static final int string_disable_or_hint_color_night = 2131558685;
        public static final int string_secondary_text_or_icon_color_day = 2131558686;
        public static final int string_secondary_text_or_icon_color_night = 2131558687;
        public static final int string_text_color_day = 2131558688;
        public static final int string_text_color_night = 2131558689;
        public static final int swipe_refresh_bg_day = 2131558694;
        public static final int swipe_refresh_bg_night = 2131558695;
        /**
         * tab_click_color has day and night variants plus disabled and pressed variants that carry
         * no theme suffix, giving four ids. tab_color below has day, night and pressed.
         */
        public static final int tab_click_color_day = 2131558700;
        public static final int tab_click_color_disabled = 2131558701;
        public static final int tab_click_color_night = 2131558702;
        public static final int tab_click_color_pressed = 2131558703;
        public static final int tab_color_day = 2131558704;
        public static final int tab_color_night = 2131558705;
        public static final int tab_color_pressed = 2131558706;
        public static final int tab_strip_text_normal = 2131558707;
        public static final int tab_strip_text_select = 2131558708;
        public static final int theme_button_text_color_day = 2131558715;
        public static final int theme_button_text_color_night = 2131558716;
        /**
         * These ticker_gray, ticker_green and ticker_red are color ids. They are separate from the
         * drawable ids of the same names and have different values.
         */
        public static final int ticker_gray = 2131558717;
        public static final int ticker_green = 2131558718;
        public static final int ticker_red = 2131558719;
        /**
         * The time_chart entries are day/night pairs for six names: center grid line, index line,
         * mean line, stock line, touching price and volume.
         */
        public static final int time_chart_center_grid_line_color_day = 2131558720;
        public static final int time_chart_center_grid_line_color_night = 2131558721;
        public static final int time_chart_index_line_color_day = 2131558722;
        public static final int time_chart_index_line_color_night = 2131558723;
        public static final int time_chart_mean_line_color_day = 2131558724;
        public static final int time_chart_mean_line_color_night = 2131558725;
        public static final int time_chart_stock_line_color_day = 2131558726;
        public static final int time_chart_stock_line_color_night = 2131558727;
        public static final int time_chart_touching_price_color_day = 2131558728;
        public static final int time_chart_touching_price_color_night = 2131558729;
        public static final int time_chart_volume_color_day = 2131558730;
        public static final int time_chart_volume_color_night = 2131558731;
        public static final int volume_amount_color_day = 2131558734;
        public static final int volume_amount_color_night = 2131558735;
        public static final int white = 2131558736;
    }

    /**
     * Attribute ids, a resource kind separate from dimensions, drawables and colors. As in color,
     * the four names are alphabetical and the values rise with them.
     */
    public static final class attr {
        /**
         * The modifier order final static differs from the rest of the file but means the same
         * thing: each field here is still a compile-time constant that is copied into the classes
         * that read it.
         */
        public final static int dataBinding = 2131623940;
        public final static int onAttachStateChangeListener = 2131623948;
        public final static int onDateChanged = 2131623949;
        public final static int textWatcher = 2131623960;
    }
}
