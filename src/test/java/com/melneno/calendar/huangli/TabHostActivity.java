package com.melneno.calendar.huangli;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.fragment.HuangliFragmentNew;

/**
 * Test host for the almanac tab, in place of MainActivity: the app theme and one container
 * holding {@link HuangliFragmentNew}.
 */
public class TabHostActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        HuangliFragmentNew tab = new HuangliFragmentNew();
        getSupportFragmentManager().beginTransaction().add(container.getId(), tab).commitNow();
    }
}
