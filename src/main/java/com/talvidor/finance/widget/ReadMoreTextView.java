/*
 * Toggles a TextView between a three-line, end-ellipsized view and its full text. expanded is the
 * only state: applyState maps it onto maxLines and ellipsize, and both a click and setText go
 * through it.
 */
package com.talvidor.finance.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Long text shown folded to a few lines with an ellipsis; a tap unfolds it, a second tap folds it
 * again. New text starts folded.
 */
public class ReadMoreTextView extends AppCompatTextView implements View.OnClickListener {
    static final int COLLAPSED_LINES = 3;

    private boolean expanded;

    public ReadMoreTextView(Context context) {
        super(context);
        init();
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The view is its own click listener, so a tap anywhere on it toggles.
        setOnClickListener(this);
        applyState();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Cleared before super.setText so that text set while the view is unfolded still arrives
        // folded.
        expanded = false;
        super.setText(text, type);
        applyState();
    }

    private void applyState() {
        if (expanded) {
            // Integer.MAX_VALUE lifts the line cap entirely.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        applyState();
    }
}
