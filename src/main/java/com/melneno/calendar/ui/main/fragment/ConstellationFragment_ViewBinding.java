/*
 * Connects ConstellationFragment's layout to its fields and click handling in the ButterKnife
 * binding pattern. The constructor looks each id up in the source view and assigns the typed
 * result to a field of the fragment. It gives eight views a DebouncingOnClickListener that
 * forwards to target.onViewClicked, so that single method must tell the clicks apart by view.
 * Those eight views are also kept here so unbind can detach their listeners. unbind may run once
 * per binding, and a second call throws.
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
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.flyco.tablayout.SlidingTabLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConstellationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private ConstellationFragment target;

  /**
   * Clickable views are held only so unbind can remove the listeners set on them. sxzbView through
   * moreToolsView have no matching field on the fragment.
   */
  private View fortuneView;

  private View recordView;

  private View huangliRightView;

  private View sxzbView;

  private View ceCekaView;

  private View qfddView;

  private View ysmyView;

  private View moreToolsView;

  public ConstellationFragment_ViewBinding(ConstellationFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class. The quoted string only names the member in that error message.
    target.mMagicFestival = Utils.findRequiredViewAsType(source, R.id.magic_festival_category, "field 'mMagicFestival'", MagicIndicator.class);
    target.mViewPagerFestival = Utils.findRequiredViewAsType(source, R.id.view_pager_festival, "field 'mViewPagerFestival'", ViewPager.class);
    target.img_cicle_xingzuo = Utils.findRequiredViewAsType(source, R.id.img_cicle_xingzuo, "field 'img_cicle_xingzuo'", ImageView.class);
    target.txt_xingzuo_name = Utils.findRequiredViewAsType(source, R.id.txt_xingzuo_name, "field 'txt_xingzuo_name'", TextView.class);
    target.txt_xingzuo_en_name = Utils.findRequiredViewAsType(source, R.id.txt_xingzuo_en_name, "field 'txt_xingzuo_en_name'", TextView.class);
    target.txt_xingzuo_time = Utils.findRequiredViewAsType(source, R.id.txt_xingzuo_time, "field 'txt_xingzuo_time'", TextView.class);
    View view;
    // A view that is both a field and a click target is fetched once. castView then checks its
    // type, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fortune, "field 'tvFortune' and method 'onViewClicked'");
    target.tvFortune = Utils.castView(view, R.id.tv_fortune, "field 'tvFortune'", TextView.class);
    fortuneView = view;
    // The listener captures target, so the view holds a reference to the fragment until unbind
    // clears the listener. The debouncing base class drops a click that arrives while a previous
    // one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
    target.viewFortune = Utils.findRequiredView(source, R.id.view_fortune, "field 'viewFortune'");
    // img_arrow_down is looked up as a RelativeLayout, so the layout must give this id to a
    // RelativeLayout or a subclass, or binding fails.
    target.img_arrow_down = Utils.findRequiredViewAsType(source, R.id.img_arrow_down, "field 'img_arrow_down'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_huangli_right, "field 'img_huangli_right' and method 'onViewClicked'");
    target.img_huangli_right = Utils.castView(view, R.id.img_huangli_right, "field 'img_huangli_right'", ImageView.class);
    huangliRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpagerDrawerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_xingzuo, "field 'viewpagerDrawerMain'", ViewPager.class);
    // The scrollView field is bound to id view_hover_huangli, not to an id matching its name.
    // Renaming either side means updating this line.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.view_hover_huangli, "field 'scrollView'", HeaderScrollView.class);
    target.frame_back = Utils.findRequiredViewAsType(source, R.id.frame_back, "field 'frame_back'", FrameLayout.class);
    target.tlDrawerMain = Utils.findRequiredViewAsType(source, R.id.tl_drawer_main, "field 'tlDrawerMain'", SlidingTabLayout.class);
    target.back_top = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_back, "field 'back_top'", ImageView.class);
    target.linder_tab = Utils.findRequiredViewAsType(source, R.id.linder_tab, "field 'linder_tab'", LinearLayout.class);
    target.tv_xiding_date = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_date, "field 'tv_xiding_date'", TextView.class);
    target.linear_xingzuo = Utils.findRequiredViewAsType(source, R.id.linear_xingzuo, "field 'linear_xingzuo'", LinearLayout.class);
    // From here on the views are only click targets. The description string names just the method,
    // and nothing is assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_sxzb, "method 'onViewClicked'");
    sxzbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ceceka, "method 'onViewClicked'");
    ceCekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qfdd, "method 'onViewClicked'");
    qfddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ysmy, "method 'onViewClicked'");
    ysmyView = view;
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
    // The binding is copied to a local first so the field can be nulled before the fragment's
    // fields are cleared. A second unbind then finds null and throws.
    ConstellationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected once the hierarchy is gone.
    // Any fragment code that runs after this must allow for these fields being null.
    target.mMagicFestival = null;
    target.mViewPagerFestival = null;
    target.img_cicle_xingzuo = null;
    target.txt_xingzuo_name = null;
    target.txt_xingzuo_en_name = null;
    target.txt_xingzuo_time = null;
    target.tvFortune = null;
    target.tvRecord = null;
    target.viewRecord = null;
    target.viewFortune = null;
    target.img_arrow_down = null;
    target.img_huangli_right = null;
    target.viewpagerDrawerMain = null;
    target.scrollView = null;
    target.frame_back = null;
    target.tlDrawerMain = null;
    target.back_top = null;
    target.linder_tab = null;
    target.tv_xiding_date = null;
    target.linear_xingzuo = null;

    // Removing each listener breaks the view-to-fragment reference held by the anonymous listener,
    // and then the view itself is dropped.
    fortuneView.setOnClickListener(null);
    fortuneView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    huangliRightView.setOnClickListener(null);
    huangliRightView = null;
    sxzbView.setOnClickListener(null);
    sxzbView = null;
    ceCekaView.setOnClickListener(null);
    ceCekaView = null;
    qfddView.setOnClickListener(null);
    qfddView = null;
    ysmyView.setOnClickListener(null);
    ysmyView = null;
    moreToolsView.setOnClickListener(null);
    moreToolsView = null;
  }
}
