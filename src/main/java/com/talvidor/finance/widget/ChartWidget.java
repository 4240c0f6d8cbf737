package com.talvidor.finance.widget;

/**
 * A chart whose data series reload while the chart is shown.
 */
public interface ChartWidget extends RefreshableProvider {
}
