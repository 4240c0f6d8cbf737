/*
 * Holds integer identifiers for app resources, grouped by kind into nested holder classes:
 * attributes, colors, dimensions, drawables, ids, layouts, strings and styleable attribute groups.
 * Nothing is computed at run time. Every member is a compile-time constant or an array literal, so
 * callers read fields directly and no call order or initialization order matters. The Styleable
 * holder ties the groups together. Each of its arrays lists attribute identifiers, mostly values
 * that also appear in AttrResources, and each index constant names a position inside one of those
 * arrays. A view reading its attributes through an array uses the matching index to pick each
 * value.
 */
package com.talvidor.finance.views;

/**
 * The outer class has no fields or methods of its own and only namespaces the nested holders.
 * Every reference therefore goes through a nested class name, such as ColorResources.white or
 * DrawableResources.ticker_gray. The same field name can exist in two holders with different
 * values, so the holder decides which resource is meant.
 */
public final class  FinanceViewResources {
  /**
   * Attribute identifiers, listed alphabetically by name rather than by value, with gaps between
   * values. For example, absoluteMinValue is 2130772524, but the next field, absoluteMaxValue, is
   * 2130772525, and actionBarIconTextTintColor drops to 2130771968. The Styleable arrays repeat
   * these numbers as literals instead of referring to these fields. Changing a value here without
   * changing every array that contains it would make the array entry and the field disagree.
   */
  public static final class AttrResources {
    /**
     * This value and absoluteMinValue below are the two lowest entries of Styleable.RangeSeekBar,
     * which is why they take indexes 1 and 0 there.
     */
    public static final int absoluteMaxValue = 2130772525;
    public static final int absoluteMinValue = 2130772524;
    /**
     * Of the entries from this one through buttonWhite, only bgTintColor (2130771977) appears in
     * any Styleable array of this class. The rest are identifiers that no group here indexes.
     */
    public static final int actionBarIconTextTintColor = 2130771968;
    public static final int actionBarSubtitleColor = 2130771969;
    public static final int activateOnDefaultValues = 2130772543;
    public static final int activeColor = 2130772533;
    public static final int alwaysActive = 2130772528;
    public static final int appIconTintColor = 2130771970;
    public static final int arrowTintColor = 2130771971;
    public static final int authEditTextBg = 2130771972;
    public static final int authEditTextError = 2130771974;
    public static final int axisColor = 2130772591;
    public static final int axisLabelColor = 2130772593;
    public static final int axisLabelMargin = 2130772587;
    public static final int axisLabelSize = 2130772588;
    public static final int axisLineWidth = 2130772595;
    public static final int axisStyle = 2130772596;
    public static final int backgroundColor = 2130771976;
    public static final int barColor = 2130772592;
    public static final int barCount = 2130772585;
    public static final int barHeight = 2130772531;
    public static final int barLabelColor = 2130772594;
    public static final int barLabelMargin = 2130772589;
    public static final int barLabelSize = 2130772590;
    public static final int barRatio = 2130772586;
    public static final int barSpacing = 2130772323;
    public static final int barWidth = 2130772322;
    /**
     * This value opens both Styleable.TintableImageView and Styleable.TintableTextView. It is the
     * smallest number in each, so both groups give it index 0.
     */
    public static final int bgTintColor = 2130771977;
    public static final int blueButton = 2130771978;
    public static final int blueButtonText = 2130771979;
    public static final int blueTextColor = 2130771980;
    public static final int border_color = 2130772265;
    public static final int border_overlay = 2130772266;
    public static final int border_width = 2130772264;
    public static final int bottomLabelAxisMargin = 2130772321;
    public static final int bottomTabContainerSeparator = 2130771981;
    public static final int bottomTabTintColor = 2130771982;
    public static final int buttonWhite = 2130771983;
    public static final int cardDialogColor = 2130772004;
    /**
     * This identifier, 2130772005, is the only entry of Styleable.StockHeaderGridBoard and the
     * first entry of Styleable.GridTextView. It has index 0 in both.
     */
    public static final int centerSpacing = 2130772005;
    public static final int centerSpacingWeight = 2130772244;
    public static final int colorBgTintMode = 2130772006;
    public static final int colorFillOff = 2130772337;
    public static final int colorFillOn = 2130772336;
    public static final int colorFillPressedOff = 2130772339;
    public static final int colorFillPressedOn = 2130772338;
    public static final int colorOutlineOff = 2130772334;
    public static final int colorOutlineOn = 2130772333;
    public static final int colorOutlinePressed = 2130772335;
    public static final int colorTintMode = 2130772007;
    public static final int defaultButtonText = 2130772008;
    public static final int defaultColor = 2130772532;
    public static final int denominatorBarColor = 2130772325;
    public static final int disabledColor = 2130772009;
    public static final int dividerColor = 2130772010;
    public static final int drawerMenuTextColor = 2130772012;
    public static final int emptyValueColor = 2130772013;
    public static final int financingColor = 2130772331;
    public static final int grayTintColor = 2130772014;
    public static final int greenColor = 2130772015;
    public static final int greenMaskColor = 2130772016;
    public static final int greenTextColor = 2130772017;
    /**
     * This value and gridLineWidth, labelColor, labelSize and leftLabelAxisMargin form the first
     * five entries of both Finance chart groups. They take indexes 0 to 4 in each.
     */
    public static final int gridLineColor = 2130772018;
    public static final int gridLineWidth = 2130772019;
    /**
     * This identifier, 2130772427, sits at index 3 in Styleable.CircleViewPageIndicator but at
     * index 0 in Styleable.IndicatorTabContainer. An index constant is only valid against the
     * array of its own group.
     */
    public static final int indicatorColor = 2130772427;
    public static final int indicatorHeight = 2130772428;
    public static final int indicatorPaddingLeft = 2130772429;
    public static final int indicatorPaddingRight = 2130772430;
    public static final int indicatorRadius = 2130772268;
    public static final int indicatorTextColor = 2130772021;
    public static final int internalPadding = 2130772530;
    public static final int investingColor = 2130772330;
    public static final int isEnable = 2130772461;
    public static final int itemNumber = 2130772457;
    public static final int kChartM10LineColor = 2130772023;
    public static final int kChartM20LineColor = 2130772024;
    public static final int kChartM30LineColor = 2130772025;
    public static final int kChartM5LineColor = 2130772026;
    public static final int kChartM60LineColor = 2130772027;
    public static final int labelColor = 2130772028;
    public static final int labelSize = 2130772029;
    public static final int layoutManager = 2130772551;
    public static final int leftLabelAxisMargin = 2130772030;
    public static final int leftPaddingRatio = 2130772583;
    public static final int lineColor = 2130772458;
    /**
     * This value, 2130772031, is index 0 in Styleable.CircleViewPageIndicator, where it is the
     * smallest entry. It is index 5 in Styleable.FinanceLineChartView, where five smaller
     * identifiers come before it.
     */
    public static final int lineWidth = 2130772031;
    public static final int listFooter = 2130772435;
    public static final int listHeader = 2130772434;
    public static final int marketCaptionBackground = 2130772032;
    public static final int maskHight = 2130772459;
    public static final int menuItemBackground = 2130772033;
    public static final int menuTextColor = 2130772034;
    public static final int minKeyValueSpacing = 2130772426;
    public static final int minTextSize = 2130772246;
    public static final int multipleChoiceDrawable = 2130772035;
    public static final int newsAnnouncementItemBgColor = 2130772036;
    public static final int newsAnnouncementItemDividerColor = 2130772037;
    public static final int noEmpty = 2130772460;
    public static final int normalTextColor = 2130772452;
    public static final int normalTextSize = 2130772453;
    public static final int numeratorBarColor = 2130772326;
    public static final int operatingColor = 2130772329;
    public static final int otherColor = 2130772267;
    public static final int pageIndicator = 2130772038;
    public static final int page_drawable = 2130772462;
    public static final int pagerTabStripColor = 2130772039;
    public static final int polygonRotation = 2130772341;
    public static final int polygonVertices = 2130772340;
    public static final int portfolioMenuTextColorNormal = 2130772040;
    public static final int portfolioMenuTextColorSelected = 2130772041;
    public static final int precision = 2130772247;
    public static final int pressButtonBackground = 2130772042;
    public static final int pressButtonRoundBackground = 2130772043;
    public static final int progressBarColor = 2130772044;
    public static final int ratioLineColor = 2130772327;
    public static final int ratioLineWidth = 2130772328;
    public static final int redColor = 2130772046;
    public static final int redMaskColor = 2130772047;
    public static final int redTextColor = 2130772048;
    public static final int reverseHintColor = 2130772049;
    public static final int reverseLayout = 2130772553;
    public static final int reverseSecondaryTextColor = 2130772050;
    public static final int reverseStringTextColor = 2130772051;
    public static final int rightLabelAxisMargin = 2130772320;
    public static final int rightMargin = 2130772332;
    public static final int rightPaddingRatio = 2130772584;
    public static final int ringWidth = 2130772597;
    public static final int rowSpacing = 2130772052;
    public static final int rowSpacingWeight = 2130772245;
    public static final int searchFragmentBackground = 2130772053;
    public static final int searchHighlightColor = 2130772054;
    public static final int searchHistoryListItemBg = 2130772055;
    public static final int secondaryTextColor = 2130772056;
    public static final int selecredTextColor = 2130772454;
    public static final int selecredTextSize = 2130772455;
    public static final int settingButtonBackground = 2130772057;
    public static final int showLabels = 2130772527;
    public static final int singleChoiceDrawable = 2130772058;
    public static final int singleThumb = 2130772526;
    public static final int sizeToFit = 2130772248;
    public static final int spacing = 2130772463;
    public static final int spanCount = 2130772552;
    public static final int stackFromEnd = 2130772554;
    public static final int startAngle = 2130772598;
    public static final int stockItemBackground = 2130772059;
    public static final int stockLegendPriceColor = 2130772062;
    public static final int stringDisableOrHintColor = 2130772063;
    public static final int stringTextColor = 2130772064;
    public static final int strokeWidth = 2130772342;
    public static final int swipeRefreshBgColor = 2130772065;
    public static final int tabBg = 2130772066;
    public static final int tabClickColor = 2130772067;
    public static final int tabColor = 2130772068;
    public static final int tabOrCardShadow = 2130772069;
    public static final int tabRectBg = 2130772070;
    public static final int tabTxtColor = 2130772071;
    public static final int textAboveThumbsColor = 2130772534;
    public static final int textCursor = 2130772072;
    public static final int textCursorDrawable = 2130772073;
    /**
     * This value, 2130772074, is index 0 in Styleable.AskBidBoard and index 2 in
     * Styleable.GridTextView. A shared attribute does not keep one position across groups.
     */
    public static final int textSize = 2130772074;
    public static final int textViewLoginBorder = 2130772075;
    public static final int themeButtonText = 2130772076;
    public static final int thumbDisabled = 2130772537;
    public static final int thumbNormal = 2130772535;
    public static final int thumbPressed = 2130772536;
    public static final int thumbShadow = 2130772538;
    public static final int thumbShadowBlur = 2130772542;
    public static final int thumbShadowColor = 2130772539;
    public static final int thumbShadowXOffset = 2130772540;
    public static final int thumbShadowYOffset = 2130772541;
    public static final int timeChartCenterGridLineColor = 2130772077;
    public static final int timeChartIndexLineColor = 2130772078;
    public static final int timeChartMeanLineColor = 2130772079;
    public static final int timeChartStockLineColor = 2130772080;
    public static final int timeChartTouchingPriceColor = 2130772081;
    public static final int timeChartVolumeColor = 2130772082;
    public static final int tintColor = 2130772083;
    public static final int unitCount = 2130772324;
    public static final int unitHight = 2130772456;
    public static final int valuesAboveThumbs = 2130772529;
  }

  /**
   * Color identifiers. Many come in pairs with _day and _night suffixes and neighbouring values,
   * for example accent_color_day 2131558406 and accent_color_night 2131558407. Others, such as
   * black, white or stock_max_value_day, have a single entry. Nothing in this holder picks between
   * a day and a night value; the caller names the field it wants.
   */
  public static final class ColorResources {
    public static final int accent_color_day = 2131558406;
    public static final int accent_color_night = 2131558407;
    public static final int action_bar_icon_text_tint_color_day = 2131558410;
    public static final int action_bar_icon_text_tint_color_night = 2131558411;
    public static final int avatar_button_color = 2131558412;
    public static final int background_color_day = 2131558414;
    public static final int background_color_night = 2131558415;
    public static final int background_tab_pressed_day = 2131558420;
    public static final int background_tab_pressed_night = 2131558421;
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
    public static final int cutLine = 2131558488;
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
     * ticker_gray, ticker_green and ticker_red reuse the names of fields in DrawableResources but
     * hold different numbers. Here ticker_gray is 2131558717, while the drawable field of the same
     * name is 2130838146.
     */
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
    public static final int volume_amount_color_day = 2131558734;
    public static final int volume_amount_color_night = 2131558735;
    public static final int white = 2131558736;
  }

  /**
   * Dimension identifiers. The three item_touch_helper entries have consecutive values, 2131230923
   * to 2131230925, in the same order as their names.
   */
  public static final class DimenResources {
    public static final int custom_menu_width_unit = 2131230833;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230923;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131230924;
    public static final int item_touch_helper_swipe_escape_velocity = 2131230925;
  }

  /**
   * Drawable identifiers. The three seek_thumb entries run 2130837940 to 2130837942 in name order,
   * disabled, normal, pressed. The ticker entries here are distinct from the same-named color
   * identifiers in ColorResources.
   */
  public static final class DrawableResources {
    public static final int app_bar_icon = 2130837582;
    public static final int ic_menu_black_24dp = 2130837759;
    public static final int seek_thumb_disabled = 2130837940;
    public static final int seek_thumb_normal = 2130837941;
    public static final int seek_thumb_pressed = 2130837942;
    public static final int ticker_gray = 2130838146;
    public static final int ticker_green = 2130838147;
    public static final int ticker_red = 2130838148;
    public static final int talvidor_action_bar_drawer = 2130838011;
  }

  /**
   * Identifiers from the id resource group. The listing is alphabetical, so values are not in
   * order. dataBinding (2131623940) is lower than add (2131623963), and the scrollerNumberPicker
   * fields listed as day, month, year hold descending values 2131624205, 2131624204, 2131624203.
   */
  public static final class IdResources {
    public static final int add = 2131623963;
    public static final int clear = 2131623964;
    public static final int darken = 2131623965;
    public static final int dataBinding = 2131623940;
    public static final int dp_popup_time = 2131624870;
    public static final int dst = 2131623966;
    public static final int dst_atop = 2131623967;
    public static final int dst_in = 2131623968;
    public static final int dst_out = 2131623969;
    public static final int dst_over = 2131623970;
    public static final int fixedInCenter = 2131624046;
    public static final int floating = 2131624047;
    public static final int item_touch_helper_previous_elevation = 2131623943;
    public static final int lighten = 2131623971;
    public static final int linearLayout_message_other_container = 2131624202;
    public static final int multiply = 2131623972;
    public static final int onAttachStateChangeListener = 2131623948;
    public static final int onDateChanged = 2131623949;
    public static final int overlay = 2131623973;
    public static final int screen = 2131623974;
    public static final int scrollerNumberPicker_day = 2131624205;
    public static final int scrollerNumberPicker_month = 2131624204;
    public static final int scrollerNumberPicker_year = 2131624203;
    public static final int src = 2131623975;
    public static final int src_atop = 2131623976;
    public static final int src_in = 2131623977;
    public static final int src_out = 2131623978;
    public static final int src_over = 2131623979;
    public static final int textWatcher = 2131623960;
    public static final int xor = 2131623980;
  }

  /**
   * Layout identifiers. The spinner layouts come as item and textview pairs for a black and a
   * white theme, with consecutive values inside each pair, e.g. 2130903411 and 2130903412.
   */
  public static final class LayoutResources {
    public static final int date_picker_view = 2130903095;
    public static final int popup_time = 2130903303;
    public static final int talvidor_black_theme_spinner_item = 2130903411;
    public static final int talvidor_black_theme_spinner_textview = 2130903412;
    public static final int talvidor_white_theme_spinner_item = 2130903417;
    public static final int talvidor_white_theme_spinner_textview = 2130903418;
  }

  /**
   * String identifiers. The two demo labels have consecutive values, max at 2131166583 and min at
   * 2131166584.
   */
  public static final class StringResources {
    public static final int demo_max_label = 2131166583;
    public static final int demo_min_label = 2131166584;
  }

  /**
   * Each int[] lists attribute identifiers in ascending numeric order. Each Name_attr constant is
   * that attribute's position in the array called Name. Example: AskBidBoard is {2130772074,
   * 2130772244, 2130772245}. AskBidBoard_textSize is 0, and AttrResources.textSize is 2130772074,
   * the entry at index 0. Index constants are listed alphabetically, not by position, so read
   * positions from the values. Inserting an identifier into an array shifts every later position,
   * and each index constant after it has to change to match.
   */
  public static final class Styleable {
    /**
     * Traced: AskBidBoard_centerSpacingWeight is 1, selecting 2130772244, which equals
     * AttrResources.centerSpacingWeight. AskBidBoard_rowSpacingWeight is 2, selecting 2130772245,
     * which equals AttrResources.rowSpacingWeight.
     */
    public static final int[] AskBidBoard = new int[]{
        2130772074, 2130772244, 2130772245
    };
    public static final int AskBidBoard_centerSpacingWeight = 1;
    public static final int AskBidBoard_rowSpacingWeight = 2;
    public static final int AskBidBoard_textSize = 0;
    /**
     * The three identifiers are consecutive, and their order matches the name order minTextSize,
     * precision, sizeToFit. Here the indexes 0, 1 and 2 happen to follow the alphabetical listing.
     */
    public static final int[] AutofitTextView = new int[]{
        2130772246, 2130772247, 2130772248
    };
    public static final int AutofitTextView_minTextSize = 0;
    public static final int AutofitTextView_precision = 1;
    public static final int AutofitTextView_sizeToFit = 2;
    /**
     * border_width is 2130772264, the smallest value, so it is index 0 even though its constant is
     * listed last. border_color (2130772265) is 1 and border_overlay (2130772266) is 2.
     */
    public static final int[] CircleImageView = new int[]{
        2130772264, 2130772265, 2130772266
    };
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_overlay = 2;
    public static final int CircleImageView_border_width = 0;
    /**
     * lineWidth (2130772031) is far below the other three entries and so takes index 0.
     * otherColor, indicatorRadius and indicatorColor follow at 1, 2 and 3 in numeric order.
     */
    public static final int[] CircleViewPageIndicator = new int[]{
        2130772031, 2130772267, 2130772268, 2130772427
    };
    public static final int CircleViewPageIndicator_indicatorColor = 3;
    public static final int CircleViewPageIndicator_indicatorRadius = 2;
    public static final int CircleViewPageIndicator_lineWidth = 0;
    public static final int CircleViewPageIndicator_otherColor = 1;
    /**
     * Fourteen entries with indexes 0 to 13. Positions 0 to 4 hold the same identifiers as
     * FinanceLineChartView. The groups differ from index 5 on: here it is rightLabelAxisMargin
     * (2130772320), there it is lineWidth (2130772031). From position 5 on (2130772320 to
     * 2130772328) the values are consecutive, so barWidth at 2130772322 is index 7.
     */
    public static final int[] FinanceBarChartView = new int[]{
        2130772018, 2130772019, 2130772028, 2130772029, 2130772030, 2130772320, 2130772321, 2130772322, 2130772323,
        2130772324, 2130772325, 2130772326, 2130772327, 2130772328
    };
    public static final int FinanceBarChartView_barSpacing = 8;
    public static final int FinanceBarChartView_barWidth = 7;
    public static final int FinanceBarChartView_bottomLabelAxisMargin = 6;
    public static final int FinanceBarChartView_denominatorBarColor = 10;
    public static final int FinanceBarChartView_gridLineColor = 0;
    public static final int FinanceBarChartView_gridLineWidth = 1;
    public static final int FinanceBarChartView_labelColor = 2;
    public static final int FinanceBarChartView_labelSize = 3;
    public static final int FinanceBarChartView_leftLabelAxisMargin = 4;
    public static final int FinanceBarChartView_numeratorBarColor = 11;
    public static final int FinanceBarChartView_ratioLineColor = 12;
    public static final int FinanceBarChartView_ratioLineWidth = 13;
    public static final int FinanceBarChartView_rightLabelAxisMargin = 5;
    public static final int FinanceBarChartView_unitCount = 9;
    /**
     * Ten entries. lineWidth lands at index 5 because 2130772031 sorts after leftLabelAxisMargin
     * (2130772030) and before operatingColor (2130772329). The last four values are consecutive,
     * so rightMargin (2130772332) is index 9.
     */
    public static final int[] FinanceLineChartView = new int[]{
        2130772018, 2130772019, 2130772028, 2130772029, 2130772030, 2130772031, 2130772329, 2130772330, 2130772331,
        2130772332
    };
    public static final int FinanceLineChartView_financingColor = 8;
    public static final int FinanceLineChartView_gridLineColor = 0;
    public static final int FinanceLineChartView_gridLineWidth = 1;
    public static final int FinanceLineChartView_investingColor = 7;
    public static final int FinanceLineChartView_labelColor = 2;
    public static final int FinanceLineChartView_labelSize = 3;
    public static final int FinanceLineChartView_leftLabelAxisMargin = 4;
    public static final int FinanceLineChartView_lineWidth = 5;
    public static final int FinanceLineChartView_operatingColor = 6;
    public static final int FinanceLineChartView_rightMargin = 9;
    /**
     * Ten consecutive identifiers, 2130772333 to 2130772342, so each index equals the value minus
     * 2130772333. For example, colorOutlineOn 2130772333 gives 0 and strokeWidth 2130772342 gives
     * 9.
     */
    public static final int[] FlexibleRatingBar = new int[]{
        2130772333, 2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340, 2130772341,
        2130772342
    };
    public static final int FlexibleRatingBar_colorFillOff = 4;
    public static final int FlexibleRatingBar_colorFillOn = 3;
    public static final int FlexibleRatingBar_colorFillPressedOff = 6;
    public static final int FlexibleRatingBar_colorFillPressedOn = 5;
    public static final int FlexibleRatingBar_colorOutlineOff = 1;
    public static final int FlexibleRatingBar_colorOutlineOn = 0;
    public static final int FlexibleRatingBar_colorOutlinePressed = 2;
    public static final int FlexibleRatingBar_polygonRotation = 8;
    public static final int FlexibleRatingBar_polygonVertices = 7;
    public static final int FlexibleRatingBar_strokeWidth = 9;
    /**
     * Four entries. textSize (2130772074) is index 2 here, after centerSpacing (2130772005) and
     * rowSpacing (2130772052). minKeyValueSpacing (2130772426) is the largest, at 3.
     */
    public static final int[] GridTextView = new int[]{
        2130772005, 2130772052, 2130772074, 2130772426
    };
    public static final int GridTextView_centerSpacing = 0;
    public static final int GridTextView_minKeyValueSpacing = 3;
    public static final int GridTextView_rowSpacing = 1;
    public static final int GridTextView_textSize = 2;
    /**
     * Four consecutive identifiers, 2130772427 to 2130772430. The index is the value minus
     * 2130772427, so indicatorPaddingRight is 3.
     */
    public static final int[] IndicatorTabContainer = new int[]{
        2130772427, 2130772428, 2130772429, 2130772430
    };
    public static final int IndicatorTabContainer_indicatorColor = 0;
    public static final int IndicatorTabContainer_indicatorHeight = 1;
    public static final int IndicatorTabContainer_indicatorPaddingLeft = 2;
    public static final int IndicatorTabContainer_indicatorPaddingRight = 3;
    /**
     * listHeader (2130772434) comes before listFooter (2130772435) in the array. So the header is
     * index 0, although its constant is listed after the footer's.
     */
    public static final int[] ListViewEx = new int[]{
        2130772434, 2130772435
    };
    public static final int ListViewEx_listFooter = 1;
    public static final int ListViewEx_listHeader = 0;
    /**
     * Ten consecutive identifiers, 2130772452 to 2130772461. The index is the value minus
     * 2130772452. For example, unitHight 2130772456 gives 4 and isEnable 2130772461 gives 9.
     */
    public static final int[] NumberPicker = new int[]{
        2130772452, 2130772453, 2130772454, 2130772455, 2130772456, 2130772457, 2130772458, 2130772459, 2130772460,
        2130772461
    };
    public static final int NumberPicker_isEnable = 9;
    public static final int NumberPicker_itemNumber = 5;
    public static final int NumberPicker_lineColor = 6;
    public static final int NumberPicker_maskHight = 7;
    public static final int NumberPicker_noEmpty = 8;
    public static final int NumberPicker_normalTextColor = 0;
    public static final int NumberPicker_normalTextSize = 1;
    public static final int NumberPicker_selecredTextColor = 2;
    public static final int NumberPicker_selecredTextSize = 3;
    public static final int NumberPicker_unitHight = 4;
    /**
     * Two consecutive identifiers. page_drawable (2130772462) is index 0 and spacing (2130772463)
     * is index 1.
     */
    public static final int[] PageIndicator = new int[]{
        2130772462, 2130772463
    };
    public static final int PageIndicator_page_drawable = 0;
    public static final int PageIndicator_spacing = 1;
    /**
     * Twenty consecutive identifiers, 2130772524 to 2130772543, so the index is the value minus
     * 2130772524. Traced: thumbNormal 2130772535 gives 11, and activateOnDefaultValues 2130772543
     * gives 19, the highest index of any group here.
     */
    public static final int[] RangeSeekBar = new int[]{
        2130772524, 2130772525, 2130772526, 2130772527, 2130772528, 2130772529, 2130772530, 2130772531, 2130772532,
        2130772533, 2130772534, 2130772535, 2130772536, 2130772537, 2130772538, 2130772539, 2130772540, 2130772541,
        2130772542, 2130772543
    };
    public static final int RangeSeekBar_absoluteMaxValue = 1;
    public static final int RangeSeekBar_absoluteMinValue = 0;
    public static final int RangeSeekBar_activateOnDefaultValues = 19;
    public static final int RangeSeekBar_activeColor = 9;
    public static final int RangeSeekBar_alwaysActive = 4;
    public static final int RangeSeekBar_barHeight = 7;
    public static final int RangeSeekBar_defaultColor = 8;
    public static final int RangeSeekBar_internalPadding = 6;
    public static final int RangeSeekBar_showLabels = 3;
    public static final int RangeSeekBar_singleThumb = 2;
    public static final int RangeSeekBar_textAboveThumbsColor = 10;
    public static final int RangeSeekBar_thumbDisabled = 13;
    public static final int RangeSeekBar_thumbNormal = 11;
    public static final int RangeSeekBar_thumbPressed = 12;
    public static final int RangeSeekBar_thumbShadow = 14;
    public static final int RangeSeekBar_thumbShadowBlur = 18;
    public static final int RangeSeekBar_thumbShadowColor = 15;
    public static final int RangeSeekBar_thumbShadowXOffset = 16;
    public static final int RangeSeekBar_thumbShadowYOffset = 17;
    public static final int RangeSeekBar_valuesAboveThumbs = 5;
    /**
     * The first two values, 16842948 and 16842993, are not fields of AttrResources. They sort
     * before the rest because they are smaller, so the android_-prefixed constants take indexes 0
     * and 1. layoutManager (2130772551) follows at index 2 and stackFromEnd (2130772554) at 5.
     */
    public static final int[] RecyclerView = new int[]{
        16842948, 16842993, 2130772551, 2130772552, 2130772553, 2130772554
    };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
    /**
     * Fourteen consecutive identifiers, 2130772583 to 2130772596, with index equal to the value
     * minus 2130772583. leftPaddingRatio (2130772583) is 0, axisColor (2130772591) is 8 and
     * axisStyle (2130772596) is 13.
     */
    public static final int[] SimpleBarChartView = new int[]{
        2130772583, 2130772584, 2130772585, 2130772586, 2130772587, 2130772588, 2130772589, 2130772590, 2130772591,
        2130772592, 2130772593, 2130772594, 2130772595, 2130772596
    };
    public static final int SimpleBarChartView_axisColor = 8;
    public static final int SimpleBarChartView_axisLabelColor = 10;
    public static final int SimpleBarChartView_axisLabelMargin = 4;
    public static final int SimpleBarChartView_axisLabelSize = 5;
    public static final int SimpleBarChartView_axisLineWidth = 12;
    public static final int SimpleBarChartView_axisStyle = 13;
    public static final int SimpleBarChartView_barColor = 9;
    public static final int SimpleBarChartView_barCount = 2;
    public static final int SimpleBarChartView_barLabelColor = 11;
    public static final int SimpleBarChartView_barLabelMargin = 6;
    public static final int SimpleBarChartView_barLabelSize = 7;
    public static final int SimpleBarChartView_barRatio = 3;
    public static final int SimpleBarChartView_leftPaddingRatio = 0;
    public static final int SimpleBarChartView_rightPaddingRatio = 1;
    /**
     * Two consecutive identifiers. ringWidth (2130772597) is index 0 and startAngle (2130772598)
     * is index 1.
     */
    public static final int[] SimplePieChartView = new int[]{
        2130772597, 2130772598
    };
    public static final int SimplePieChartView_ringWidth = 0;
    public static final int SimplePieChartView_startAngle = 1;
    /**
     * A single entry, so its only valid index is 0. It holds the same identifier, 2130772005, that
     * sits at index 0 of GridTextView.
     */
    public static final int[] StockHeaderGridBoard = new int[]{
        2130772005
    };
    public static final int StockHeaderGridBoard_centerSpacing = 0;
    /**
     * Same four identifiers and same indexes as TintableTextView: bgTintColor 0, colorBgTintMode
     * 1, colorTintMode 2, tintColor 3. The two groups are still separate arrays and constants, so
     * an edit to one does not carry over to the other.
     */
    public static final int[] TintableImageView = new int[]{
        2130771977, 2130772006, 2130772007, 2130772083
    };
    public static final int TintableImageView_bgTintColor = 0;
    public static final int TintableImageView_colorBgTintMode = 1;
    public static final int TintableImageView_colorTintMode = 2;
    public static final int TintableImageView_tintColor = 3;
    public static final int[] TintableTextView = new int[]{
        2130771977, 2130772006, 2130772007, 2130772083
    };
    public static final int TintableTextView_bgTintColor = 0;
    public static final int TintableTextView_colorBgTintMode = 1;
    public static final int TintableTextView_colorTintMode = 2;
    public static final int TintableTextView_tintColor = 3;
  }
}
