package com.talvidor.finance.portfolio.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;

import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.usercenter.common.UserProfile;

import java.util.List;

/**
 * Edit form state of a trading item, together with the names, symbols and ids
 * of the current user's portfolios.
 */
public class PortfolioEditViewModel  {

    public TradingItemViewModel portfolio;
    public ObservableField<String> nameObservable = new ObservableField<>("");
    public ObservableField<String> symbolObservable = new ObservableField<>("");
    public ObservableField<String> currencyObservable = new ObservableField<>("");
    public ObservableField<String> descriptionObservable = new ObservableField<>("");
    public ObservableField<String> remarkObservable = new ObservableField<>("");
    public ObservableField<Boolean> isEditObservable = new ObservableField<>(false);
    public ObservableField<Boolean> isDefaultObservable = new ObservableField<>(false);
    public ObservableArrayList<String> portfolioNames = new ObservableArrayList<>();
    public ObservableArrayList<String> portfolioSymbols = new ObservableArrayList<>();
    public ObservableArrayList<String> portfolioIds = new ObservableArrayList<>();

    public ObservableField<String> selectedPortfolioObservable = new ObservableField<>();

    public ObservableArrayList<String> portfolioOptions = new ObservableArrayList<>();
    /**
     * Quote of the ticker being traded, filled by the real-time request: change, close, the change
     * text with its ratio and the limit prices; tickerType is the name of the ticker's type.
     */
    public ObservableField<String> change = new ObservableField<>("");
    public ObservableField<String> close = new ObservableField<>("");
    public ObservableField<String> changeText = new ObservableField<>("");
    public ObservableField<String> limitUpText = new ObservableField<>("");
    public ObservableField<String> limitDownText = new ObservableField<>("");
    public ObservableField<String> tickerType = new ObservableField<>("");
    /**
     * Slot 0 holds the currency symbol of the selected position.
     */
    public ObservableArrayList<String> currencySymbols = new ObservableArrayList<>();

    {
        currencySymbols.add("");
    }
    public PortfolioEditViewModel(TradingItemViewModel portfolio) {
        this.portfolio = portfolio == null ? new TradingItemViewModel() : portfolio;
        List<LocalPortfolio> portfolioItemList = UserProfile.getCurrentUser().getPortfolioList().getActivePortfolios();
        for(LocalPortfolio portfolioItem : portfolioItemList){
            portfolioNames.add(portfolioItem.getName());
            portfolioSymbols.add(portfolioItem.getCurrencySymbol2());
            portfolioIds.add(portfolioItem.getPortfolioId());
        }
    }

}
