/*
 * Form state for a ticker, with every field wrapped in an ObservableField so that data-bound views
 * follow changes. String fields start empty, the four Boolean flags start true, and portfolioIndex
 * starts with no value.
 */
package com.talvidor.finance.portfolio.sync;

import android.databinding.ObservableField;

public class TickerFormState {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> symbol = new ObservableField<>("");
    public ObservableField<String> quantity = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> costPrice = new ObservableField<>("");
    public ObservableField<String> amount = new ObservableField<>("");
    public ObservableField<String> note = new ObservableField<>("");
    public ObservableField<String> tickerName = new ObservableField<>("");
    /**
     * Created without a value, so get() returns null until a portfolio index is set.
     */
    public ObservableField<Integer> portfolioIndex = new ObservableField<>();
    public ObservableField<Boolean> enabled = new ObservableField<>(true);
    public ObservableField<Boolean> visible = new ObservableField<>(true);
    /**
     * Marked transient, so Java serialization leaves it out, and so does Gson by default.
     */
    public transient ObservableField<String> searchText = new ObservableField<>("");
    public ObservableField<Boolean> checkable = new ObservableField<>(true);
    public ObservableField<Boolean> selectable = new ObservableField<>(true);
    public ObservableField<String> remark = new ObservableField<>("");
    public ObservableField<String> date = new ObservableField<>("");
    public ObservableField<String> tag = new ObservableField<>("");
    public ObservableField<String> status = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
}
