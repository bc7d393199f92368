/*
 * A fragment that shows one FortuneDataNew record in a fixed set of bound views whenever its host
 * calls showFortune. ConstellListFragment_ViewBinding fills the view fields and sets them to null
 * on unbind, so showFortune may only run between those two calls. The lifecycle hooks here do
 * nothing, and the layout comes from getLayoutId. Three scores are each multiplied by 20 to drive
 * a ProgressView and a "分" label, and three description texts have their tags stripped before they
 * are shown.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.ExpandableTextView;
import com.melneno.calendar.other.defineview.ProgressView;
import com.melneno.calendar.ui.BaseFragment;
import com.melneno.calendar.ui.main.entry.fortune.FortuneDataNew;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConstellListFragment extends BaseFragment {

    /**
     * These fields stay null until the binding constructor runs, and unbind sets them back to
     * null.
     */
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_stzs)
    TextView txt_stzs;

    @BindView(R.id.txt_lucknum)
    TextView txt_lucknum;

    @BindView(R.id.txt_luckcolor)
    TextView txt_luckcolor;

    @BindView(R.id.txt_spxz)
    TextView txt_spxz;

    @BindView(R.id.progress_zhys)
    ProgressView progress_zhys;

    @BindView(R.id.txt_zhys_p)
    TextView txt_zhys_p;

    @BindView(R.id.txt_zhys_desc)
    ExpandableTextView txt_zhys_desc;


    @BindView(R.id.progress_aqys)
    ProgressView progress_aqys;

    @BindView(R.id.txt_aqys_p)
    TextView txt_aqys_p;

    @BindView(R.id.txt_aqys_desc)
    ExpandableTextView txt_aqys_desc;


    @BindView(R.id.progress_cfys)
    ProgressView progress_cfys;

    @BindView(R.id.txt_cfys_p)
    TextView txt_cfys_p;

    @BindView(R.id.txt_cfys_desc)
    ExpandableTextView txt_cfys_desc;

    @BindView(R.id.linear_top)
    LinearLayout linear_top;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_constellation_fragment;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onHostReady(Context context) {

    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    public void onLazyLoad(Context context) {

    }

    @Override
    public View createCustomView() {
        // Returns no view, so this class supplies no custom view of its own.
        return null;
    }

    /**
     * 显示运势数据
     *
     * @param data
     */
    public void showFortune(FortuneDataNew data, int index) {
        txt_time.setText(data.getDateKey());
        txt_stzs.setText(data.getSTZS());

        // Adding "" turns the value into a String, so setText shows it as text rather than
        // treating a number as a string resource id.
        txt_lucknum.setText(data.getXYSZ() + "");
        txt_luckcolor.setText(data.getXYYS());

        txt_spxz.setText(data.getSPXZ());

        // The score is scaled by 20 for both the bar and the label: a score of 4 gives progress 80
        // and the text "80分".
        progress_zhys.setProgress(data.getZHYS() * 20);
        txt_zhys_p.setText(data.getZHYS() * 20 + "分");
        // A null description makes pattern.matcher throw NullPointerException, so each description
        // getter must return a non-null string.
        String zhy = stripHtml(data.getXZYS());
        txt_zhys_desc.setText(zhy);
        txt_zhys_desc.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {

            }
        });

        progress_aqys.setProgress(data.getAQYS() * 20);
        txt_aqys_p.setText(data.getAQYS() * 20 + "分");
        String aqy = stripHtml(data.getAQYSD());
        txt_aqys_desc.setText(aqy);
        txt_aqys_desc.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {

            }
        });


        progress_cfys.setProgress(data.getGZZT() * 20);
        txt_cfys_p.setText(data.getGZZT() * 20 + "分");
        String cfy = stripHtml(data.getCFYSD());
        txt_cfys_desc.setText(cfy);
        txt_cfys_desc.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {

            }
        });
        // The top block is shown only for index 0 or 1. Any other index, including a negative one,
        // sets it to GONE so it takes no space.
        if (index == 0 || index == 1) {
            linear_top.setVisibility(View.VISIBLE);
        } else {
            linear_top.setVisibility(View.GONE);
        }


    }


    /**
     * Removes every <...> tag and keeps the text between them, e.g. "<p>好</p>" gives "好". Entities
     * such as &nbsp; stay as written, and a '<' with no closing '>' is kept.
     */
    private String stripHtml(String html) {
        // "[^>]+" needs at least one character, so "<>" is kept. It also matches line breaks, so a
        // tag split across lines is still removed.
        Pattern pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);
        return matcher.replaceAll("");
    }


}
