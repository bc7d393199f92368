/*
 * Binds a FortuneStatus to the header of the fortune section. The header is a tabbed card that
 * shows today's, tomorrow's or this week's reading. bindData caches the status, its record and its
 * result, and setupTabs builds the tab strip. The adapter gets this holder as its
 * ViewStyleListener, and applyStyle receives the chosen position, shows the layout blocks for that
 * tab and fills them from the matching part of the result. The three text binders share the name
 * line, the star row and the expand toggle, and each keeps its expanded state in its own flag on
 * the FortuneStatus. refreshDemoView runs after every tab change and every toggle, and it reads
 * the record cached by bindData.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.widget.CircleProgressBar;
import com.melneno.calendar.other.defineview.widget.FortuneCommonNavigator;
import com.melneno.calendar.other.defineview.widget.barchart.MyBarChart;
import com.melneno.calendar.other.utils.BarChartUtil;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.FortuneResUtils;
import com.melneno.calendar.ui.main.adapter.FortuneTitleAdapter;
import com.melneno.calendar.ui.main.entry.fortune.FortuneRecord;
import com.melneno.calendar.ui.main.entry.fortune.FortuneResult;
import com.melneno.calendar.ui.main.entry.fortune.FortuneStatus;
import com.melneno.calendar.ui.main.interfaces.ViewStyleListener;
import com.umeng.ad.pro.alq;
import com.umeng.ad.pro.amq;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 运势部分的头部
 */
public class FortuneTitleHolder extends AppBaseHolder<FortuneStatus> implements ViewStyleListener {

    public static boolean firstShow = true;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_start_one)
    ImageView ivStartOne;
    @BindView(R.id.iv_start_two)
    ImageView ivStartTwo;
    @BindView(R.id.iv_start_three)
    ImageView ivStartThree;
    @BindView(R.id.iv_start_four)
    ImageView ivStartFour;
    @BindView(R.id.iv_start_five)
    ImageView ivStartFive;
    @BindView(R.id.tv_pack_up)
    TextView tvPackUp;
    @BindView(R.id.tv_unfold)
    TextView tvUnFold;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.tv_treasure)
    TextView tvTreasure;
    @BindView(R.id.tv_cause)
    TextView tvCause;
    @BindView(R.id.bt_unlock)
    Button btUnlock;
    @BindView(R.id.tv_expansion_and_retraction)
    TextView tvExpansionAndRetraction;
    @BindView(R.id.cpv_love)
    CircleProgressBar cpvLove;
    @BindView(R.id.cpv_treasure)
    CircleProgressBar cpvTreasure;
    @BindView(R.id.cpv_cause)
    CircleProgressBar cpvCause;
    @BindView(R.id.tv_unclock_num)
    TextView tvUnclockNum;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.bar_chart_love)
    MyBarChart barChartLove;

    @BindView(R.id.bar_chart_treasure)
    MyBarChart barChartTreasure;
    @BindView(R.id.bar_chart_cause)
    MyBarChart barChartCause;
    @BindView(R.id.love_content)
    TextView loveContent;
    @BindView(R.id.treasure_content)
    TextView treasureContent;
    @BindView(R.id.cause_content)
    TextView causeContent;
    @BindView(R.id.iv_lucky_xz)
    ImageView ivLuckyXZ;
    @BindView(R.id.iv_lucky_color)
    ImageView ivLuckyColor;
    @BindView(R.id.tv_lucky_position)
    TextView tvLuckyPosition;
    @BindView(R.id.iv_lucky_num)
    ImageView ivLuckyNum;
    @BindView(R.id.tv_yi_text)
    TextView tvYiText;
    @BindView(R.id.tv_ji_text)
    TextView tvJiText;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Star views in display order. showStars fills this list from the five bound image views and
     * uses the list index as the star's rank.
     */
    private List<ImageView> starViews = new ArrayList<>();

    private FortuneResult fortuneInfo;
    private FortuneRecord userProfile;
    /**
     * Per-card state that outlives this holder: the tab level set by applyStyle and one expanded
     * flag per tab (read for today, shared for tomorrow, pinned for week).
     */
    private FortuneStatus detail;

    @BindView(R.id.iv_demo_two)
    ImageView ivDemo;

    @BindView(R.id.ll_yj)
    LinearLayout llYJ;

    @BindView(R.id.view_day_notice)
    View viewDayNotice;
    @BindView(R.id.tv_day_notice)
    TextView tvDayNotice;

    @BindView(R.id.vs_today_tommorw_fortuen_title)
    View vsTodayTommorwFortuenTitle;//今日运势和明日运势公用的头部

    @BindView(R.id.layout_love_fortune)
    View layoutLoveFortune;

    @BindView(R.id.layout_treasure_fortune)
    View layoutTreasureFortune;

    @BindView(R.id.layout_cause_fortune)
    View layoutCauseFortune;

    @BindView(R.id.layout_week_fortune_details)
    View layoutWeekFortuneDetails;//周运势相关的详情

    @BindView(R.id.vs_this_month)
    View vsThisMonth; //本月运势

    @BindView(R.id.vs_week_title)
    View vsWeekTitle; //本周运势头部


    @BindView(R.id.vs_hs_data)
    View vsHsData;//今天和明天头部相同的部分

    /**
     * Tab labels in strip order. applyStyle maps a position back to its label through this list,
     * so the list must match what the adapter was given.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Chart data rebuilt by the two score binders. Each list has one entry per result item in item
     * order: the x-axis label, then the love, treasure and cause levels.
     */
    List<String> dateLabels = new ArrayList<>();
    List<Integer> loveScores = new ArrayList<>();
    List<Integer> treasureScores = new ArrayList<>();
    List<Integer> causeScores = new ArrayList<>();


    /**
     * Bar colours, one per bar of a seven-item chart. The today arrays give index 5 its own colour
     * and the tomorrow arrays give index 6 its own colour. Every other bar gets the shared base
     * colour.
     */
    int[] loveColorsToday = {Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2")
            , Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#E18282")
            , Color.parseColor("#B2B2B2"),};
    int[] loveColorsTomorrow = {Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2")
            , Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2")
            , Color.parseColor("#E18282")};

    int[] treasureColorsToday = {Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2")
            , Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#DDB667")
            , Color.parseColor("#B2B2B2")};
    int[] causeColorsTomorrow = {Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2")
            , Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2")
            , Color.parseColor("#DDB667")};

    int[] causeColorsToday = {Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2")
            , Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#68BFBF")
            , Color.parseColor("#B2B2B2")};


    int[] treasureColorsTomorrow = {Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2")
            , Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2")
            , Color.parseColor("#68BFBF")};


    public FortuneTitleHolder(View itemView) {
        super(itemView);
        firstShow = true;
    }

    /**
     * Returns early on null data, which leaves the previous binding on screen. Otherwise it caches
     * the status, its record and its result, then rebuilds the tab strip and asks the indicator to
     * select the stored level.
     */
    @Override
    public void bindData(FortuneStatus data, int position) {
        alq.a().a(this);
        if (data == null) return;

        this.detail = data;
        userProfile = data.getRecord();
        fortuneInfo = data.getResult();
        setupTabs();
    }

    private void setupTabs() {

        tabTitles.clear();
        tabTitles.add("今日运势");
        // When the record's selected flag is set, the tomorrow tab is left out, so the list is
        // [today, week] and position 1 is the week tab. Otherwise the list is [today, tomorrow,
        // week] and position 1 is tomorrow.
        if (!userProfile.selected)
            tabTitles.add("明日运势");
        tabTitles.add("本周运势");
        // A new navigator and adapter are built on every bind, so the titles and the callback
        // always reflect the current status.
        FortuneCommonNavigator navigator = new FortuneCommonNavigator(itemView.getContext());
        navigator.setSkimOver(true);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new FortuneTitleAdapter(itemView.getContext(), tabTitles, magicIndicator, this));
        magicIndicator.setNavigator(navigator);
        // The stored level is a position index written by applyStyle through setLevel. It is read
        // against the list just built, so it lands on whichever tab now sits at that position.
        magicIndicator.onPageSelected(detail.getLevel());
    }

    /**
     * Stores the position as the status level, then picks the tab by its title, not its position,
     * because positions shift when the tomorrow tab is absent. Today and tomorrow share the daily
     * header, the ll_yj row and the three per-topic blocks. The week tab hides those and shows the
     * week title, the bottom view and the week details.
     */
    @Override
    public void applyStyle(View view, int position, int old) {
        detail.setLevel(position);
        String tabTitle = tabTitles.get(position);
        switch (tabTitle) {
            case "今日运势":
                vsTodayTommorwFortuenTitle.setVisibility(View.VISIBLE);
                llYJ.setVisibility(View.VISIBLE);
                vsThisMonth.setVisibility(View.GONE);
                vsWeekTitle.setVisibility(View.GONE);
                vsHsData.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.GONE);
                layoutWeekFortuneDetails.setVisibility(View.GONE);//周运势整体
                layoutLoveFortune.setVisibility(View.VISIBLE);
                layoutCauseFortune.setVisibility(View.VISIBLE);
                layoutTreasureFortune.setVisibility(View.VISIBLE);

                // Text first, then charts. Both read the result cached by bindData.
                bindTodayFortune();
                bindTodayScores();


                break;
            case "明日运势":
                vsTodayTommorwFortuenTitle.setVisibility(View.VISIBLE);
                llYJ.setVisibility(View.VISIBLE);
                vsThisMonth.setVisibility(View.GONE);
                vsWeekTitle.setVisibility(View.GONE);
                vsHsData.setVisibility(View.VISIBLE);
                layoutWeekFortuneDetails.setVisibility(View.GONE);//周运势整体
                layoutLoveFortune.setVisibility(View.VISIBLE);
                layoutCauseFortune.setVisibility(View.VISIBLE);
                layoutTreasureFortune.setVisibility(View.VISIBLE);

                bindTomorrowFortune();
                bindTomorrowScores();
                viewBottom.setVisibility(View.GONE);
                break;
            case "本周运势":
                // The week tab only hides the notice. The daily binders set its visibility from
                // their own summary text.
                viewDayNotice.setVisibility(View.GONE);
                vsTodayTommorwFortuenTitle.setVisibility(View.VISIBLE);
                vsThisMonth.setVisibility(View.GONE);
                vsWeekTitle.setVisibility(View.VISIBLE);
                vsHsData.setVisibility(View.GONE);
                llYJ.setVisibility(View.GONE);
                viewBottom.setVisibility(View.VISIBLE);
                layoutWeekFortuneDetails.setVisibility(View.VISIBLE);//周运势整体
                layoutLoveFortune.setVisibility(View.GONE);
                layoutCauseFortune.setVisibility(View.GONE);
                layoutTreasureFortune.setVisibility(View.GONE);

                bindWeekFortune();
                break;
        }
        // Runs for every tab. For the daily and week tabs it has already run once from setExpanded
        // inside the binder.
        refreshDemoView();
    }


    /**
     * Turns every result item into an x-axis label and three score levels, then draws the love,
     * treasure and cause charts in the today colours. An item whose parsed date is the current day
     * is labelled 今天 (today). Every other item gets its formatted date.
     */
    private void bindTodayScores() {


        List<FortuneResult.FortuneItem> items = detail.getResult().getItems();

        // When amq.a(items) holds, the method returns before clearing anything, so the lists and
        // charts keep their previous data.
        if (amq.a(items)) return;
        dateLabels.clear();

        if (amq.a(dateLabels)) {
            loveScores.clear();
            treasureScores.clear();
            causeScores.clear();

            // Rebuilding all four lists in this one loop keeps them index-aligned: entry i of each
            // refers to items.get(i).
            for (FortuneResult.FortuneItem obj : items) {
                String s = DateUtils.formatDate(DateUtils.parseDate(obj.getLabel()));
                if (DateUtils.isSameDay(new Date(), DateUtils.parseDate(obj.getLabel()))) {
                    dateLabels.add("今天");
                } else {
                    dateLabels.add(s);
                }
                System.out.println("tester:s = " + s + "    getLoveScore=" + obj.getBonus());
                // Raw scores pass through BarChartUtil.scoreLevel before charting. Bonus feeds
                // love, weight feeds treasure and limit feeds cause.
                loveScores.add(BarChartUtil.scoreLevel(obj.getBonus()));
                treasureScores.add(BarChartUtil.scoreLevel(obj.getWeight()));
                causeScores.add(BarChartUtil.scoreLevel(obj.getLimit()));

            }

        }
        // Needs at least seven items so that index 5 here, and index 6 in the tomorrow binder,
        // exist. With six or fewer the label and score lists are rebuilt, but the charts keep
        // their previous drawing.
        if (amq.a(items) || items.size() < 7) return;
        try {
            // The value label on each chart is item 5's raw score as a string, so a bonus of 82
            // gives "82". The colour string, the indices 5 and 6 and the two drawables go to
            // BarChartUtil as they stand.
            BarChartUtil.setupBarChart(itemView.getContext(), barChartLove, dateLabels, loveColorsToday,
                    loveScores,
                    String.valueOf(items.get(5).getBonus()),
                    "#FFFF6969", 5, 6,
                    R.mipmap.fortune_fenshu_aiqin_tv_bg, R.mipmap.red_next_fortune_icon);
            BarChartUtil.setupBarChart(itemView.getContext(), barChartTreasure, dateLabels, treasureColorsToday,
                    treasureScores, String.valueOf(items.get(5).getWeight()), "#FFFCBB38",
                    5, 6, R.mipmap.fortune_fenshu_caifu_tv_bg, R.mipmap.yellow_next_fortune_icon);
            BarChartUtil.setupBarChart(itemView.getContext(), barChartCause, dateLabels, causeColorsToday,
                    causeScores, String.valueOf(items.get(5).getLimit()), "#FF6CC76C", 5, 6
                    , R.mipmap.fortune_fenshu_shiye_tv_bg, R.mipmap.green_next_fortune_icon);

        } catch (Exception e) {
            // An exception is printed and swallowed. A failing chart skips the charts after it in
            // this block, while the rest of the header still binds.
            e.printStackTrace();
        }

    }

    /**
     * Builds the same labels and score lists as bindTodayScores, then draws the charts with the
     * tomorrow colour arrays. The value label comes from item 6, and -1 goes where the today call
     * passes a second index and an icon.
     */
    private void bindTomorrowScores() {
        List<FortuneResult.FortuneItem> items = detail.getResult().getItems();
        if (amq.a(items))
            return;
        dateLabels.clear();
        if (amq.a(dateLabels)) {
            loveScores.clear();
            treasureScores.clear();
            causeScores.clear();

            for (FortuneResult.FortuneItem obj : items) {
                String s = DateUtils.formatDate(DateUtils.parseDate(obj.getLabel()));
                if (DateUtils.isSameDay(new Date(), DateUtils.parseDate(obj.getLabel()))) {
                    dateLabels.add("今天");
                } else {
                    dateLabels.add(s);
                }

                loveScores.add(BarChartUtil.scoreLevel(obj.getBonus()));
                treasureScores.add(BarChartUtil.scoreLevel(obj.getWeight()));
                causeScores.add(BarChartUtil.scoreLevel(obj.getLimit()));
            }
        }
        if (amq.a(items) || items.size() < 7) return;
        try {
            BarChartUtil.setupBarChart(itemView.getContext(), barChartLove, dateLabels, loveColorsTomorrow,
                    loveScores,
                    String.valueOf(items.get(6).getBonus()), "#FF9F9F", 6, -1
                    , R.mipmap.fortune_fenshu_aiqin_tv_bg, -1);
            BarChartUtil.setupBarChart(itemView.getContext(), barChartTreasure, dateLabels, causeColorsTomorrow,
                    treasureScores, String.valueOf(items.get(6).getWeight()), "#FFD174", 6, -1,
                    R.mipmap.fortune_fenshu_caifu_tv_bg, -1);
            BarChartUtil.setupBarChart(itemView.getContext(), barChartCause, dateLabels, treasureColorsTomorrow, causeScores,
                    String.valueOf(items.get(6).getLimit()), "#8BDADA", 6, -1,
                    R.mipmap.fortune_fenshu_shiye_tv_bg, -1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the week view from the result's details and returns before touching any view when the
     * details are absent. The hour field drives both the name suffix and the star count. The
     * expand state is kept in the pinned flag, apart from the daily tabs' flags.
     */
    private void bindWeekFortune() {
        if (fortuneInfo == null || fortuneInfo.getDetails() == null) return;

        FortuneResult.FortuneDetails fortuneDetails = fortuneInfo.getDetails();
        if (userProfile != null)
            tvName.setText(userProfile.getLabel() + "·" + FortuneResUtils.getHourName(fortuneDetails.getHour()));

        showStars(fortuneDetails.getHour());

        String summary = fortuneDetails.getSummary();

        tvPackUp.setText(summary);
        tvUnFold.setText(summary);
        // Restores this tab's own expanded state before the toggle listener is replaced below.
        setExpanded(detail.isPinned());

        // Each ring shows a detail field both as progress and as its number. For example, a score
        // of 76 sets progress 76 with the text "76".
        cpvLove.setProgress(fortuneDetails.getScore(), String.valueOf(fortuneDetails.getScore()));
        cpvCause.setProgress(fortuneDetails.getMinute(), String.valueOf(fortuneDetails.getMinute()));
        cpvTreasure.setProgress(fortuneDetails.getRank(), String.valueOf(fortuneDetails.getRank()));

        tvLove.setText(fortuneDetails.getAdvice());
        tvCause.setText(fortuneDetails.getLucky());
        tvTreasure.setText(fortuneDetails.getSubtitle());
        tvYear.setText(fortuneDetails.getFooter());
        tvMonth.setText(fortuneDetails.getBadge());

        // This listener replaces the one set by the last binder, so the toggle always writes the
        // flag of the tab on screen. A visible folded text means the card is collapsed, so a click
        // sets the flag to true and expands it, and the other way round.
        tvExpansionAndRetraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvPackUp.getVisibility() == View.VISIBLE) {
                    detail.setPinned(true);
                } else {
                    detail.setPinned(false);
                }
                setExpanded(detail.isPinned());
            }
        });

    }

    /**
     * Fills the daily views from the result's summary, with the same layout as the today tab. Its
     * expand state lives in the shared flag, so the today and tomorrow tabs fold on their own.
     */
    private void bindTomorrowFortune() {
        if (fortuneInfo == null || fortuneInfo.getSummary() == null) return;
        FortuneResult.FortuneSummary summary = fortuneInfo.getSummary();
        if (userProfile != null)
            tvName.setText(userProfile.getLabel() + "·" + FortuneResUtils.getHourName(summary.getWeight()));
        showStars(summary.getWeight());
        String note = summary.getNote();

        // The notice row is shown only when the summary has text. TextUtils.isEmpty counts null as
        // no text, so the row is hidden for null.
        if (!TextUtils.isEmpty(summary.getSummary())) {
            viewDayNotice.setVisibility(View.VISIBLE);
            tvDayNotice.setText(summary.getSummary());
        } else {
            viewDayNotice.setVisibility(View.GONE);
        }

        tvPackUp.setText(note);
        tvUnFold.setText(note);

        loveContent.setText(summary.getColor());
        treasureContent.setText(summary.getContent());
        causeContent.setText(summary.getAdvice());
        setExpanded(detail.isShared());

        // Comma-separated lists are shown space-separated, so "a,b,c" becomes "a b c".
        tvYiText.setText(summary.getTitle().replace(",", " "));
        tvJiText.setText(summary.getSubtitle().replace(",", " "));

        String direction = summary.getDirection();

        // The direction string picks the drawable used for the lucky-colour image, through
        // FortuneResUtils.getColorResId.
        ivLuckyColor.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                FortuneResUtils.getColorResId(direction)));

        tvLuckyPosition.setText(summary.getBadge());

        ivLuckyNum.setBackground(ContextCompat.getDrawable(itemView.getContext(), FortuneResUtils.getIconRes(summary.getRank())));

        ivLuckyXZ.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                FortuneResUtils.getIconRes(summary.getConstellation())));


        // Same toggle logic as the week tab, but it writes the shared flag.
        tvExpansionAndRetraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvPackUp.getVisibility() == View.VISIBLE) {
                    detail.setShared(true);
                } else {
                    detail.setShared(false);
                }

                setExpanded(detail.isShared());
            }
        });
    }

    /**
     * Sets the avatar and sex icon from the record before checking the overview, so they still
     * show when the overview is missing. The rest mirrors bindTomorrowFortune but reads the
     * overview and keeps its expand state in the read flag.
     */
    private void bindTodayFortune() {
        if (userProfile != null) {
            // The timestamp goes to the Date constructor, which takes epoch milliseconds.
            // DateUtils maps that date to an avatar drawable.
            int avatarResId = DateUtils.getAvatarResId(new Date(userProfile.getTimestamp()));
            ivHeader.setBackground(ContextCompat.getDrawable(itemView.getContext(), avatarResId));
            // isActive true picks the male icon and false picks the female icon.
            if (userProfile.isActive())
                ivSex.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.sex_icon_man));
            else
                ivSex.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.sex_icon_woman));
        }

        if (fortuneInfo == null || fortuneInfo.getOverview() == null) return;
        FortuneResult.FortuneOverview overview = fortuneInfo.getOverview();
        if (userProfile != null)
            tvName.setText(userProfile.getLabel() + "·" + FortuneResUtils.getHourName(overview.getWeight()));
        showStars(overview.getWeight());
        String note = overview.getNote();

        tvPackUp.setText(note);
        tvUnFold.setText(note);

        if (!TextUtils.isEmpty(overview.getSummary())) {
            viewDayNotice.setVisibility(View.VISIBLE);
            tvDayNotice.setText(overview.getSummary());
        } else {
            viewDayNotice.setVisibility(View.GONE);
        }

        setExpanded(detail.isRead());

        loveContent.setText(overview.getColor());
        treasureContent.setText(overview.getContent());
        causeContent.setText(overview.getAdvice());

        tvYiText.setText(overview.getTitle().replace(",", " "));
        tvJiText.setText(overview.getSubtitle().replace(",", " "));

        String direction = overview.getDirection();

        ivLuckyColor.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                FortuneResUtils.getColorResId(direction)));

        tvLuckyPosition.setText(overview.getBadge());

        ivLuckyNum.setBackground(ContextCompat.getDrawable(itemView.getContext(), FortuneResUtils.getIconRes(overview.getRank())));

        ivLuckyXZ.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                FortuneResUtils.getIconRes(overview.getConstellation())));


        // Same toggle logic as the other tabs, but it writes the read flag.
        tvExpansionAndRetraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvPackUp.getVisibility() == View.VISIBLE) {
                    detail.setRead(true);
                } else {
                    detail.setRead(false);
                }

                setExpanded(detail.isRead());
            }
        });
    }


    /**
     * Marks the first hour stars as selected and clears the rest. For example, hour 3 selects
     * stars 0 to 2 and clears 3 and 4. Zero or less clears all of them, and five or more selects
     * all five.
     */
    private void showStars(int hour) {
        // The list is filled only when amq.a(starViews) holds. The order of the add calls fixes
        // which view counts as star one.
        if (amq.a(starViews)) {
            starViews.add(ivStartOne);
            starViews.add(ivStartTwo);
            starViews.add(ivStartThree);
            starViews.add(ivStartFour);
            starViews.add(ivStartFive);
        }

        for (int i = 0; i < starViews.size(); i++) {
            ImageView star = starViews.get(i);
            if (i < hour) star.setSelected(true);
            else star.setSelected(false);
        }
    }


    /**
     * False shows the folded text and labels the toggle 展开 (expand). True shows the unfolded text
     * and labels it 收起 (collapse). The toggle's selected state follows the flag. The click
     * handlers decide the next state from tvPackUp's visibility set here, so the two texts must
     * always be opposite.
     */
    public void setExpanded(boolean isExpanded) {
        if (!isExpanded) {
            tvUnFold.setVisibility(View.GONE);
            tvPackUp.setVisibility(View.VISIBLE);
            tvExpansionAndRetraction.setSelected(false);
            tvExpansionAndRetraction.setText("展开");
        } else {
            tvUnFold.setVisibility(View.VISIBLE);
            tvPackUp.setVisibility(View.GONE);
            tvExpansionAndRetraction.setSelected(true);
            tvExpansionAndRetraction.setText("收起");
        }
        // Runs on every toggle, so when the record is selected the demo image is resized to the
        // header's new size after a fold or an unfold.
        refreshDemoView();
    }


    /**
     * When the record is selected, hides the demo image, then after layout gives it the header's
     * exact width and height and shows it. Otherwise the image stays hidden. userProfile must
     * already be set by bindData.
     */
    public void refreshDemoView() {
        if (userProfile.selected) {
            ivDemo.setVisibility(View.GONE);
            // Without the header view there is nothing to size the image from, so it stays hidden.
            if (vsTodayTommorwFortuenTitle == null) return;

            // 布局完成后按头部尺寸显示示例图
            vsTodayTommorwFortuenTitle.post(new Runnable() {
                @Override
                public void run() {
                    // The header's size is copied into the image's existing layout params.
                    // setLayoutParams then applies that size on the next layout.
                    ViewGroup.LayoutParams params = ivDemo.getLayoutParams();
                    params.width = vsTodayTommorwFortuenTitle.getWidth();
                    params.height = vsTodayTommorwFortuenTitle.getHeight();
                    ivDemo.setVisibility(View.VISIBLE);
                    ivDemo.setLayoutParams(params);
                }
            });
        } else
            ivDemo.setVisibility(View.GONE);
    }


}
