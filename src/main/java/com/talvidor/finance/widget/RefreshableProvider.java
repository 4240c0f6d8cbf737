/*
 * A single accessor that ChartWidget extends, so each chart exposes its loaders.
 */
package com.talvidor.finance.widget;

import java.util.List;

/**
 * Gives the {@link Refreshable} parts that its owner resumes and pauses with the screen. The list
 * may hold nulls.
 */
public interface RefreshableProvider {
    List<Refreshable> getRefreshables();
}
