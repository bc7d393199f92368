/*
 * Custom view that draws, in order, a grey vertical line through the horizontal center, a filled
 * circle at the center, an optional red ring and a centered title, so later shapes cover earlier
 * ones. Setters store a value and invalidate; setSelected is overridden only to redraw, since the
 * fill and text colors depend on isSelected().
 */
package com.melneno.calendar.other.defineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle with a title in it on a vertical timeline: the line runs through the whole row, and
 * stops at the circle in the last row (line location -1). Selected, the circle is filled red.
 */
public class CircleImg extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mTextTitle = "";
    /**
     * Sizes are raw pixels; nothing scales them by density.
     */
    private int mRadius = 36;
    private int mBorderWidth = 3;
    private int mTextSize = 30;
    private int mTextColor = Color.parseColor("#333333");
    private int bgColor = Color.WHITE;
    /**
     * -1 stops the line at the circle's center; any other value draws it to the bottom edge.
     */
    private int lineLocation = 1;

    public CircleImg(Context context) {
        this(context, null);
    }

    public CircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineLocation(int lineLocation) {
        this.lineLocation = lineLocation;
        invalidate();
    }

    public void setmTextTitle(String mTextTitle) {
        this.mTextTitle = mTextTitle;
        invalidate();
    }

    public String getmTextTitle() {
        return mTextTitle;
    }

    public void setmRadius(int mRadius) {
        this.mRadius = mRadius;
        invalidate();
    }

    public void setmBorderWidth(int mBorderWidth) {
        this.mBorderWidth = mBorderWidth;
        invalidate();
    }

    public void setmTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
        invalidate();
    }

    public void setmTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int red = Color.parseColor("#E04C38");
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(2);
        // Drawn before the circle, so the circle hides the part of the line inside it.
        canvas.drawLine(cx, 0, cx, lineLocation == -1 ? cy : getHeight(), paint);
        // Selected fills red, otherwise bgColor; the ring below stays red either way.
        paint.setColor(isSelected() ? red : bgColor);
        canvas.drawCircle(cx, cy, mRadius, paint);
        if (mBorderWidth > 0) {
            // The stroke is centered on the radius, so half the border width falls outside the
            // fill.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorderWidth);
            paint.setColor(red);
            canvas.drawCircle(cx, cy, mRadius, paint);
        }
        // Back to FILL, since the ring left the paint in STROKE and stroked text would come out
        // hollow.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isSelected() ? Color.WHITE : mTextColor);
        paint.setTextSize(mTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline that centers the glyphs on cy: with ascent -28 and descent 7 it is cy + 10.5.
        canvas.drawText(mTextTitle, cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
