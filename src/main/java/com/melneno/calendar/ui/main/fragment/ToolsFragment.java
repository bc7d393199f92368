/*
 * Builds a tools screen of image banners and tiles that each open a web page by URL and title.
 * When initViews runs, it records a page-view event, sizes four images from the screen width so
 * their aspect ratios hold, and appends the entry list. A tapped view first passes a click
 * throttle, then a switch on its view id records an analytics event and starts either
 * SettingActivity or PolicyAndPrivacyActivity. createPresenter hands off to newPresenter, which
 * binds a ToolsPresenter to this fragment as its ToolsView.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.calendar.R;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.other.utils.DisplayUtils;
import com.melneno.calendar.ui.main.activity.PolicyAndPrivacyActivity;
import com.melneno.calendar.ui.main.activity.SettingActivity;
import com.melneno.calendar.ui.main.adapter.base.BaseAdapter;
import com.melneno.calendar.ui.main.entry.EntryItem;
import com.umeng.ad.pro.AnalyticsHelper;
import com.umeng.ad.pro.ToolsPresenter;
import com.umeng.ad.pro.ToolsView;
import com.umeng.ad.pro.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the item-click listener for adapters of EntryItem and as the ToolsView that the
 * presenter is built with.
 */
public class ToolsFragment extends MvpFragment implements BaseAdapter.OnAdapterItemClickListener<EntryItem>, ToolsView {

    /**
     * Each initViews call appends twenty entries and nothing here clears the list, so a second
     * call leaves every entry twice.
     */
    List<EntryItem> items = new ArrayList<>();

    /**
     * These ButterKnife fields are dereferenced directly in initViews, so they must be bound
     * before it runs, or it throws a NullPointerException. img_setting is never read here; its
     * taps arrive through onViewClicked by id.
     */
    @BindView(R.id.img_setting)
    ImageView img_setting;
    @BindView(R.id.img_nextyear)
    ImageView img_nextyear;
    @BindView(R.id.img_xingzuohepan)
    ImageView img_xingzuohepan;
    @BindView(R.id.iv_gongzuo)
    ImageView iv_gongzuo;
    @BindView(R.id.iv_jiehuo)
    ImageView iv_jiehuo;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates so that overriding newPresenter alone changes which presenter this fragment
        // gets.
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply a different ToolsPresenter while
     * createPresenter stays unchanged.
     */
    protected ToolsPresenter newPresenter() {
        return new ToolsPresenter(this);
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    public View createCustomView() {
        // Returns null rather than building a view in code; getLayoutId names the layout for this
        // screen.
        return null;
    }

    @Override
    public void initViews(View view) {

        // Fires once per initViews call, so every view creation counts as one page view.
        AnalyticsHelper.onEvent("ToolsPage-PV");

        // Lets each ImageView resize its bounds to the drawable's aspect ratio; the explicit sizes
        // set below then fix both dimensions.
        img_nextyear.setAdjustViewBounds(true);
        img_xingzuohepan.setAdjustViewBounds(true);
        iv_gongzuo.setAdjustViewBounds(true);
        iv_jiehuo.setAdjustViewBounds(true);

        // Size the banner images from the screen width, keeping their aspect ratios
        WindowManager wm = (WindowManager) view.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Measures the whole default display, not the fragment's container, so a narrower
        // container would still get full-screen-width images.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // The full-width banners take the screen width minus 32dp. For example, on a 1080 px
        // screen where dp2px(32f) returns 96, imgWidth = 984.
        int imgWidth = width - DisplayUtils.dp2px(view.getContext(), 32f);
        // Keeps a 328:94 ratio using float division, then truncates. For example, 984 / 328f = 3.0
        // and 3.0 × 94 = 282 px.
        int imgHight = (int) (imgWidth / 328f * 94f);

        ViewGroup.LayoutParams layoutParams = img_nextyear.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHight;
        img_nextyear.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = img_xingzuohepan.getLayoutParams();
        layoutParams1.width = imgWidth;
        layoutParams1.height = imgHight;
        img_xingzuohepan.setLayoutParams(layoutParams1);

        // Two tiles sit side by side, so 48dp is taken off the screen width and the rest is
        // halved. For example, if dp2px(48f) returns 144, then (1080 − 144) / 2 = 468. The integer
        // division drops an odd pixel.
        int imgjiehuoWidth = (width - DisplayUtils.dp2px(view.getContext(), 48f)) / 2;
        // Keeps a 156:94 ratio, so 468 / 156f × 94 = 282 px, the same height as the banners in
        // that example.
        int imgjiehuoHight = (int) (imgjiehuoWidth / 156f * 94f);

        // Writes into the view's existing params and sets them back, so a layout request follows.
        // getLayoutParams must not return null here, or the width assignment throws.
        ViewGroup.LayoutParams layoutParams2 = iv_jiehuo.getLayoutParams();
        layoutParams2.width = imgjiehuoWidth;
        layoutParams2.height = imgjiehuoHight;
        iv_jiehuo.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = iv_gongzuo.getLayoutParams();
        layoutParams3.width = imgjiehuoWidth;
        layoutParams3.height = imgjiehuoHight;
        iv_gongzuo.setLayoutParams(layoutParams3);

        // Each entry passes a display name, a URL, an empty string and 1. Several later names and
        // URLs end in a line-feed character, and those strings are passed on unchanged.
        items.add(new EntryItem("2021年运势", "https://links.example:13443/linksite/DoLink.aspx?key=20856&loc=13", "", 1));
        items.add(new EntryItem("一生命运", "https://links.example:13443/linksite/DoLink.aspx?key=20857&loc=13", "", 1));
        items.add(new EntryItem("塔罗感情运\n", "https://links.example:13443/linksite/DoLink.aspx?key=20858&loc=13\n", "", 1));
        items.add(new EntryItem("塔罗事业财运\n", "https://links.example:13443/linksite/DoLink.aspx?key=20859&loc=13\n", "", 1));
        items.add(new EntryItem("塔罗月运\n", "https://links.example:13443/linksite/DoLink.aspx?key=20860&loc=13\n", "", 1));
        items.add(new EntryItem("塔罗解惑第二版\n", "https://links.example:13443/linksite/DoLink.aspx?key=20861&loc=13\n", "", 1));
        items.add(new EntryItem("塔罗复合\n", "https://links.example:13443/linksite/DoLink.aspx?key=20861&loc=13\n", "", 1));
        items.add(new EntryItem("塔罗工作小工具\n", "https://links.example:13443/linksite/DoLink.aspx?key=20863&loc=13\n", "", 1));
        items.add(new EntryItem("星盘合盘\n", "https://links.example:13443/linksite/DoLink.aspx?key=20864&loc=13\n", "", 1));
        items.add(new EntryItem("星盘工作运\n", "https://links.example:13443/linksite/DoLink.aspx?key=20865&loc=13\n", "", 1));
        items.add(new EntryItem("星盘另一半\n", "https://links.example:13443/linksite/DoLink.aspx?key=20866&loc=13\n", "", 1));
        items.add(new EntryItem("星盘前世今生\n", "https://links.example:13443/linksite/DoLink.aspx?key=20867&loc=13\n", "", 1));
        items.add(new EntryItem("星盘子女运\n", "https://links.example:13443/linksite/DoLink.aspx?key=20868&loc=13\n", "", 1));
        items.add(new EntryItem("AI面相\n", "", "https://links.example:13443/linksite/DoLink.aspx?key=20869&loc=13\n", 1));
        items.add(new EntryItem("手相占卜\n", "https://links.example:13443/linksite/DoLink.aspx?key=20870&loc=13\n", "", 1));
        items.add(new EntryItem("测测卡\n", "https://links.example:13443/linksite/DoLink.aspx?key=20871&loc=13\n", "", 1));
        items.add(new EntryItem("恋爱预测报告\n", "https://links.example:13443/linksite/DoLink.aspx?key=20872&loc=13\n", "", 1));
        items.add(new EntryItem("许愿福卡\n", "https://links.example:13443/linksite/DoLink.aspx?key=20873&loc=13\n", "", 1));
        items.add(new EntryItem("许愿树\n", "https://links.example:13443/linksite/DoLink.aspx?key=20874&loc=13\n", "", 1));
        items.add(new EntryItem("祈福点灯\n", "https://links.example:13443/linksite/DoLink.aspx?key=20875&loc=13\n", "", 1));
    }

    @Override
    public void onLazyLoad(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tools;
    }


    @Override
    public void onItemClick(View itemView, int position, EntryItem data, int id) {
        // Opens the web page using the entry's value as the URL and its name as the title, in the
        // same argument order as the cases in onViewClicked.
        PolicyAndPrivacyActivity.start(getContext(), data.getValue(), data.getName());
    }

    @Override
    public void onHostReady(Context hostActivity) {

    }

    /**
     * Binds twenty-one view ids to one handler, and each of them has its own case in the switch
     * below.
     */
    @OnClick({R.id.img_nextyear, R.id.img_xingzuohepan, R.id.img_taluo_cesuan, R.id.img_taluo_jiehuo, R.id.linear_taluofuhe, R.id.linear_zinvyunshi, R.id.linear_xuyuanfuka, R.id.linear_celingyiban, R.id.linear_shouxiangzhanbu, R.id.linear_aimianxiang, R.id.linear_gongzuoyunshi, R.id.linear_yishengmingyun, R.id.linear_qingganyunshi, R.id.linear_meiyueyunshi, R.id.linear_qianshijinsheng, R.id.img_lianaibaogao, R.id.img_setting, R.id.linear_shiyecaiyun, R.id.linear_ceceka, R.id.linear_qifudiandeng, R.id.linear_lianaicesuan})
    public void onViewClicked(View view) {
        // When ClickThrottle.checkThrottle(800L) is true, the method returns before the switch, so no event is recorded
        // and nothing opens.
        if (ClickThrottle.checkThrottle(800L)) {
            return;
        }

        // The switch has no default, so an id outside the cases would pass the throttle, record
        // nothing and open nothing.
        switch (view.getId()) {
            case R.id.img_setting:
                // Settings is the only case that records its own event name without a label and
                // opens SettingActivity instead of the web page.
                AnalyticsHelper.onEvent("ToolsPage-BtnClick-Setting");
                SettingActivity.start(getContext());
                break;
            case R.id.img_nextyear:
                // This event name has no trailing hyphen, unlike the other item cases, so its
                // clicks are counted under a different name.
                AnalyticsHelper.onEvent("ToolsPage-itemClick", "2021yunshi");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20856&loc=13", "2021年运势");
                break;
            case R.id.linear_yishengmingyun:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "yishengmingyun");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20857&loc=13", "一生命运");
                break;
            case R.id.linear_qingganyunshi:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "taluo_ganqingyun");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20858&loc=13", "塔罗感情运");
                break;
            case R.id.linear_shiyecaiyun:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "taluo_shiyecaiyun");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20859&loc=13", "塔罗事业财运");
                break;
            case R.id.linear_meiyueyunshi:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "taluo_yueyun");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20860&loc=13", "塔罗月运");
                break;
            case R.id.linear_gongzuoyunshi:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "xingpan_gongzuoyun");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20865&loc=13", "星盘工作运");
                break;
            case R.id.linear_qianshijinsheng:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "xingpan_qianshijinsheng");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20867&loc=13", "星盘前世今生");
                break;
            case R.id.linear_celingyiban:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "xingpan_lingyiban");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20866&loc=13", "星盘另一半");
                break;
            case R.id.linear_zinvyunshi:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "xingpan_zinvyun");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20868&loc=13", "星盘子女运");
                break;
            case R.id.img_xingzuohepan:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "xingpan_hepan");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20864&loc=13", "星盘合盘");
                break;
            case R.id.linear_aimianxiang:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "admianxiang");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20869&loc=13", "AI面相");
                break;
            case R.id.img_taluo_cesuan:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "taluo_gongzuo");
                // The title passed here differs from the matching entry name in items, so this
                // page shows a shorter title than the item-click path would.
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20863&loc=13", "塔罗工作");
                break;
            case R.id.img_taluo_jiehuo:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "taluo_jiehuo");
                // This case and linear_taluofuhe pass the same URL, so only the title and the
                // event label tell them apart.
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20861&loc=13", "塔罗解惑");
                break;
            case R.id.linear_taluofuhe:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "taluo_fuhe");
                // This opens the same URL as img_taluo_jiehuo, with a different title and event
                // label.
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20861&loc=13", "塔罗复合");
                break;
            case R.id.linear_shouxiangzhanbu:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "shouxiangzhanbu");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20870&loc=13", "手相占卜");
                break;
            case R.id.img_lianaibaogao:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "xuyuanshu");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20874&loc=13", "许愿树");
                break;
            case R.id.linear_xuyuanfuka:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "xuyuanfuka");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20873&loc=13", "许愿福卡");
                break;
            case R.id.linear_ceceka:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "ceceka");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20871&loc=13", "测测卡");
                break;
            case R.id.linear_qifudiandeng:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "qifudiandeng");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20875&loc=13", "祈福点灯");
                break;
            case R.id.linear_lianaicesuan:
                AnalyticsHelper.onEvent("ToolsPage-itemClick-", "lianaiyucebaogao");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20872&loc=13", "恋爱预测报告");
                // Each item case records its event before starting the activity, so a failure when
                // starting the activity still leaves the click counted.
                break;
        }
    }
}
