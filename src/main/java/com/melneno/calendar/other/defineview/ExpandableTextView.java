/*
 * Vertical layout of two TextViews built in code: the text, and a red toggle label below it. The
 * collapsed flag drives both through applyState, which caps the text at three lines and picks the
 * label; clicking the toggle flips the flag and notifies the listener, while setText always
 * returns to the collapsed state without notifying.
 */
package com.melneno.calendar.other.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows its first lines collapsed, with a 展开/收起 toggle under it when it is
 * longer; the listener hears each toggle.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_MAX_LINES = 3;

    private final TextView textView;
    private final TextView toggleView;
    /**
     * Starts true, and the constructor's applyState call makes the first label 展开.
     */
    private boolean collapsed = true;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(0xFF666666);
        textView.setTextSize(14);
        textView.setLineSpacing(0, 1.3f);
        toggleView = new TextView(context);
        toggleView.setTextColor(0xFFE04C38);
        toggleView.setTextSize(13);
        toggleView.setGravity(Gravity.END);
        toggleView.setOnClickListener(this);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyState();
    }

    public void setText(CharSequence text) {
        collapsed = true;
        textView.setText(text);
        applyState();
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        applyState();
        if (listener != null) {
            // The flag has already flipped, so !collapsed is the new state: true right after
            // expanding.
            listener.onExpandStateChanged(textView, !collapsed);
        }
    }

    private void applyState() {
        // Integer.MAX_VALUE lifts the line cap when expanded.
        textView.setMaxLines(collapsed ? COLLAPSED_MAX_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? "展开" : "收起");
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
