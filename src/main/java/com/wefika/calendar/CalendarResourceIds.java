/*
 * Declares fixed int identifiers, grouped into nested static holder classes by kind: colors,
 * drawables, view ids, layouts, strings, attributes, arrays, one dimension, a style pair, and a
 * one-element attribute array with its index. There are no methods and no mutable state. Callers
 * read the fields statically. Java treats each static final int set from a literal as a constant
 * expression, so other classes hold the value they saw when they were built, and editing a number
 * here reaches them only after they are rebuilt. Some names appear in more than one holder with
 * different values, so a field is identified by its holder plus its name.
 */
package com.wefika.calendar;

/**
 * Final, and its only members are nested static holders. Every field below is static, so nothing
 * is read through an instance.
 */
public final class CalendarResourceIds {

    /**
     * Pairs an attribute array with an index into it: day_state_current gives the position of the
     * state_current attribute inside day.
     */
    public static final class StyleableResources {
        /**
         * Zero addresses the only element of day. If elements are added to or reordered in day,
         * this index has to be changed to match, or a lookup by index returns a different
         * attribute.
         */
        public static final int day_state_current = 0;
        /**
         * Its one value, 2130772726, equals AttrResources.state_current, so day[day_state_current]
         * yields that attribute id. The two are separate literals and must be edited together to
         * stay equal.
         */
        public static final int[] day = {2130772726};
    }

    /**
     * Holds two style ids whose values differ by one. The first field has the same name as its
     * holder, which Java allows, so it is written CalendarStyle.CalendarStyle.
     */
    public static final class CalendarStyle {
        public static final int CalendarStyle = 2131296462;
        public static final int CalendarTheme = 2131296463;
    }

    /**
     * Most names come in _day and _night pairs with adjacent values, for example accent_color_day
     * 2131558406 and accent_color_night 2131558407. Code that builds a name from a base and a
     * theme suffix must handle the unpaired entries: button_bg_color_select_day,
     * opaque_tint_color_disabled_day, stock_max_value_day and stock_min_value_day have no night
     * entry, and opaque_icon_filter_color_disabled_night has no day entry.
     */
    public static final class ColorResources {
        public static final int accent_color_day = 2131558406;
        public static final int accent_color_night = 2131558407;
        public static final int action_bar_icon_text_tint_color_day = 2131558410;
        public static final int action_bar_icon_text_tint_color_night = 2131558411;
        public static final int avatar_button_color = 2131558412;
        public static final int back_black = 2131558413;
        public static final int background_color_day = 2131558414;
        public static final int background_color_night = 2131558415;
        /**
         * Values are not contiguous. background_color_night is 2131558415 and this is 2131558420,
         * so no id can be worked out by adding an offset to a neighbour's value.
         */
        public static final int background_tab_pressed_day = 2131558420;
        public static final int background_tab_pressed_night = 2131558421;
        /**
         * black_text, declared near the end of this holder, has the value 2131558423, which falls
         * numerically between this field and blue.
         */
        public static final int black = 2131558422;
        public static final int blue = 2131558424;
        public static final int blue_button_disabled_day = 2131558425;
        public static final int blue_button_disabled_night = 2131558426;
        public static final int blue_button_pressed_day = 2131558427;
        public static final int blue_button_pressed_night = 2131558428;
        public static final int blue_button_text_disabled_day = 2131558429;
        public static final int blue_button_text_disabled_night = 2131558430;
        public static final int blue_dark = 2131558431;
        public static final int blue_light = 2131558433;
        public static final int bottom_bar_color_day = 2131558434;
        public static final int bottom_bar_color_night = 2131558435;
        public static final int bottom_tab_container_separator_day = 2131558436;
        public static final int bottom_tab_container_separator_night = 2131558437;
        /**
         * Another gap, from 2131558437 to 2131558444. Each id has to be copied exactly rather than
         * counted from the one above it.
         */
        public static final int button_bg_color_press_day = 2131558444;
        public static final int button_bg_color_press_night = 2131558445;
        /**
         * Unlike the neighbouring pairs, this select entry has no night variant. It is distinct
         * from button_bg_color_selected_day, which does have one.
         */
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
         * The five moving-line pairs are ordered by name, not by number. So m5, at 2131558568,
         * comes after m30, at 2131558566, yet holds the larger value.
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
        public static final int line_color_1 = 2131558586;
        public static final int line_color_2 = 2131558587;
        public static final int line_color_3 = 2131558588;
        public static final int login_color_press = 2131558591;
        public static final int news_or_announcement_item_divider_color_day = 2131558611;
        public static final int news_or_announcement_item_divider_color_night = 2131558612;
        public static final int news_or_announcement_item_pressed_bg_color_day = 2131558613;
        public static final int news_or_announcement_item_pressed_bg_color_night = 2131558614;
        /**
         * Only a night variant exists for this name.
         */
        public static final int opaque_icon_filter_color_disabled_night = 2131558615;
        /**
         * This disabled tint has a day value only, while the normal tint below it has both
         * variants.
         */
        public static final int opaque_tint_color_disabled_day = 2131558616;
        public static final int opaque_tint_color_normal_day = 2131558617;
        public static final int opaque_tint_color_normal_night = 2131558618;
        public static final int orange = 2131558619;
        public static final int orange_light = 2131558620;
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
        /**
         * Both stock bounds exist only as day values.
         */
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
        public static final int stroke = 2131558690;
        public static final int stroke_gray = 2131558691;
        public static final int stroke_normal = 2131558692;
        public static final int stroke_normal_light = 2131558693;
        public static final int swipe_refresh_bg_day = 2131558694;
        public static final int swipe_refresh_bg_night = 2131558695;
        public static final int tab_click_color_day = 2131558700;
        /**
         * In this group the disabled and pressed entries are interleaved with the pair. Day is
         * 2131558700, disabled 2131558701, night 2131558702 and pressed 2131558703, so here night
         * equals day plus two rather than day plus one.
         */
        public static final int tab_click_color_disabled = 2131558701;
        public static final int tab_click_color_night = 2131558702;
        public static final int tab_click_color_pressed = 2131558703;
        public static final int tab_color_day = 2131558704;
        public static final int tab_color_night = 2131558705;
        public static final int tab_color_pressed = 2131558706;
        public static final int tab_strip_text_normal = 2131558707;
        public static final int tab_strip_text_select = 2131558708;
        /**
         * The ids in this class are not all in ascending name order, so do not assume the list is
         * sorted when looking up or adding entries.
         */
        public static final int text_calendar = 2131558709;
        public static final int text_light = 2131558710;
        /**
         * The value 2131558711, skipped between text_light and this field, belongs to
         * text_no_current at the bottom of the holder.
         */
        public static final int text_normal = 2131558712;
        public static final int text_normal_light = 2131558713;
        public static final int text_super_light = 2131558714;
        public static final int theme_button_text_color_day = 2131558715;
        public static final int theme_button_text_color_night = 2131558716;
        public static final int ticker_gray = 2131558717;
        public static final int ticker_green = 2131558718;
        public static final int ticker_red = 2131558719;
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
        /**
         * The same name exists in DrawableResources with a different value (2130837998), so the
         * holder decides which id is meant.
         */
        public static final int today_background = 2131558732;
        public static final int volume_amount_color_day = 2131558734;
        public static final int volume_amount_color_night = 2131558735;
        public static final int white = 2131558736;
        /**
         * Declared out of place. Its value, 2131558423, sits between black (2131558422) and blue
         * (2131558424).
         */
        public static final int black_text = 2131558423;
        /**
         * Fills the gap at 2131558711 between text_light and text_normal.
         */
        public static final int text_no_current = 2131558711;
    }

    /**
     * Holds a single dimension id.
     */
    public static final class DimenResources {
        public static final int custom_menu_width_unit = 2131230833;
    }

    /**
     * Declaration order does not follow numeric order. The ticker entries (2130838146 to
     * 2130838148) come before the talvidor entries, which start at 2130838011, and point follows
     * those at 2130837915.
     */
    public static final class DrawableResources {
        public static final int app_bar_icon = 2130837582;
        public static final int bg_btn_calendar = 2130837597;
        public static final int bg_btn_calendar_activated = 2130837598;
        public static final int bg_btn_calendar_pressed = 2130837599;
        public static final int bg_calendar_stroke = 2130837600;
        /**
         * Each arrow name has a base entry plus disabled, normal and pressed variants with
         * consecutive values. The left set runs 2130837727 to 2130837730 and the right set
         * 2130837731 to 2130837734.
         */
        public static final int ic_arrow_left = 2130837727;
        public static final int ic_arrow_left_disabled = 2130837728;
        public static final int ic_arrow_left_normal = 2130837729;
        public static final int ic_arrow_left_pressed = 2130837730;
        public static final int ic_arrow_right = 2130837731;
        public static final int ic_arrow_right_disabled = 2130837732;
        public static final int ic_arrow_right_normal = 2130837733;
        public static final int ic_arrow_right_pressed = 2130837734;
        public static final int ic_menu_black_24dp = 2130837759;
        /**
         * These three names repeat ColorResources fields, but with different values, for example
         * 2130838146 here against 2131558717 for the color ticker_gray.
         */
        public static final int ticker_gray = 2130838146;
        public static final int ticker_green = 2130838147;
        public static final int ticker_red = 2130838148;
        /**
         * The news entries use disabled, normal and pressed variants for each side, as the arrows
         * do, but with no base entry. Their values run from 2130838073 to 2130838078.
         */
        public static final int talvidor_action_bar_drawer = 2130838011;
        public static final int talvidor_news_left_disabled = 2130838073;
        public static final int talvidor_news_left_normal = 2130838074;
        public static final int talvidor_news_left_pressed = 2130838075;
        public static final int talvidor_news_right_disabled = 2130838076;
        public static final int talvidor_news_right_normal = 2130838077;
        public static final int talvidor_news_right_pressed = 2130838078;
        /**
         * point and point_no are adjacent values, 2130837915 and 2130837916.
         */
        public static final int point = 2130837915;
        public static final int point_no = 2130837916;
        public static final int today_background = 2130837998;
    }

    /**
     * The first four entries form a lower block, from 2131623940 to 2131623960. The view ids below
     * them are listed alphabetically, but their values run in the order header, prev, next,
     * selection_title, days, weeks, from 2131624177 to 2131624182.
     */
    public static final class IdResources {
        public static final int dataBinding = 2131623940;
        public static final int onAttachStateChangeListener = 2131623948;
        public static final int onDateChanged = 2131623949;
        public static final int textWatcher = 2131623960;
        public static final int days = 2131624181;
        public static final int header = 2131624177;
        public static final int next = 2131624179;
        public static final int prev = 2131624178;
        public static final int selection_title = 2131624180;
        /**
         * title stands outside that run at 2131624075, so it cannot be derived from header or its
         * neighbours.
         */
        public static final int title = 2131624075;
        public static final int weeks = 2131624182;
    }

    /**
     * Three layout ids with widely spaced values: 2130903079, 2130903097 and 2130903419.
     */
    public static final class LayoutResources {
        public static final int calendar_layout = 2130903079;
        public static final int day_layout = 2130903097;
        public static final int week_layout = 2130903419;
    }

    /**
     * Holds twelve month names, seven weekday abbreviations, a title format and the next/prev
     * labels, all listed alphabetically. Declaration order therefore gives neither calendar month
     * order nor weekday order, and code that needs a month or day position has to map those names
     * explicitly.
     */
    public static final class StringResources {
        public static final int april = 2131165258;
        public static final int august = 2131165260;
        public static final int december = 2131165394;
        public static final int february = 2131165517;
        public static final int format_calendar_title = 2131165544;
        public static final int friday_abbreviation = 2131165545;
        public static final int january = 2131165749;
        public static final int july = 2131165750;
        public static final int june = 2131165751;
        public static final int march = 2131165947;
        public static final int may = 2131165976;
        public static final int monday_abbreviation = 2131166004;
        public static final int november = 2131166049;
        public static final int october = 2131166050;
        public static final int saturday_abbreviation = 2131166207;
        public static final int september = 2131166244;
        public static final int sunday_abbreviation = 2131166383;
        public static final int thursday_abbreviation = 2131166405;
        /**
         * The values do not follow the alphabetical listing either. This entry, 2131166674, is
         * larger than tuesday_abbreviation, declared after it at 2131166454, and time_prev is the
         * next value, 2131166675.
         */
        public static final int time_next = 2131166674;
        public static final int time_prev = 2131166675;
        public static final int tuesday_abbreviation = 2131166454;
        public static final int wednesday_abbreviation = 2131166543;
    }

    /**
     * state_current has the same value as StyleableResources.day[0], so changing one without the
     * other breaks lookups that index day.
     */
    public static final class AttrResources {
        public static final int calendarViewStyle = 2130772003;
        public static final int state_current = 2130772726;
    }

    /**
     * Two array ids with consecutive values, custom_months at 2131492868 and custom_weekdays at
     * 2131492869. They are separate from the single month and weekday strings in StringResources.
     */
    public static final class ArrayResources {
        public static final int custom_months = 2131492868;
        public static final int custom_weekdays = 2131492869;
    }
}
