/*
 * Shows one fortune list entry: bindData sets the title, up to three non-empty tags and a
 * formatted like count, and shows the recommendation heading and its line only for the row at
 * position 1.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.utils.FortuneResUtils;
import com.melneno.calendar.ui.main.entry.fortune.FortuneListResult;

import java.util.ArrayList;
import java.util.List;

public class RecordPagHolder extends AppBaseHolder<FortuneListResult.FortuneListItem> {
  @BindView(R.id.tv_star_recommend_title)
  TextView tvStarRecommendTitle;
  @BindView(R.id.tv_star_recommend_line)
  View tvStarRecommendLine;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_image)
  ImageView imageView;
  @BindView(R.id.tag1)
  TextView tag1;
  @BindView(R.id.tag2)
  TextView tag2;
  @BindView(R.id.tag3)
  TextView tag3;
  @BindView(R.id.tv_like_num)
  TextView tvLikeNum;

  /**
   * Holds tag1 to tag3 in slot order so bindData can fill them by index.
   */
  TextView[] tagViews;

  public RecordPagHolder(View itemView) {
    super(itemView);

    tagViews = new TextView[3];
    tagViews[0] = tag1;
    tagViews[1] = tag2;
    tagViews[2] = tag3;
  }

  @Override
  public void bindData(FortuneListResult.FortuneListItem fortuneListItem, int position) {
    // Both branches set visibility because rows are reused; any position other than 1 hides the
    // heading.
    if (position == 1) {
      tvStarRecommendLine.setVisibility(View.VISIBLE);
      tvStarRecommendTitle.setVisibility(View.VISIBLE);
    } else {
      tvStarRecommendLine.setVisibility(View.GONE);
      tvStarRecommendTitle.setVisibility(View.GONE);
    }
    tvTitle.setText(fortuneListItem.getTitle());
    List<String> tags = fortuneListItem.getTags();
    // All three tags are hidden first, so slots without a tag stay hidden after the loop.
    tag1.setVisibility(View.GONE);
    tag2.setVisibility(View.GONE);
    tag3.setVisibility(View.GONE);
    List<String> list = new ArrayList<>();
    // Tags must be a non-null list. Null or empty entries are dropped, e.g. [a, "", b, c, d]
    // becomes [a, b, c, d], count becomes 3, and the slots show a, b, c.
    for (String tag : tags) {
      if (!TextUtils.isEmpty(tag)) {
        list.add(tag);
      }
    }

    int count = 3;
    if (list.size() < 3) {
      count = list.size();
    }
    for (int i = 0; i < count; i++) {
      tagViews[i].setText(list.get(i));
      tagViews[i].setVisibility(View.VISIBLE);
    }

    tvLikeNum.setText(FortuneResUtils.formatNumber(fortuneListItem.getLikeNum()));
  }
}
