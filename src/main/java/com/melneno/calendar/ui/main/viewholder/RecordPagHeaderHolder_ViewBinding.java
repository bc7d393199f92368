/*
 * Attaches a RecordPagHeaderHolder to the views of its layout. The constructor fills each of the
 * holder's twenty view fields by id from source, so every one of those ids must exist in the
 * inflated layout with a matching type; otherwise Utils throws and the error names the field.
 * unbind clears the stored target first and then every field, and throws IllegalStateException
 * when called on a binder that is already cleared.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.widget.BestMatchingView;

public class RecordPagHeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binder filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private RecordPagHeaderHolder target;

  public RecordPagHeaderHolder_ViewBinding(RecordPagHeaderHolder target, View source) {
    this.target = target;

    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvCharacteristic = Utils.findRequiredViewAsType(source, R.id.tv_characteristic, "field 'tvCharacteristic'", TextView.class);
    target.tvCharacteristicContent = Utils.findRequiredViewAsType(source, R.id.tv_characteristic_content, "field 'tvCharacteristicContent'", TextView.class);
    target.tvWeaknessContent = Utils.findRequiredViewAsType(source, R.id.tv_weakness_content, "field 'tvWeaknessContent'", TextView.class);
    target.tvWeakness = Utils.findRequiredViewAsType(source, R.id.tv_weakness, "field 'tvWeakness'", TextView.class);
    target.tvLoveContent = Utils.findRequiredViewAsType(source, R.id.tv_love_content, "field 'tvLoveContent'", TextView.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    // The two buttons are bound as Button, so the layout must declare a Button or a subclass under
    // these ids; the holder attaches its click listener to them in bindData.
    target.btOpenRecordBag = Utils.findRequiredViewAsType(source, R.id.bt_open_record_bag, "field 'btOpenRecordBag'", Button.class);
    target.btRecordEdit = Utils.findRequiredViewAsType(source, R.id.bt_record_edit, "field 'btRecordEdit'", Button.class);
    target.ivTodayAspectAstrology = Utils.findRequiredViewAsType(source, R.id.iv_today_aspect_astrology, "field 'ivTodayAspectAstrology'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRemarkOn = Utils.findRequiredViewAsType(source, R.id.tv_remark_on, "field 'tvRemarkOn'", TextView.class);
    // starPhenomenon uses findRequiredView with no type, so any View under this id is accepted;
    // the holder only toggles its visibility.
    target.starPhenomenon = Utils.findRequiredView(source, R.id.star_phenomenon, "field 'starPhenomenon'");
    target.tvStarPhenomenon = Utils.findRequiredViewAsType(source, R.id.tv_star_phenomenon, "field 'tvStarPhenomenon'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    // The view_best_matching id goes to the bestMatchingView field; the id and the field name
    // differ, which matters when renaming either.
    target.bestMatchingView = Utils.findRequiredViewAsType(source, R.id.view_best_matching, "field 'bestMatchingView'", BestMatchingView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordPagHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the holder's view fields are all null; calling its bindData afterwards
    // would throw NullPointerException.
    target.ivHeadIcon = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvConstellation = null;
    target.tvCharacteristic = null;
    target.tvCharacteristicContent = null;
    target.tvWeaknessContent = null;
    target.tvWeakness = null;
    target.tvLoveContent = null;
    target.tvLove = null;
    target.btOpenRecordBag = null;
    target.btRecordEdit = null;
    target.ivTodayAspectAstrology = null;
    target.tvDate = null;
    target.tvRemarkOn = null;
    target.starPhenomenon = null;
    target.tvStarPhenomenon = null;
    target.llDetails = null;
    target.bestMatchingView = null;
    target.tvContent = null;
  }
}
