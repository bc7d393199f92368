/*
 * Connects ConstellListFragment's view fields to the views under an inflated layout and later
 * clears them. The constructor looks up each id under source and assigns it to the matching field,
 * cast to the field's type. unbind then sets every field and the stored target to null. A fragment
 * must be bound before showFortune reads those fields and must not use them after unbind.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.ExpandableTextView;
import com.melneno.calendar.other.defineview.ProgressView;

public class ConstellListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, where null marks that the bindings are already cleared.
   */
  private ConstellListFragment target;

  public ConstellListFragment_ViewBinding(ConstellListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or has the wrong type. The
    // quoted field name is used in that error message.
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_stzs = Utils.findRequiredViewAsType(source, R.id.txt_stzs, "field 'txt_stzs'", TextView.class);
    target.txt_lucknum = Utils.findRequiredViewAsType(source, R.id.txt_lucknum, "field 'txt_lucknum'", TextView.class);
    target.txt_luckcolor = Utils.findRequiredViewAsType(source, R.id.txt_luckcolor, "field 'txt_luckcolor'", TextView.class);
    target.txt_spxz = Utils.findRequiredViewAsType(source, R.id.txt_spxz, "field 'txt_spxz'", TextView.class);
    target.progress_zhys = Utils.findRequiredViewAsType(source, R.id.progress_zhys, "field 'progress_zhys'", ProgressView.class);
    target.txt_zhys_p = Utils.findRequiredViewAsType(source, R.id.txt_zhys_p, "field 'txt_zhys_p'", TextView.class);
    target.txt_zhys_desc = Utils.findRequiredViewAsType(source, R.id.txt_zhys_desc, "field 'txt_zhys_desc'", ExpandableTextView.class);
    target.progress_aqys = Utils.findRequiredViewAsType(source, R.id.progress_aqys, "field 'progress_aqys'", ProgressView.class);
    target.txt_aqys_p = Utils.findRequiredViewAsType(source, R.id.txt_aqys_p, "field 'txt_aqys_p'", TextView.class);
    target.txt_aqys_desc = Utils.findRequiredViewAsType(source, R.id.txt_aqys_desc, "field 'txt_aqys_desc'", ExpandableTextView.class);
    target.progress_cfys = Utils.findRequiredViewAsType(source, R.id.progress_cfys, "field 'progress_cfys'", ProgressView.class);
    target.txt_cfys_p = Utils.findRequiredViewAsType(source, R.id.txt_cfys_p, "field 'txt_cfys_p'", TextView.class);
    target.txt_cfys_desc = Utils.findRequiredViewAsType(source, R.id.txt_cfys_desc, "field 'txt_cfys_desc'", ExpandableTextView.class);
    target.linear_top = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linear_top'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local variable first, so its fields can still be cleared after
    // this.target is set to null.
    ConstellListFragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any view access in the fragment, such as showFortune, would throw
    // NullPointerException until it is bound again.
    target.txt_time = null;
    target.txt_stzs = null;
    target.txt_lucknum = null;
    target.txt_luckcolor = null;
    target.txt_spxz = null;
    target.progress_zhys = null;
    target.txt_zhys_p = null;
    target.txt_zhys_desc = null;
    target.progress_aqys = null;
    target.txt_aqys_p = null;
    target.txt_aqys_desc = null;
    target.progress_cfys = null;
    target.txt_cfys_p = null;
    target.txt_cfys_desc = null;
    target.linear_top = null;
  }
}
