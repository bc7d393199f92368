/*
 * Row holder for a list of EntryItem values: ButterKnife fills the image and text fields from the
 * row view, and bindData shows only the item's name in the text field.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.entry.EntryItem;

public class ToolsSqHolder extends BaseHolder<EntryItem> {

    @BindView(R.id.img_item_tools_sq)
    ImageView imageView;

    @BindView(R.id.txt_item_tools_sq)
    TextView textView;

    public ToolsSqHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(EntryItem item, int position) {
        // With a null item nothing is written, so a recycled row keeps whatever text it showed
        // before.
        if (item != null) {
            textView.setText(item.getName());
        }
    }
}
