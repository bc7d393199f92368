package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Stand-in for SwipeBackLayout's {@code me.imid.swipebacklayout.lib.app.SwipeBackActivity}, on
 * androidx {@link AppCompatActivity} (the published one extends the pre-AndroidX support
 * AppCompatActivity). Its {@link SwipeBackLayout} holds the swipe-back setting.
 */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is never attached to the window, unlike the library, whose helper wraps the
        // content so it can be dragged.
        swipeBackLayout = new SwipeBackLayout(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
