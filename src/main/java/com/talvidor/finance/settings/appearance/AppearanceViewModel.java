/*
 * Holds the five label strings the appearance layout binds to; each starts empty and is filled by
 * AppearancePresenter.refreshLabels.
 */
package com.talvidor.finance.settings.appearance;

import android.databinding.ObservableField;

public class AppearanceViewModel {
    public ObservableField<String> theme = new ObservableField<String>("");
    public ObservableField<String> colorScheme = new ObservableField<String>("");
    public ObservableField<String> fontSize = new ObservableField<String>("");
    public ObservableField<String> nameDisplay = new ObservableField<String>("");
    public ObservableField<String> summary = new ObservableField<String>("");

}
