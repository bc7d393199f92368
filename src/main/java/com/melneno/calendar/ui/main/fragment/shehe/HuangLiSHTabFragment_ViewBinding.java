/*
 * Connects a HuangLiSHTabFragment to the views of its inflated layout through ButterKnife. The
 * constructor looks up each view by resource id and stores it in a field of the fragment. It also
 * gives twelve of the views a click listener that forwards to the fragment's onViewClicked. unbind
 * undoes both steps, nulling the fragment's view fields and removing the listeners, and may run
 * only once per binding. The binding keeps its own references to the clickable views, including
 * the six that have no field in the fragment, so it can still reach them when clearing listeners.
 */
package com.melneno.calendar.ui.main.fragment.shehe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.ScrollLinearLayout;
import com.melneno.calendar.other.defineview.TextViewVertical;
import com.flyco.tablayout.SlidingTabLayout;

public class HuangLiSHTabFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private HuangLiSHTabFragment target;

  /**
   * This and the following View fields hold each view that received a click listener, so unbind
   * can detach the listeners without going through the fragment, whose fields it has already
   * nulled by then.
   */
  private View tvScjxView;

  private View ivHuangliLeftView;

  private View ivHuangliRightView;

  private View tvRecordView;

  private View imgHuangliRightView;

  private View imgXuyuanfukaView;

  private View relHuangliDateView;

  private View llSxzbView;

  private View llCecekaView;

  private View llQfddView;

  private View llYsmyView;

  private View moreToolsView;

  /**
   * Every lookup is a required one, so a layout missing any of these ids makes the constructor
   * throw instead of leaving a null field; the description string passed with each id only serves
   * that error message.
   */
  public HuangLiSHTabFragment_ViewBinding(HuangLiSHTabFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, or a listener
    // alone.
    View view;
    // v_status_bar, and later viewRecord and viewFortune, are kept as plain View with no type
    // check; the others go through findRequiredViewAsType, which also fails if the view is not of
    // the stated class.
    target.v_status_bar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'v_status_bar'");
    target.rl_sticky_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_sticky_title_bar, "field 'rl_sticky_title_bar'", RelativeLayout.class);
    // Field name and id differ here, as with frame_back, back_top and the drawer views below; the
    // id alone decides which view is found.
    target.home_xiding_top_date = Utils.findRequiredViewAsType(source, R.id.huangli_xiding_top_date, "field 'home_xiding_top_date'", TextView.class);
    target.mHuangliDate = Utils.findRequiredViewAsType(source, R.id.tv_huangli_date, "field 'mHuangliDate'", TextView.class);
    target.tv_tgdz = Utils.findRequiredViewAsType(source, R.id.tv_tgdz, "field 'tv_tgdz'", TextView.class);
    target.tv_yi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tv_yi'", TextView.class);
    target.tv_ji = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tv_ji'", TextView.class);
    target.tv_huangli_china = Utils.findRequiredViewAsType(source, R.id.tv_huangli_china, "field 'tv_huangli_china'", TextView.class);
    target.tv_huangli_festival = Utils.findRequiredViewAsType(source, R.id.tv_huangli_festival, "field 'tv_huangli_festival'", TextView.class);
    // Click-bound views follow one pattern: find the view once, cast it into the fragment field,
    // keep it in a binding field, then attach the listener to that same instance.
    view = Utils.findRequiredView(source, R.id.tv_scjx, "field 'tv_scjx' and method 'onViewClicked'");
    target.tv_scjx = Utils.castView(view, R.id.tv_scjx, "field 'tv_scjx'", TextViewVertical.class);
    tvScjxView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick; all twelve
    // listeners call the same onViewClicked, so that method must tell sources apart by the view it
    // receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor parameter target, not the field, so the call still reaches the
        // fragment after unbind has nulled the field; removing the listener in unbind is what
        // stops that.
        target.onViewClicked(v);
      }
    });
    target.tv_zhishen = Utils.findRequiredViewAsType(source, R.id.tv_zhishen, "field 'tv_zhishen'", TextView.class);
    target.tv_wuxing = Utils.findRequiredViewAsType(source, R.id.tv_wuxing, "field 'tv_wuxing'", TextView.class);
    target.tv_chongsha = Utils.findRequiredViewAsType(source, R.id.tv_chongsha, "field 'tv_chongsha'", TextView.class);
    target.tv_shier = Utils.findRequiredViewAsType(source, R.id.tv_shier, "field 'tv_shier'", TextView.class);
    target.tv_erba = Utils.findRequiredViewAsType(source, R.id.tv_erba, "field 'tv_erba'", TextView.class);
    target.tv_jsyq = Utils.findRequiredViewAsType(source, R.id.tv_jsyq, "field 'tv_jsyq'", TextView.class);
    target.tv_taishen = Utils.findRequiredViewAsType(source, R.id.tv_taishen, "field 'tv_taishen'", TextView.class);
    target.tv_xsyj = Utils.findRequiredViewAsType(source, R.id.tv_xsyj, "field 'tv_xsyj'", TextView.class);
    target.tv_pzbj = Utils.findRequiredViewAsType(source, R.id.tv_pzbj, "field 'tv_pzbj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_huangli_left, "field 'iv_huangli_left' and method 'onViewClicked'");
    target.iv_huangli_left = Utils.castView(view, R.id.iv_huangli_left, "field 'iv_huangli_left'", ImageView.class);
    ivHuangliLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huangli_right, "field 'iv_huangli_right' and method 'onViewClicked'");
    target.iv_huangli_right = Utils.castView(view, R.id.iv_huangli_right, "field 'iv_huangli_right'", ImageView.class);
    ivHuangliRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frame_back = Utils.findRequiredViewAsType(source, R.id.frame_back_huangli, "field 'frame_back'", FrameLayout.class);
    target.tlDrawerMain = Utils.findRequiredViewAsType(source, R.id.tl_drawer_main_huangli, "field 'tlDrawerMain'", SlidingTabLayout.class);
    target.viewpagerDrawerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_drawer_main_huangli, "field 'viewpagerDrawerMain'", ViewPager.class);
    target.back_top = Utils.findRequiredViewAsType(source, R.id.huangli_top_back, "field 'back_top'", ImageView.class);
    target.tvFortune = Utils.findRequiredViewAsType(source, R.id.tv_fortune, "field 'tvFortune'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
    target.viewFortune = Utils.findRequiredView(source, R.id.view_fortune, "field 'viewFortune'");
    view = Utils.findRequiredView(source, R.id.img_huangli_right, "field 'img_huangli_right' and method 'onViewClicked'");
    target.img_huangli_right = Utils.castView(view, R.id.img_huangli_right, "field 'img_huangli_right'", ImageView.class);
    imgHuangliRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xuyuanfuka, "field 'img_xuyuanfuka' and method 'onViewClicked'");
    target.img_xuyuanfuka = Utils.castView(view, R.id.img_xuyuanfuka, "field 'img_xuyuanfuka'", ImageView.class);
    imgXuyuanfukaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linder_tab = Utils.findRequiredViewAsType(source, R.id.linder_tab, "field 'linder_tab'", LinearLayout.class);
    target.linear_huangli_top = Utils.findRequiredViewAsType(source, R.id.linear_huangli_top, "field 'linear_huangli_top'", ScrollLinearLayout.class);
    // From here on the views are bound for clicks only: the fragment has no field for them, so the
    // binding field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.rel_huangli_date, "method 'onViewClicked'");
    relHuangliDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sxzb, "method 'onViewClicked'");
    llSxzbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ceceka, "method 'onViewClicked'");
    llCecekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qfdd, "method 'onViewClicked'");
    llQfddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ysmy, "method 'onViewClicked'");
    llYsmyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tools, "method 'onViewClicked'");
    moreToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Views are nulled on the fragment before listeners are removed; that order works because
   * listener removal uses the binding's own fields, not the fragment's.
   */
  @Override
  public void unbind() {
    HuangLiSHTabFragment target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call is rejected even though the rest of the
    // method has not run yet.
    this.target = null;

    // Nulling each view field drops the fragment's references to the view hierarchy, so stale
    // views are not reached through the fragment once its layout is gone.
    target.v_status_bar = null;
    target.rl_sticky_title_bar = null;
    target.home_xiding_top_date = null;
    target.mHuangliDate = null;
    target.tv_tgdz = null;
    target.tv_yi = null;
    target.tv_ji = null;
    target.tv_huangli_china = null;
    target.tv_huangli_festival = null;
    target.tv_scjx = null;
    target.tv_zhishen = null;
    target.tv_wuxing = null;
    target.tv_chongsha = null;
    target.tv_shier = null;
    target.tv_erba = null;
    target.tv_jsyq = null;
    target.tv_taishen = null;
    target.tv_xsyj = null;
    target.tv_pzbj = null;
    target.iv_huangli_left = null;
    target.iv_huangli_right = null;
    target.frame_back = null;
    target.tlDrawerMain = null;
    target.viewpagerDrawerMain = null;
    target.back_top = null;
    target.tvFortune = null;
    target.tvRecord = null;
    target.viewRecord = null;
    target.viewFortune = null;
    target.img_huangli_right = null;
    target.img_xuyuanfuka = null;
    target.linder_tab = null;
    target.linear_huangli_top = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener; each binding field is then nulled as well.
    tvScjxView.setOnClickListener(null);
    tvScjxView = null;
    ivHuangliLeftView.setOnClickListener(null);
    ivHuangliLeftView = null;
    ivHuangliRightView.setOnClickListener(null);
    ivHuangliRightView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    imgHuangliRightView.setOnClickListener(null);
    imgHuangliRightView = null;
    imgXuyuanfukaView.setOnClickListener(null);
    imgXuyuanfukaView = null;
    relHuangliDateView.setOnClickListener(null);
    relHuangliDateView = null;
    llSxzbView.setOnClickListener(null);
    llSxzbView = null;
    llCecekaView.setOnClickListener(null);
    llCecekaView = null;
    llQfddView.setOnClickListener(null);
    llQfddView = null;
    llYsmyView.setOnClickListener(null);
    llYsmyView = null;
    moreToolsView.setOnClickListener(null);
    moreToolsView = null;
  }
}
