package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeBackLayout's {@code me.imid.swipebacklayout.lib.SwipeBackLayout}: holds whether
 * the swipe-back gesture is on and which edges track it. No gesture is performed.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    /**
     * This is only stored and no drag is tracked, unlike the library layout, which slides the
     * activity away on a swipe.
     */
    private boolean enableGesture = true;
    private int trackingEdges = EDGE_LEFT;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
    }
}
