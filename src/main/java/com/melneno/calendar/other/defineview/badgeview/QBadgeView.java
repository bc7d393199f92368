/*
 * Helper, not a view itself, that adds a BadgeDrawable to a target view's overlay and keeps its
 * bounds in step with the target. place computes size and position from the text, gravity and
 * offsets, and runs after every setter and every layout change of the target, so the badge follows
 * resizes; the drawable reads text and showShadow at draw time. bindTarget detaches from any
 * previous target first, and hide removes both the drawable and the layout listener.
 */
package com.melneno.calendar.other.defineview.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

/**
 * A red badge drawn in the overlay of the view it is bound to: a dot for empty text, otherwise
 * the text in a red circle, placed by gravity and offset from the target's edges.
 */
public class QBadgeView {
    private final float density;
    private final BadgeDrawable badge = new BadgeDrawable();
    private View target;
    private String text = "";
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private boolean showShadow = true;
    /**
     * Kept in a field so hide removes the same listener instance that bindTarget added.
     */
    private final View.OnLayoutChangeListener relayout = (v, l, t, r, b, ol, ot, or, ob) -> place();

    public QBadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public QBadgeView bindTarget(View view) {
        hide(false);
        target = view;
        target.getOverlay().add(badge);
        target.addOnLayoutChangeListener(relayout);
        place();
        return this;
    }

    public QBadgeView setBadgeText(String badgeText) {
        text = badgeText == null ? "" : badgeText;
        place();
        return this;
    }

    public QBadgeView setBadgeGravity(int badgeGravity) {
        gravity = badgeGravity;
        place();
        return this;
    }

    public QBadgeView setShowShadow(boolean show) {
        showShadow = show;
        badge.invalidateSelf();
        return this;
    }

    public QBadgeView setGravityOffset(float x, float y, boolean isDpValue) {
        // Dp values are stored as pixels: 5dp at density 3 gives 15.
        offsetX = isDpValue ? x * density : x;
        offsetY = isDpValue ? y * density : y;
        place();
        return this;
    }

    public void hide(boolean animate) {
        if (target != null) {
            target.getOverlay().remove(badge);
            target.removeOnLayoutChangeListener(relayout);
            target = null;
        }
    }

    private void place() {
        if (target == null) {
            return;
        }
        // An 8dp dot without text, a 16dp circle with text.
        int size = (int) (TextUtils.isEmpty(text) ? 8 * density : 16 * density);
        int w = target.getWidth();
        int h = target.getHeight();
        // Resolves START and END against the target's layout direction, so END means right in
        // left-to-right layouts.
        int horizontal = Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Right gravity measures offsetX from the right edge: width 300, offset 15 and size 48
        // give left 237; with neither left nor right the badge is centered.
        int left = horizontal == Gravity.LEFT ? (int) offsetX
                : horizontal == Gravity.RIGHT ? (int) (w - offsetX - size) : (w - size) / 2;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int top = vertical == Gravity.TOP ? (int) offsetY
                : vertical == Gravity.BOTTOM ? (int) (h - offsetY - size) : (h - size) / 2;
        badge.setBounds(left, top, left + size, top + size);
        badge.invalidateSelf();
    }

    private class BadgeDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            // Radius is half the bounds width: 24 for a 48-pixel badge.
            float r = getBounds().width() / 2f;
            if (showShadow) {
                // Blur and drop scale with the radius; the shadow is set or cleared on every draw
                // because the paint keeps it between draws.
                paint.setShadowLayer(r / 4, 0, r / 8, 0x55000000);
            } else {
                paint.clearShadowLayer();
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), r, paint);
            if (!TextUtils.isEmpty(text)) {
                // Cleared again so the text is drawn without a shadow.
                paint.clearShadowLayer();
                paint.setColor(Color.WHITE);
                paint.setTextSize(r * 1.2f);
                paint.setTextAlign(Paint.Align.CENTER);
                // Text size is 1.2 times the radius, and the baseline offset centers the glyphs on
                // the circle's center.
                canvas.drawText(text, getBounds().centerX(), getBounds().centerY() - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
