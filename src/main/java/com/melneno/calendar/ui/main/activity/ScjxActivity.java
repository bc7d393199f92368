/*
 * Shows the branch hours of one day followed by those of the next day, each given a one-character
 * Jx value taken from its scjx label, and scrolls to the hour of the current time. cancelRequests
 * turns the JSON strings passed in the intent into one ordered list of BranchHourInfo. initList
 * then hands that list to BranchHourAdapter below a fixed header. The back key and the back image
 * both just finish the activity.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.LunarCalendar;
import com.melneno.calendar.ui.BaseActivity;
import com.melneno.calendar.ui.main.adapter.BranchHourAdapter;
import com.melneno.calendar.ui.main.entry.huangli.BranchHourInfo;
import com.melneno.calendar.other.systembar.StatusBarHelper;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScjxActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private ListView listView;
    private BranchHourAdapter adapter;
    /**
     * Holds today's hours followed by the next day's, in key order. cancelRequests builds it and
     * initList gives it to the adapter.
     */
    private List<BranchHourInfo> branchHourInfos;
    private String date;
    private String nextDate;
    /**
     * Raw JSON strings from the intent; each one is parsed once in cancelRequests.
     */
    private String scjxJson;
    private String nextScjxJson;
    private String branchHourJson;
    private String nextBranchHourJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);

        // Must run before initList, because the adapter is built from branchHourInfos, which is
        // null until this method fills it.
        cancelRequests();
        initList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scjx;
    }

    @Override
    public void onPreInit(Context context) {

    }

    private void cancelRequests() {
        Intent intent = getIntent();
        scjxJson = intent.getStringExtra("scjx");
        branchHourJson = intent.getStringExtra("branchHour");
        date = intent.getStringExtra("date");

        nextScjxJson = intent.getStringExtra("next_scjx");
        nextBranchHourJson = intent.getStringExtra("next_branchHour");
        nextDate = intent.getStringExtra("next_date");
        Map<?, ?> branchHourMap = (Map) JSON.parse(branchHourJson);
        Map<?, ?> nextBranchHourMap = (Map) JSON.parse(nextBranchHourJson);

        branchHourInfos = new ArrayList<>();

        List<BranchHourInfo> branchHourInfoList = new ArrayList<>();
        List<BranchHourInfo> nextBranchHourInfoList = new ArrayList<>();

        Map<Integer, Object> branchHourDataMap = new HashMap<>();
        for (Map.Entry<?, ?> entry : branchHourMap.entrySet()) {
            // Converting each key to Integer makes the sort below numeric, so "10" sorts after "2"
            // instead of before it.
            branchHourDataMap.put(Integer.valueOf(entry.getKey().toString()), entry.getValue());
        }
        Map<Integer, Object> nextBranchHourDataMap = new HashMap<>();
        for (Map.Entry<?, ?> entry : nextBranchHourMap.entrySet()) {
            nextBranchHourDataMap.put(Integer.valueOf(entry.getKey().toString()), entry.getValue());
        }

        Object[] branchHourKeys = branchHourDataMap.keySet().toArray();
        Arrays.sort(branchHourKeys);
        for (Object key : branchHourKeys) {
            // Each value is turned back into JSON with toString and parsed into a BranchHourInfo,
            // so the list positions follow the sorted keys.
            BranchHourInfo branchHourInfo = JSON.parseObject(branchHourDataMap.get(key).toString(), BranchHourInfo.class);
            branchHourInfoList.add(branchHourInfo);
        }
        Object[] nextBranchHourKeys = nextBranchHourDataMap.keySet().toArray();
        Arrays.sort(nextBranchHourKeys);
        for (Object key : nextBranchHourKeys) {
            BranchHourInfo branchHourInfo = JSON.parseObject(nextBranchHourDataMap.get(key).toString(), BranchHourInfo.class);
            nextBranchHourInfoList.add(branchHourInfo);
        }

        Map scjxMap = (Map) JSON.parse(scjxJson);
        Map<Integer, String> resultScjxMap = LunarCalendar.mapZodiacHours(scjxMap);
        Object[] keys = resultScjxMap.keySet().toArray();
        Arrays.sort(keys);

        if (resultScjxMap.size() > 0) {
            for (Object key : keys) {
                String scjx = resultScjxMap.get(key);
                // Keys from the mapped scjx map are used as positions in branchHourInfoList, not
                // as branchHour keys. Each one must therefore be at least 0 and less than the
                // list's size; key 0, for example, takes the first hour entry.
                BranchHourInfo branchHourInfo = branchHourInfoList.get(Integer.valueOf(key.toString()));
                // The character at index 2 of the label becomes the Jx value, so every label needs
                // at least three characters.
                branchHourInfo.setJx(scjx.substring(2, 3));
                branchHourInfo.setDateStr(date);

                branchHourInfos.add(branchHourInfo);
            }
        }

        Map nextScjxMap = (Map) JSON.parse(nextScjxJson);
        Map<Integer, String> nextResultScjxMap = LunarCalendar.mapZodiacHours(nextScjxMap);
        Arrays.sort(nextResultScjxMap.keySet().toArray());
        if (nextResultScjxMap.size() > 0) {
            // Walks today's sorted keys and looks up the same keys in the next day's maps. The
            // resulting entries are tagged with nextDate and appended after today's.
            for (Object key : keys) {
                String scjx = nextResultScjxMap.get(key);
                BranchHourInfo branchHourInfo = nextBranchHourInfoList.get(Integer.valueOf(key.toString()));
                branchHourInfo.setJx(scjx.substring(2, 3));
                branchHourInfo.setDateStr(nextDate);

                branchHourInfos.add(branchHourInfo);
            }
        }

    }

    @Override
    public void initView(View view) {

    }

    private void initList() {
        backButton = (ImageView) findViewById(R.id.iv_back_scjx);
        backButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv_scjx);

        {
            //添加头部
            View headerView = View.inflate(this, R.layout.item_scjx_header, null);
            // AbsListView.LayoutParams takes pixels, so the 40-pixel header height does not scale
            // with screen density.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    40);
            headerView.setLayoutParams(layoutParams);

            listView.addHeaderView(headerView);
        }


        adapter = new BranchHourAdapter(branchHourInfos);
        listView.setAdapter(adapter);
        // The index from DateUtils.getBranchHourIndex is used as a ListView position, and ListView
        // positions count the header view as position 0.
        listView.setSelection(DateUtils.getBranchHourIndex(new Date()));

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        //设置背景色
        StatusBarHelper.setColor(this, getResources().getColor(R.color.theme_red));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and handled by goBack, which only finishes the activity without
            // setting a result.
            goBack();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void goBack() {
        Intent intent = getIntent();

        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back image has this listener, so clicks with any other id are ignored.
        if (id == R.id.iv_back_scjx) {
            goBack();
        }
    }
}
