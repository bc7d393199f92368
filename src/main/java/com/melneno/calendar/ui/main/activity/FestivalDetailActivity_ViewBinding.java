/*
 * Butter Knife view binding for FestivalDetailActivity. The constructor finds each view in the
 * source view, casts it into the activity's fields, and routes clicks from four views to
 * onViewClicked through debouncing listeners. It keeps those four views so unbind can remove their
 * listeners and null every bound field. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.melneno.calendar.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class FestivalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private FestivalDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewClose;

  private View viewMoreFestival;

  private View viewFrontFestival;

  private View viewNextFestival;

  public FestivalDetailActivity_ViewBinding(final FestivalDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView. The
    // quoted text appears in that error.
    target.mRvFestivalDetail = Utils.findRequiredViewAsType(source, R.id.rv_festival_detail, "field 'mRvFestivalDetail'", RecyclerView.class);
    // A single lookup serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_front_festival, "field 'mTvFrontFestival' and method 'onViewClicked'");
    target.mTvFrontFestival = Utils.castView(view, R.id.tv_front_festival, "field 'mTvFrontFestival'", TextView.class);
    viewFrontFestival = view;
    // Debouncing drops further clicks until the main thread re-enables it, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_festival, "field 'mTvNextFestival' and method 'onViewClicked'");
    target.mTvNextFestival = Utils.castView(view, R.id.tv_next_festival, "field 'mTvNextFestival'", TextView.class);
    viewNextFestival = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_bg_detail = Utils.findRequiredViewAsType(source, R.id.iv_bg_detail, "field 'iv_bg_detail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_festival, "field 'tv_more_festival' and method 'onViewClicked'");
    target.tv_more_festival = Utils.castView(view, R.id.tv_more_festival, "field 'tv_more_festival'", TextView.class);
    viewMoreFestival = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The close view has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.iv_festival_detail_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling the field before clearing makes any later unbind fail fast.
    FestivalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFestivalDetail = null;
    target.mTvFrontFestival = null;
    target.mTvNextFestival = null;
    target.iv_bg_detail = null;
    target.tv_more_festival = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    viewFrontFestival.setOnClickListener(null);
    viewFrontFestival = null;
    viewNextFestival.setOnClickListener(null);
    viewNextFestival = null;
    viewMoreFestival.setOnClickListener(null);
    viewMoreFestival = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
