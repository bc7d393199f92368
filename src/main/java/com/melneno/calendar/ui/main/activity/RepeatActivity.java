/*
 * Shows a list of repeat options for a schedule, checks the one the caller passed in, and hands
 * the final choice back as an activity result. cancelRequests turns the incoming extras into a
 * checked row and an optional hint, and initView and onPreInit push those into
 * RepeatOptionAdapter. Picking a preset row returns at once, while picking the custom row opens
 * CustomRepeatActivity, whose answer applyResult folds back in. The back key, the title-bar image
 * and preset clicks all leave through returnResult, which sends either a one-element preset list
 * or a list of day indexes, flagged by isCustomRepeat.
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
import com.melneno.calendar.ui.main.adapter.RepeatOptionAdapter;
import com.melneno.calendar.constants.CalendarConstants;
import com.melneno.calendar.other.systembar.StatusBarUtil;

import java.util.ArrayList;

public class RepeatActivity extends BaseActivity {

    /**
     * Built in initView; every other method that uses it expects it to exist already.
     */
    private RepeatOptionAdapter adapter;
    /**
     * Checked row, as an index into CalendarConstants.REPEAT_TYPES; it stays at row 0 until the
     * extras or a click change it.
     */
    private int selectedIndex = 0;
    /**
     * Day names shown as a hint on the custom row; it stays null until a partial custom choice is
     * read.
     */
    private String customRepeatText;
    /**
     * Tells how editRepeatList is read: false means it holds a single preset row index, true means
     * it holds day indexes. It is also sent back with the result.
     */
    private boolean isCustomRepeat = false;
    // 编辑打开传进来的重复信息
    private ArrayList<Integer> editRepeatList = new ArrayList<Integer>();
    // 打开一次自由设定后存储的重复信息
    private ArrayList<Integer> customRepeatList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the window's own background, so only the layout's views are drawn behind the
        // list.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onPreInit(Context context) {
        //获取传入的关联信息
        cancelRequests();
        // Re-applies the checked row and hint read from the extras, so adapter must already have
        // been created by initView when this runs.
        adapter.setCheckedPosition(selectedIndex);
        adapter.setRepeatHint(customRepeatText);
    }

    /**
     * Reads the list passed in for editing. If it is not custom, its first element is the index of
     * a preset row. If it is custom, it holds day indexes into CalendarConstants.WEEK_DAYS. A null or empty list keeps
     * row 0 selected.
     */
    private void cancelRequests() {
        Bundle localBundle = getIntent().getExtras();

        // If the key is missing, the flag keeps its current field value.
        isCustomRepeat = localBundle.getBoolean("schedule_repeat_is_custom_repeat", isCustomRepeat);
        this.editRepeatList = localBundle.getIntegerArrayList("schedule_repeat_edit_key");

        // Both branches below run only for a non-empty list. In the custom branch,
        // customRepeatList becomes the same list object as editRepeatList.
        if (editRepeatList != null && !editRepeatList.isEmpty()) {
            if (!isCustomRepeat) {
                //不是自定义选择的
                selectedIndex = editRepeatList.get(0);
            } else {
                //如果是自定义选择的，先存储
                customRepeatList = editRepeatList;

                //判断数据的时候
                if (editRepeatList.size() == CalendarConstants.WEEK_DAYS.length) {
                    // When every entry of CalendarConstants.WEEK_DAYS is chosen, preset row 1 is checked instead of the
                    // custom row.
                    selectedIndex = 1;
                } else {
                    // Otherwise the last row of CalendarConstants.REPEAT_TYPES is checked, and the joined day names are
                    // shown as its hint.
                    selectedIndex = CalendarConstants.REPEAT_TYPES.length - 1;
                    // Example: [1, 3] gives WEEK_DAYS[1] + "," + WEEK_DAYS[3] as the hint.
                    customRepeatText = joinRepeats(customRepeatList);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repeat;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        //设置背景色
        StatusBarUtil.setStatusBarColor(this,
                getResources().getColor(R.color.menu_tab_red));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 is applied. Any other result leaves the selection as it was, and also
        // leaves the isCustomRepeat flag that the click set to true.
        if (resultCode == 6) {
            applyResult(data);
        }
    }

    /**
     * Applies the day list that CustomRepeatActivity returns under "repeat", then refreshes the
     * list. Example: with isCustomRepeat true, a list as long as WEEK_DAYS checks row 1 and clears
     * the hint, while [0, 2] checks the last row and shows the two day names. A null or empty list
     * falls back to row 0 in the non-custom state.
     */
    private void applyResult(Intent data) {
        editRepeatList = data.getExtras().getIntegerArrayList("repeat");
        // customRepeatList is replaced even when the returned list is null or empty, so the next
        // custom screen opens with that value.
        customRepeatList = editRepeatList;

        if (editRepeatList != null && !editRepeatList.isEmpty()) {

            if (isCustomRepeat) {
                customRepeatText = joinRepeats(editRepeatList);

                if (editRepeatList.size() == CalendarConstants.WEEK_DAYS.length) {
                    selectedIndex = 1;
                    adapter.setRepeatHint("");
                    adapter.setCheckedPosition(selectedIndex);
                    adapter.notifyDataSetChanged();
                } else {
                    selectedIndex = CalendarConstants.REPEAT_TYPES.length - 1;
                    adapter.setRepeatHint(customRepeatText);
                    adapter.setCheckedPosition(selectedIndex);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // With the flag false, the returned list is not read: the current preset row stays
                // checked and only the hint is cleared.
                adapter.setRepeatHint("");
                adapter.setCheckedPosition(selectedIndex);
                adapter.notifyDataSetChanged();
            }

        } else {
            //从自定义界面返回，重复数据为空时
            selectedIndex = 0;
            isCustomRepeat = false;
            adapter.setRepeatHint("");
            adapter.setCheckedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each element indexes CalendarConstants.WEEK_DAYS. For example, [0, 2] gives CalendarConstants.WEEK_DAYS[0] + "," + CalendarConstants.WEEK_DAYS[2]. A list of
     * exactly 7 returns CalendarConstants.REPEAT_TYPES[1] instead. A null or empty list returns "".
     */
    private String joinRepeats(ArrayList<Integer> repeatList) {
        if (repeatList != null && repeatList.size() != 0) {
            if (repeatList.size() == 7) {
                return CalendarConstants.REPEAT_TYPES[1];
            } else {
                StringBuilder repeatText2 = new StringBuilder();
                for (int i = 0; i < repeatList.size(); i++) {
                    // Each element must be a valid index into WEEK_DAYS, or the lookup throws
                    // ArrayIndexOutOfBoundsException. Commas go only between names, never after
                    // the last one.
                    repeatText2.append(CalendarConstants.WEEK_DAYS[repeatList.get(i)]);
                    if (i != repeatList.size() - 1) {
                        repeatText2.append(",");
                    }
                }
                return repeatText2.toString();
            }
        } else {
            return "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the activity closes through returnResult and the caller gets
        // result code 2 with the extras.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds what the caller reads. Under "repeat" it puts the day list when the choice is custom
     * and a day list exists; otherwise it puts a one-element list holding selectedIndex. The
     * boolean extra says which of the two it is. Example: choosing preset row 3 sends [3] with
     * false.
     */
    private void returnResult() {
        ArrayList<Integer> resultList = new ArrayList<Integer>();

        Intent lData = new Intent();

        //判断一次点击自由设定打开的列表到底是哪种
        if (this.isCustomRepeat) {
            if (this.editRepeatList != null && this.editRepeatList.size() > 0) {
                resultList = this.editRepeatList;
            } else {
                resultList.add(selectedIndex);
            }
        } else {
            resultList.add(selectedIndex);
        }

        lData.putIntegerArrayListExtra("repeat", resultList);
        lData.putExtra("schedule_repeat_is_custom_repeat", this.isCustomRepeat);
        // The result code is always 2, so the caller can tell choices apart only by the extras.
        setResult(2, lData);
        finish();
    }

    @Override
    public void initView(View paramView) {
        ListView lv = (ListView) this.findViewById(R.id.schedule_list);
        TextView title = (TextView) this.findViewById(R.id.tv_title_bar);
        ImageView back = (ImageView) this.findViewById(R.id.iv_title_bar);

        // The checked row and hint given to the adapter are the field values at the time this
        // runs.
        title.setText(getResources().getString(R.string.schedule_repeat_title));
        // Rows come straight from CalendarConstants.REPEAT_TYPES, so a list position is an index into CalendarConstants.REPEAT_TYPES.
        adapter = new RepeatOptionAdapter(this, CalendarConstants.REPEAT_TYPES);
        adapter.setCheckedPosition(selectedIndex);
        adapter.setRepeatHint(customRepeatText);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View paramView, int position, long arg3) {
                // The custom row is found by comparing its text with the
                // schedule_repeat_custom_title string, not by its position, so the resource text
                // and the REPEAT_TYPES entry must match exactly.
                if (getResources().getString(R.string.schedule_repeat_custom_title).equals(CalendarConstants.REPEAT_TYPES[position])) {
                    isCustomRepeat = true; //设置是否是自由设定
                    Intent lIntent = new Intent();

                    // The stored custom days, which may be null, are passed so the custom screen
                    // starts from them.
                    lIntent.putExtra("schedule_repeat_free_set_item", customRepeatList);

                    lIntent.setClass(RepeatActivity.this, CustomRepeatActivity.class);
                    // CustomRepeatActivity must answer with result code 6 for onActivityResult to
                    // apply its list.
                    startActivityForResult(lIntent, 6);
                } else {
                    // A preset choice clears the custom flag and returns at once, so any stored
                    // custom days are not sent.
                    selectedIndex = position;
                    isCustomRepeat = false; //设置是否是自由设定
                    adapter.setCheckedPosition(selectedIndex);
                    adapter.notifyDataSetChanged();

                    returnResult();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                // The title-bar image takes the same exit as the back key.
                RepeatActivity.this.returnResult();
            }
        });
    }

}
