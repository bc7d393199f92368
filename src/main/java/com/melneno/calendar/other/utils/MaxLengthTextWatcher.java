/*
 * A TextWatcher that trims input to maxLength characters: onTextChanged records which part of the
 * newly inserted text overflows, and afterTextChanged deletes that part and shows a toast when
 * context is not null.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.melneno.calendar.R;

/**
 * Description: 设置EditText输入的字数上限
 */
public class MaxLengthTextWatcher implements TextWatcher {
    private Context context;
    /**
     * 最大添加字数
     */
    private int maxLength = 0;

    private int start;
    private int end;

    public MaxLengthTextWatcher(Context context, int maxLength) {
        this.context = context;
        this.maxLength = maxLength;
    }

    /**
     * 重写beforeTextChanged方法，设置editText文字改变前的操作
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 重写onTextChanged方法，设置editText文字改变时要发生的操作
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: maxLength 10 and 5 characters inserted at 4, making 13: the excess is 3, so
        // start=6 and end=9, covering the last three inserted characters.
        int nMaxEditNum = s.length() - maxLength;
        if (nMaxEditNum > 0) {
            this.start = start + count - nMaxEditNum;
            this.end = start + count;
        }
    }

    /**
     * 重写afterTextChanged方法，设置editText改变后的操作
     */
    @Override
    public void afterTextChanged(Editable s) {
        if(s.length() > maxLength){
            // The delete changes the Editable and fires this watcher again; once the length is
            // back within maxLength, the second pass does nothing.
            s.delete(start, end);
            if (context!=null){
                ToastUtil.getInstance(context).showShort(context.getResources().getString(R.string.str_enter_more_than_number_words));
            }
        }
    }

}
