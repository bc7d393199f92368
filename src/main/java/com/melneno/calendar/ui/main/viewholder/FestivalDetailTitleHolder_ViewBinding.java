/*
 * Connects a FestivalDetailTitleHolder to its title TextView and its ExpandableTextView by looking
 * them up by id in the source view. unbind nulls both fields and drops the target, so it can run
 * only once.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.ExpandableTextView;

public class FestivalDetailTitleHolder_ViewBinding implements Unbinder {
  private FestivalDetailTitleHolder target;

  public FestivalDetailTitleHolder_ViewBinding(FestivalDetailTitleHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.etv_detail_source, "field 'expandableTextView'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    FestivalDetailTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // unbind drops the target before clearing these fields, so a repeated call throws at the null
    // check instead of running again.
    target.tvTitle = null;
    target.expandableTextView = null;
  }
}
