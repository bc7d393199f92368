/*
 * Connects ToolsFragment to its inflated layout. It has two phases: the constructor looks up each
 * view by resource id, stores some of them in the fragment's fields and attaches click listeners,
 * and unbind() later undoes all of it. There are 21 clickable views. Three of them are also stored
 * as fragment fields, and two more views are stored as fields without a listener. Every listener
 * forwards to the single target.onViewClicked(View) method, so the fragment tells clicks apart by
 * the view it receives. The constructor must run once on a fully inflated view tree, and unbind()
 * may run only once after it.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

/**
 * Implements Unbinder, so the caller gets this object back from the binding call and must keep it
 * in order to call unbind() when the fragment's views go away.
 */
public class ToolsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind() sets it to null. Being null is the only sign that the
   * bindings are already cleared, and a second unbind() call checks it and throws.
   */
  private ToolsFragment target;

  /**
   * This field and each *View field below keep a clicked view only so that unbind() can later
   * remove its listener. The fragment itself never sees these references. A view with a listener
   * but no field here would keep its listener after unbinding.
   */
  private View imgSettingView;

  private View imgNextYearView;

  private View imgXingZuoHePanView;

  private View linearXuYuanFuKaView;

  private View imgTaLuoJieHuoView;

  private View imgTaLuoCeSuanView;

  private View linearQingGanYunShiView;

  private View linearMeiYueYunShiView;

  private View linearTaLuoFuHeView;

  private View linearQianShiJinShengView;

  private View linearGongZuoYunShiView;

  private View linearCeLingYiBanView;

  private View linearZiNvYunShiView;

  private View linearShouXiangZhanBuView;

  private View linearQiFuDianDengView;

  private View linearLianAiCeSuanView;

  private View linearCeCeKaView;

  private View linearAiMianXiangView;

  private View linearYiShengMingYunView;

  private View linearShiYeCaiYunView;

  private View imgLianAiBaoGaoView;

  /**
   * Precondition: source must contain every id used below with a compatible type. ButterKnife's
   * required-view lookups throw IllegalStateException on the first missing id, so nothing after
   * that failing line is bound. The description string passed to each lookup names the failing
   * field or method in the error message.
   */
  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The view is found once, cast to ImageView
    // for img_setting, and kept in imgSettingView. If the layout had a different widget type at
    // this id, castView would throw and name "field 'img_setting'".
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'img_setting' and method 'onViewClicked'");
    target.img_setting = Utils.castView(view, R.id.img_setting, "field 'img_setting'", ImageView.class);
    imgSettingView = view;
    // The anonymous listener captures the final target parameter, so it keeps the fragment
    // reachable for as long as the view holds the listener. ButterKnife's debouncing base class
    // drops further clicks until its reset has been posted to the main thread, which stops double
    // taps from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so onViewClicked must branch on v.getId()
        // to handle all 21 sources.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_nextyear, "field 'img_nextyear' and method 'onViewClicked'");
    target.img_nextyear = Utils.castView(view, R.id.img_nextyear, "field 'img_nextyear'", ImageView.class);
    imgNextYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xingzuohepan, "field 'img_xingzuohepan' and method 'onViewClicked'");
    target.img_xingzuohepan = Utils.castView(view, R.id.img_xingzuohepan, "field 'img_xingzuohepan'", ImageView.class);
    imgXingZuoHePanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views only fill fields and get no listener, so no View is kept for them in this
    // class, and unbind() only nulls the fragment's fields.
    target.iv_jiehuo = Utils.findRequiredViewAsType(source, R.id.iv_jiehuo, "field 'iv_jiehuo'", ImageView.class);
    target.iv_gongzuo = Utils.findRequiredViewAsType(source, R.id.iv_gongzuo, "field 'iv_gongzuo'", ImageView.class);
    // From here to the end, every view is bound for clicks only, with no fragment field. The
    // lookup's description therefore names just the method, and the view is remembered only in
    // this class.
    view = Utils.findRequiredView(source, R.id.linear_xuyuanfuka, "method 'onViewClicked'");
    linearXuYuanFuKaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_taluo_jiehuo, "method 'onViewClicked'");
    imgTaLuoJieHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_taluo_cesuan, "method 'onViewClicked'");
    imgTaLuoCeSuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_qingganyunshi, "method 'onViewClicked'");
    linearQingGanYunShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_meiyueyunshi, "method 'onViewClicked'");
    linearMeiYueYunShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_taluofuhe, "method 'onViewClicked'");
    linearTaLuoFuHeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_qianshijinsheng, "method 'onViewClicked'");
    linearQianShiJinShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_gongzuoyunshi, "method 'onViewClicked'");
    linearGongZuoYunShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_celingyiban, "method 'onViewClicked'");
    linearCeLingYiBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_zinvyunshi, "method 'onViewClicked'");
    linearZiNvYunShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_shouxiangzhanbu, "method 'onViewClicked'");
    linearShouXiangZhanBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_qifudiandeng, "method 'onViewClicked'");
    linearQiFuDianDengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_lianaicesuan, "method 'onViewClicked'");
    linearLianAiCeSuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_ceceka, "method 'onViewClicked'");
    linearCeCeKaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_aimianxiang, "method 'onViewClicked'");
    linearAiMianXiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_yishengmingyun, "method 'onViewClicked'");
    linearYiShengMingYunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_shiyecaiyun, "method 'onViewClicked'");
    linearShiYeCaiYunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last listener bound. Any id added to the layout and handled in onViewClicked
    // needs its own block here and a matching detach in unbind(), or its clicks never arrive.
    view = Utils.findRequiredView(source, R.id.img_lianaibaogao, "method 'onViewClicked'");
    imgLianAiBaoGaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears down in the reverse direction. It clears the target first, then the fragment's fields,
   * then every listener. Calling it twice throws IllegalStateException, because target is already
   * null on the second call.
   */
  @Override
  public void unbind() {
    // The local copy lets the method keep using the fragment after this.target is nulled on the
    // next lines.
    ToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these five assignments, the fragment's fields no longer reference views from the
    // inflated layout. Any fragment code that reads them after unbind() sees null.
    target.img_setting = null;
    target.img_nextyear = null;
    target.img_xingzuohepan = null;
    target.iv_jiehuo = null;
    target.iv_gongzuo = null;

    // Removing each listener breaks the link from a view to the captured fragment, and nulling the
    // field drops this binder's own reference. All 21 views are handled, in the same order as in
    // the constructor.
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    imgNextYearView.setOnClickListener(null);
    imgNextYearView = null;
    imgXingZuoHePanView.setOnClickListener(null);
    imgXingZuoHePanView = null;
    linearXuYuanFuKaView.setOnClickListener(null);
    linearXuYuanFuKaView = null;
    imgTaLuoJieHuoView.setOnClickListener(null);
    imgTaLuoJieHuoView = null;
    imgTaLuoCeSuanView.setOnClickListener(null);
    imgTaLuoCeSuanView = null;
    linearQingGanYunShiView.setOnClickListener(null);
    linearQingGanYunShiView = null;
    linearMeiYueYunShiView.setOnClickListener(null);
    linearMeiYueYunShiView = null;
    linearTaLuoFuHeView.setOnClickListener(null);
    linearTaLuoFuHeView = null;
    linearQianShiJinShengView.setOnClickListener(null);
    linearQianShiJinShengView = null;
    linearGongZuoYunShiView.setOnClickListener(null);
    linearGongZuoYunShiView = null;
    linearCeLingYiBanView.setOnClickListener(null);
    linearCeLingYiBanView = null;
    linearZiNvYunShiView.setOnClickListener(null);
    linearZiNvYunShiView = null;
    linearShouXiangZhanBuView.setOnClickListener(null);
    linearShouXiangZhanBuView = null;
    linearQiFuDianDengView.setOnClickListener(null);
    linearQiFuDianDengView = null;
    linearLianAiCeSuanView.setOnClickListener(null);
    linearLianAiCeSuanView = null;
    linearCeCeKaView.setOnClickListener(null);
    linearCeCeKaView = null;
    linearAiMianXiangView.setOnClickListener(null);
    linearAiMianXiangView = null;
    linearYiShengMingYunView.setOnClickListener(null);
    linearYiShengMingYunView = null;
    linearShiYeCaiYunView.setOnClickListener(null);
    linearShiYeCaiYunView = null;
    imgLianAiBaoGaoView.setOnClickListener(null);
    imgLianAiBaoGaoView = null;
  }
}
