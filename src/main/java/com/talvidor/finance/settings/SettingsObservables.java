/*
 * Observable fields the settings layout binds to, one for each value shown beside a row.
 */
package com.talvidor.finance.settings;

import android.databinding.ObservableField;

/**
 * What the settings home shows beside its rows; SettingsPresenter fills it from the user's
 * settings.
 */
public class SettingsObservables {
    /**
     * Until the first refresh, the screen shows a signed-out state and every label is empty.
     */
    public ObservableField<Boolean> isLoggedIn = new ObservableField<>(false);
    public ObservableField<String> region = new ObservableField<>("");
    public ObservableField<String> languageLabel = new ObservableField<>("");
    public ObservableField<String> interestedCountries = new ObservableField<>("");
    public ObservableField<String> marketRights = new ObservableField<>("");
    public ObservableField<String> refreshFrequency = new ObservableField<>("");
    /**
     * Filled from the package's versionName, or left empty when that can't be read.
     */
    public ObservableField<String> versionLabel = new ObservableField<>("");
}
