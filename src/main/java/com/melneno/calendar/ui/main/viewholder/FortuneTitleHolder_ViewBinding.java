/*
 * Wires a FortuneTitleHolder to its views. The constructor looks up each view under the given
 * source by resource ID and stores it in the matching holder field, and unbind later sets those
 * same fields back to null. The holder reads these fields directly, so they hold views only
 * between construction of this object and the call to unbind. The target field is the only state
 * kept here: it is non-null after construction and cleared by the first unbind, which is why a
 * second unbind fails instead of running again.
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
import com.melneno.calendar.other.defineview.widget.CircleProgressBar;
import com.melneno.calendar.other.defineview.widget.barchart.MyBarChart;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FortuneTitleHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. The constructor sets it and unbind clears it, and unbind uses
   * the null value to detect a repeated call.
   */
  private FortuneTitleHolder target;

  /**
   * Fields are assigned one at a time in this order, so if a lookup fails the exception escapes
   * with the earlier fields already set and the later ones untouched. source must be the inflated
   * layout that contains every ID below.
   */
  public FortuneTitleHolder_ViewBinding(FortuneTitleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the ID is absent from source or the
    // view found is not of the given class; the quoted field name is used only in that error
    // message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // These lookups call findRequiredView without a class, so the fields receive a plain View and
    // only a missing ID is checked, not the view's type.
    target.vsWeekTitle = Utils.findRequiredView(source, R.id.vs_week_title, "field 'vsWeekTitle'");
    target.vsTodayTommorwFortuenTitle = Utils.findRequiredView(source, R.id.vs_today_tommorw_fortuen_title, "field 'vsTodayTommorwFortuenTitle'");
    target.vsThisMonth = Utils.findRequiredView(source, R.id.vs_this_month, "field 'vsThisMonth'");
    target.vsHsData = Utils.findRequiredView(source, R.id.vs_hs_data, "field 'vsHsData'");
    target.llYJ = Utils.findRequiredViewAsType(source, R.id.ll_yj, "field 'llYJ'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.layoutWeekFortuneDetails = Utils.findRequiredView(source, R.id.layout_week_fortune_details, "field 'layoutWeekFortuneDetails'");
    target.layoutLoveFortune = Utils.findRequiredView(source, R.id.layout_love_fortune, "field 'layoutLoveFortune'");
    target.layoutCauseFortune = Utils.findRequiredView(source, R.id.layout_cause_fortune, "field 'layoutCauseFortune'");
    target.layoutTreasureFortune = Utils.findRequiredView(source, R.id.layout_treasure_fortune, "field 'layoutTreasureFortune'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Five separate ImageView fields, one per ID, with no array. Changing their number means
    // editing the holder fields, this constructor and unbind together.
    target.ivStartOne = Utils.findRequiredViewAsType(source, R.id.iv_start_one, "field 'ivStartOne'", ImageView.class);
    target.ivStartTwo = Utils.findRequiredViewAsType(source, R.id.iv_start_two, "field 'ivStartTwo'", ImageView.class);
    target.ivStartThree = Utils.findRequiredViewAsType(source, R.id.iv_start_three, "field 'ivStartThree'", ImageView.class);
    target.ivStartFour = Utils.findRequiredViewAsType(source, R.id.iv_start_four, "field 'ivStartFour'", ImageView.class);
    target.ivStartFive = Utils.findRequiredViewAsType(source, R.id.iv_start_five, "field 'ivStartFive'", ImageView.class);
    target.tvPackUp = Utils.findRequiredViewAsType(source, R.id.tv_pack_up, "field 'tvPackUp'", TextView.class);
    target.tvUnFold = Utils.findRequiredViewAsType(source, R.id.tv_unfold, "field 'tvUnFold'", TextView.class);
    target.tvExpansionAndRetraction = Utils.findRequiredViewAsType(source, R.id.tv_expansion_and_retraction, "field 'tvExpansionAndRetraction'", TextView.class);
    target.tvJiText = Utils.findRequiredViewAsType(source, R.id.tv_ji_text, "field 'tvJiText'", TextView.class);
    target.tvYiText = Utils.findRequiredViewAsType(source, R.id.tv_yi_text, "field 'tvYiText'", TextView.class);
    target.ivLuckyColor = Utils.findRequiredViewAsType(source, R.id.iv_lucky_color, "field 'ivLuckyColor'", ImageView.class);
    target.tvLuckyPosition = Utils.findRequiredViewAsType(source, R.id.tv_lucky_position, "field 'tvLuckyPosition'", TextView.class);
    target.ivLuckyNum = Utils.findRequiredViewAsType(source, R.id.iv_lucky_num, "field 'ivLuckyNum'", ImageView.class);
    target.ivLuckyXZ = Utils.findRequiredViewAsType(source, R.id.iv_lucky_xz, "field 'ivLuckyXZ'", ImageView.class);
    target.btUnlock = Utils.findRequiredViewAsType(source, R.id.bt_unlock, "field 'btUnlock'", Button.class);
    // The bar charts here and the circle progress bars below use the same love, cause and treasure
    // ID suffixes as the layout and text views bound elsewhere in this constructor.
    target.barChartLove = Utils.findRequiredViewAsType(source, R.id.bar_chart_love, "field 'barChartLove'", MyBarChart.class);
    target.barChartCause = Utils.findRequiredViewAsType(source, R.id.bar_chart_cause, "field 'barChartCause'", MyBarChart.class);
    target.barChartTreasure = Utils.findRequiredViewAsType(source, R.id.bar_chart_treasure, "field 'barChartTreasure'", MyBarChart.class);
    target.cpvLove = Utils.findRequiredViewAsType(source, R.id.cpv_love, "field 'cpvLove'", CircleProgressBar.class);
    target.cpvCause = Utils.findRequiredViewAsType(source, R.id.cpv_cause, "field 'cpvCause'", CircleProgressBar.class);
    target.cpvTreasure = Utils.findRequiredViewAsType(source, R.id.cpv_treasure, "field 'cpvTreasure'", CircleProgressBar.class);
    target.tvUnclockNum = Utils.findRequiredViewAsType(source, R.id.tv_unclock_num, "field 'tvUnclockNum'", TextView.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.tvTreasure = Utils.findRequiredViewAsType(source, R.id.tv_treasure, "field 'tvTreasure'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // The field is ivDemo but the resource looked up is iv_demo_two; renaming either side means
    // editing this line and its error string.
    target.ivDemo = Utils.findRequiredViewAsType(source, R.id.iv_demo_two, "field 'ivDemo'", ImageView.class);
    // Another untyped lookup: viewDayNotice stays a plain View, while tvDayNotice on the next line
    // is checked as a TextView.
    target.viewDayNotice = Utils.findRequiredView(source, R.id.view_day_notice, "field 'viewDayNotice'");
    target.tvDayNotice = Utils.findRequiredViewAsType(source, R.id.tv_day_notice, "field 'tvDayNotice'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.treasureContent = Utils.findRequiredViewAsType(source, R.id.treasure_content, "field 'treasureContent'", TextView.class);
    target.causeContent = Utils.findRequiredViewAsType(source, R.id.cause_content, "field 'causeContent'", TextView.class);
    target.loveContent = Utils.findRequiredViewAsType(source, R.id.love_content, "field 'loveContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared. this.target is therefore null before
    // any holder field is touched, and a second call hits the exception instead of clearing twice.
    FortuneTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order. A field added to one
    // method must also be added to the other, or the holder keeps a view reference after unbind.
    target.magicIndicator = null;
    target.vsWeekTitle = null;
    target.vsTodayTommorwFortuenTitle = null;
    target.vsThisMonth = null;
    target.vsHsData = null;
    target.llYJ = null;
    target.viewBottom = null;
    target.layoutWeekFortuneDetails = null;
    target.layoutLoveFortune = null;
    target.layoutCauseFortune = null;
    target.layoutTreasureFortune = null;
    target.tvName = null;
    target.ivStartOne = null;
    target.ivStartTwo = null;
    target.ivStartThree = null;
    target.ivStartFour = null;
    target.ivStartFive = null;
    target.tvPackUp = null;
    target.tvUnFold = null;
    target.tvExpansionAndRetraction = null;
    target.tvJiText = null;
    target.tvYiText = null;
    target.ivLuckyColor = null;
    target.tvLuckyPosition = null;
    target.ivLuckyNum = null;
    target.ivLuckyXZ = null;
    target.btUnlock = null;
    target.barChartLove = null;
    target.barChartCause = null;
    target.barChartTreasure = null;
    target.cpvLove = null;
    target.cpvCause = null;
    target.cpvTreasure = null;
    target.tvUnclockNum = null;
    target.tvLove = null;
    target.tvCause = null;
    target.tvTreasure = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvDay = null;
    target.ivHeader = null;
    target.ivDemo = null;
    target.viewDayNotice = null;
    target.tvDayNotice = null;
    target.ivSex = null;
    target.treasureContent = null;
    target.causeContent = null;
    target.loveContent = null;
  }
}
