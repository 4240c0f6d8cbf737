/*
 * Builds styled text by appending pieces and attaching spans to exactly the range just appended,
 * with calls that return the builder for chaining. Every span the instance sets uses spanFlags,
 * which is EXCLUSIVE_EXCLUSIVE until setSpanFlags changes it, and a change affects only later
 * spans. The static helpers wrap one CharSequence in a SpannableString covered end to end with
 * fixed flags.
 */
package com.talvidor.finance.widget;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class SpanBuilder extends SpannableStringBuilder {
    private int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public interface SpanSupplier {
        Object get();
    }

    public SpanBuilder() {
        super("");
    }

    public SpanBuilder(CharSequence text) {
        super(text);
    }

    public SpanBuilder(CharSequence sourceText, Object span) {
        super(sourceText);
        // The field initializer has already run once super returns, so spanFlags is set when this
        // span is applied.
        applySpan(span, 0, sourceText.length());
    }

    public SpanBuilder(CharSequence sourceText, Object... spans) {
        super(sourceText);
        for (Object span : spans) applySpan(span, 0, this.length());
    }

    public SpanBuilder appendSpanned(CharSequence text, Object... spans) {
        append(text);
        // Start is the length before the append, so each span covers exactly the new text. Empty
        // text gives zero-length spans, which SpannableStringBuilder rejects under
        // EXCLUSIVE_EXCLUSIVE.
        for (Object span : spans) applySpan(span, this.length() - text.length(), this.length());

        return this;
    }

    public SpanBuilder appendWithSpan(CharSequence text, Object span) {
        append(text);
        applySpan(span, this.length() - text.length(), this.length());
        return this;
    }


    public SpanBuilder appendImageSpan(CharSequence text, ImageSpan span) {

        // A dot is prepended as the character the image replaces, and only that character is
        // spanned. Example: at length 10, appending "ab" gives ".ab", length 13, and a span from
        // 10 to 11.
        text = "." + text;
        append(text);
        applySpan(span, this.length() - text.length(), this.length() - text.length() + 1);

        return this;
    }

    /**
     * Overridden to return SpanBuilder so chains keep the builder type.
     */
    @Override
    public SpanBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    /**
     * @deprecated Use {@link #append(CharSequence)} instead.
     */
    @Deprecated
    public SpanBuilder appendText(CharSequence text) {
        append(text);
        return this;
    }

    public void setSpanFlags(int spanFlags) {
        this.spanFlags = spanFlags;
    }

    private void applySpan(Object span, int start, int end) {
        setSpan(span, start, end, spanFlags);
    }

    /**
     * Apply the same span after getting span from span supplier on all match.
     *
     * @param match        text that should be applied with span
     * @param spanSupplier span supplier
     * @return self
     */
    public SpanBuilder applySpanSupplier(CharSequence match, SpanSupplier spanSupplier) {
        // Each pass searches the whole text, resuming after the previous match, so matches never
        // overlap: with "aaa" and "aa" only 0 to 2 is spanned. The supplier is called once per
        // match because setting the same span object again moves it.
        int i = 0;
        while (i != -1) {
            i = this.toString().indexOf(match.toString(), i);

            if (i != -1) {
                applySpan(spanSupplier.get(), i, i + match.length());
                i += match.length();
            }
        }
        return this;
    }

    public static SpannableString createSpannable(CharSequence source, Object... spans) {
        SpannableString string = new SpannableString(source);

        for (Object span : spans) {
            string.setSpan(span, 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return string;
    }


    public static SpannableString createSpannableWithSpan(CharSequence source, Object span) {
        SpannableString string = new SpannableString(source);
        string.setSpan(span, 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }
}
