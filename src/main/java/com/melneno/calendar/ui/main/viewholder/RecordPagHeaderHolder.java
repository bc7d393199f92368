/*
 * Fills the header of a record page from a FortuneDetail. The name, head icon and date line come
 * from the record's timestamp through DateUtils. The detail's name, value, code and footer go into
 * four text views, and the part block is shown only when its text is present. The sex icon and
 * remark text follow the record's isActive flag, and the two buttons and the details row report
 * clicks to the holder itself.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.widget.BestMatchingView;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.ui.main.entry.fortune.FortuneDetail;
import com.melneno.calendar.ui.main.entry.fortune.FortuneRecord;

import java.util.Date;

public class RecordPagHeaderHolder extends AppBaseHolder<FortuneDetail> {
  @BindView(R.id.iv_head_icon)
  ImageView ivHeadIcon;
  @BindView(R.id.tv_name)
  TextView tvName;
  //性别
  @BindView(R.id.iv_sex)
  ImageView ivSex;
  @BindView(R.id.tv_constellation)
  TextView tvConstellation;
  @BindView(R.id.tv_characteristic)
  TextView tvCharacteristic;
  @BindView(R.id.tv_characteristic_content)
  TextView tvCharacteristicContent;

  @BindView(R.id.tv_weakness_content)
  TextView tvWeaknessContent;
  @BindView(R.id.tv_weakness)
  TextView tvWeakness;
  @BindView(R.id.tv_love_content)
  TextView tvLoveContent;
  @BindView(R.id.tv_love)
  TextView tvLove;

  @BindView(R.id.bt_open_record_bag)
  Button btOpenRecordBag;
  @BindView(R.id.bt_record_edit)
  Button btRecordEdit;
  @BindView(R.id.iv_today_aspect_astrology)
  ImageView ivTodayAspectAstrology;
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.tv_remark_on)
  TextView tvRemarkOn;
  @BindView(R.id.star_phenomenon)
  View starPhenomenon;
  @BindView(R.id.tv_star_phenomenon)
  TextView tvStarPhenomenon;
  @BindView(R.id.ll_details)
  LinearLayout llDetails;
  @BindView(R.id.view_best_matching)
  BestMatchingView bestMatchingView;
  @BindView(R.id.tv_content)
  TextView tvContent;


  public RecordPagHeaderHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bindData(FortuneDetail fortuneDetail, int position) {
    // Both fortuneDetail and its record must be non-null; neither is checked before use.
    FortuneRecord fortune = fortuneDetail.getRecord();
    tvName.setText(fortune.getLabel());

    String date = DateUtils.formatDate(new Date(fortune.getTimestamp()));
    // 点评 头像
    int resId = DateUtils.getHeadIconRes(new Date(fortune.getTimestamp()));
    // The icon resource is chosen by DateUtils from the record's timestamp and set as the
    // background, not as the image source.
    ivHeadIcon.setBackground(ContextCompat.getDrawable(itemView.getContext(), resId));

    // The first two characters of the formatted timestamp are dropped; a result shorter than two
    // characters would make substring throw.
    String constellation = DateUtils.formatTimestamp(fortune.getTimestamp()).substring(2);

    tvConstellation.setText(date + "  " + constellation);
    tvContent.setText(fortuneDetail.getFooter());
    tvCharacteristicContent.setText(fortuneDetail.getName());
    tvWeaknessContent.setText(fortuneDetail.getValue());
    tvLoveContent.setText(fortuneDetail.getCode());

    FortuneDetail.FortunePart part = fortuneDetail.getPart();
    //是否展示【星象现象】
    if (part == null || TextUtils.isEmpty(part.getText())) {
      // Hidden when there is no part or its text is null or empty; the hint and text are written
      // only when the block is shown.
      starPhenomenon.setVisibility(View.GONE);
    } else {
      starPhenomenon.setVisibility(View.VISIBLE);
      tvDate.setText(part.getHint());
      tvStarPhenomenon.setText(part.getText());
    }
    // 性别
    String sex = fortune.isActive() ? "男" : "女";
    // isActive picks both the 男 suffix and the man icon, or 女 and the woman icon, so the icon and
    // the remark text below always agree.
    if (fortune.isActive()) {
      ivSex.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.sex_icon_man_two));
    } else {
      ivSex.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.sex_icon_woman_two));
    }
    tvRemarkOn.setText(DateUtils.formatDate(new Date(fortune.getTimestamp())) + sex + "点评");
    bestMatchingView.setData(fortuneDetail.getDescription(), fortune.getState());

    bestMatchingView.setOnclickListener(new BestMatchingView.OnMatchClickListener() {
      @Override
      public void onMatchClick(String value, int state) {
        String url = DateUtils.lookup(value);
        if (TextUtils.isEmpty(url)) {
          return;
        }
      }
    });

    //所有监听器
    btOpenRecordBag.setOnClickListener(this);
    // Passing this works because the holder is a View.OnClickListener; its onClick is not declared
    // in this class, so it comes from AppBaseHolder.
    btRecordEdit.setOnClickListener(this);
    llDetails.setOnClickListener(this);
  }
}
