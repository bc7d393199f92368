/*
 * Binds a list of almanac entries to rows that show ganzhi text, a clock range, suitable and avoid
 * text, a name and a conflict. Each row also has two CircleImg views. The clock range is worked
 * out from whichever branch character the ganzhi text contains. The left circle gets the second
 * character of the ganzhi and a line location that differs for the last row. The right circle
 * shows the luck text with fixed sizing and a background picked by comparing that text with one
 * value.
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
import com.melneno.calendar.ui.main.entry.huangli.AlmanacEntry;

import java.util.List;

public class ShichenAdapter extends BaseAdapter {

    private List<AlmanacEntry> entries;
    /**
     * Shared across calls: getView reassigns it on every bind, so it refers to the current row
     * only while that call runs.
     */
    private ShichenViewHolder viewHolder;

    public ShichenAdapter(List<AlmanacEntry> entries) {
        this.entries = entries;
    }

    // Maps the earthly branch contained in the text to its two-hour period
    private String getShichenRange(String ganzhi) {
        // Checks run in the listed order and the first match wins, so "甲子" gives "23:00 - 00:59".
        // Text with none of these characters gives an empty range.
        if (ganzhi.contains("子")) {
            return "23:00 - 00:59";
        } else if (ganzhi.contains("丑")) {
            return "01:00 - 02:59";
        } else if (ganzhi.contains("寅")) {
            return "03:00 - 04:59";
        } else if (ganzhi.contains("卯")) {
            return "05:00 - 06:59";
        } else if (ganzhi.contains("辰")) {
            return "07:00 - 08:59";
        } else if (ganzhi.contains("巳")) {
            return "09:00 - 10:59";
        } else if (ganzhi.contains("午")) {
            return "11:00 - 12:59";
        } else if (ganzhi.contains("未")) {
            return "13:00 - 14:59";
        } else if (ganzhi.contains("申")) {
            return "15:00 - 16:59";
        } else if (ganzhi.contains("酉")) {
            return "17:00 - 18:59";
        } else if (ganzhi.contains("戌")) {
            return "19:00 - 20:59";
        } else if (ganzhi.contains("亥")) {
            return "21:00 - 22:59";
        } else {
            return "";
        }
    }

    @Override
    public AlmanacEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    // -1 marks the last row; it is used as the circle's line location
    @Override
    public int getItemViewType(int position) {
        int size = entries.size();
        // An empty list also yields -1. With 12 entries, position 11 gives -1 and positions 0 to
        // 10 give 1.
        if (size == 0 || position == size - 1) {
            return -1;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Computed before binding because only the left circle takes this value; the right circle
        // always gets -1 below.
        int type = getItemViewType(position);
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.item_shichen, null);
            convertView.setTag(viewHolder = new ShichenViewHolder());

            viewHolder.leftCircle = (CircleImg) convertView.findViewById(R.id.leftCircle);
            viewHolder.rightCircle = (CircleImg) convertView.findViewById(R.id.rightCircle);
            viewHolder.ganZhiText = (TextView) convertView.findViewById(R.id.ganzhi);
            viewHolder.shichenText = (TextView) convertView.findViewById(R.id.shichen);
            viewHolder.suitableText = (TextView) convertView.findViewById(R.id.suitable);
            viewHolder.avoidText = (TextView) convertView.findViewById(R.id.avoid);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
            viewHolder.conflictText = (TextView) convertView.findViewById(R.id.conflict);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);

        } else {
            viewHolder = (ShichenViewHolder) convertView.getTag();
        }

        viewHolder.ganZhiText.setText(getItem(position).getGanzhi());
        viewHolder.shichenText.setText(getShichenRange(getItem(position).getGanzhi()));
        viewHolder.suitableText.setText(getItem(position).getSuitable());
        viewHolder.avoidText.setText(getItem(position).getAvoid());
        viewHolder.nameText.setText(getItem(position).getName());
        viewHolder.conflictText.setText(getItem(position).getConflict());

        viewHolder.leftCircle.invalidate();
        viewHolder.leftCircle.setLineLocation(type);
        // substring(1, 2) takes the second character, so "甲子" gives "子". Ganzhi text shorter than
        // two characters throws StringIndexOutOfBoundsException.
        viewHolder.leftCircle.setmTextTitle(getItem(position).getGanzhi().substring(1, 2));

        viewHolder.rightCircle.invalidate();
        viewHolder.rightCircle.setLineLocation(-1);
        viewHolder.rightCircle.setmTextTitle(getItem(position).getLuck());
        // These fixed style values are set again on every bind, so a reused row never keeps
        // different ones.
        viewHolder.rightCircle.setmRadius(50);
        viewHolder.rightCircle.setmBorderWidth(0);
        viewHolder.rightCircle.setmTextSize(32);
        viewHolder.rightCircle.setmTextColor(Color.parseColor("#ffffff"));

        // Only an exact match takes the first color. Any other luck text, including an empty
        // string, takes the second, and a null luck throws here.
        if (getItem(position).getLuck().equals("吉")) {
            viewHolder.rightCircle.setBgColor(Color.parseColor("#27AE60"));
        } else {
            viewHolder.rightCircle.setBgColor(Color.parseColor("#E04C38"));
        }
        return convertView;
    }

    class ShichenViewHolder {
        CircleImg leftCircle;
        CircleImg rightCircle;
        TextView ganZhiText;
        TextView shichenText;
        TextView suitableText;
        TextView avoidText;
        TextView nameText;
        TextView conflictText;
        RelativeLayout container;
    }

}
