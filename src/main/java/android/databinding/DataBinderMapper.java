/*
 * Translates between layout resources and their binding classes in both directions. getDataBinder
 * takes a layout id and a root view, picks the binding class for that layout and returns the
 * result of its static bind call. getLayoutId turns a "layout/<name>_0" tag string back into the
 * same R.layout constant, so a caller can chain the two: tag to id, then id to binding.
 * convertBrIdToString turns a numeric binding-variable id into its name through the ordered array
 * in InnerBrLookup. No method reads or changes instance state, and every answer comes from
 * constant switch tables and one static array, so calls may come in any order and from any
 * instance.
 */
package android.databinding;

import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.ActivityPasswordlockSetBinding;
import com.talvidor.finance.databinding.ActivityUserGuideBinding;
import com.talvidor.finance.databinding.AddMoreItemBinding;
import com.talvidor.finance.databinding.PortfolioGainItemBinding;
import com.talvidor.finance.databinding.AllPortfolioGainSummaryBinding;
import com.talvidor.finance.databinding.BindAccountBinding;
import com.talvidor.finance.databinding.CheckVerificationCodeBinding;
import com.talvidor.finance.databinding.CustomizeCategoryBinding;
import com.talvidor.finance.databinding.CustomizeCategoryGridItemBinding;
import com.talvidor.finance.databinding.CustomizeCategoryItemBinding;
import com.talvidor.finance.databinding.CustomizeCategorySelectionBinding;
import com.talvidor.finance.databinding.CustomizeCategorySelectionItemBinding;
import com.talvidor.finance.databinding.CustomizedSpinnerMenuItemBinding;
import com.talvidor.finance.databinding.CustomizedSpinnerMvvmBinding;
import com.talvidor.finance.databinding.EconomicEventCategoryBinding;
import com.talvidor.finance.databinding.EconomicEventCategoryItemBinding;
import com.talvidor.finance.databinding.FavoriteItemBinding;
import com.talvidor.finance.databinding.FragmentAddOrEditPortfolioBinding;
import com.talvidor.finance.databinding.AddOrEditTradingBinding;
import com.talvidor.finance.databinding.AllPortfolioGainBinding;
import com.talvidor.finance.databinding.AppearanceBinding;
import com.talvidor.finance.databinding.FragmentChooseregionBinding;
import com.talvidor.finance.databinding.FragmentCurrencyExchangeBinding;
import com.talvidor.finance.databinding.FragmentFavoriteBinding;
import com.talvidor.finance.databinding.FeaturedFundTopicDetailBinding;
import com.talvidor.finance.databinding.FragmentFinancialsBinding;
import com.talvidor.finance.databinding.ForeignExchangeCalculatorFragmentBinding;
import com.talvidor.finance.databinding.HelpFeedbackFragmentBinding;
import com.talvidor.finance.databinding.InformationFragmentBinding;
import com.talvidor.finance.databinding.InterestedStocksFragmentBinding;
import com.talvidor.finance.databinding.MarketFragmentBinding;
import com.talvidor.finance.databinding.MarketCommodityFragmentBinding;
import com.talvidor.finance.databinding.FragmentMarketForeignExchangeBinding;
import com.talvidor.finance.databinding.FragmentMarketStockBinding;
import com.talvidor.finance.databinding.FragmentMemoBinding;
import com.talvidor.finance.databinding.MessageDetailBinding;
import com.talvidor.finance.databinding.MoneyOperationBinding;
import com.talvidor.finance.databinding.MyStockViewSetBinding;
import com.talvidor.finance.databinding.NewsBinding;
import com.talvidor.finance.databinding.NewsDetailFragmentBinding;
import com.talvidor.finance.databinding.PortfolioFragmentBinding;
import com.talvidor.finance.databinding.PortfolioGroupEditBinding;
import com.talvidor.finance.databinding.PortfolioHoldingBinding;
import com.talvidor.finance.databinding.PortfolioPageBinding;
import com.talvidor.finance.databinding.PortfolioTickerEditBinding;
import com.talvidor.finance.databinding.FragmentPressreleasesBinding;
import com.talvidor.finance.databinding.FragmentPrivacysafeBinding;
import com.talvidor.finance.databinding.ProfileBaseInfoBinding;
import com.talvidor.finance.databinding.ProfileBinding;
import com.talvidor.finance.databinding.RecommendInformationBinding;
import com.talvidor.finance.databinding.FragmentRemindBinding;
import com.talvidor.finance.databinding.FragmentSearchBinding;
import com.talvidor.finance.databinding.SectorDetailFragmentBinding;
import com.talvidor.finance.databinding.SettingsFragmentBinding;
import com.talvidor.finance.databinding.FragmentStockMemoEditBinding;
import com.talvidor.finance.databinding.FragmentSummaryBinding;
import com.talvidor.finance.databinding.FragmentSystemMessageBinding;
import com.talvidor.finance.databinding.FragmentTickerDetailBinding;
import com.talvidor.finance.databinding.FragmentTickerHoldingBinding;
import com.talvidor.finance.databinding.FragmentTickerRemindSetBinding;
import com.talvidor.finance.databinding.FragmentUpdatePasswordBinding;
import com.talvidor.finance.databinding.FundBriefBinding;
import com.talvidor.finance.databinding.FundBriefBonusItemBinding;
import com.talvidor.finance.databinding.FundBriefManagerChildItemBinding;
import com.talvidor.finance.databinding.FundBriefManagerItemBinding;
import com.talvidor.finance.databinding.FundBriefSpitItemBinding;
import com.talvidor.finance.databinding.FundBulletinBinding;
import com.talvidor.finance.databinding.FundBulletinItemBinding;
import com.talvidor.finance.databinding.FundPerformAchievementBinding;
import com.talvidor.finance.databinding.FundPerformBinding;
import com.talvidor.finance.databinding.FundPerformHistoryBinding;
import com.talvidor.finance.databinding.FundRankingBinding;
import com.talvidor.finance.databinding.FundRankingItemBinding;
import com.talvidor.finance.databinding.GetBackPasswordAccountBinding;
import com.talvidor.finance.databinding.GetBackPasswordAccountNotExistBinding;
import com.talvidor.finance.databinding.GetBackPasswordBinding;
import com.talvidor.finance.databinding.ChangePasswordBinding;
import com.talvidor.finance.databinding.HotThemeItemBinding;
import com.talvidor.finance.databinding.ImportantEventAllBinding;
import com.talvidor.finance.databinding.ImportantEventYearItemBinding;
import com.talvidor.finance.databinding.InformationAdCardBinding;
import com.talvidor.finance.databinding.InformationEconomicCalendarBinding;
import com.talvidor.finance.databinding.InformationHeadlineCardBinding;
import com.talvidor.finance.databinding.HotThemeListBinding;
import com.talvidor.finance.databinding.InformationLabelListItemBinding;
import com.talvidor.finance.databinding.LabelListBinding;
import com.talvidor.finance.databinding.MenuItemBinding;
import com.talvidor.finance.databinding.NewsCardBinding;
import com.talvidor.finance.databinding.LoginBinding;
import com.talvidor.finance.databinding.MarketAllSectorsBinding;
import com.talvidor.finance.databinding.MarketSectorItemBinding;
import com.talvidor.finance.databinding.SectorSummaryItemBinding;
import com.talvidor.finance.databinding.MarketCategoryDetailFragmentBinding;
import com.talvidor.finance.databinding.MarketCategoryDetailListFragmentBinding;
import com.talvidor.finance.databinding.MarketGridTickerItemBinding;
import com.talvidor.finance.databinding.MarketListTickerCardBinding;
import com.talvidor.finance.databinding.TickerItemBinding;
import com.talvidor.finance.databinding.NewsCardItemBinding;
import com.talvidor.finance.databinding.MarketExchangeCardBinding;
import com.talvidor.finance.databinding.MarketExchangePopupWindowBinding;
import com.talvidor.finance.databinding.MarketExchangePopupItemBinding;
import com.talvidor.finance.databinding.ExchangeViewBinding;
import com.talvidor.finance.databinding.ForexCurrencyPairItemBinding;
import com.talvidor.finance.databinding.FundArithmeticRecommendItemBinding;
import com.talvidor.finance.databinding.MarketFundBinding;
import com.talvidor.finance.databinding.FeaturedTopicCardBinding;
import com.talvidor.finance.databinding.FeaturedTopicItemBinding;
import com.talvidor.finance.databinding.ManualRecommendFundItemBinding;
import com.talvidor.finance.databinding.MarketFundSelectionCardItemBinding;
import com.talvidor.finance.databinding.MarketFundSelectionResultItemBinding;
import com.talvidor.finance.databinding.NewIssueFundItemBinding;
import com.talvidor.finance.databinding.SectorCardBinding;
import com.talvidor.finance.databinding.SectorCardItemBinding;
import com.talvidor.finance.databinding.MarketSectorSummaryCardBinding;
import com.talvidor.finance.databinding.MarketSelectFundBinding;
import com.talvidor.finance.databinding.MarketTodayFinanceCardBinding;
import com.talvidor.finance.databinding.MemoItemBinding;
import com.talvidor.finance.databinding.NavigationViewPortfolioListItemBinding;
import com.talvidor.finance.databinding.PortfolioEditItemBinding;
import com.talvidor.finance.databinding.PortfolioGainSummaryBinding;
import com.talvidor.finance.databinding.PortfolioGainTrendChartBinding;
import com.talvidor.finance.databinding.PortfolioGroupEditItemBinding;
import com.talvidor.finance.databinding.PortfolioGroupNoneScrollEditItemBinding;
import com.talvidor.finance.databinding.PortfolioHoldingOptionSpinnerBinding;
import com.talvidor.finance.databinding.PortfolioItemIndicatorBarBinding;
import com.talvidor.finance.databinding.PortfolioPopupMenuItemBinding;
import com.talvidor.finance.databinding.PortfolioPopupMenuMvvmBinding;
import com.talvidor.finance.databinding.PortfolioPopupMenuBinding;
import com.talvidor.finance.databinding.PortfolioTickerAddMoreBinding;
import com.talvidor.finance.databinding.PortfolioTickerClosedHoldingItemBinding;
import com.talvidor.finance.databinding.PortfolioTickerClosedHoldingTitleBinding;
import com.talvidor.finance.databinding.PortfolioTickerEditItemBinding;
import com.talvidor.finance.databinding.PortfolioTickerEmptyItemBinding;
import com.talvidor.finance.databinding.PortfolioTickerHoldingItemBinding;
import com.talvidor.finance.databinding.PortfolioTickerHoldingTitleBinding;
import com.talvidor.finance.databinding.PortfolioTickerItemBinding;
import com.talvidor.finance.databinding.PortfolioTickerTradingItemBinding;
import com.talvidor.finance.databinding.PortfolioTickerTradingSectionTitleBinding;
import com.talvidor.finance.databinding.PortfolioTickerTradingTableTitleBinding;
import com.talvidor.finance.databinding.ProfileRegionItemBinding;
import com.talvidor.finance.databinding.RegionItemBinding;
import com.talvidor.finance.databinding.RegistrationAccountBinding;
import com.talvidor.finance.databinding.RegistrationBinding;
import com.talvidor.finance.databinding.NicknameBinding;
import com.talvidor.finance.databinding.SearchResultCategoryBinding;
import com.talvidor.finance.databinding.SearchResultCategoryPopupBinding;
import com.talvidor.finance.databinding.SearchResultListItemBinding;
import com.talvidor.finance.databinding.SettingCustomizeCategoryGridItemBinding;
import com.talvidor.finance.databinding.SettingCustomizeCategorySelectionBinding;
import com.talvidor.finance.databinding.SettingCustomizeCategorySelectionItemBinding;
import com.talvidor.finance.databinding.StockBriefFinanceItemBinding;
import com.talvidor.finance.databinding.StockBriefLeaderItemBinding;
import com.talvidor.finance.databinding.StockBriefSectorItemBinding;
import com.talvidor.finance.databinding.StockBulletinItemBinding;
import com.talvidor.finance.databinding.StockNewsItemBinding;
import com.talvidor.finance.databinding.SystemMessageItemBinding;
import com.talvidor.finance.databinding.TickerGainSummaryBinding;
import com.talvidor.finance.databinding.TodayEconomicEventCategoryItemBinding;
import com.talvidor.finance.databinding.TrendDetailItemBinding;
import com.talvidor.finance.databinding.WatchListAddIndexGridItemBinding;
import com.talvidor.finance.databinding.WatchListGainCardBinding;
import com.talvidor.finance.databinding.WatchListIndexCardBinding;
import com.talvidor.finance.databinding.WatchListIndexGridItemBinding;
import com.talvidor.finance.databinding.WatchListViewPagerBinding;
import com.talvidor.finance.databinding.MainActivityBinding;
import com.talvidor.finance.databinding.DrawerHeaderBinding;
import com.talvidor.finance.databinding.MarketStockTodayEconomyBinding;

/**
 * Maps layouts to their generated binding classes, in both directions: from a layout resource id
 * to a bound binding, and from a root-view tag to a layout resource id. It also gives the name of
 * a binding variable from its id. A layout that should support binding needs a case in the
 * resource-id switch and a matching "layout/<name>_0" case in the tag switch. If it appears in
 * only one, the lookup by the other key returns null or 0.
 */
class DataBinderMapper {

    /**
     * Declared static final and set from a literal, so it is a compile-time constant of 15. Any
     * class that reads it gets the value copied in when that class is compiled, so changing it
     * here does not reach readers that are not recompiled.
     */
    static final int TARGET_MIN_SDK = 15;

    // Names of the binding variables, indexed by their id.
    private static class InnerBrLookup {
        /**
         * Each name's position is its variable id, so "_all" is id 0 and "viewModel" is id 42.
         * Inserting, removing or reordering an entry changes the name reported for every later id.
         * Keep the list in step with whatever assigns the ids.
         */
        static String[] sKeys = new String[] {
                "_all"
                ,"adViewModel"
                ,"bulletinmodel"
                ,"callback"
                ,"childModel"
                ,"colorModel"
                ,"eventmodel"
                ,"eventviewmodel"
                ,"exchangeCardModel"
                ,"exchangeCardViewModel"
                ,"featuredTopicModel"
                ,"featuredTopicViewModel"
                ,"financeCalendarModel"
                ,"gain"
                ,"globalParameters"
                ,"indicesListTickerCardModel"
                ,"indicesListTickerCardViewModel"
                ,"isMiniCard"
                ,"isRedRefersToUp"
                ,"isShowActionBar"
                ,"istockmodel"
                ,"listTickerCardModel"
                ,"listTickerCardViewModel"
                ,"menuItemModel"
                ,"model"
                ,"navigationViewCallBack"
                ,"onClickListener"
                ,"profileModel"
                ,"profileViewModel"
                ,"regionModel"
                ,"remindModel"
                ,"remindViewModel"
                ,"sectorCardModel"
                ,"sectorCardViewModel"
                ,"sectorDetailModel"
                ,"sectorDetailViewModel"
                ,"sectorItemModel"
                ,"sectorSummaryModel"
                ,"selectionModel"
                ,"settingsModel"
                ,"settingsViewModel"
                ,"ticker"
                ,"viewModel"
        };
    }

    /**
     * The class has no instance fields, so every instance answers every lookup in the same way.
     * One shared instance serves as well as many, because all data lives in the switch tables and
     * the static name array.
     */
    public DataBinderMapper() {
    }

    // Binds the view to the binding class of the given layout; null for unknown layouts.
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The switch matches exact resource ids. Every case returns at once, so there is no
        // fall-through. The order of the cases has no effect on the result.
        switch (layoutId) {
                    // Case labels must be compile-time constants, and two labels with equal values
                    // fail to compile, so no layout id can reach two different binding classes
                    // here. This case pairs with "layout/activity_passwordlock_set_0" near the end
                    // of getLayoutId, because the two switches list layouts in different orders.
                    case R.layout.activity_passwordlock_set: {
                        // The caller's view and component go straight to the binding class's
                        // static bind, and nothing here checks that the view came from this
                        // layout. How a mismatched view is handled is left entirely to that class.
                        return ActivityPasswordlockSetBinding.bind(view, bindingComponent);
                    }
                    // activity_user_guide maps to ActivityUserGuideBinding, which is the layout
                    // name in camel case plus Binding. That pattern makes a case easy to check by
                    // eye, but many cases below break it, so check each case against its own
                    // layout constant.
                    case R.layout.activity_user_guide: {
                        return ActivityUserGuideBinding.bind(view, bindingComponent);
                    }
                    // add_more_item gives AddMoreItemBinding. It is a different layout and class
                    // from portfolio_ticker_add_more, which gets PortfolioTickerAddMoreBinding
                    // further down.
                    case R.layout.add_more_item: {
                        return AddMoreItemBinding.bind(view, bindingComponent);
                    }
                    // all_portfolio_gain_item is bound by PortfolioGainItemBinding, whose name
                    // drops the leading All. A search by class name alone will not lead back to
                    // this layout, so look the class up by its layout constant.
                    case R.layout.all_portfolio_gain_item: {
                        return PortfolioGainItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.all_portfolio_gain_summary: {
                        // This is the binding for all_portfolio_gain_summary. The plain
                        // portfolio_gain_summary layout uses PortfolioGainSummaryBinding.
                        return AllPortfolioGainSummaryBinding.bind(view, bindingComponent);
                    }
                    // Worked round trip: getLayoutId("layout/bind_account_0") returns
                    // R.layout.bind_account, and passing that id here with the same view returns a
                    // BindAccountBinding. Renaming the layout file changes both the R constant and
                    // the expected tag, so both switches have to be edited together.
                    case R.layout.bind_account: {
                        return BindAccountBinding.bind(view, bindingComponent);
                    }
                    // check_verification_code gives CheckVerificationCodeBinding. Its tag case,
                    // "layout/check_verification_code_0", sits near the end of getLayoutId.
                    case R.layout.check_verification_code: {
                        return CheckVerificationCodeBinding.bind(view, bindingComponent);
                    }
                    // customize_category and its item, grid and selection layouts each have their
                    // own class. The setting_customize_category layouts further down use separate
                    // SettingCustomize classes, so the two families must not be cross-wired when
                    // either one is edited.
                    case R.layout.customize_category: {
                        return CustomizeCategoryBinding.bind(view, bindingComponent);
                    }
                    // The grid item's class drops Recyclerview from its name.
                    // customize_category_grid_recyclerview_item gives
                    // CustomizeCategoryGridItemBinding, not a class named after the full layout
                    // name.
                    case R.layout.customize_category_grid_recyclerview_item: {
                        return CustomizeCategoryGridItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.customize_category_item: {
                        return CustomizeCategoryItemBinding.bind(view, bindingComponent);
                    }
                    // customize_category_selection and customize_category_selection_item are
                    // separate layouts with separate classes. Passing the item's id with a
                    // selection root view would send the view to the wrong bind.
                    case R.layout.customize_category_selection: {
                        return CustomizeCategorySelectionBinding.bind(view, bindingComponent);
                    }
                    case R.layout.customize_category_selection_item: {
                        return CustomizeCategorySelectionItemBinding.bind(view, bindingComponent);
                    }
                    // customized_spinner_menu_item and customized_spinner_mvvm are two separate
                    // layouts, each bound by its own class. Neither falls back to the other.
                    case R.layout.customized_spinner_menu_item: {
                        return CustomizedSpinnerMenuItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.customized_spinner_mvvm: {
                        return CustomizedSpinnerMvvmBinding.bind(view, bindingComponent);
                    }
                    // economic_event_category gives EconomicEventCategoryBinding. Its tag,
                    // "layout/economic_event_category_0", sits in the middle of getLayoutId rather
                    // than near this position.
                    case R.layout.economic_event_category: {
                        return EconomicEventCategoryBinding.bind(view, bindingComponent);
                    }
                    case R.layout.economic_event_category_item: {
                        // This layout is bound by the class with suffix 2. The class without the
                        // suffix belongs to today_economic_event_category_item, further down.
                        // Swapping them would bind a view with the wrong generated class.
                        return EconomicEventCategoryItemBinding.bind(view, bindingComponent);
                    }
                    // favorite_item and fragment_favorite, a few cases below, are separate
                    // layouts. The first gives FavoriteItemBinding and the second gives
                    // FragmentFavoriteBinding.
                    case R.layout.favorite_item: {
                        return FavoriteItemBinding.bind(view, bindingComponent);
                    }
                    // The class names do not follow one rule for the fragment_ prefix.
                    // fragment_add_or_edit_portfolio keeps it as
                    // FragmentAddOrEditPortfolioBinding, while fragment_add_or_edit_trading, just
                    // below, drops it in AddOrEditTradingBinding.
                    case R.layout.fragment_add_or_edit_portfolio: {
                        return FragmentAddOrEditPortfolioBinding.bind(view, bindingComponent);
                    }
                    // fragment_add_or_edit_trading gives AddOrEditTradingBinding, with no Fragment
                    // in the class name. Its tag still carries the full layout name:
                    // "layout/fragment_add_or_edit_trading_0".
                    case R.layout.fragment_add_or_edit_trading: {
                        return AddOrEditTradingBinding.bind(view, bindingComponent);
                    }
                    // fragment_all_portfolio_gain gives AllPortfolioGainBinding. Keep it apart
                    // from all_portfolio_gain_item and all_portfolio_gain_summary, which share
                    // most of the name but have their own classes.
                    case R.layout.fragment_all_portfolio_gain: {
                        return AllPortfolioGainBinding.bind(view, bindingComponent);
                    }
                    // fragment_appearance gives AppearanceBinding, which drops the prefix.
                    // fragment_chooseregion, just below, keeps it in FragmentChooseregionBinding.
                    case R.layout.fragment_appearance: {
                        return AppearanceBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_chooseregion: {
                        return FragmentChooseregionBinding.bind(view, bindingComponent);
                    }
                    // fragment_currency_exchange gives FragmentCurrencyExchangeBinding. Its tag is
                    // among the first cases in getLayoutId.
                    case R.layout.fragment_currency_exchange: {
                        return FragmentCurrencyExchangeBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_favorite: {
                        return FragmentFavoriteBinding.bind(view, bindingComponent);
                    }
                    // fragment_featured_fund_topic_detail gives FeaturedFundTopicDetailBinding.
                    // That class is distinct from FeaturedTopicCardBinding and
                    // FeaturedTopicItemBinding, which belong to the market_fund_featured_topic
                    // layouts.
                    case R.layout.fragment_featured_fund_topic_detail: {
                        return FeaturedFundTopicDetailBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_financials: {
                        return FragmentFinancialsBinding.bind(view, bindingComponent);
                    }
                    // The R constant keeps the layout file's spelling "caculator", while the class
                    // is spelled Calculator. The constant name comes from the file name, so it
                    // must be written exactly as the file is named or this line stops compiling.
                    case R.layout.fragment_foreign_exchange_caculator: {
                        return ForeignExchangeCalculatorFragmentBinding.bind(view, bindingComponent);
                    }
                    // fragment_help_feedback, fragment_information and fragment_interested_stocks
                    // move Fragment to the end of the class name, for example
                    // HelpFeedbackFragmentBinding. This is a third naming style beside keeping or
                    // dropping the prefix.
                    case R.layout.fragment_help_feedback: {
                        return HelpFeedbackFragmentBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_information: {
                        return InformationFragmentBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_interested_stocks: {
                        return InterestedStocksFragmentBinding.bind(view, bindingComponent);
                    }
                    // fragment_market gives MarketFragmentBinding and fragment_market_commodity
                    // gives MarketCommodityFragmentBinding. fragment_market_foreign_exchange and
                    // fragment_market_stock keep the prefix instead.
                    case R.layout.fragment_market: {
                        return MarketFragmentBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_market_commodity: {
                        return MarketCommodityFragmentBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_market_foreign_exchange: {
                        return FragmentMarketForeignExchangeBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_market_stock: {
                        return FragmentMarketStockBinding.bind(view, bindingComponent);
                    }
                    // fragment_memo gives FragmentMemoBinding. memo_item and
                    // fragment_stock_memo_edit are separate layouts with their own classes.
                    case R.layout.fragment_memo: {
                        return FragmentMemoBinding.bind(view, bindingComponent);
                    }
                    // The R constant keeps the resource spelling "messag", and the class is
                    // MessageDetailBinding. A tag must also use "messag", as getLayoutId does with
                    // "layout/fragment_messag_detail_0".
                    case R.layout.fragment_messag_detail: {
                        return MessageDetailBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_money_operation: {
                        return MoneyOperationBinding.bind(view, bindingComponent);
                    }
                    // fragment_mystockviewset gives MyStockViewSetBinding. The class adds capitals
                    // the layout name lacks, but the tag keeps the lowercase run "mystockviewset".
                    case R.layout.fragment_mystockviewset: {
                        return MyStockViewSetBinding.bind(view, bindingComponent);
                    }
                    // fragment_news gives NewsBinding. fragment_news_detail_new, next, gives
                    // NewsDetailFragmentBinding, and the "new" at the end of that layout name has
                    // no counterpart in its class.
                    case R.layout.fragment_news: {
                        return NewsBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_news_detail_new: {
                        return NewsDetailFragmentBinding.bind(view, bindingComponent);
                    }
                    // fragment_portfolio gives PortfolioFragmentBinding, and
                    // fragment_portfolio_page gives PortfolioPageBinding. These two portfolio
                    // screens share no binding class.
                    case R.layout.fragment_portfolio: {
                        return PortfolioFragmentBinding.bind(view, bindingComponent);
                    }
                    // fragment_portfolio_group_edit gives PortfolioGroupEditBinding.
                    // portfolio_group_edit_item, further down, gives
                    // PortfolioGroupEditItemBinding, so the Item suffix is what tells the two
                    // apart.
                    case R.layout.fragment_portfolio_group_edit: {
                        return PortfolioGroupEditBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_portfolio_holding: {
                        return PortfolioHoldingBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_portfolio_page: {
                        return PortfolioPageBinding.bind(view, bindingComponent);
                    }
                    // fragment_portfolio_ticker_edit gives PortfolioTickerEditBinding.
                    // portfolio_ticker_edit_item gives PortfolioTickerEditItemBinding.
                    case R.layout.fragment_portfolio_ticker_edit: {
                        return PortfolioTickerEditBinding.bind(view, bindingComponent);
                    }
                    // fragment_pressreleases and fragment_privacysafe keep the prefix. Their
                    // classes are FragmentPressreleasesBinding and FragmentPrivacysafeBinding,
                    // with the lowercase runs carried over unchanged.
                    case R.layout.fragment_pressreleases: {
                        return FragmentPressreleasesBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_privacysafe: {
                        return FragmentPrivacysafeBinding.bind(view, bindingComponent);
                    }
                    // fragment_profile gives ProfileBinding and fragment_profile_baseinfo gives
                    // ProfileBaseInfoBinding. Both drop the prefix, and the second capitalises
                    // Info although the layout name runs the words together.
                    case R.layout.fragment_profile: {
                        return ProfileBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_profile_baseinfo: {
                        return ProfileBaseInfoBinding.bind(view, bindingComponent);
                    }
                    // fragment_recommend_information gives RecommendInformationBinding. It is
                    // separate from InformationFragmentBinding, which belongs to
                    // fragment_information.
                    case R.layout.fragment_recommend_information: {
                        return RecommendInformationBinding.bind(view, bindingComponent);
                    }
                    // fragment_remind gives FragmentRemindBinding. fragment_ticker_remind_set is a
                    // different layout and gets FragmentTickerRemindSetBinding.
                    case R.layout.fragment_remind: {
                        return FragmentRemindBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_search: {
                        return FragmentSearchBinding.bind(view, bindingComponent);
                    }
                    // fragment_sector_detail gives SectorDetailFragmentBinding, with Fragment at
                    // the end. fragment_settings, next, follows the same style with
                    // SettingsFragmentBinding.
                    case R.layout.fragment_sector_detail: {
                        return SectorDetailFragmentBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_settings: {
                        return SettingsFragmentBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_stock_memo_edit: {
                        return FragmentStockMemoEditBinding.bind(view, bindingComponent);
                    }
                    // fragment_summary and fragment_system_message keep the prefix.
                    // fragment_system_message is separate from system_message_item, which gives
                    // SystemMessageItemBinding.
                    case R.layout.fragment_summary: {
                        return FragmentSummaryBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_system_message: {
                        return FragmentSystemMessageBinding.bind(view, bindingComponent);
                    }
                    // The three ticker fragments, detail, holding and remind_set, all keep the
                    // prefix in their class names, for example FragmentTickerHoldingBinding.
                    case R.layout.fragment_ticker_detail: {
                        return FragmentTickerDetailBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_ticker_holding: {
                        return FragmentTickerHoldingBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fragment_ticker_remind_set: {
                        return FragmentTickerRemindSetBinding.bind(view, bindingComponent);
                    }
                    // fragment_updatepassword gives FragmentUpdatePasswordBinding. The tag must
                    // follow the layout name without an underscore,
                    // "layout/fragment_updatepassword_0", so a tag spelled after the class, with
                    // update_password, gives 0.
                    case R.layout.fragment_updatepassword: {
                        return FragmentUpdatePasswordBinding.bind(view, bindingComponent);
                    }
                    // fund_brief gives FundBriefBinding. The four fund_brief recyclerview item
                    // layouts below each get a shorter class name without Recyclerview.
                    case R.layout.fund_brief: {
                        return FundBriefBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fund_brief_bonus_recyclerview_item: {
                        return FundBriefBonusItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fund_brief_manager_child_recyclerview_item: {
                        // The child-item layout uses FundBriefManagerChildItemBinding. The outer
                        // manager item layout, with "recyclerveiw" spelled as it is in the
                        // resource name, uses the class with suffix 2.
                        return FundBriefManagerChildItemBinding.bind(view, bindingComponent);
                    }
                    // The resource name misspells "recyclerveiw", and the R constant must match
                    // that spelling. The class is FundBriefManagerItemBinding, which differs from
                    // the child item's FundBriefManagerChildItemBinding only by the word Child.
                    case R.layout.fund_brief_manager_recyclerveiw_item: {
                        return FundBriefManagerItemBinding.bind(view, bindingComponent);
                    }
                    // fund_brief_spit_recyclerview_item gives FundBriefSpitItemBinding, which
                    // keeps "Spit" as spelled in the layout name.
                    case R.layout.fund_brief_spit_recyclerview_item: {
                        return FundBriefSpitItemBinding.bind(view, bindingComponent);
                    }
                    // fund_bulletin and fund_bulletin_item give FundBulletinBinding and
                    // FundBulletinItemBinding. stock_bulletin_recyclerview_item is a separate
                    // layout with StockBulletinItemBinding.
                    case R.layout.fund_bulletin: {
                        return FundBulletinBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fund_bulletin_item: {
                        return FundBulletinItemBinding.bind(view, bindingComponent);
                    }
                    // fund_perform, fund_perform_achievement and fund_perform_history each have
                    // their own class. None is shared.
                    case R.layout.fund_perform: {
                        return FundPerformBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fund_perform_achievement: {
                        return FundPerformAchievementBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fund_perform_history: {
                        return FundPerformHistoryBinding.bind(view, bindingComponent);
                    }
                    // fund_ranking gives FundRankingBinding and fund_ranking_item gives
                    // FundRankingItemBinding. Their tags are far apart in getLayoutId.
                    case R.layout.fund_ranking: {
                        return FundRankingBinding.bind(view, bindingComponent);
                    }
                    case R.layout.fund_ranking_item: {
                        return FundRankingItemBinding.bind(view, bindingComponent);
                    }
                    // The get_back_password family has four layouts. Three keep the
                    // GetBackPassword prefix in their class names, but
                    // get_back_password_change_password, below, maps to plain
                    // ChangePasswordBinding.
                    case R.layout.get_back_password: {
                        return GetBackPasswordBinding.bind(view, bindingComponent);
                    }
                    case R.layout.get_back_password_account: {
                        return GetBackPasswordAccountBinding.bind(view, bindingComponent);
                    }
                    case R.layout.get_back_password_account_not_exist: {
                        return GetBackPasswordAccountNotExistBinding.bind(view, bindingComponent);
                    }
                    // get_back_password_change_password gives ChangePasswordBinding. That class
                    // does not belong to fragment_updatepassword, which uses
                    // FragmentUpdatePasswordBinding.
                    case R.layout.get_back_password_change_password: {
                        return ChangePasswordBinding.bind(view, bindingComponent);
                    }
                    // hot_theme_recyclerview_item gives HotThemeItemBinding. The list that holds
                    // such items, information_hot_theme_list, gives HotThemeListBinding further
                    // down.
                    case R.layout.hot_theme_recyclerview_item: {
                        return HotThemeItemBinding.bind(view, bindingComponent);
                    }
                    // important_event_all gives ImportantEventAllBinding, and
                    // important_event_recyclerview_year_item gives ImportantEventYearItemBinding,
                    // without Recyclerview.
                    case R.layout.important_event_all: {
                        return ImportantEventAllBinding.bind(view, bindingComponent);
                    }
                    case R.layout.important_event_recyclerview_year_item: {
                        return ImportantEventYearItemBinding.bind(view, bindingComponent);
                    }
                    // The information_ layouts mostly keep the Information prefix in their
                    // classes, for example InformationAdCardBinding. The hot theme list, label
                    // list, menu item and news card drop it.
                    case R.layout.information_ad_card: {
                        return InformationAdCardBinding.bind(view, bindingComponent);
                    }
                    case R.layout.information_economic_calendar: {
                        return InformationEconomicCalendarBinding.bind(view, bindingComponent);
                    }
                    case R.layout.information_headline_card: {
                        return InformationHeadlineCardBinding.bind(view, bindingComponent);
                    }
                    case R.layout.information_hot_theme_list: {
                        return HotThemeListBinding.bind(view, bindingComponent);
                    }
                    // information_label_list_item is spelled "label" and gives
                    // InformationLabelListItemBinding. The list layout, next, is spelled "lable"
                    // and gives LabelListBinding, so the two spellings must each be kept as they
                    // are.
                    case R.layout.information_label_list_item: {
                        return InformationLabelListItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.information_lable_list: {
                        return LabelListBinding.bind(view, bindingComponent);
                    }
                    // information_menu_item gives MenuItemBinding. It is separate from
                    // customized_spinner_menu_item and portfolio_popup_menu_item, which have their
                    // own classes.
                    case R.layout.information_menu_item: {
                        return MenuItemBinding.bind(view, bindingComponent);
                    }
                    // information_news_card gives NewsCardBinding. market_common_news_card_item,
                    // further down, gives NewsCardItemBinding, a different class.
                    case R.layout.information_news_card: {
                        return NewsCardBinding.bind(view, bindingComponent);
                    }
                    // Worked example: the tag "layout/login_0" gives R.layout.login in
                    // getLayoutId, and that id here gives LoginBinding.
                    case R.layout.login: {
                        return LoginBinding.bind(view, bindingComponent);
                    }
                    // market_all_sectors gives MarketAllSectorsBinding. Its item layout gives
                    // MarketSectorItemBinding, and its summary item gives
                    // SectorSummaryItemBinding, so the three share no single naming stem.
                    case R.layout.market_all_sectors: {
                        return MarketAllSectorsBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_all_sectors_recyclerview_item: {
                        return MarketSectorItemBinding.bind(view, bindingComponent);
                    }
                    // market_all_sectors_summary_recyclerview_item gives SectorSummaryItemBinding.
                    // market_sector_summary_card is a separate layout that gives
                    // MarketSectorSummaryCardBinding.
                    case R.layout.market_all_sectors_summary_recyclerview_item: {
                        return SectorSummaryItemBinding.bind(view, bindingComponent);
                    }
                    // market_category_detail_fragment and market_category_detail_list_fragment
                    // have Fragment at the end of both the layout name and the class name.
                    case R.layout.market_category_detail_fragment: {
                        return MarketCategoryDetailFragmentBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_category_detail_list_fragment: {
                        return MarketCategoryDetailListFragmentBinding.bind(view, bindingComponent);
                    }
                    // market_common_grid_view_ticker_recyclerview_item gives
                    // MarketGridTickerItemBinding, dropping Common, View and Recyclerview from the
                    // name.
                    case R.layout.market_common_grid_view_ticker_recyclerview_item: {
                        return MarketGridTickerItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_common_list_ticker_card: {
                        return MarketListTickerCardBinding.bind(view, bindingComponent);
                    }
                    // market_common_list_ticker_recyclerview_item gives plain TickerItemBinding.
                    // That class is unrelated to PortfolioTickerItemBinding, which
                    // portfolio_ticker_item uses.
                    case R.layout.market_common_list_ticker_recyclerview_item: {
                        return TickerItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_common_news_card_item: {
                        return NewsCardItemBinding.bind(view, bindingComponent);
                    }
                    // market_exchange_card, market_exchange_popupwindow and its item keep the
                    // Market prefix. market_exchange_view, below, drops it and gives
                    // ExchangeViewBinding.
                    case R.layout.market_exchange_card: {
                        return MarketExchangeCardBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_exchange_popupwindow: {
                        return MarketExchangePopupWindowBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_exchange_popupwindow_item: {
                        return MarketExchangePopupItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_exchange_view: {
                        return ExchangeViewBinding.bind(view, bindingComponent);
                    }
                    // market_foreign_exchange_currency_pair_recyclerview_item gives
                    // ForexCurrencyPairItemBinding. The class name shortens foreign exchange to
                    // Forex.
                    case R.layout.market_foreign_exchange_currency_pair_recyclerview_item: {
                        return ForexCurrencyPairItemBinding.bind(view, bindingComponent);
                    }
                    // market_fund gives MarketFundBinding. Its card and item layouts that follow
                    // mostly drop the Market prefix, for example
                    // FundArithmeticRecommendItemBinding.
                    case R.layout.market_fund: {
                        return MarketFundBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_fund_arithmetic_recommend_funds_gridview_item: {
                        return FundArithmeticRecommendItemBinding.bind(view, bindingComponent);
                    }
                    // market_fund_featured_topic_card and its gridview item give
                    // FeaturedTopicCardBinding and FeaturedTopicItemBinding. Neither is the
                    // FeaturedFundTopicDetailBinding used for the topic detail fragment.
                    case R.layout.market_fund_featured_topic_card: {
                        return FeaturedTopicCardBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_fund_featured_topic_gridview_item: {
                        return FeaturedTopicItemBinding.bind(view, bindingComponent);
                    }
                    // market_fund_manual_recommend_fund_list_view_item gives
                    // ManualRecommendFundItemBinding. The two selection layouts after it keep the
                    // full MarketFundSelection prefix.
                    case R.layout.market_fund_manual_recommend_fund_list_view_item: {
                        return ManualRecommendFundItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_fund_selection_card_item: {
                        return MarketFundSelectionCardItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_fund_selection_result_item: {
                        return MarketFundSelectionResultItemBinding.bind(view, bindingComponent);
                    }
                    // market_new_issue_fund_recyclerview_item gives NewIssueFundItemBinding, with
                    // no Market prefix.
                    case R.layout.market_new_issue_fund_recyclerview_item: {
                        return NewIssueFundItemBinding.bind(view, bindingComponent);
                    }
                    // market_sector_card gives SectorCardBinding and market_sector_card_item gives
                    // SectorCardItemBinding. market_sector_summary_card keeps the prefix as
                    // MarketSectorSummaryCardBinding.
                    case R.layout.market_sector_card: {
                        return SectorCardBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_sector_card_item: {
                        return SectorCardItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_sector_summary_card: {
                        return MarketSectorSummaryCardBinding.bind(view, bindingComponent);
                    }
                    // market_select_fund gives MarketSelectFundBinding. It is separate from the
                    // market_fund_selection layouts just above.
                    case R.layout.market_select_fund: {
                        return MarketSelectFundBinding.bind(view, bindingComponent);
                    }
                    case R.layout.market_today_finance_card: {
                        return MarketTodayFinanceCardBinding.bind(view, bindingComponent);
                    }
                    // memo_item gives MemoItemBinding. Its tag is "layout/memo_item_0", found in
                    // the middle of getLayoutId.
                    case R.layout.memo_item: {
                        return MemoItemBinding.bind(view, bindingComponent);
                    }
                    // navigation_view_portfolio_list_item gives
                    // NavigationViewPortfolioListItemBinding, the layout name in camel case.
                    case R.layout.navigation_view_portfolio_list_item: {
                        return NavigationViewPortfolioListItemBinding.bind(view, bindingComponent);
                    }
                    // portfolio_edit_item gives PortfolioEditItemBinding.
                    // portfolio_group_edit_item and portfolio_ticker_edit_item are separate
                    // layouts with their own classes.
                    case R.layout.portfolio_edit_item: {
                        return PortfolioEditItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_gain_summary: {
                        // The suffix 2 class separates this layout's binding from
                        // AllPortfolioGainSummaryBinding, which all_portfolio_gain_summary uses.
                        return PortfolioGainSummaryBinding.bind(view, bindingComponent);
                    }
                    // portfolio_gain_trend_chart gives PortfolioGainTrendChartBinding.
                    // ticker_gain_summary, near the end, is another gain-related layout that has
                    // its own class.
                    case R.layout.portfolio_gain_trend_chart: {
                        return PortfolioGainTrendChartBinding.bind(view, bindingComponent);
                    }
                    // portfolio_group_edit_item and portfolio_group_none_scroll_edit_item are two
                    // separate group item layouts, each with its own class.
                    case R.layout.portfolio_group_edit_item: {
                        return PortfolioGroupEditItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_group_none_scroll_edit_item: {
                        return PortfolioGroupNoneScrollEditItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_holding_option_spinner: {
                        return PortfolioHoldingOptionSpinnerBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_item_indicator_bar: {
                        return PortfolioItemIndicatorBarBinding.bind(view, bindingComponent);
                    }
                    // Three popup menu layouts sit close together. portfolio_popup_menu_item gives
                    // PortfolioPopupMenuItemBinding, portfolio_popup_menu_mvvm gives
                    // PortfolioPopupMenuMvvmBinding, and portfolio_popupmenu, without the
                    // underscore, gives PortfolioPopupMenuBinding.
                    case R.layout.portfolio_popup_menu_item: {
                        return PortfolioPopupMenuItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_popup_menu_mvvm: {
                        return PortfolioPopupMenuMvvmBinding.bind(view, bindingComponent);
                    }
                    // The constant is portfolio_popupmenu, with no underscore between popup and
                    // menu, and its tag is "layout/portfolio_popupmenu_0". Writing the tag as
                    // portfolio_popup_menu gives 0 in getLayoutId.
                    case R.layout.portfolio_popupmenu: {
                        return PortfolioPopupMenuBinding.bind(view, bindingComponent);
                    }
                    // The portfolio_ticker layouts from here to the trading table title each map
                    // to the class with the same words in camel case. Holding, closed holding and
                    // trading each have a separate title layout and item layout.
                    case R.layout.portfolio_ticker_add_more: {
                        return PortfolioTickerAddMoreBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_ticker_closed_holding_item: {
                        return PortfolioTickerClosedHoldingItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_ticker_closed_holding_title: {
                        return PortfolioTickerClosedHoldingTitleBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_ticker_edit_item: {
                        return PortfolioTickerEditItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_ticker_empty_item: {
                        return PortfolioTickerEmptyItemBinding.bind(view, bindingComponent);
                    }
                    // portfolio_ticker_holding_item and portfolio_ticker_holding_title are
                    // separate layouts. fragment_ticker_holding is a third, with
                    // FragmentTickerHoldingBinding.
                    case R.layout.portfolio_ticker_holding_item: {
                        return PortfolioTickerHoldingItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_ticker_holding_title: {
                        return PortfolioTickerHoldingTitleBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_ticker_item: {
                        return PortfolioTickerItemBinding.bind(view, bindingComponent);
                    }
                    // portfolio_ticker_trading_item, portfolio_ticker_trading_section_title and
                    // portfolio_ticker_trading_table_title are three layouts with three classes.
                    case R.layout.portfolio_ticker_trading_item: {
                        return PortfolioTickerTradingItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_ticker_trading_section_title: {
                        return PortfolioTickerTradingSectionTitleBinding.bind(view, bindingComponent);
                    }
                    case R.layout.portfolio_ticker_trading_table_title: {
                        return PortfolioTickerTradingTableTitleBinding.bind(view, bindingComponent);
                    }
                    // profile_region_item and region_item, next, are separate layouts. They give
                    // ProfileRegionItemBinding and RegionItemBinding.
                    case R.layout.profile_region_item: {
                        return ProfileRegionItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.region_item: {
                        return RegionItemBinding.bind(view, bindingComponent);
                    }
                    // registration and registration_account keep their names in their classes.
                    // registration_nickname, below, gives plain NicknameBinding.
                    case R.layout.registration: {
                        return RegistrationBinding.bind(view, bindingComponent);
                    }
                    case R.layout.registration_account: {
                        return RegistrationAccountBinding.bind(view, bindingComponent);
                    }
                    case R.layout.registration_nickname: {
                        return NicknameBinding.bind(view, bindingComponent);
                    }
                    // search_result_category gives SearchResultCategoryBinding. Its popup-window
                    // variant gives SearchResultCategoryPopupBinding, which drops
                    // "ForPopupwindow".
                    case R.layout.search_result_category: {
                        return SearchResultCategoryBinding.bind(view, bindingComponent);
                    }
                    case R.layout.search_result_category_for_popupwindow: {
                        return SearchResultCategoryPopupBinding.bind(view, bindingComponent);
                    }
                    case R.layout.search_result_list_recyclerview_item: {
                        return SearchResultListItemBinding.bind(view, bindingComponent);
                    }
                    // The setting_customize_category layouts have their own SettingCustomize
                    // classes. No binding class is shared with the customize_category layouts
                    // higher up.
                    case R.layout.setting_customize_category_grid_recyclerview_item: {
                        return SettingCustomizeCategoryGridItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.setting_customize_category_selection: {
                        return SettingCustomizeCategorySelectionBinding.bind(view, bindingComponent);
                    }
                    case R.layout.setting_customize_category_selection_item: {
                        return SettingCustomizeCategorySelectionItemBinding.bind(view, bindingComponent);
                    }
                    // The three stock_brief item layouts, finance, leader and sector, each map to
                    // their own StockBrief class.
                    case R.layout.stock_brief_finance_item: {
                        return StockBriefFinanceItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.stock_brief_leader_item: {
                        return StockBriefLeaderItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.stock_brief_sector_item: {
                        return StockBriefSectorItemBinding.bind(view, bindingComponent);
                    }
                    // stock_bulletin_recyclerview_item gives StockBulletinItemBinding, dropping
                    // Recyclerview. stock_news_item, next, keeps its full name.
                    case R.layout.stock_bulletin_recyclerview_item: {
                        return StockBulletinItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.stock_news_item: {
                        return StockNewsItemBinding.bind(view, bindingComponent);
                    }
                    // system_message_item gives SystemMessageItemBinding. ticker_gain_summary,
                    // next, gives TickerGainSummaryBinding.
                    case R.layout.system_message_item: {
                        return SystemMessageItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.ticker_gain_summary: {
                        return TickerGainSummaryBinding.bind(view, bindingComponent);
                    }
                    case R.layout.today_economic_event_category_item: {
                        // Here the class without a suffix serves
                        // today_economic_event_category_item, while economic_event_category_item
                        // gets EconomicEventCategoryItemBinding.
                        return TodayEconomicEventCategoryItemBinding.bind(view, bindingComponent);
                    }
                    // trend_detail_item gives TrendDetailItemBinding. Its tag,
                    // "layout/trend_detail_item_0", is one of the last cases in getLayoutId.
                    case R.layout.trend_detail_item: {
                        return TrendDetailItemBinding.bind(view, bindingComponent);
                    }
                    // The watch_list layouts each map to the class with the same words in camel
                    // case. The add-index grid item and the index grid item are separate layouts.
                    case R.layout.watch_list_add_index_grid_item: {
                        return WatchListAddIndexGridItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.watch_list_gain_card: {
                        return WatchListGainCardBinding.bind(view, bindingComponent);
                    }
                    case R.layout.watch_list_index_card: {
                        return WatchListIndexCardBinding.bind(view, bindingComponent);
                    }
                    case R.layout.watch_list_index_grid_item: {
                        return WatchListIndexGridItemBinding.bind(view, bindingComponent);
                    }
                    case R.layout.watch_list_view_pager: {
                        return WatchListViewPagerBinding.bind(view, bindingComponent);
                    }
                    // The last three cases drop the shared prefix in the layout names from their
                    // classes. This one gives MainActivityBinding, the next DrawerHeaderBinding,
                    // and the last MarketStockTodayEconomyBinding.
                    case R.layout.talvidor_activity_main: {
                        return MainActivityBinding.bind(view, bindingComponent);
                    }
                    case R.layout.talvidor_drawer_header: {
                        return DrawerHeaderBinding.bind(view, bindingComponent);
                    }
                    // Only layouts listed in this switch can yield a binding. A new layout needs
                    // its own case here as well as its tag case in getLayoutId.
                    case R.layout.talvidor_market_stock_today_economy: {
                        return MarketStockTodayEconomyBinding.bind(view, bindingComponent);
                    }
        }
        // An id with no case here, including a valid layout without data binding, gives null.
        // Callers must handle null instead of expecting an exception.
        return null;
    }

    // No layout is bound from several root views.
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This always returns null, whatever views or layoutId are passed. No layout here is bound
        // from a multi-root array.
        return null;
    }

    // Maps a layout tag to its layout resource id; 0 when the tag is unknown.
    int getLayoutId(String tag) {
        // Switching on a null String in Java throws NullPointerException, so a missing tag has to
        // be caught before the switch. A null tag gives 0, just as an unknown tag does.
        if (tag == null) {
            // Android resource ids are nonzero, so returning 0 here cannot be mistaken for any
            // R.layout value listed below.
            return 0;
        }
        // String switching uses equals, so a tag must match exactly, including the "layout/"
        // prefix and the "_0" suffix. For example, "layout/login_0" gives R.layout.login, but
        // "layout/login" or "Layout/login_0" gives 0. The cases are not sorted, and their order
        // does not affect the result.
        switch (tag) {
            // Java compiles a String switch to a hashCode test followed by equals, so two tags
            // with the same hash still resolve correctly. The tag keeps the resource spelling
            // "lable", and the id returned here makes getDataBinder pick LabelListBinding.
            case "layout/information_lable_list_0": {
                return R.layout.information_lable_list;
            }
            case "layout/fund_bulletin_item_0": {
                return R.layout.fund_bulletin_item;
            }
            // "layout/portfolio_ticker_item_0" gives R.layout.portfolio_ticker_item, which
            // getDataBinder binds with PortfolioTickerItemBinding.
            case "layout/portfolio_ticker_item_0": {
                return R.layout.portfolio_ticker_item;
            }
            case "layout/fragment_currency_exchange_0": {
                return R.layout.fragment_currency_exchange;
            }
            case "layout/search_result_list_recyclerview_item_0": {
                return R.layout.search_result_list_recyclerview_item;
            }
            case "layout/market_common_grid_view_ticker_recyclerview_item_0": {
                return R.layout.market_common_grid_view_ticker_recyclerview_item;
            }
            case "layout/portfolio_ticker_trading_item_0": {
                return R.layout.portfolio_ticker_trading_item;
            }
            case "layout/stock_brief_leader_item_0": {
                return R.layout.stock_brief_leader_item;
            }
            // "layout/talvidor_drawer_header_0" gives the drawer header's layout id, which
            // getDataBinder binds with DrawerHeaderBinding.
            case "layout/talvidor_drawer_header_0": {
                return R.layout.talvidor_drawer_header;
            }
            case "layout/fund_perform_history_0": {
                return R.layout.fund_perform_history;
            }
            case "layout/portfolio_popup_menu_item_0": {
                return R.layout.portfolio_popup_menu_item;
            }
            case "layout/get_back_password_account_not_exist_0": {
                return R.layout.get_back_password_account_not_exist;
            }
            case "layout/market_all_sectors_summary_recyclerview_item_0": {
                return R.layout.market_all_sectors_summary_recyclerview_item;
            }
            case "layout/market_all_sectors_recyclerview_item_0": {
                return R.layout.market_all_sectors_recyclerview_item;
            }
            case "layout/fragment_featured_fund_topic_detail_0": {
                return R.layout.fragment_featured_fund_topic_detail;
            }
            // "layout/market_fund_0" matches only that exact tag.
            // "layout/market_fund_selection_card_item_0" is a separate case below, and String
            // equality does no prefix matching.
            case "layout/market_fund_0": {
                return R.layout.market_fund;
            }
            case "layout/portfolio_popup_menu_mvvm_0": {
                return R.layout.portfolio_popup_menu_mvvm;
            }
            case "layout/fragment_chooseregion_0": {
                return R.layout.fragment_chooseregion;
            }
            case "layout/fragment_ticker_holding_0": {
                return R.layout.fragment_ticker_holding;
            }
            case "layout/fragment_search_0": {
                return R.layout.fragment_search;
            }
            case "layout/search_result_category_0": {
                return R.layout.search_result_category;
            }
            case "layout/fragment_interested_stocks_0": {
                return R.layout.fragment_interested_stocks;
            }
            // "layout/portfolio_popupmenu_0" and "layout/portfolio_popup_menu_mvvm_0" are separate
            // cases, so an underscore added or dropped in the tag changes the result or gives 0.
            case "layout/portfolio_popupmenu_0": {
                return R.layout.portfolio_popupmenu;
            }
            case "layout/portfolio_ticker_trading_table_title_0": {
                return R.layout.portfolio_ticker_trading_table_title;
            }
            case "layout/favorite_item_0": {
                return R.layout.favorite_item;
            }
            case "layout/market_exchange_popupwindow_0": {
                return R.layout.market_exchange_popupwindow;
            }
            case "layout/fragment_profile_baseinfo_0": {
                return R.layout.fragment_profile_baseinfo;
            }
            case "layout/setting_customize_category_selection_item_0": {
                return R.layout.setting_customize_category_selection_item;
            }
            case "layout/watch_list_index_card_0": {
                return R.layout.watch_list_index_card;
            }
            case "layout/customize_category_selection_0": {
                return R.layout.customize_category_selection;
            }
            case "layout/fragment_ticker_remind_set_0": {
                return R.layout.fragment_ticker_remind_set;
            }
            case "layout/fund_brief_bonus_recyclerview_item_0": {
                return R.layout.fund_brief_bonus_recyclerview_item;
            }
            case "layout/fragment_money_operation_0": {
                return R.layout.fragment_money_operation;
            }
            // The main-activity tag gives its layout id, and getDataBinder binds that id with
            // MainActivityBinding.
            case "layout/talvidor_activity_main_0": {
                return R.layout.talvidor_activity_main;
            }
            case "layout/market_common_list_ticker_card_0": {
                return R.layout.market_common_list_ticker_card;
            }
            case "layout/information_news_card_0": {
                return R.layout.information_news_card;
            }
            case "layout/portfolio_edit_item_0": {
                return R.layout.portfolio_edit_item;
            }
            case "layout/fragment_memo_0": {
                return R.layout.fragment_memo;
            }
            // Worked trace: "layout/fragment_updatepassword_0" gives
            // R.layout.fragment_updatepassword, and getDataBinder then returns a
            // FragmentUpdatePasswordBinding for the view.
            case "layout/fragment_updatepassword_0": {
                return R.layout.fragment_updatepassword;
            }
            case "layout/portfolio_ticker_empty_item_0": {
                return R.layout.portfolio_ticker_empty_item;
            }
            case "layout/fragment_news_0": {
                return R.layout.fragment_news;
            }
            case "layout/market_exchange_card_0": {
                return R.layout.market_exchange_card;
            }
            case "layout/fragment_recommend_information_0": {
                return R.layout.fragment_recommend_information;
            }
            case "layout/registration_nickname_0": {
                return R.layout.registration_nickname;
            }
            case "layout/information_economic_calendar_0": {
                return R.layout.information_economic_calendar;
            }
            case "layout/information_menu_item_0": {
                return R.layout.information_menu_item;
            }
            case "layout/fragment_stock_memo_edit_0": {
                return R.layout.fragment_stock_memo_edit;
            }
            case "layout/fragment_add_or_edit_portfolio_0": {
                return R.layout.fragment_add_or_edit_portfolio;
            }
            // Worked trace: "layout/login_0" gives R.layout.login, while "layout/login_1" matches
            // no case and reaches the default, giving 0.
            case "layout/login_0": {
                return R.layout.login;
            }
            case "layout/fragment_portfolio_ticker_edit_0": {
                return R.layout.fragment_portfolio_ticker_edit;
            }
            // "layout/all_portfolio_gain_summary_0" and "layout/portfolio_gain_summary_0", further
            // down, are distinct tags. They give distinct ids, which getDataBinder binds with
            // AllPortfolioGainSummaryBinding and PortfolioGainSummaryBinding.
            case "layout/all_portfolio_gain_summary_0": {
                return R.layout.all_portfolio_gain_summary;
            }
            case "layout/market_foreign_exchange_currency_pair_recyclerview_item_0": {
                return R.layout.market_foreign_exchange_currency_pair_recyclerview_item;
            }
            case "layout/fragment_news_detail_new_0": {
                return R.layout.fragment_news_detail_new;
            }
            case "layout/market_common_news_card_item_0": {
                return R.layout.market_common_news_card_item;
            }
            case "layout/portfolio_ticker_add_more_0": {
                return R.layout.portfolio_ticker_add_more;
            }
            case "layout/fund_bulletin_0": {
                return R.layout.fund_bulletin;
            }
            case "layout/talvidor_market_stock_today_economy_0": {
                return R.layout.talvidor_market_stock_today_economy;
            }
            case "layout/market_category_detail_fragment_0": {
                return R.layout.market_category_detail_fragment;
            }
            case "layout/fragment_ticker_detail_0": {
                return R.layout.fragment_ticker_detail;
            }
            case "layout/watch_list_view_pager_0": {
                return R.layout.watch_list_view_pager;
            }
            case "layout/market_exchange_view_0": {
                return R.layout.market_exchange_view;
            }
            case "layout/market_today_finance_card_0": {
                return R.layout.market_today_finance_card;
            }
            case "layout/setting_customize_category_selection_0": {
                return R.layout.setting_customize_category_selection;
            }
            case "layout/fragment_mystockviewset_0": {
                return R.layout.fragment_mystockviewset;
            }
            case "layout/fund_brief_0": {
                return R.layout.fund_brief;
            }
            case "layout/customize_category_item_0": {
                return R.layout.customize_category_item;
            }
            case "layout/registration_0": {
                return R.layout.registration;
            }
            case "layout/add_more_item_0": {
                return R.layout.add_more_item;
            }
            case "layout/fragment_information_0": {
                return R.layout.fragment_information;
            }
            case "layout/system_message_item_0": {
                return R.layout.system_message_item;
            }
            // "layout/today_economic_event_category_item_0" gives the id that getDataBinder binds
            // with TodayEconomicEventCategoryItemBinding. The tag without "today_" is a separate
            // case below.
            case "layout/today_economic_event_category_item_0": {
                return R.layout.today_economic_event_category_item;
            }
            case "layout/fragment_appearance_0": {
                return R.layout.fragment_appearance;
            }
            case "layout/economic_event_category_0": {
                return R.layout.economic_event_category;
            }
            case "layout/customized_spinner_mvvm_0": {
                return R.layout.customized_spinner_mvvm;
            }
            case "layout/market_category_detail_list_fragment_0": {
                return R.layout.market_category_detail_list_fragment;
            }
            // "layout/get_back_password_change_password_0" gives the id that getDataBinder binds
            // with ChangePasswordBinding, even though the class name does not mention
            // get_back_password.
            case "layout/get_back_password_change_password_0": {
                return R.layout.get_back_password_change_password;
            }
            case "layout/watch_list_gain_card_0": {
                return R.layout.watch_list_gain_card;
            }
            case "layout/portfolio_holding_option_spinner_0": {
                return R.layout.portfolio_holding_option_spinner;
            }
            case "layout/fragment_summary_0": {
                return R.layout.fragment_summary;
            }
            case "layout/portfolio_ticker_closed_holding_title_0": {
                return R.layout.portfolio_ticker_closed_holding_title;
            }
            case "layout/market_new_issue_fund_recyclerview_item_0": {
                return R.layout.market_new_issue_fund_recyclerview_item;
            }
            case "layout/information_label_list_item_0": {
                return R.layout.information_label_list_item;
            }
            case "layout/fund_perform_achievement_0": {
                return R.layout.fund_perform_achievement;
            }
            case "layout/fragment_market_foreign_exchange_0": {
                return R.layout.fragment_market_foreign_exchange;
            }
            case "layout/market_all_sectors_0": {
                return R.layout.market_all_sectors;
            }
            case "layout/customized_spinner_menu_item_0": {
                return R.layout.customized_spinner_menu_item;
            }
            case "layout/fund_ranking_0": {
                return R.layout.fund_ranking;
            }
            // The child-item tag gives R.layout.fund_brief_manager_child_recyclerview_item, which
            // getDataBinder binds with FundBriefManagerChildItemBinding.
            case "layout/fund_brief_manager_child_recyclerview_item_0": {
                return R.layout.fund_brief_manager_child_recyclerview_item;
            }
            case "layout/setting_customize_category_grid_recyclerview_item_0": {
                return R.layout.setting_customize_category_grid_recyclerview_item;
            }
            case "layout/fragment_financials_0": {
                return R.layout.fragment_financials;
            }
            case "layout/bind_account_0": {
                return R.layout.bind_account;
            }
            case "layout/fragment_privacysafe_0": {
                return R.layout.fragment_privacysafe;
            }
            case "layout/information_ad_card_0": {
                return R.layout.information_ad_card;
            }
            case "layout/memo_item_0": {
                return R.layout.memo_item;
            }
            case "layout/portfolio_group_none_scroll_edit_item_0": {
                return R.layout.portfolio_group_none_scroll_edit_item;
            }
            case "layout/customize_category_selection_item_0": {
                return R.layout.customize_category_selection_item;
            }
            case "layout/fragment_portfolio_0": {
                return R.layout.fragment_portfolio;
            }
            case "layout/stock_brief_finance_item_0": {
                return R.layout.stock_brief_finance_item;
            }
            case "layout/market_exchange_popupwindow_item_0": {
                return R.layout.market_exchange_popupwindow_item;
            }
            case "layout/fragment_sector_detail_0": {
                return R.layout.fragment_sector_detail;
            }
            case "layout/customize_category_grid_recyclerview_item_0": {
                return R.layout.customize_category_grid_recyclerview_item;
            }
            case "layout/fragment_portfolio_group_edit_0": {
                return R.layout.fragment_portfolio_group_edit;
            }
            case "layout/portfolio_group_edit_item_0": {
                return R.layout.portfolio_group_edit_item;
            }
            case "layout/market_fund_selection_result_item_0": {
                return R.layout.market_fund_selection_result_item;
            }
            case "layout/portfolio_gain_trend_chart_0": {
                return R.layout.portfolio_gain_trend_chart;
            }
            case "layout/search_result_category_for_popupwindow_0": {
                return R.layout.search_result_category_for_popupwindow;
            }
            case "layout/market_fund_selection_card_item_0": {
                return R.layout.market_fund_selection_card_item;
            }
            case "layout/customize_category_0": {
                return R.layout.customize_category;
            }
            case "layout/important_event_recyclerview_year_item_0": {
                return R.layout.important_event_recyclerview_year_item;
            }
            // "layout/economic_event_category_item_0" gives the id that getDataBinder binds with
            // EconomicEventCategoryItemBinding.
            case "layout/economic_event_category_item_0": {
                return R.layout.economic_event_category_item;
            }
            case "layout/stock_news_item_0": {
                return R.layout.stock_news_item;
            }
            case "layout/get_back_password_account_0": {
                return R.layout.get_back_password_account;
            }
            // The tag must repeat the "recyclerveiw" spelling.
            // "layout/fund_brief_manager_recyclerview_item_0" matches no case and gives 0.
            case "layout/fund_brief_manager_recyclerveiw_item_0": {
                return R.layout.fund_brief_manager_recyclerveiw_item;
            }
            case "layout/fund_brief_spit_recyclerview_item_0": {
                return R.layout.fund_brief_spit_recyclerview_item;
            }
            // "layout/fragment_messag_detail_0" gives the id that getDataBinder binds with
            // MessageDetailBinding. A tag spelled "message" gives 0.
            case "layout/fragment_messag_detail_0": {
                return R.layout.fragment_messag_detail;
            }
            case "layout/portfolio_ticker_edit_item_0": {
                return R.layout.portfolio_ticker_edit_item;
            }
            case "layout/market_fund_arithmetic_recommend_funds_gridview_item_0": {
                return R.layout.market_fund_arithmetic_recommend_funds_gridview_item;
            }
            case "layout/all_portfolio_gain_item_0": {
                return R.layout.all_portfolio_gain_item;
            }
            case "layout/market_select_fund_0": {
                return R.layout.market_select_fund;
            }
            case "layout/important_event_all_0": {
                return R.layout.important_event_all;
            }
            case "layout/navigation_view_portfolio_list_item_0": {
                return R.layout.navigation_view_portfolio_list_item;
            }
            case "layout/fragment_settings_0": {
                return R.layout.fragment_settings;
            }
            case "layout/fragment_all_portfolio_gain_0": {
                return R.layout.fragment_all_portfolio_gain;
            }
            case "layout/activity_passwordlock_set_0": {
                return R.layout.activity_passwordlock_set;
            }
            case "layout/market_fund_manual_recommend_fund_list_view_item_0": {
                return R.layout.market_fund_manual_recommend_fund_list_view_item;
            }
            case "layout/fragment_market_stock_0": {
                return R.layout.fragment_market_stock;
            }
            case "layout/fragment_portfolio_holding_0": {
                return R.layout.fragment_portfolio_holding;
            }
            case "layout/fragment_pressreleases_0": {
                return R.layout.fragment_pressreleases;
            }
            case "layout/check_verification_code_0": {
                return R.layout.check_verification_code;
            }
            case "layout/registration_account_0": {
                return R.layout.registration_account;
            }
            case "layout/activity_user_guide_0": {
                return R.layout.activity_user_guide;
            }
            case "layout/stock_brief_sector_item_0": {
                return R.layout.stock_brief_sector_item;
            }
            case "layout/portfolio_ticker_holding_title_0": {
                return R.layout.portfolio_ticker_holding_title;
            }
            case "layout/fragment_remind_0": {
                return R.layout.fragment_remind;
            }
            case "layout/fragment_add_or_edit_trading_0": {
                return R.layout.fragment_add_or_edit_trading;
            }
            case "layout/profile_region_item_0": {
                return R.layout.profile_region_item;
            }
            case "layout/fragment_help_feedback_0": {
                return R.layout.fragment_help_feedback;
            }
            case "layout/stock_bulletin_recyclerview_item_0": {
                return R.layout.stock_bulletin_recyclerview_item;
            }
            case "layout/fund_ranking_item_0": {
                return R.layout.fund_ranking_item;
            }
            case "layout/portfolio_ticker_closed_holding_item_0": {
                return R.layout.portfolio_ticker_closed_holding_item;
            }
            case "layout/market_fund_featured_topic_card_0": {
                return R.layout.market_fund_featured_topic_card;
            }
            case "layout/market_common_list_ticker_recyclerview_item_0": {
                return R.layout.market_common_list_ticker_recyclerview_item;
            }
            case "layout/fragment_system_message_0": {
                return R.layout.fragment_system_message;
            }
            // The tag keeps "caculator" as in the resource name. The id it returns makes
            // getDataBinder choose ForeignExchangeCalculatorFragmentBinding.
            case "layout/fragment_foreign_exchange_caculator_0": {
                return R.layout.fragment_foreign_exchange_caculator;
            }
            case "layout/fund_perform_0": {
                return R.layout.fund_perform;
            }
            case "layout/information_hot_theme_list_0": {
                return R.layout.information_hot_theme_list;
            }
            case "layout/portfolio_item_indicator_bar_0": {
                return R.layout.portfolio_item_indicator_bar;
            }
            case "layout/market_fund_featured_topic_gridview_item_0": {
                return R.layout.market_fund_featured_topic_gridview_item;
            }
            case "layout/portfolio_ticker_trading_section_title_0": {
                return R.layout.portfolio_ticker_trading_section_title;
            }
            case "layout/fragment_favorite_0": {
                return R.layout.fragment_favorite;
            }
            // "layout/portfolio_gain_summary_0" gives R.layout.portfolio_gain_summary, and
            // getDataBinder binds that id with PortfolioGainSummaryBinding.
            case "layout/portfolio_gain_summary_0": {
                return R.layout.portfolio_gain_summary;
            }
            case "layout/market_sector_summary_card_0": {
                return R.layout.market_sector_summary_card;
            }
            case "layout/watch_list_add_index_grid_item_0": {
                return R.layout.watch_list_add_index_grid_item;
            }
            case "layout/hot_theme_recyclerview_item_0": {
                return R.layout.hot_theme_recyclerview_item;
            }
            case "layout/information_headline_card_0": {
                return R.layout.information_headline_card;
            }
            case "layout/ticker_gain_summary_0": {
                return R.layout.ticker_gain_summary;
            }
            case "layout/get_back_password_0": {
                return R.layout.get_back_password;
            }
            case "layout/fragment_market_commodity_0": {
                return R.layout.fragment_market_commodity;
            }
            case "layout/region_item_0": {
                return R.layout.region_item;
            }
            case "layout/market_sector_card_item_0": {
                return R.layout.market_sector_card_item;
            }
            case "layout/market_sector_card_0": {
                return R.layout.market_sector_card;
            }
            case "layout/fragment_profile_0": {
                return R.layout.fragment_profile;
            }
            case "layout/fragment_market_0": {
                return R.layout.fragment_market;
            }
            case "layout/fragment_portfolio_page_0": {
                return R.layout.fragment_portfolio_page;
            }
            case "layout/watch_list_index_grid_item_0": {
                return R.layout.watch_list_index_grid_item;
            }
            case "layout/trend_detail_item_0": {
                return R.layout.trend_detail_item;
            }
            // This is the last named case. A new layout's tag may go anywhere in this switch,
            // because case order has no effect.
            case "layout/portfolio_ticker_holding_item_0": {
                return R.layout.portfolio_ticker_holding_item;
            }
            // Tags that match no case land here, including near misses such as a different
            // trailing number or a missing prefix. For an unknown tag this gives the same 0 as a
            // null tag.
            default:
                // The break leaves the switch and falls to the shared return of 0 after it. Keep
                // that return after the switch, or tags that match no case would no longer give 0.
                break;
        }
        // 0 is the single "not found" result for an unknown tag. Callers have to test for it
        // before using the value as a layout id.
        return 0;
    }

    // Name of the binding variable with the given id; null when out of range.
    String convertBrIdToString(int localFieldId) {
        // Both bounds are checked, so a negative id or one past the end gives null rather than an
        // ArrayIndexOutOfBoundsException. With 43 names, id 42 gives "viewModel" and id 43 gives
        // null.
        return localFieldId >= 0 && localFieldId < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[localFieldId] : null;
    }
}
