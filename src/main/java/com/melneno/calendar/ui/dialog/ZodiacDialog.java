/*
 * Dialog anchored to the bottom of the screen for choosing one of twelve zodiac signs. onCreate
 * widens the window to the screen width and fills zodiacs. It mirrors each entry into a PickerItem
 * whose id is its list index, then builds a ScrollPickerAdapter that starts at the index given to
 * the constructor. The picker's select callback keeps selectedIndex in step with the chosen row.
 * The confirm button hands zodiacs.get(selectedIndex) to the optional listener before dismissing,
 * and the close button dismisses without a callback.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.scrollpick.ScrollPickerView;
import com.melneno.calendar.ui.main.entry.LabelEntry;

import java.util.ArrayList;
import java.util.List;

public class ZodiacDialog extends Dialog {
    private ImageView confirmButton;
    private ImageView closeButton;
    private ScrollPickerView picker;
    private OnZodiacSelectedListener selectListener;
    private List<PickerItem> pickerItems = new ArrayList<>();
    /**
     * Index into zodiacs, shared by the constructor, the picker's select callback and the confirm
     * handler; it must stay within 0 to 11, or the confirm tap throws IndexOutOfBoundsException.
     */
    private int selectedIndex;
    private List<LabelEntry> zodiacs = new ArrayList<>();

    public ZodiacDialog(@NonNull Context context, int selectedIndex) {
        super(context, R.style.progressDialog);
        this.selectedIndex = selectedIndex;
    }

    private void setupWindow() {
        Window dialogWindow = getWindow();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // Display.getWidth gives the full screen width in pixels, so the dialog spans edge to
        // edge.
        p.width = d.getWidth();    //宽度设置为屏幕的宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);     //设置生效
    }

    private void loadZodiacs() {
        // The order here defines each sign's index, so selectedIndex values passed in and reported
        // back refer to these positions, starting at 0 for the first entry.
        zodiacs.add(new LabelEntry("白羊座", "aries", "3.21-4.19", 2131558541));
        zodiacs.add(new LabelEntry("金牛座", "taurus", "4.20-5.20", 2131558543));
        zodiacs.add(new LabelEntry("双子座", "gemini", "5.21-6.21", 2131558549));
        zodiacs.add(new LabelEntry("巨蟹座", "cancer", "6.22-7.22", 2131558544));
        zodiacs.add(new LabelEntry("狮子座", "leo", "7.23-8.22", 2131558547));
        zodiacs.add(new LabelEntry("处女座", "virgo", "8.23-9.22", 2131558542));
        zodiacs.add(new LabelEntry("天秤座", "libra", "9.23-10.23", 2131558551));
        zodiacs.add(new LabelEntry("天蝎座", "scorpio", "10.24-11.22", 2131558552));
        zodiacs.add(new LabelEntry("射手座", "sagittarius", "11.23-12.21", 2131558546));
        zodiacs.add(new LabelEntry("摩羯座", "capricorn", "12.22-1.19", 2131558545));
        zodiacs.add(new LabelEntry("水瓶座", "aquarius", "1.20-2.18", 2131558550));
        zodiacs.add(new LabelEntry("双鱼座", "pisces", "2.19-3.20", 2131558548));
    }

    public void setSelectListener(OnZodiacSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zodiac_dialog);
        // set window params
        setupWindow();
        //load zodiacs
        loadZodiacs();
        // bind view
        this.picker = findViewById(R.id.picker_view);
        this.closeButton = findViewById(R.id.back_icon);
        this.confirmButton = findViewById(R.id.save_image);
        if (this.zodiacs != null && this.zodiacs.size() > 0) {
            for (int i = 0; i < this.zodiacs.size(); i++) {
                // Example: entry 0 becomes PickerItem(0, its title, a space, then its
                // description); the id equals the position, which the select callback relies on.
                pickerItems.add(new PickerItem(i, this.zodiacs.get(i).getTitle() + " " + this.zodiacs.get(i).getDescription()));
            }
        }
        picker.setLayoutManager(new LinearLayoutManager(getContext()));
        // The builder is used as a raw type here, so setItems accepts the PickerItem list without
        // a type check.
        ScrollPickerAdapter.Builder pickerBuilder = new ScrollPickerAdapter.Builder<>(getContext());
        pickerBuilder.setItems(pickerItems);
        pickerBuilder.setHeadCount(2);
        // The initial row comes from the constructor argument, and selectedIndex keeps that value
        // until the select callback reports another row.
        pickerBuilder.setInitialIndex(selectedIndex);
        pickerBuilder.setVisibleCount(5);
        pickerBuilder.setTextColor("#F2994A");
        pickerBuilder.setBinder(new ZodiacBinder());
        pickerBuilder.setSelectListener(new ScrollPickerAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectedView) {
                // The tag is the PickerItem set by ZodiacBinder.bindItem; a row with no item
                // leaves selectedIndex unchanged.
                PickerItem pickerItem = (PickerItem) selectedView.getTag();
                if (pickerItem != null) {
                    selectedIndex = pickerItem.id;
                }
            }
        });
        ScrollPickerAdapter adapter = pickerBuilder.build();
        picker.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZodiacDialog.this.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZodiacDialog.this.selectListener != null) {
                    // The listener receives the LabelEntry itself, not the PickerItem, so callers
                    // get the full zodiac data.
                    ZodiacDialog.this.selectListener.onSelected(zodiacs.get(selectedIndex));
                }
                ZodiacDialog.this.dismiss();
            }
        });
    }

    public interface OnZodiacSelectedListener {
        void onSelected(LabelEntry zodiac);
    }
}
