/*
 * Custom view that lays out its text one character at a time in onDraw, computing a column and row
 * for each index from the two constants and painting each 吉 red. The paint is set up once in the
 * constructor with 12sp centered text, and setText turns null into empty before redrawing.
 */
package com.melneno.calendar.other.defineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws its text in vertical columns of three characters, columns from right to left, six
 * columns to a block and blocks one under the other, as the two-hour periods read in an almanac
 * ("甲子吉乙丑凶…": one column per period, the morning block above the afternoon one).
 */
public class TextViewVertical extends View {

    private static final int CHARS_PER_COLUMN = 3;
    private static final int COLUMNS_PER_BLOCK = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Clickable, so the view takes press and click events.
        setClickable(true);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.isEmpty()) {
            return;
        }
        // Width divides into six equal columns; characters past the sixth column wrap into the
        // next block.
        float columnWidth = (float) getWidth() / COLUMNS_PER_BLOCK;
        float lineHeight = paint.getFontSpacing();
        for (int i = 0; i < text.length(); i++) {
            int column = (i / CHARS_PER_COLUMN) % COLUMNS_PER_BLOCK;
            // Rows restart in each block of 18 characters, and each block begins 4 rows lower,
            // leaving an empty row between blocks: index 20 lands in column 0, row 6.
            int row = i % CHARS_PER_COLUMN + (i / (CHARS_PER_COLUMN * COLUMNS_PER_BLOCK)) * (CHARS_PER_COLUMN + 1);
            char c = text.charAt(i);
            // Color is set for every character so one red glyph does not tint the next.
            paint.setColor(c == '吉' ? Color.parseColor("#E04C38") : Color.parseColor("#333333"));
            // Column 0 sits half a column in from the right edge; y is the baseline row+1 lines
            // down.
            float x = getWidth() - columnWidth * (column + 0.5f);
            float y = lineHeight * (row + 1);
            canvas.drawText(String.valueOf(c), x, y, paint);
        }
    }
}
