/*
 * Builds a vertical column of equally weighted letter views from a list of AlphabetIndex entries.
 * It turns the y position of a touch or drag into a slot in that list, recolors the letters, and
 * scrolls the attached RecyclerView to the slot's position. setUpAlphabet must run before touches
 * do anything, and setRecyclerView must run before they scroll. Child view i always shows alphabet
 * entry i, and the code relies on that shared index.
 */
package com.talvidor.finance.market.foreignexchange.fastscroller;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter bar beside the currency list: touching or dragging over a letter scrolls the list to the
 * first entry with that letter and marks the letter as selected.
 */
public class RecyclerViewFastScroller extends LinearLayout {
    private static final int LETTER_COLOR = Color.rgb(0x61, 0x61, 0x61);
    private static final int SELECTED_COLOR = Color.rgb(0x19, 0x76, 0xD2);

    private RecyclerView recyclerView;
    /**
     * Holds the caller's AlphabetIndex objects rather than copies, so selecting a letter also
     * changes the caller's selected flags.
     */
    private final List<AlphabetIndex> alphabet = new ArrayList<>();

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setUpAlphabet(List<AlphabetIndex> indexList) {
        alphabet.clear();
        alphabet.addAll(indexList);
        removeAllViews();
        for (AlphabetIndex index : alphabet) {
            TextView letterView = new TextView(getContext());
            letterView.setText(index.letter);
            letterView.setGravity(Gravity.CENTER);
            letterView.setTextColor(index.selected ? SELECTED_COLOR : LETTER_COLOR);
            // Height 0 with weight 1 gives every letter an equal share of the bar, and letterAt's
            // division depends on that.
            addView(letterView, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // UP, CANCEL and other actions go to the default handling. An empty alphabet is turned
        // away here because selectLetter would fail on alphabet.get.
        if (alphabet.isEmpty() || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return super.onTouchEvent(event);
        }
        selectLetter(letterAt(event.getY()));
        return true;
    }

    /**
     * Heights are shared out evenly, so y maps straight to a letter; touches above or below the bar
     * pick the first or the last letter.
     */
    int letterAt(float y) {
        int height = getHeight();
        if (height <= 0) {
            // Before layout there is no height to divide by, so the first letter is chosen.
            return 0;
        }
        // With 26 letters on a 520-pixel bar, y 130 gives 130*26/520 = 6.5, which truncates to
        // slot 6. y -10 gives 0, and y 600 gives 30, which is clamped to 25.
        int slot = (int) (y * alphabet.size() / height);
        return Math.max(0, Math.min(alphabet.size() - 1, slot));
    }

    void selectLetter(int slot) {
        for (int i = 0; i < alphabet.size(); i++) {
            AlphabetIndex index = alphabet.get(i);
            index.selected = i == slot;
            if (i < getChildCount()) {
                ((TextView) getChildAt(i)).setTextColor(index.selected ? SELECTED_COLOR : LETTER_COLOR);
            }
        }
        // With no list attached, the letter is still highlighted but nothing scrolls.
        if (recyclerView == null) {
            return;
        }
        int position = alphabet.get(slot).position;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // The entry goes to the top of the list instead of just into view.
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            // Other layout managers only bring the position somewhere into view.
            recyclerView.scrollToPosition(position);
        }
    }
}
