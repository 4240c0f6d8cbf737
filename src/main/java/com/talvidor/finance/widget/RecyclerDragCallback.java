/*
 * Callback contract for drag start and end and for page selection, scroll distance and state
 * changes on a RecyclerView.
 */
package com.talvidor.finance.widget;

import android.support.v7.widget.RecyclerView;

public interface RecyclerDragCallback {
	void onDragStarted();
	
	void onPageSelected(RecyclerView recyclerView, int position);
	
	void onDragEnded();
	
	void onPageScrolled(RecyclerView recyclerView, int distanceToNext);
	
	void onPageStateChanged(RecyclerView recyclerView, int position);
}
