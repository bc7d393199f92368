/*
 * Binds the eight views of a RecordPagHolder by id from source into the holder's fields and clears
 * them again in unbind; a missing view or a wrong type makes the constructor throw, and a second
 * unbind throws IllegalStateException.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class RecordPagHolder_ViewBinding implements Unbinder {
  private RecordPagHolder target;

  public RecordPagHolder_ViewBinding(RecordPagHolder target, View source) {
    this.target = target;

    target.tvStarRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_star_recommend_title, "field 'tvStarRecommendTitle'", TextView.class);
    // The recommendation line is bound as a plain View with no type check; the holder only changes
    // its visibility.
    target.tvStarRecommendLine = Utils.findRequiredView(source, R.id.tv_star_recommend_line, "field 'tvStarRecommendLine'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_image goes into the field named imageView, unlike the other fields, whose names follow
    // their ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordPagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStarRecommendTitle = null;
    target.tvStarRecommendLine = null;
    target.tvTitle = null;
    target.imageView = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tvLikeNum = null;
  }
}
