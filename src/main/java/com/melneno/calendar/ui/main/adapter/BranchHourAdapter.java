/*
 * Fills the rows of a list of two-hour periods from BranchHourInfo entries, one inflated row per
 * entry, recycled through a ViewHolder stored as the view's tag. getView turns the branch
 * character in getBh into a clock range with getTimeRange. It then builds start and end timestamps
 * on the entry's date and asks isInRange whether the current time falls inside, which sets the
 * CircleImg selection. getItemViewType gives the last row -1 and every other row 1, and that value
 * becomes the CircleImg line location.
 */
package com.melneno.calendar.ui.main.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.CircleImg;
import com.melneno.calendar.other.utils.DateUtil;
import com.melneno.calendar.ui.main.entry.huangli.BranchHourInfo;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BranchHourAdapter extends BaseAdapter {
    /**
     * Backing list, kept as the reference passed in; getCount, getHour and getItemViewType all
     * read it directly.
     */
    private List<BranchHourInfo> hours;
    /**
     * Holder for the row being bound; it is reassigned on every getView call, so it only means
     * anything during that call.
     */
    private ViewHolder holder;

    public BranchHourAdapter(List<BranchHourInfo> hours) {
        this.hours = hours;
    }

    @Override
    public int getCount() {
        return hours.size();
    }

    public BranchHourInfo getHour(int position) {
        return hours.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getHour(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched before binding so the CircleImg can be told whether this is the last row (-1) or
        // not (1).
        int type = getItemViewType(position);
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; the holder is tagged onto
            // it so that later recycles skip the findViewById lookups.
            convertView = View.inflate(parent.getContext(), R.layout.item_scjx, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.circleImg = (CircleImg) convertView.findViewById(R.id.ci_scjx);
            holder.tvJx = (TextView) convertView.findViewById(R.id.tx_jx);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_sc_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_sc_time);
            holder.tvChongsha = (TextView) convertView.findViewById(R.id.tv_sc_chongsha);
            holder.tvGod = (TextView) convertView.findViewById(R.id.tv_sc_god);
            holder.tvYi = (TextView) convertView.findViewById(R.id.tv_sc_yi);
            holder.tvJi = (TextView) convertView.findViewById(R.id.tv_sc_ji);
            holder.layoutScjx = (RelativeLayout) convertView.findViewById(R.id.rl_scjx);
            holder.layoutJx = (RelativeLayout) convertView.findViewById(R.id.rel_jx);
            holder.tvTipNextDay = (TextView) convertView.findViewById(R.id.tv_tip_nextday);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(getHour(position).getBh());
        holder.tvTime.setText(getTimeRange(getHour(position).getBh()));
        holder.tvChongsha.setText(getHour(position).getCs());
        holder.tvGod.setText(getHour(position).getCxfgod());
        // A yi value of "-" is replaced by a fixed text instead of being shown as a dash.
        holder.tvYi.setText(getHour(position).getY().equals("-") ? "诸事不宜" : getHour(position).getY());

        // The ji colour and text share the same "-" test, so a dash entry gets both the highlight
        // colour and the fixed replacement text; the else branch resets the colour because the row
        // may be recycled.
        if (getHour(position).getJ().equals("-")){
            holder.tvJi.setTextColor(Color.parseColor("#E04C38"));
        }else {
            holder.tvJi.setTextColor(Color.parseColor("#333333"));
        }
        holder.tvJi.setText(getHour(position).getJ().equals("-") ? "万事胜意~":getHour(position).getJ());
        // Only index 11, the twelfth row, shows the next-day tip; every other row hides it so a
        // recycled row does not keep it.
        if (position == 11){
            holder.tvTipNextDay.setVisibility(View.VISIBLE);
        }else {
            holder.tvTipNextDay.setVisibility(View.GONE);
        }
        holder.circleImg.invalidate();
        holder.circleImg.setLineLocation(type);
        try {
            // The entry's date string is parsed from its year-month-day form and reformatted as
            // yyyy-MM-dd, the form Timestamp.valueOf needs. A parse failure is only logged and
            // leaves the selection state from the row's previous use.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
            Date datetime = format.parse(getHour(position).getDateStr());

            SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateTime = dataFormat.format(datetime);

            // The range is split on "-": for example "01:00 - 02:59" gives "01:00 " and " 02:59",
            // which after trimming produce "<date> 01:00:00" and "<date> 02:59:59".
            String[] time = getTimeRange(getHour(position).getBh()).trim().split("-");
            boolean selected = isInRange(dateTime + " " + time[0].trim() + ":00", dateTime + " " + time[1].trim() + ":59");
            holder.circleImg.setSelected(selected);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The circle title is the second character of getBh, so getBh must hold at least two
        // characters.
        holder.circleImg.setmTextTitle(getHour(position).getBh().substring(1, 2));
        // Only an exact match with 吉 gets that label and shape_red_circle_bg; any other value is
        // shown with the other label and shape_black_circle_bg.
        if (getHour(position).getJx().equals("吉")){
            holder.tvJx.setText("吉");
            holder.layoutJx.setBackgroundResource(R.drawable.shape_red_circle_bg);
        }else {
            holder.tvJx.setText("凶");
            holder.layoutJx.setBackgroundResource(R.drawable.shape_black_circle_bg);
        }
        return convertView;
    }

    class ViewHolder{
        CircleImg circleImg;
        TextView tvName;
        TextView tvTime;
        TextView tvJx;
        TextView tvChongsha;
        TextView tvGod;
        TextView tvYi;
        TextView tvTipNextDay;
        TextView tvJi;
        RelativeLayout layoutScjx;
        RelativeLayout layoutJx;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row gets -1 and the rest get 1; with an empty list no position is valid, so -1
        // is returned there as well.
        final int size = hours.size();
        if (size == 0) {
            return -1;
        } else if (position == size - 1) {//末位
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Checks the branch characters in order and returns the range for the first one found in code;
     * for example a code containing 子 gives "23:00 - 00:59". If none is found the result is an
     * empty string.
     */
    private String getTimeRange(String code){
        String time="";
        if (code.contains("子")){
            time="23:00 - 00:59";
        }else if (code.contains("丑")){
            time="01:00 - 02:59";
        }else if(code.contains("寅")){
            time="03:00 - 04:59";
        }else if(code.contains("卯")){
            time="05:00 - 06:59";
        }else if(code.contains("辰")){
            time="07:00 - 08:59";
        }else if(code.contains("巳")){
            time="09:00 - 10:59";
        }else if(code.contains("午")){
            time="11:00 - 12:59";
        }else if(code.contains("未")){
            time="13:00 - 14:59";
        }else if(code.contains("申")){
            time="15:00 - 16:59";
        }else if(code.contains("酉")){
            time="17:00 - 18:59";
        }else if(code.contains("戌")){
            time="19:00 - 20:59";
        }else if(code.contains("亥")){
            time="21:00 - 22:59";
        }
        return time;
    }

    /**
     * Both arguments must be in the yyyy-MM-dd HH:mm:ss form that Timestamp.valueOf reads, and
     * they are taken as local time in the default time zone.
     */
    private boolean isInRange(String start, String end){
        long now = System.currentTimeMillis();
        String nowDate = DateUtil.formatDate(now, "yyyy-MM-dd");
        long stime = Timestamp.valueOf(start).getTime();
        long etime = Timestamp.valueOf(end).getTime();
        String[] times = start.split(" ");
        // 子时跨越午夜，仅在当天判断
        if(times[1].equals("23:00:00")){
            // For the 23:00 period the end, 00:59:59, lies earlier on the same date than the
            // start, so an OR is used on that date. The result is true when today is the row's
            // date and now is before 00:59:59 or after 23:00:00.
            return nowDate.equals(times[0]) && (now <= etime || now >= stime);
        }
        // Every other period lies within one date, so a plain inclusive comparison against both
        // bounds is enough.
        return now >= stime && now <= etime;
    }
}
