/*
 * Shows a list of text rows where a radio button is visible only on the chosen row. The chosen row
 * is tracked as a position index. Optionally, the last row can show custom text on its button.
 * Both values are set from outside and take effect when rows are next bound. Rows are reused
 * through a holder kept as the view tag, so every bind resets the button's text, visibility and
 * checked state.
 */
package com.melneno.calendar.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melneno.calendar.R;

public class RadioListAdapter extends BaseAdapter {

    private Context context;
    private String[] items;
    /**
     * -1 matches no row, since positions start at 0, so initially every button is hidden unless
     * custom text applies to the last row.
     */
    private int selectedPosition = -1;

    /**
     * When non-empty, the last row always shows a checked button labelled with this text, whatever
     * selectedPosition says.
     */
    private String otherText;

    public RadioListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    /**
     * No range check is made; a value outside 0 to items.length - 1 just leaves all buttons hidden
     * except a last row that has custom text.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RadioViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questionnaire_radio, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.text);
            viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radio);
            ImageView iv = convertView.findViewById(R.id.iv_input);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RadioViewHolder) convertView.getTag();
        }

        // The last item shows the custom text when one has been set
        if (!TextUtils.isEmpty(otherText) && position == items.length - 1) {
            viewHolder.radioButton.setText(otherText);
            viewHolder.radioButton.setVisibility(View.VISIBLE);
            viewHolder.radioButton.setChecked(true);
        } else {
            // Reused rows may carry the custom text from the last row, so it is cleared for every
            // other case.
            viewHolder.radioButton.setText("");
            // With 4 items, otherText set and selectedPosition 2, rows 2 and 3 both show checked
            // buttons, because this branch never looks at otherText.
            if (selectedPosition == position) {
                viewHolder.radioButton.setVisibility(View.VISIBLE);
                viewHolder.radioButton.setChecked(true);
            } else {
                viewHolder.radioButton.setVisibility(View.GONE);
                viewHolder.radioButton.setChecked(false);
            }
        }

        viewHolder.textView.setText(items[position]);

        return convertView;
    }

    public final class RadioViewHolder {
        public TextView textView;
        public RadioButton radioButton;
    }

}
