/*
 * Holds the loaded important events in an observable field that ImportantEventsRequestListener
 * sets and binds to the events layout.
 */
package com.talvidor.finance.stocks.importantevents;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.ImportantEvent;

import java.util.ArrayList;

public class ImportantEventsModel {
    public ObservableField<ArrayList<ImportantEvent>> events = new ObservableField<>();
}
