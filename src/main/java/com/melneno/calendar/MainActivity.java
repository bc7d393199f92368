/*
 * Hosts four tab fragments (calendar, huangli, shop, tools) in one container and keeps
 * currentFragment pointing at the visible one. Tabs are switched through switchFragment, which
 * hides the old fragment and adds or shows the new one, so each fragment keeps its state.
 * onPreInit handles the launching intent and creates the fragments and their callbacks. initView
 * runs the upgrade check and the permission request, and creates the shop badge. Tab taps arrive
 * in onViewClicked. The back key is routed in onKeyDown using the current tab and flags that
 * fragment callbacks set. Schedule events posted on EventBus open a ReminderDialog.
 */
package com.melneno.calendar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpActivity;
import com.melneno.calendar.other.defineview.TabRadioButton;
import com.melneno.calendar.other.defineview.badgeview.QBadgeView;
import com.melneno.calendar.other.utils.DisplayUtils;
import com.melneno.calendar.other.utils.NotificationUtils;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.ui.dialog.ExitDialog;
import com.melneno.calendar.ui.dialog.NotificationPermissionDialog;
import com.melneno.calendar.ui.dialog.ReminderDialog;
import com.melneno.calendar.ui.main.fragment.CalendarHomeTesFragment;
import com.melneno.calendar.ui.main.fragment.HuangliFragmentNew;
import com.melneno.calendar.ui.main.fragment.ShopFragment;
import com.melneno.calendar.ui.main.fragment.ToolsFragment;
import com.melneno.calendar.upgrade.VersionUpgradeHelper;
import com.umeng.ad.pro.AnalyticsHelper;
import com.umeng.ad.pro.MainPresenter;
import com.umeng.ad.pro.MainView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvpActivity implements MainView {
    /**
     * The fragment last made visible. onViewClicked and onKeyDown compare against it to decide
     * what a tap or back press does.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private ToolsFragment toolsFragment;
    private ShopFragment shopFragment;
    private HuangliFragmentNew huangliFragment;
    private CalendarHomeTesFragment calendarFragment;
    /**
     * Set by the calendar fragment's onOpenChanged callback. When true, re-tapping the calendar
     * tab refreshes it and the back key closes the panel.
     */
    private Boolean myCourseSelected = false;
    //黄历页的返回键是否交给fragment处理
    private Boolean huangliBackEnabled = false;
    /**
     * Static, so it is shared by all instances and holds whichever listener was set last.
     * onKeyDown calls it only while the shop tab is showing.
     */
    public static BackPressListener backPressListener;

    /**
     * Kept in a field so the OK callback can dismiss the dialog after opening the settings.
     */
    private NotificationPermissionDialog coolStartDialog = null;


    /**
     * Every case logs an analytics event, switches fragments and then checks the matching radio
     * button, so the group shows the tab that is actually visible.
     */
    @OnClick({R.id.radiobutton_activity_main_my_course, R.id.radiobutton_activity_main_all_courses,
            R.id.radiobutton_activity_setting, R.id.radiobutton_activity_main_shipin

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radiobutton_activity_main_all_courses:
                // Runs only when notifications are off and COOLSTART is true, and only while
                // tscount is below 3. COOLSTART is cleared each time, so the prompt shows once
                // each time that flag is set. For example, tscount 2 shows the prompt and becomes
                // 3, after which it never shows again.
                if(!NotificationUtils.isNotificationEnabled(this)&&PrefsStore.loadBoolean(this,"COOLSTART",false)){
                    int tscount = PrefsStore.loadInt(this,"tscount",0);
                    if(tscount<3) {
                        PrefsStore.saveBoolean(this, "COOLSTART",false);
                        // Re-reads the stored count, which equals tscount here, and saves it plus
                        // one: 0 becomes 1.
                        PrefsStore.saveInt(this,"tscount",PrefsStore.loadInt(this,"tscount",0)+1);
                        showCoolStartDialog();
                    }
                }
                AnalyticsHelper.onEvent("Lv1-tab-click-huangli");
                switchFragment(currentFragment, huangliFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_main_all_courses);
                break;
            case R.id.radiobutton_activity_main_shipin:
                AnalyticsHelper.onEvent("Lv1-tab-click-cangbaoge");
                switchFragment(currentFragment, shopFragment);
                // The first visit to the shop sets redtagshow and hides the badge. initView
                // creates the badge only while redtagshow is false, so the two checks stay in
                // step.
                if(!PrefsStore.loadBoolean(getActivity(),"redtagshow",false)) {
                    PrefsStore.saveBoolean(getActivity(), "redtagshow", true);
                    shipinBadge.hide(true);
                }
                radioGroupActivityMain.check(R.id.radiobutton_activity_main_shipin);
                break;
            case R.id.radiobutton_activity_main_my_course:
                AnalyticsHelper.onEvent("Lv1-tab-click-Calen");
                // A second tap on the calendar tab while its panel is open refreshes the channel
                // instead of switching.
                if (currentFragment == calendarFragment && myCourseSelected) {
                    calendarFragment.refreshCurrentChannel();
                } else {
                    switchFragment(currentFragment, calendarFragment);
                    radioGroupActivityMain.check(R.id.radiobutton_activity_main_my_course);
                }
                break;
            case R.id.radiobutton_activity_setting:
                AnalyticsHelper.onEvent("Lv1-tab-click-Tools");
                switchFragment(currentFragment, toolsFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_setting);
                break;
        }
    }

    /**
     * show fragment
     */
    private void switchFragment(Fragment currentFragment, Fragment targetFragment) {
        // Does nothing when the target is already current. The field is updated first, but hide
        // uses the parameter, which still holds the previously visible fragment.
        if (this.currentFragment != targetFragment) {
            this.currentFragment = targetFragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Only the calendar fragment is added in initFragments, so the other tabs are added to
            // the container on their first visit and shown on later ones.
            if (!targetFragment.isAdded()) {
                transaction
                        .hide(currentFragment)
                        .add(R.id.frame_layout_activity_main, targetFragment)
                        .commit();
            } else {
                transaction
                        .hide(currentFragment)
                        .show(targetFragment)
                        .commit();
            }
        }
    }
    @BindView(R.id.radiobutton_activity_main_all_courses)
    RadioButton radiobuttonActivityMainAllCourses;
    @BindView(R.id.radiobutton_activity_main_my_course)
    RadioButton radiobuttonActivityMainMyCourse;
    @BindView(R.id.radio_group_activity_main)
    RadioGroup radioGroupActivityMain;
    @BindView(R.id.radiobutton_activity_setting)
    RadioButton radiobuttonActivitySetting;
    @BindView(R.id.radiobutton_activity_main_shipin)
    TabRadioButton radiobutton_activity_main_shipin;
    /**
     * Null unless redtagshow was false when initView ran.
     */
    private QBadgeView shipinBadge;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to cancelRequests, which only builds a MainPresenter with this activity as its
        // view.
        return cancelRequests();
    }

    /**
     * 未注册时注册EventBus
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The isRegistered check below avoids a second registration, which EventBus rejects with
        // an exception.
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 接收提醒事项并弹出提醒框
     *
     * @param dataBean 该条数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveClockNoteBean(Schedule dataBean) {
        // ThreadMode.MAIN delivers the event on the main thread, so the dialog can be shown
        // directly.
        ReminderDialog reminderDialog = new ReminderDialog(this, dataBean);
        reminderDialog.show();

    }

    protected MainPresenter cancelRequests() {
        return new MainPresenter(this);
    }

    /**
     * Permissions are requested only on API 23 and above, where runtime permissions and
     * checkSelfPermission exist. The shop badge is placed at the top end of its button with a 5dp
     * by 2dp offset.
     */
    @Override
    public void initView(View view) {
        VersionUpgradeHelper.getInstance().checkUpgrade(this, false, null);
        if (Build.VERSION.SDK_INT >= 23) {
            requestPhonePermissions();
        }

        if(!PrefsStore.loadBoolean(getActivity(), "redtagshow", false)) {
            shipinBadge = new QBadgeView(this);
            shipinBadge.bindTarget(radiobutton_activity_main_shipin).setBadgeText("");
            shipinBadge.setBadgeGravity(Gravity.END|Gravity.TOP);
            shipinBadge.setShowShadow(false);
            shipinBadge.setGravityOffset(DisplayUtils.dp2px(this,5),DisplayUtils.dp2px(this,2),false);
        }
    }

    private void attachViews() {

    }

    /**
     * handleIntent runs before initFragments. initFragments sets fragmentManager, which
     * switchFragment needs later.
     */
    @Override
    public void onPreInit(Context context) {
        attachViews();
        handleIntent();
        initFragments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
    /**
     * replace puts only the calendar fragment in the container at first. The callbacks registered
     * here let the calendar and huangli fragments drive tab switches and the back-key flags.
     */
    private void initFragments(){
        shopFragment = new ShopFragment();
        calendarFragment = new CalendarHomeTesFragment();
        huangliFragment = new HuangliFragmentNew();
        toolsFragment = new ToolsFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.frame_layout_activity_main, calendarFragment)
                .commit();
        currentFragment = calendarFragment;

        calendarFragment.setCallback(new CalendarHomeTesFragment.HomeCallback() {
            @Override
            public void onOpenChanged(boolean isExpanded) {
                // setCompoundDrawables uses the drawable's own bounds, so setBounds at 36 by 32 dp
                // is needed for the icon to be drawn.
                myCourseSelected = isExpanded;
                if (isExpanded) {
                    Drawable drawable = MainActivity.this.getResources().getDrawable(R.drawable.rb_riliup_drawable_selector);
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(MainActivity.this, 36), DisplayUtils.dp2px(MainActivity.this, 32));
                    radiobuttonActivityMainMyCourse.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = MainActivity.this.getResources().getDrawable(R.drawable.rb_rili_drawable_selector);
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(MainActivity.this, 36), DisplayUtils.dp2px(MainActivity.this, 32));
                    radiobuttonActivityMainMyCourse.setCompoundDrawables(null, drawable, null, null);
                }

            }

            @Override
            public void onBackClicked() {
                // Opens the huangli fragment on its huangli tab before switching to it.
                huangliFragment.showHuangliTab();
                switchFragment(currentFragment, huangliFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_main_all_courses);
            }

            @Override
            public void onToolsClicked() {
                switchFragment(currentFragment, toolsFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_setting);
            }
        });

        huangliFragment.setCallback(new HuangliFragmentNew.PullRefreshListener() {
            @Override
            public void setPullRefreshEnabled(Boolean state) {
                huangliBackEnabled = state;
            }
        });

        huangliFragment.setPageListener(new HuangliFragmentNew.TabClickListener() {
            // A tab tap inside huangli moves to the tools tab and checks its button.
            @Override
            public void onTabClick() {
                switchFragment(currentFragment, toolsFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_setting);
            }
        });


    }

    /**
     * Only an id that is not null and not a single space is looked up in CalendarDataCache. The
     * dialog opens only when "from" is "alarm", and a null "from" just skips it.
     */
    private void handleIntent(){
        Intent intent=getIntent();
        String id=intent.getStringExtra("id");
        String From=intent.getStringExtra("from");

        if(id!=null&&!id.equals(" ")){
            Schedule dataBean = CalendarDataCache.getInstance(this).getSchedule(id);
            if ("alarm".equals(From)) {
                //打开提醒页面
                new ReminderDialog(this, dataBean)
                        .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration done in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);  // 解绑
        }
    }
    /**
     * 请求权限
     * 申请手机权限和读写权限
     */
    private void requestPhonePermissions() {
        // Asks only for permissions not yet granted and returns without a request when there are
        // none. The code 1024 is matched in onRequestPermissionsResult.
        List<String> permissions = new ArrayList<>();


        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissions.size() == 0) {
            return;
        }
        String[] requestPermissions = new String[permissions.size()];
        permissions.toArray(requestPermissions);
        requestPermissions(requestPermissions, 1024);
    }

    //冷启动弹窗
    private void showCoolStartDialog(){
        // The OK button opens the system notification settings and then closes the dialog.
        coolStartDialog = new NotificationPermissionDialog(this);
        coolStartDialog.setListener(new NotificationPermissionDialog.NotificationPermissionListener() {
            @Override
            public void onOkClick() {
                NotificationUtils.openNotificationSettings(MainActivity.this);
                coolStartDialog.dismiss();
            }
        });
        coolStartDialog.show();
    }

    /**
     * Returns false at the first denied result; an empty array gives true.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            allPermissionsGranted(grantResults);
        }
    }
    /**
     * Logs the page view before showing the dialog. Confirm logs an event and finishes the
     * activity, and cancel only logs.
     */
    public void showExitDialog() {
        ExitDialog dialog = new ExitDialog(this);
        dialog.setListener(new ExitDialog.ExitListener() {
            @Override
            public void onConfirm() {
                AnalyticsHelper.onEvent("ExitPop-BtnClick-Exit");
                MainActivity.this.finish();
            }

            @Override
            public void onCancel() {
                AnalyticsHelper.onEvent("ExitPop-BtnClick-Cancel");
            }
        });
        AnalyticsHelper.onEvent("ExitPop-PV");
        dialog.show();

    }

    /**
     * Every back-key branch returns true to consume the key, and other keys go to super. The tools
     * tab and the huangli tab (when refresh is off) return to the calendar. The calendar with its
     * panel closed falls to the final branch and shows the exit dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Closes the calendar's expanded panel instead of leaving the screen.
            if (currentFragment == calendarFragment && myCourseSelected) {
                calendarFragment.closeBackPanel();
                return true;
            } else if (currentFragment == huangliFragment) {
                if (huangliBackEnabled) {
                    huangliFragment.refreshCurrent();
                    return true;
                } else {
                    switchFragment(currentFragment, calendarFragment);
                    radioGroupActivityMain.check(R.id.radiobutton_activity_main_my_course);
                    return true;
                }

            } else if (currentFragment == shopFragment) {
                // The back-state listener is set before the static listener is told, so it
                // returns to the calendar tab when the shop reports false.
                shopFragment.setBackStateListener(new ShopFragment.OnBackStateListener(){

                    // A new listener is installed on every back press, so only the latest one
                    // receives onBackStateChanged.
                    @Override
                    public void onBackStateChanged(Boolean backstate) {
                        if(!backstate){
                            switchFragment(currentFragment, calendarFragment);
                            radioGroupActivityMain.check(R.id.radiobutton_activity_main_my_course);
                        }
                    }
                });
                // With no static listener set, the key is still consumed but nothing else happens.
                if(backPressListener!=null)
                    backPressListener.onBack();
                return true;
            } else if (currentFragment == toolsFragment) {
                switchFragment(currentFragment, calendarFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_main_my_course);
                return true;
            } else {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface BackPressListener{
        void onBack();
    }

    /**
     * Replaces any earlier listener for all instances.
     */
    public static void setBackPressListener(BackPressListener listener){
        backPressListener = listener;
    }
}
