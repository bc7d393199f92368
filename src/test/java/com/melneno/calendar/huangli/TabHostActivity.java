package com.melneno.calendar.huangli;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.fragment.HuangliFragmentNew;
import com.melneno.calendar.ui.main.fragment.shehe.HuangliFragmentSH;

/**
 * Test host for the almanac tab, in place of MainActivity (or MainSHActivity with the extra
 * "review"): the app theme and one container holding {@link HuangliFragmentNew} (or
 * {@link HuangliFragmentSH}).
 */
public class TabHostActivity extends AppCompatActivity {
    static final int CONTAINER = 0x7f7f0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
        Fragment tab = getIntent().getBooleanExtra("review", false) ? new HuangliFragmentSH() : new HuangliFragmentNew();
        getSupportFragmentManager().beginTransaction().add(CONTAINER, tab).commitNow();
    }
}
