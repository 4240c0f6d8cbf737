/*
 * Immutable event payload that reports whether one chart's load request succeeded. BaseTimeChart
 * matches owner by identity and tallies outcomes by requestId.
 */
package com.talvidor.finance.chart.data;

import com.talvidor.finance.chart.base.BaseChart;

public class LoadResult
{
    public final BaseChart owner;
    public final int requestId;
    public final boolean success;

    public LoadResult(BaseChart owner, int requestId, boolean success) {
        this.owner = owner;
        this.requestId = requestId;
        this.success = success;
    }
}
