/*
 * Holds one list row for a RecyclerView and looks up its TextView once in the constructor, so
 * binding code can set text without searching the view tree again.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;

public class SimpleTextViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public SimpleTextViewHolder(View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.textView);
    }
}
