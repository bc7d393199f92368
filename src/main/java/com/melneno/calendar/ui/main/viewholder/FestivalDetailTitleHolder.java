/*
 * Shows a FestivalDetailItem as an optional title line above expandable body text. The body comes
 * from the item's content string through extractQuoted, which strips escape markers and braces and
 * keeps only the text found between double quotes.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.FestivalDetailItem;
import com.melneno.calendar.other.defineview.ExpandableTextView;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FestivalDetailTitleHolder extends BaseHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etv_detail_source)
    ExpandableTextView expandableTextView;
    public FestivalDetailTitleHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bindData(Object data, int position) {
        if (data != null) {
            // The cast has no type check, so any non-null object other than a FestivalDetailItem
            // throws here.
            FestivalDetailItem item = (FestivalDetailItem) data;
            if (!TextUtils.isEmpty(item.getTitle())) {
                tvTitle.setText(item.getTitle());
                tvTitle.setVisibility(View.VISIBLE);
            }else{
                // A null or empty title hides the view, so no blank line is left above the body.
                tvTitle.setVisibility(View.GONE);
            }
            String source = item.getContent();
            // The content must not be null, because extractQuoted passes it straight to
            // Pattern.matcher.
            expandableTextView.setText(extractQuoted(source));
        }
    }

    /**  去掉\n符号和大括号，拼接引号中的内容
     */
    private String extractQuoted(String source) {
        //去掉\n符号
        Matcher matcher1 = Pattern.compile("\\\\n", Pattern.CASE_INSENSITIVE).matcher(source);
        // The pattern matches a literal backslash followed by n (two characters), not a newline
        // character. CASE_INSENSITIVE also removes a backslash followed by N.
        String source1 = matcher1.replaceAll("");
        //去掉大括号{
        Matcher matcher2 = Pattern.compile("\\{", Pattern.CASE_INSENSITIVE).matcher(source1);
        String source2 = matcher2.replaceAll("");
        //去掉大括号}
        Matcher matcher3 = Pattern.compile("\\}", Pattern.CASE_INSENSITIVE).matcher(source2);
        String source3 = matcher3.replaceAll("");
        //取出引号中的内容，去掉引号
        Matcher matcher4 = Pattern.compile("\"(.*?)\"").matcher(source3);
        StringBuilder sb = new StringBuilder();
        while (matcher4.find()) {
            // The substring removes the opening and closing quote from each match.
            sb.append(matcher4.group().substring(1, matcher4.group().length()-1));
        }
        return sb.toString();
    }
}
