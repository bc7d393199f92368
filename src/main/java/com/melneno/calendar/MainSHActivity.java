/*
 * Hosts a bottom bar of four radio-button tabs that swap the calendar, huangli, shop and setting
 * fragments inside one frame layout, starting on the calendar fragment. onPreInit handles the
 * launch intent, then creates the fragments and wires their listeners. initView sets the tab
 * icons, the shipin badge and the runtime permission request. The fragments report state back
 * through callbacks that set calendarUpdated and huangliChecked. Tab clicks, fragment callbacks
 * and the back key all move between tabs through switchFragment, which keeps currentFragment in
 * step. Schedule events posted on the EventBus and an alarm launch intent both open a
 * ReminderDialog.
 */
package com.melneno.calendar;

import android.Manifest;
import android.annotation.TargetApi;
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
import com.melneno.calendar.mvp.MvpActivity;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.other.defineview.badgeview.QBadgeView;
import com.melneno.calendar.other.utils.DisplayUtils;
import com.melneno.calendar.other.utils.Md5Util;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.mylibrary.module.utils.DeviceUtils;
import com.melneno.calendar.ui.dialog.CalendarPermissionDialog;
import com.melneno.calendar.ui.dialog.ExitDialog;
import com.melneno.calendar.ui.dialog.NotificationPermissionDialog;
import com.melneno.calendar.ui.dialog.ReminderDialog;
import com.melneno.calendar.ui.main.fragment.shehe.CalendarHomeSHFragment;
import com.melneno.calendar.ui.main.fragment.shehe.HuangliFragmentSH;
import com.melneno.calendar.ui.main.fragment.shehe.SettingFragment;
import com.melneno.calendar.ui.main.fragment.shehe.ShopSHFragment;
import com.melneno.calendar.upgrade.VersionUpgradeHelper;
import com.umeng.ad.pro.MainPresenter;
import com.umeng.ad.pro.MainView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSHActivity extends MvpActivity implements MainView {


    /**
     * The bound views below are filled by ButterKnife.bind in onCreate through
     * MainSHActivity_ViewBinding, and that binding's unbind sets them back to null.
     */
    @BindView(R.id.radio_group_activity_main)
    RadioGroup radioGroupActivityMain;
    @BindView(R.id.radiobutton_activity_main_all_courses)
    RadioButton radiobuttonActivityMainAllCourses;
    @BindView(R.id.radiobutton_activity_main_my_course)
    RadioButton radiobuttonActivityMainMyCourse;
    @BindView(R.id.radiobutton_activity_main_shipin)
    RadioButton radiobutton_activity_main_shipin;
    @BindView(R.id.radiobutton_activity_setting)
    RadioButton radiobuttonActivitySetting;

    private FragmentManager fragmentManager;
    /**
     * Fragment now shown in the frame. switchFragment compares against it to skip a switch to the
     * same tab, and the calendar tab click and the back key both branch on it.
     */
    private Fragment currentFragment;
    private ShopSHFragment shopFragment;
    private CalendarHomeSHFragment calendarFragment;
    private SettingFragment settingFragment;

    private HuangliFragmentSH huangliFragment;

    /**
     * Created in initView only when the redtagshow preference is still false. The first shipin tab
     * click hides it and sets the preference, so the badge is not created on later launches.
     */
    private QBadgeView badgeView;
    /**
     * Last value reported by the huangli fragment's BooleanCallback. When true, back on that tab
     * refreshes the fragment instead of returning to the calendar tab.
     */
    private Boolean huangliChecked = false;
    /**
     * Last state from the calendar fragment's HomeListener. When true and the calendar tab is
     * current, a reselect of that tab or a back press goes to the fragment instead of this
     * activity, and the tab shows the riliup icon.
     */
    private Boolean calendarUpdated = false;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from cancelRequests, which builds a MainPresenter with this activity
        // as its MainView.
        return cancelRequests();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        //注册事件订阅者。
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard matters because EventBus throws when the same subscriber
            // registers twice. onDestroy unregisters behind the matching guard.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread for every Schedule posted to the default EventBus while this
     * activity is registered, which is from onCreate until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveClockNoteBean(Schedule objectEvent) {

        new ReminderDialog(MainSHActivity.this, objectEvent).show();
    }

    /**
     * Supplies the presenter returned by createPresenter.
     */
    protected MainPresenter cancelRequests() {
        return new MainPresenter(this);
    }

    private void emptyInit() {

    }

    @Override
    public void initView(View view) {
        // The stored deviceid is the MD5 of getImei(this, 1) concatenated with getAndroidId.
        // Myapplication.onCreate writes the same value under the same key.
        PrefsStore.saveString(this, "deviceid", Md5Util.md5(DeviceUtils.getImei(this, 1) + DeviceUtils.getAndroidId(this)));

        VersionUpgradeHelper.getInstance().checkUpgrade(this, false, null);

        // Runtime permission requests exist only from API 23, so older versions skip the call.
        // requestAppPermissions carries the matching TargetApi annotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestAppPermissions();// 申请权限
        }
        Drawable drawable1 = getResources().getDrawable(R.drawable.rb_rili_drawable_selector);
        // setCompoundDrawables draws a drawable with the bounds it already has, so each tab icon
        // first gets explicit bounds of 36 by 32 dp converted to pixels. Without setBounds the
        // icon would have empty bounds and not appear.
        drawable1.setBounds(0, 0, DisplayUtils.dp2px(this, 36.0F), DisplayUtils.dp2px(this, 32.0F));
        radiobuttonActivityMainMyCourse.setCompoundDrawables(null, drawable1, null, null);

        Drawable drawableLeft = getResources().getDrawable(R.drawable.rb_huangli_drawable_selector);
        drawableLeft.setBounds(0, 0, DisplayUtils.dp2px(this, 36.0F), DisplayUtils.dp2px(this, 32.0F));
        radiobuttonActivityMainAllCourses.setCompoundDrawables(null, drawableLeft, null, null);

        Drawable shipin = getResources().getDrawable(R.drawable.rb_shipin_drawable_selector);
        shipin.setBounds(0, 0, DisplayUtils.dp2px(this, 36.0F), DisplayUtils.dp2px(this, 32.0F));
        radiobutton_activity_main_shipin.setCompoundDrawables(null, shipin, null, null);

        Drawable mCurrentTabPersonal = getResources().getDrawable(R.drawable.rb_gongju_drawable_selector);
        mCurrentTabPersonal.setBounds(0, 0, DisplayUtils.dp2px(this, 36.0F), DisplayUtils.dp2px(this, 32.0F));
        radiobuttonActivitySetting.setCompoundDrawables(null, mCurrentTabPersonal, null, null);

        // The badge has empty text and is placed at the top end of the shipin tab, offset 5 dp and
        // 2 dp. It stays until onViewClicked stores redtagshow as true.
        Boolean red = PrefsStore.loadBoolean(getContext(), "redtagshow", false);
        if (!red) {
            badgeView = new QBadgeView(this);
            badgeView.bindTarget(radiobutton_activity_main_shipin).setBadgeText("");
            badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
            badgeView.setShowShadow(false);
            badgeView.setGravityOffset(DisplayUtils.dp2px(this, 5.0F), DisplayUtils.dp2px(this, 2.0F), false);
        }
    }


    /**
     * handleLaunchIntent does not use the fragments, so it can run before initFragments.
     * initFragments must run before any tab switch, because it sets fragmentManager.
     */
    @Override
    public void onPreInit(Context context) {
        emptyInit();
        handleLaunchIntent();
        initFragments();
    }

    /**
     * Only the calendar fragment is put into the frame here, through replace. switchFragment adds
     * each of the other three on its first visit and afterwards only hides or shows it, so a
     * fragment keeps its state while hidden.
     */
    private void initFragments() {
        shopFragment = new ShopSHFragment();
        calendarFragment = new CalendarHomeSHFragment();

        huangliFragment = new HuangliFragmentSH();
        settingFragment = new SettingFragment();
        fragmentManager = this.getSupportFragmentManager();
        // commit is asynchronous, so the calendar fragment is attached later. currentFragment is
        // set at once, so the first switch still hides it.
        fragmentManager.beginTransaction().replace(R.id.frame_layout_activity_main, calendarFragment).commit();
        currentFragment = calendarFragment;


        // onStateChanged swaps the calendar tab icon between the rili and riliup selectors, using
        // the same 36 by 32 dp bounds as initView. It also records the state for the back key and
        // for a reselect of the tab.
        calendarFragment.setHomeListener(new CalendarHomeSHFragment.HomeListener() {
            @Override
            public void onStateChanged(boolean state) {
                calendarUpdated = state;
                Drawable drawable1;
                if (state) {
                    drawable1 = getResources().getDrawable(R.drawable.rb_riliup_drawable_selector);
                } else {
                    drawable1 = getResources().getDrawable(R.drawable.rb_rili_drawable_selector);
                }
                drawable1.setBounds(0, 0, DisplayUtils.dp2px(MainSHActivity.this, 36.0F), DisplayUtils.dp2px(MainSHActivity.this, 32.0F));
                radiobuttonActivityMainMyCourse.setCompoundDrawables(null, drawable1, null, null);

            }

            @Override
            public void onShowHuangli() {
                // The huangli fragment is told to show its tab content before it becomes visible.
                // The radio group is then checked by hand, because this switch came from the
                // fragment and not from a tab click.
                huangliFragment.showTabFragment();
                switchFragment(currentFragment, huangliFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_main_all_courses);
            }

            @Override
            public void onShowSetting() {
                switchFragment(currentFragment, settingFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_setting);
            }
        });


        // Keeps huangliChecked in step with the huangli fragment, so onKeyDown can decide between
        // a refresh and leaving the tab.
        huangliFragment.setBoolListener(new HuangliFragmentSH.BooleanCallback() {
            @Override
            public void onResult(Boolean aBoolean) {
                huangliChecked = aBoolean;
            }
        });
        // The huangli fragment can jump straight to the setting tab. The radio selection is moved
        // to match.
        huangliFragment.setSwitchListener(new HuangliFragmentSH.SwitchListener() {
            @Override
            public void onSwitch() {
                switchFragment(currentFragment, settingFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_setting);
            }
        });

    }

    /**
     * Looks up a cached Schedule by the id extra, and shows a reminder dialog only when the from
     * extra equals alarm. A null id, or an id of exactly one space, skips both steps. The lookup
     * still runs when from is something other than alarm.
     */
    private void handleLaunchIntent() {
        Intent myIntent = getIntent();
        String id = myIntent.getStringExtra("id");
        String from = myIntent.getStringExtra("from");
        if (id != null && !id.equals(" ")) {
            Schedule mClock = CalendarDataCache.getInstance(this).getSchedule(id);
            if ("alarm".equals(from)) {
                new ReminderDialog(this, mClock).show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus keeps a reference to each registered subscriber, so unregistering here stops
        // events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Each tab click switches the frame to that tab's fragment and checks the matching radio
     * button. The calendar tab is the exception: when it is already current and calendarUpdated is
     * true, the click goes to onTabReselected instead. Example: on the calendar tab with
     * calendarUpdated false, switchFragment returns at once and the same button is checked again.
     */
    @OnClick({R.id.radiobutton_activity_main_my_course, R.id.radiobutton_activity_main_all_courses, R.id.radiobutton_activity_main_shipin, R.id.radiobutton_activity_setting})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.radiobutton_activity_main_my_course:
                if (currentFragment == calendarFragment && calendarUpdated) {
                    calendarFragment.onTabReselected();
                } else {
                    switchFragment(currentFragment, calendarFragment);
                    radioGroupActivityMain.check(R.id.radiobutton_activity_main_my_course);
                }
                break;
            case R.id.radiobutton_activity_main_all_courses:
                switchFragment(currentFragment, huangliFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_main_all_courses);
                break;
            case R.id.radiobutton_activity_main_shipin:
                // badgeView exists only when redtagshow was false in initView. The same false test
                // here keeps hide from running once the flag has been stored.
                Boolean red = PrefsStore.loadBoolean(getContext(), "redtagshow", false);
                if (!red) {
                    PrefsStore.saveBoolean(getContext(), "redtagshow", true);
                    badgeView.hide(true);
                }
                switchFragment(currentFragment, shopFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_main_shipin);
                break;
            case R.id.radiobutton_activity_setting:
                switchFragment(currentFragment, settingFragment);
                radioGroupActivityMain.check(R.id.radiobutton_activity_setting);
                break;
            default:
        }
    }

    /**
     * Does nothing when to is already current. Otherwise it hides from, then adds to the frame on
     * a first visit or shows it on later ones, so each fragment is added at most once. Every
     * caller passes currentFragment as from.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            // currentFragment changes before the commit, so a second switch made before the
            // transaction runs already compares against the new target.
            currentFragment = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.frame_layout_activity_main, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }


    CalendarPermissionDialog dialogCallback = null;
    NotificationPermissionDialog sheetDialog = null;


    /**
     * 请求app必须的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestAppPermissions() {
        // Gathers only the permissions among READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE that are
        // not yet granted, and asks for them in one request with code 1024. No request is made
        // when both are granted. Example: phone state granted and storage denied gives a
        // one-element array.
        List<String> stringsList = new ArrayList<>();
        if (MainSHActivity.this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            stringsList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (MainSHActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            stringsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (stringsList.size() != 0) {
            String[] strings = new String[stringsList.size()];
            stringsList.toArray(strings);
            requestPermissions(strings, 1024);
        }
    }

    /**
     * 是否所有的权限被授权
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        // Returns false at the first PERMISSION_DENIED entry and true otherwise, including for an
        // empty array, which is what a cancelled request delivers.
        boolean isGranted = true;
        for (int granted : grantResults) {
            if (granted == PackageManager.PERMISSION_DENIED) {
                isGranted = false;
                break;
            }
        }
        return isGranted;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the request code that requestAppPermissions sends.
        if (requestCode == 1024) {
            allPermissionsGranted(grantResults);
        }
    }


    /**
     * Confirming finishes this activity, and cancelling leaves it open. Back reaches this dialog
     * when the calendar tab is current and calendarUpdated is false.
     */
    public void showExitDialog() {
        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.setListener(new ExitDialog.ExitListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        exitDialog.show();
    }


    /**
     * Consumes every back key press and turns it into navigation. On the calendar tab with
     * calendarUpdated true, back goes to the fragment. The setting tab returns to calendar. The
     * huangli tab refreshes when huangliChecked is true and otherwise returns to calendar. The
     * shop tab defers to its listener and the static callback. On the calendar tab otherwise, the
     * exit dialog appears. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽掉Activity的返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment == calendarFragment && calendarUpdated) {
                calendarFragment.onBackPressed();
            } else {
                if (currentFragment == shopFragment) {
                    // On the shop tab, back first installs a listener, replacing any earlier one,
                    // then calls the static callback, if one is set. The switch to the calendar
                    // happens when the shop fragment reports false through that listener.
                    shopFragment.setOnStateListener(new ShopSHFragment.OnStateListener() {
                        @Override
                        public void onStateChanged(Boolean aBoolean) {
                            if (!aBoolean) {
                                // This switch runs inside the fragment's callback, possibly after
                                // onKeyDown has returned. currentFragment is read at that later
                                // time.
                                switchFragment(currentFragment, calendarFragment);
                                radioGroupActivityMain.check(R.id.radiobutton_activity_main_my_course);
                            }
                        }
                    });
                    // backCallback is static, so it holds whatever setBackCallback last stored.
                    // When it is null, back on the shop tab only installs the listener.
                    if (backCallback != null) {
                        backCallback.onBack();
                    }
                } else if (currentFragment == settingFragment) {

                    switchFragment(currentFragment, calendarFragment);
                    radioGroupActivityMain.check(R.id.radiobutton_activity_main_my_course);

                } else if (currentFragment == huangliFragment) {
                    // huangliChecked comes from the huangli fragment's BooleanCallback.
                    if (huangliChecked) {
                        huangliFragment.refreshCurrentFragment();
                    } else {
                        switchFragment(currentFragment, calendarFragment);
                        radioGroupActivityMain.check(R.id.radiobutton_activity_main_my_course);
                    }
                } else {
                    showExitDialog();
                }
            }
            // Returning true marks the back key as handled, so the default back handling never
            // finishes the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /* 声明中间变量
     */
    public static BackCallback backCallback;

    /* 定义接口
     */
    public interface BackCallback {

        /**
         * Called from onKeyDown when back is pressed while the shop tab is current.
         */
        void onBack();
    }

    /* 接口回调的实现
     */
    public static void setBackCallback(final BackCallback backCallback) {
        // The field is static, so the callback outlives any one activity instance and is shared by
        // all of them until it is replaced or set to null.
        MainSHActivity.backCallback = backCallback;
    }


}
