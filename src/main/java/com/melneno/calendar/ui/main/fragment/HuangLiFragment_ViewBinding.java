/*
 * Connects HuangLiFragment's view fields to the views under a root, looking each one up by id, and
 * throws if any required view is absent. For the record and fortune texts it attaches debounced
 * click listeners that forward to onViewClicked. Construct it after the layout is inflated. unbind
 * reverses the work: it nulls every field set here, detaches both listeners and allows only one
 * call.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.TextViewVertical;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.flyco.tablayout.SlidingTabLayout;

public class HuangLiFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment whose fields are filled. unbind sets it to null, which marks the
     * bindings as cleared.
     */
    private HuangLiFragment target;
    /**
     * These raw views are kept so unbind can detach their listeners after the fragment fields are
     * nulled.
     */
    private View fortuneView;
    private View recordView;

    /**
     * Every lookup is required: a missing id throws, and the quoted field name goes into the error
     * message.
     */
    public HuangLiFragment_ViewBinding(final HuangLiFragment target, View source) {
        this.target = target;

        // v_status_bar uses the untyped lookup because its field is a plain View.
        target.v_status_bar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'v_status_bar'");
        target.rl_sticky_title_bar = Utils.findRequiredViewAsType(source,R.id.rl_sticky_title_bar, "field 'rl_sticky_title_bar'", RelativeLayout.class);
        target.home_xiding_top_back = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_back, "field 'home_xiding_top_back'", ImageView.class);
        target.home_xiding_top_date = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_date, "field 'home_xiding_top_date'", TextView.class);
        target.mHuangliDate = Utils.findRequiredViewAsType(source, R.id.tv_huangli_date, "field 'mHuangliDate'", TextView.class);
        target.tv_tgdz = Utils.findRequiredViewAsType(source, R.id.tv_tgdz, "field 'tv_tgdz'", TextView.class);
        target.tv_yi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tv_yi'", TextView.class);
        target.tv_ji = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tv_ji'", TextView.class);
        target.tv_huangli_china = Utils.findRequiredViewAsType(source, R.id.tv_huangli_china, "field 'tv_huangli_china'", TextView.class);
        target.tv_scjx = Utils.findRequiredViewAsType(source, R.id.tv_scjx, "field 'tv_scjx'", TextViewVertical.class);

        target.tv_zhishen = Utils.findRequiredViewAsType(source, R.id.tv_zhishen, "field 'tv_zhishen'", TextView.class);
        target.tv_wuxing = Utils.findRequiredViewAsType(source, R.id.tv_wuxing, "field 'tv_wuxing'", TextView.class);
        target.tv_chongsha = Utils.findRequiredViewAsType(source, R.id.tv_chongsha, "field 'tv_chongsha'", TextView.class);
        target.tv_shier = Utils.findRequiredViewAsType(source, R.id.tv_shier, "field 'tv_shier'", TextView.class);
        target.tv_erba = Utils.findRequiredViewAsType(source, R.id.tv_erba, "field 'tv_erba'", TextView.class);
        target.tv_jsyq = Utils.findRequiredViewAsType(source, R.id.tv_jsyq, "field 'tv_jsyq'", TextView.class);
        target.tv_taishen = Utils.findRequiredViewAsType(source, R.id.tv_taishen, "field 'tv_taishen'", TextView.class);
        target.tv_xsyj = Utils.findRequiredViewAsType(source, R.id.tv_xsyj, "field 'tv_xsyj'", TextView.class);
        target.tv_pzbj = Utils.findRequiredViewAsType(source,R.id.tv_pzbj,"field 'tv_pzbj'",TextView.class);
        target.iv_huangli_left = Utils.findRequiredViewAsType(source, R.id.iv_huangli_left, "field 'iv_huangli_left'", ImageView.class);
        target.iv_huangli_right = Utils.findRequiredViewAsType(source, R.id.iv_huangli_right, "field 'iv_huangli_right'", ImageView.class);
        target.frame_back = Utils.findRequiredViewAsType(source, R.id.frame_back_huangli, "field 'frame_back'", FrameLayout.class);



        target.tlDrawerMain = Utils.findRequiredViewAsType(source, R.id.tl_drawer_main_huangli, "field 'tlDrawerMain'", SlidingTabLayout.class);
        target.viewpagerDrawerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_drawer_main_huangli, "field 'viewpagerDrawerMain'", ViewPager.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.view_hover_huangli, "field 'scrollView'", HeaderScrollView.class);
        target.back_top = Utils.findRequiredViewAsType(source, R.id.huangli_top_back, "field 'back_top'", ImageView.class);
        // The fortune view is found once, cast to TextView for the fragment field and kept uncast
        // in fortuneView for unbind.
        View cellForm = Utils.findRequiredView(source, R.id.tv_fortune, "field 'tvFortune' and method 'onViewClicked'");
        target.tvFortune = Utils.castView(cellForm,R.id.tv_fortune, "field 'tvFortune'", TextView.class);
        fortuneView = cellForm;
        // Butter Knife's debouncing wrapper ignores further clicks until the current one has been
        // handled, then passes the view to onViewClicked.
        cellForm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The record view follows the same pattern, and it is the only view onViewClicked acts on.
        View bankForm = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
        target.tvRecord = Utils.castView(bankForm,R.id.tv_record, "field 'tvRecord'", TextView.class);
        recordView = bankForm;
        bankForm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These two are bound as plain Views and get no listeners.
        target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
        target.viewFortune = Utils.findRequiredView(source, R.id.view_fortune, "field 'viewFortune'");
    }

    @Override
    public void unbind() {
        HuangLiFragment t = target;
        // A second call throws instead of clearing twice.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later call hit the check above.
        target = null;

        t.v_status_bar = null;
        t.rl_sticky_title_bar = null;
        t.home_xiding_top_back = null;
        t.home_xiding_top_date = null;
        t.mHuangliDate = null;
        t.tv_tgdz = null;
        t.tv_yi = null;
        t.tv_ji = null;
        t.tv_huangli_china = null;
        t.tv_scjx = null;
        t.tv_zhishen = null;
        t.tv_wuxing = null;
        t.tv_chongsha = null;
        t.tv_shier = null;
        t.tv_erba = null;
        t.tv_jsyq = null;
        t.tv_taishen = null;
        t.tv_xsyj = null;
        t.tv_pzbj = null;
        t.iv_huangli_left = null;
        t.iv_huangli_right = null;
        t.frame_back = null;
        t.tlDrawerMain = null;
        t.viewpagerDrawerMain = null;
        t.scrollView = null;
        t.back_top = null;

        t.tvFortune = null;
        t.tvRecord = null;
        t.viewRecord = null;
        t.viewFortune = null;

        // Detaching the listeners drops the views' references to the anonymous listeners that
        // capture the fragment.
        fortuneView.setOnClickListener(null);
        fortuneView = null;
        recordView.setOnClickListener(null);
        recordView = null;
    }
}
