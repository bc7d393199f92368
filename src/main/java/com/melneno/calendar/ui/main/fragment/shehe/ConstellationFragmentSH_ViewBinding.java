/*
 * Connects ConstellationFragmentSH's @BindView fields to views in an inflated layout and wires its
 * click handler, following the Butter Knife Unbinder pattern. The constructor looks up each view
 * by id, fails if a view is missing or of the wrong type, and attaches click listeners to three
 * views that forward to target.onViewClicked. unbind reverses this: it nulls every field on the
 * fragment, removes the three listeners and forgets the fragment, so it may run only once.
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
import com.melneno.calendar.other.defineview.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConstellationFragmentSH_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ConstellationFragmentSH target;

  /**
   * The three clickable views are kept so unbind can remove the listeners that point back at the
   * fragment.
   */
  private View tvFortuneView;

  private View tvRecordView;

  private View imgHuangliRightView;

  /**
   * source is the root to search; each quoted description appears only in the error thrown when an
   * id is missing or the view has another type.
   */
  public ConstellationFragmentSH_ViewBinding(final ConstellationFragmentSH target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment field,
    // remembered and given its listener.
    View view;
    target.mMagicFestival = Utils.findRequiredViewAsType(source, R.id.magic_festival_category, "field 'mMagicFestival'", MagicIndicator.class);
    target.mViewPagerFestival = Utils.findRequiredViewAsType(source, R.id.view_pager_festival, "field 'mViewPagerFestival'", ViewPager.class);
    target.img_cicle_xingzuo = Utils.findRequiredViewAsType(source, R.id.img_cicle_xingzuo, "field 'img_cicle_xingzuo'", ImageView.class);
    target.txt_xingzuo_name = Utils.findRequiredViewAsType(source, R.id.txt_xingzuo_name, "field 'txt_xingzuo_name'", TextView.class);
    target.txt_xingzuo_en_name = Utils.findRequiredViewAsType(source, R.id.txt_xingzuo_en_name, "field 'txt_xingzuo_en_name'", TextView.class);
    target.txt_xingzuo_time = Utils.findRequiredViewAsType(source, R.id.txt_xingzuo_time, "field 'txt_xingzuo_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fortune, "field 'tvFortune' and method 'onViewClicked'");
    target.tvFortune = Utils.castView(view, R.id.tv_fortune, "field 'tvFortune'", TextView.class);
    tvFortuneView = view;
    // The debouncing listener collapses rapid repeat taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_record gets the same forwarding listener, although onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewRecord and viewFortune are declared as plain Views, so no cast is needed.
    target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
    target.viewFortune = Utils.findRequiredView(source, R.id.view_fortune, "field 'viewFortune'");
    target.img_arrow_down = Utils.findRequiredViewAsType(source, R.id.img_arrow_down, "field 'img_arrow_down'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_huangli_right, "field 'img_huangli_right' and method 'onViewClicked'");
    target.img_huangli_right = Utils.castView(view, R.id.img_huangli_right, "field 'img_huangli_right'", ImageView.class);
    imgHuangliRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpagerDrawerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_xingzuo, "field 'viewpagerDrawerMain'", NoScrollViewPager.class);
    target.frame_back = Utils.findRequiredViewAsType(source, R.id.frame_back, "field 'frame_back'", FrameLayout.class);
    target.tlDrawerMain = Utils.findRequiredViewAsType(source, R.id.tl_drawer_main, "field 'tlDrawerMain'", SlidingTabLayout.class);
    target.back_top = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_back, "field 'back_top'", ImageView.class);
    target.linder_tab = Utils.findRequiredViewAsType(source, R.id.linder_tab, "field 'linder_tab'", LinearLayout.class);
    target.tv_xiding_date = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_date, "field 'tv_xiding_date'", TextView.class);
    target.linear_xingzuo = Utils.findRequiredViewAsType(source, R.id.linear_xingzuo, "field 'linear_xingzuo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConstellationFragmentSH target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, selectTab's null check treats the views as gone.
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
    target.frame_back = null;
    target.tlDrawerMain = null;
    target.back_top = null;
    target.linder_tab = null;
    target.tv_xiding_date = null;
    target.linear_xingzuo = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous listeners.
    tvFortuneView.setOnClickListener(null);
    tvFortuneView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    imgHuangliRightView.setOnClickListener(null);
    imgHuangliRightView = null;
  }
}
