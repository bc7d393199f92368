/*
 * Lets the user pick a reminder option from a single-choice list and hands the chosen index back
 * to the caller. The starting index comes from the launching intent, with 3 as the default.
 * Picking an item, tapping the title-bar icon and pressing Back all end in returnResult, which
 * sets result code 4 with the index under "reminder" and closes.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.BaseActivity;
import com.melneno.calendar.ui.main.adapter.RepeatOptionAdapter;
import com.melneno.calendar.constants.CalendarConstants;
import com.melneno.calendar.other.systembar.StatusBarUtil;

public class ReminderActivity extends BaseActivity  {

    private RepeatOptionAdapter adapter;
    /**
     * Index into CalendarConstants.REMINDER_TYPES; 3 is used when the intent carries no value.
     */
    private int remindIndex = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background so that only the layout's own background is drawn.
        this.getWindow().setBackgroundDrawable(null);
    }

    private void cancelRequests() {
         // Reads the caller's current choice; onPreInit calls this.
         remindIndex = getIntent().getIntExtra("schedule_remind_edit_key",3);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.menu_tab_red));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to returnResult, so the caller always gets result 4, even
        // when nothing new was chosen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void returnResult() {
        // Reuses the launch intent, so the caller gets its own extras back with "reminder" added.
        Intent i = this.getIntent();
        i.putExtra("reminder", remindIndex);
        this.setResult(4, i);
        finish();
    }

    @Override
    public void initView(View view) {
        ListView repeatListView = (ListView)findViewById(R.id.schedule_list);
        TextView scheduleTitle = (TextView)findViewById(R.id.tv_title_bar);
        scheduleTitle.setText(this.getResources().getString(R.string.schedule_remind_title));
        ImageView imageView = (ImageView)findViewById(R.id.iv_title_bar);

        adapter = new RepeatOptionAdapter(this, CalendarConstants.REMINDER_TYPES);
        repeatListView.setAdapter(adapter);
        // Marks the starting choice; for example, with no extra, option 3 shows as checked.
        adapter.setCheckedPosition(remindIndex);

        repeatListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        repeatListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long arg3) {
                        // A tap both records the choice and returns it, so the list never stays
                        // open after a choice.
                        remindIndex = position;
                        adapter.setCheckedPosition(position);
                        adapter.notifyDataSetChanged();
                        returnResult();
                    }
                });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
    }

    /**
     * Reads the launch index and marks that row in the adapter.
     */
    @Override
    public void onPreInit(Context mApplicationContext) {
        this.cancelRequests();
        adapter.setCheckedPosition(remindIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repeat;
    }
}
