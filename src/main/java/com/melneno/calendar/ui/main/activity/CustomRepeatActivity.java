/*
 * Lets the user choose repeat days from the CalendarConstants.WEEK_DAYS list. Choices live in the
 * RepeatAdapter's checked-state map, keyed by list position. On start, positions from the intent
 * extra "schedule_repeat_free_set_item" are pre-checked. Both the Back key and the title-bar back
 * icon run saveRepeatResult. That method returns the checked positions under "repeat" with result
 * code 6 and finishes the activity.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.BaseActivity;
import com.melneno.calendar.ui.main.adapter.RepeatAdapter;
import com.melneno.calendar.constants.CalendarConstants;
import com.melneno.calendar.other.systembar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomRepeatActivity extends BaseActivity {

    private RepeatAdapter adapter;
    private int mode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background, so only the layout draws the screen.
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * Writes the incoming selection into the adapter's map. The adapter created in initView must
     * already exist when this runs from onPreInit. An absent or empty extra leaves every item
     * unchecked.
     */
    private void cancelRequests() {
        List<Integer> customSet = getIntent().getIntegerArrayListExtra("schedule_repeat_free_set_item");
        if (customSet != null && !customSet.isEmpty())
        for (int i = 0 ; i < customSet.size(); i++) {
            adapter.getCheckedStates().put(customSet.get(i), true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.menu_tab_red));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveRepeatResult();
            // Consuming Back stops the default finish, so the result is always set before the
            // activity closes.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveRepeatResult() {
        Map<Integer, Boolean> repeats = adapter.getCheckedStates();
        ArrayList<Integer> repeatSet = new ArrayList<>();
        // Reads keys 0 to size-1, so the map needs an entry for every position. For example,
        // {0:true, 1:false, 2:true} yields [0, 2].
        for (int i = 0; i < repeats.size(); i++) {
            if (repeats.get(i)) {
                repeatSet.add(i);
            }
        }
        Intent intent = getIntent();
        intent.putIntegerArrayListExtra("repeat", repeatSet);
        // The caller tells this result apart by code 6.
        setResult(6, intent);
        finish();
    }

    @Override
    public void onPreInit(Context context) {
        cancelRequests();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repeat;
    }

    @Override
    public void initView(View rootView) {
        ListView listView = findViewById(R.id.schedule_list);
        TextView tvTitle = findViewById(R.id.tv_title_bar);
        ImageView ivBack = findViewById(R.id.iv_title_bar);
        tvTitle.setText(getResources().getString(R.string.schedule_repeat_custom_title));
        listView.setAdapter(adapter = new RepeatAdapter(this, CalendarConstants.WEEK_DAYS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the row's checkbox, stores its new state under the row position, and
                // redraws the list from the map.
                RepeatAdapter.ViewHolder holder = (RepeatAdapter.ViewHolder) view.getTag();
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                adapter.getCheckedStates().put(position, holder.checkBox.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRepeatResult();
            }
        });
    }

}
