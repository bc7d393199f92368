/*
 * Connects a HuangLiTesFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by id in the source view, casts it where the target
 * field has a specific type, and assigns it to the fragment's package-visible field. Twelve of
 * those views also get a debounced click listener that forwards to the fragment's single
 * onViewClicked(View). Each clicked view is also kept in a private field here, because unbind
 * needs it to detach the listener. The constructor runs once after the layout exists, and unbind
 * runs exactly once when the views are released.
 */
package com.melneno.calendar.ui.main.fragment;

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
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.flyco.tablayout.SlidingTabLayout;

public class HuangLiTesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private HuangLiTesFragment target;

  /**
   * Each of the twelve View fields keeps a clicked view only so that unbind can remove its
   * listener. Six of them, from relHuangliDateView on, have no matching field on the fragment, so
   * this is their only reference.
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
   * source must be the root of the inflated layout. Every lookup uses Butter Knife's required-view
   * helpers, which throw IllegalStateException naming the quoted field or method when the id is
   * absent or the view has the wrong type. A layout change that drops or retypes one of these ids
   * therefore fails here at bind time, not later with a null field. Lookups run in order, so a
   * failure leaves every later field unset.
   */
  public HuangLiTesFragment_ViewBinding(final HuangLiTesFragment target, View source) {
    this.target = target;

    // Reused for each view that also takes a click listener: it is looked up once untyped, cast
    // for the field, then stored and wired.
    View view;
    target.v_status_bar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'v_status_bar'");
    target.rl_sticky_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_sticky_title_bar, "field 'rl_sticky_title_bar'", RelativeLayout.class);
    // Field names and ids differ in several places, here and for frame_back, tlDrawerMain,
    // viewpagerDrawerMain, back_top and scrollView. Renaming an id means editing the lookup, not
    // the field.
    target.home_xiding_top_date = Utils.findRequiredViewAsType(source, R.id.huangli_xiding_top_date, "field 'home_xiding_top_date'", TextView.class);
    target.mHuangliDate = Utils.findRequiredViewAsType(source, R.id.tv_huangli_date, "field 'mHuangliDate'", TextView.class);
    target.tv_tgdz = Utils.findRequiredViewAsType(source, R.id.tv_tgdz, "field 'tv_tgdz'", TextView.class);
    target.tv_yi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tv_yi'", TextView.class);
    target.tv_ji = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tv_ji'", TextView.class);
    target.tv_huangli_china = Utils.findRequiredViewAsType(source, R.id.tv_huangli_china, "field 'tv_huangli_china'", TextView.class);
    target.tv_huangli_festival = Utils.findRequiredViewAsType(source, R.id.tv_huangli_festival, "field 'tv_huangli_festival'", TextView.class);
    // The description names both the field and onViewClicked, so a lookup error points at either
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_scjx, "field 'tv_scjx' and method 'onViewClicked'");
    target.tv_scjx = Utils.castView(view, R.id.tv_scjx, "field 'tv_scjx'", TextViewVertical.class);
    tvScjxView = view;
    // DebouncingOnClickListener drops a click that follows too closely on one it has just passed
    // on, so a fast double tap reaches onViewClicked once. Every listener here calls the same
    // method with the clicked view, so the fragment has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huangli_right, "field 'iv_huangli_right' and method 'onViewClicked'");
    target.iv_huangli_right = Utils.castView(view, R.id.iv_huangli_right, "field 'iv_huangli_right'", ImageView.class);
    ivHuangliRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewRecord and viewFortune stay plain View fields and are bound without a cast.
    target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
    target.viewFortune = Utils.findRequiredView(source, R.id.view_fortune, "field 'viewFortune'");
    view = Utils.findRequiredView(source, R.id.img_huangli_right, "field 'img_huangli_right' and method 'onViewClicked'");
    target.img_huangli_right = Utils.castView(view, R.id.img_huangli_right, "field 'img_huangli_right'", ImageView.class);
    imgHuangliRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xuyuanfuka, "field 'img_xuyuanfuka' and method 'onViewClicked'");
    target.img_xuyuanfuka = Utils.castView(view, R.id.img_xuyuanfuka, "field 'img_xuyuanfuka'", ImageView.class);
    imgXuyuanfukaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.view_hover_huangli, "field 'scrollView'", HeaderScrollView.class);
    target.linder_tab = Utils.findRequiredViewAsType(source, R.id.linder_tab, "field 'linder_tab'", LinearLayout.class);
    target.linear_huangli_top = Utils.findRequiredViewAsType(source, R.id.linear_huangli_top, "field 'linear_huangli_top'", ScrollLinearLayout.class);
    // These six ids are click targets only. Nothing is assigned on the fragment, and after this
    // point the view is reachable only through the private field.
    view = Utils.findRequiredView(source, R.id.rel_huangli_date, "method 'onViewClicked'");
    relHuangliDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sxzb, "method 'onViewClicked'");
    llSxzbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ceceka, "method 'onViewClicked'");
    llCecekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qfdd, "method 'onViewClicked'");
    llQfddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ysmy, "method 'onViewClicked'");
    llYsmyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tools, "method 'onViewClicked'");
    moreToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Must be called once: a second call finds target already null and throws. target is cleared
    // right after the check, so any later call trips the guard.
    HuangLiTesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the layout's views, so the fragment
    // no longer holds them after the layout is discarded.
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
    target.scrollView = null;
    target.linder_tab = null;
    target.linear_huangli_top = null;

    // Each anonymous listener holds the fragment, so it is detached from its view before the
    // stored view reference is dropped. Otherwise the view would keep the fragment reachable.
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
