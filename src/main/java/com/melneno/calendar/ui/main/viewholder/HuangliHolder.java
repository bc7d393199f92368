/*
 * Holder for a single hover area. Binding ignores the data and position and only installs a touch
 * listener on that view.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;

public class HuangliHolder extends BaseHolder {

    @BindView(R.id.view_hover_huangli)
    LinearLayout view_hover_huangli;

    @Override
    public void bindData(Object h, int position) {
        Log.i("ckk","-----HuangliHolder----");

        // Returning false leaves the touch unconsumed, so the event still reaches the view's own
        // onTouchEvent.
        view_hover_huangli.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
    }

    protected HuangliHolder() {
        super(null);
    }

}
