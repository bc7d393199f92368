/*
 * Draws a three-dot loading indicator. Each dot grows in at the left edge, travels right while
 * swelling to a larger radius and shrinking back, then shrinks away at the right edge, with each
 * dot offset in phase so they chase one another. One infinite 1.5 s ValueAnimator drives all three
 * dots; each frame maps the shared fraction to every dot's shifted phase and then redraws. The
 * dots are created on the first layout and placed by layoutDots and resetDotPositions, using sizes
 * from onMeasure and updateSize. originState chooses whether idle dots overlap at the centre or
 * sit spread out.
 */
package com.andview.refreshview.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class RefreshView extends View {
    /**
     * Slots in dots: 0 is the left dot, 1 the right dot and 2 the middle (large) dot, matching the
     * insertion order in layoutDots.
     */
    private final int firstDotIndex = 0;
    private final int secondDotIndex = 1;
    private final int thirdDotIndex = 2;
    /**
     * Sizes in dp, converted to pixels in initView; at density 2 the default size is 80 x 52 px
     * and the radii are 14 and 8 px.
     */
    private final int defaultWidthDp = 40;
    private final int defaultHeightDp = 26;
    private final int maxRadiusDp = 7;
    private final int minRadiusDp = 4;
    /**
     * Content area, meaning the measured size minus padding, set by updateSize during onLayout.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Half the travel distance of a moving dot, viewWidth / 2 - minRadius, so a dot moves from x =
     * minRadius to about viewWidth - minRadius.
     */
    private int offsetX;
    private int maxRadius;
    private int minRadius;
    private int defaultWidth;
    private int defaultHeight;
    /**
     * 0 means idle dots overlap at the centre; 1 means they are spread left, centre and right.
     */
    private int originState =0;
    private Animator animator;
    private Paint paint;
    private boolean isRefreshing = false;
    private List<Dot> dots = new ArrayList<>();

    public RefreshView(Context context) {
        super(context);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Any non-zero value is stored as 1. It takes effect on the next layoutDots call, from
     * onLayout or stopAnimation.
     */
    public void setOriginState(int originState) {
        if(originState==0){
            this.originState =0;
        }else{
            this.originState =1;
        }
    }

    private void initView() {
        // The (int) casts truncate, e.g. at density 1.5 the 7 dp radius becomes 10 px, not 11.
        float density = getResources().getDisplayMetrics().density;
        maxRadius = (int) (maxRadiusDp * density);
        minRadius = (int) (minRadiusDp * density);
        defaultWidth = (int) (defaultWidthDp * density);
        defaultHeight = (int) (defaultHeightDp * density);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        initAnimator();
    }

    private void initAnimator() {
        // A linear 0..1 fraction over 1500 ms that restarts forever, until stopAnimation cancels
        // it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(1500);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Spreads the dots before the first frame, so the cycle begins from the left,
                // centre and right positions.
                resetDotPositions();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (Dot dot : dots) {
                    // indexOf gives the dot's slot (0, 1 or 2), which selects its phase shift in
                    // animateDot.
                    int index = dots.indexOf(dot);
                    animateDot(dot, index, animation.getAnimatedFraction());
                }
                // postInvalidate schedules onDraw with the positions just computed.
                postInvalidate();
            }
        });
        animator = valueAnimator;
    }

    public void resetDotPositions() {
        // Before the first layout the list is empty, so there is nothing to place.
        if (dots.size() <= 0 || dots.size() < 3) {
            return;
        }

        Dot leftDot = dots.get(firstDotIndex);
        leftDot.centerX = minRadius;
        leftDot.radius = minRadius;

        // Only x and radius are set here; centerY keeps the value from layoutDots.
        Dot middleDot = dots.get(thirdDotIndex);
        middleDot.centerX = viewWidth / 2;
        middleDot.radius = maxRadius;

        Dot rightDot = dots.get(secondDotIndex);
        rightDot.centerX = viewWidth - minRadius;
        rightDot.radius = minRadius;
        postInvalidate();
    }

    private void animateDot(Dot dot, int index, float fraction) {
        // Shifts the shared fraction by a per-dot phase, wrapping into 0..1: dot 0 by +1/6, dot 1
        // by +5/6, dot 2 by +1/2. At animated fraction 0.9, dot 0 gets about 0.067, dot 1 about
        // 0.733 and dot 2 gets 0.4.
        switch (index) {
            case firstDotIndex:
                if (fraction < 5 / 6.f) {
                    fraction += 1 / 6.f;
                } else {
                    fraction -= 5 / 6.f;
                }
                break;
            case secondDotIndex:
                if (fraction < 1 / 6.f) {
                    fraction += 5 / 6.f;
                } else {
                    fraction -= 1 / 6.f;
                }
                break;
            case thirdDotIndex:
                if (fraction < 0.5f) {
                    fraction += 0.5f;
                } else {
                    fraction -= 0.5f;
                }
                break;
        }
        // The shifted cycle has three stages: the first sixth grows, the middle four sixths move
        // and the last sixth shrinks. (fraction - 1/6) * 3/2 maps the move stage onto 0..1, e.g.
        // 0.5 maps to 0.5 and 0.4 maps to 0.35.
        float segmentRatio = 1 / 6.f;
        if (fraction <= segmentRatio) {
            growDot(dot, fraction * 6);
        } else if (fraction >= 5 / 6.f) {
            shrinkDot(dot, (fraction - 5 / 6.f) * 6);
        } else {
            moveDot(dot, (fraction - segmentRatio) * 3 / 2);
        }
    }

    /**
     * Radius rises from 0 to minRadius while the dot sits at the left edge; fraction runs 0..1.
     */
    private void growDot(Dot dot, float fraction) {
        dot.radius = (int) (minRadius * fraction);
        dot.centerX = minRadius;
    }

    /**
     * Radius falls from minRadius to 0, and centerX stays where the move stage left it, near the
     * right edge.
     */
    private void shrinkDot(Dot dot, float fraction) {
        dot.radius = (int) (minRadius * (1 - fraction));
    }

    private void moveDot(Dot dot, float fraction) {
        // Radius climbs linearly from minRadius to maxRadius over the first half and falls back
        // over the second, while x moves from minRadius to minRadius + 2 * offsetX. With radii 8
        // and 14 and viewWidth 80 (offsetX 32), fraction 0.25 gives radius 11 and x 24, and
        // fraction 0.5 gives radius 14 and x 40.
        int rMax = maxRadius - minRadius;
        if (fraction < 0.5) {
            dot.radius = (int) (minRadius + rMax * fraction * 2);
        } else {
            dot.radius = (int) (maxRadius - rMax * (fraction - 0.5) * 2);
        }
        dot.centerX = (int) (minRadius + 2 * offsetX * fraction);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size must be known before layoutDots positions anything, so updateSize comes first.
        updateSize(getMeasuredWidth(), getMeasuredHeight());
        layoutDots();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Dot dot : dots) {
            paint.setColor(dot.color);
            // Dot coordinates are relative to the padded content area, so the left and top padding
            // are added back here.
            canvas.drawCircle(dot.centerX + getPaddingLeft(), dot.centerY + getPaddingTop(), dot.radius, paint);
        }
    }

    public void startAnimation() {
        // Skipped while running, so repeated calls don't restart the cycle from its start.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            // cancel() leaves the dots wherever the last frame put them.
            animator.cancel();
            Log.d("refreshView", "cancle");
            //执行动画停止时恢复原位
            layoutDots();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only these three mode pairs use the given sizes; any other mix, including UNSPECIFIED or
        // both AT_MOST, falls back to the 40 x 26 dp default.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(defaultWidth, heightSize);
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, defaultHeight);
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        } else {
            setMeasuredDimension(defaultWidth, defaultHeight);
        }
    }

    private void updateSize(int width, int height) {
        // Padding is subtracted here and added back in onDraw.
        viewWidth = width - getPaddingLeft() - getPaddingRight();
        viewHeight = height - getPaddingTop() - getPaddingBottom();
    }

    private void layoutDots() {
        //首次布局时创建三个小球
        if (dots.isEmpty()) {
            // offsetX is set only on this first layout; later size changes don't update it.
            offsetX = viewWidth / 2 - minRadius;
            int cx = viewWidth / 2;
            int cy = viewHeight / 2;
            Dot leftDot = new Dot(cx, cy, minRadius, 0xffff7f0a);
            Dot middleDot = new Dot(cx, cy, maxRadius, 0xffff0000);
            Dot rightDot = new Dot(cx, cy, minRadius, 0xfffacd0a);
            // The insertion order puts left at 0, right at 1 and middle at 2. The phase table in
            // animateDot and the index-2 check below both depend on it.
            dots.add(firstDotIndex, leftDot);
            dots.add(secondDotIndex, rightDot);
            dots.add(thirdDotIndex, middleDot);
        }
        //原始状态时所有小球在中心重叠
        if (originState == 0) {
            int cx = viewWidth / 2;
            int cy = viewHeight / 2;
            for (int i = 0; i < dots.size(); i++) {
                Dot dot = dots.get(i);
                dot.centerX = cx;
                dot.centerY = cy;
                // Slot 2 is the middle dot, which is drawn larger.
                if (i == 2) {
                    dot.radius = maxRadius;
                } else {
                    dot.radius = minRadius;
                }
            }
        } else {
            resetDotPositions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animator so its listener stops posting redraws for a view that is no
        // longer attached.
        stopAnimation();
    }

    /**
     * Mutable geometry for one dot, in content-area pixels; the animator writes these fields and
     * onDraw reads them.
     */
    class Dot {
        int centerX, centerY, radius, color;

        public Dot(int centerX, int centerY, int radius, int color) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.color = color;
        }
    }
}
