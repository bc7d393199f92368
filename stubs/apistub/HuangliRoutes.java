/*
 * Both routes compute each answer from a date and a sign name, with no stored state. The almanac
 * starts from the day's place in the sixty-day cycle (dayCycle), takes the stem and branch from
 * it, and looks up its texts in the fixed tables by index. Month and year boundaries both come
 * from jieDay, so yearCycle and monthCycle stay consistent with each other. The almanac date is
 * the timestamp's day in the server's default zone, and the fortunes always use the server's
 * current date.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.util.Map;

/**
 * Stand-in for the almanac and fortune endpoints of the app's calendar API.
 * <ul>
 * <li>{@code calendar/details?timestamp=<epoch s>}: one day's almanac (the fields of
 * {@code HuangliEntry}), computed from the date: 干支 of year/month (solar-term boundaries from
 * the 寿星 formula) and day (sexagenary day count), 纳音五行, 冲煞, 建除十二神 and its 宜忌,
 * 黄道/黑道 day and hour gods, 彭祖百忌, 胎神, 二十八宿, and the twelve two-hour periods as the
 * two JSON strings the app re-parses ({@code shichengjixiong}: hour 干支 → 吉/凶;
 * {@code branchHourInfo}: "0".."11" → {bh, cs, cxfgod, y, j}).</li>
 * <li>{@code Calendar/GetStar?starName=aries..pisces}: five fortunes (today, month, week, year,
 * tomorrow, in that order) whose scores and lucky items are derived from sign and date.</li>
 * </ul>
 * Answers use the app's envelope {@code {"code":0,"code_msg":...,"data":[...]}}.
 */
public class HuangliRoutes {
    static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    static final String[] NAYIN = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土",
            "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "砂石金", "山下火", "平地木",
            "壁上土", "金箔金", "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火",
            "石榴木", "大海水"};
    /** The twelve 节 that open the months 丑 (小寒, January) .. 子 (大雪, December): 寿星 C values. */
    static final double[] JIE_C_21 = {5.4055, 3.87, 5.63, 4.81, 5.52, 5.678, 7.108, 7.5, 7.646, 8.318, 7.438, 7.18};
    static final double[] JIE_C_20 = {6.11, 4.6295, 6.3826, 5.59, 6.318, 6.5, 7.928, 8.35, 8.44, 9.098, 8.218, 7.9};
    static final String[] OFFICERS = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};
    static final String[] OFFICER_YI = {"出行 上任 会友 上书 求财", "祭祀 祈福 求医 扫舍 沐浴", "祭祀 祈福 开市 交易 纳财",
            "修饰垣墙 平治道涂 涂泥", "祭祀 祈福 嫁娶 订盟 纳采 立券", "捕捉 祭祀 纳采 嫁娶", "破屋 坏垣 求医",
            "祭祀 祈福 安床 纳畜", "嫁娶 开市 入学 出行 上梁 立券", "纳财 捕捉 纳畜 收敛", "祭祀 祈福 开市 入学 出行 嫁娶 求嗣",
            "-"};
    static final String[] OFFICER_JI = {"动土 开仓 掘井", "嫁娶 出行 赴任", "栽种 下葬 服药", "嫁娶 安葬 开渠",
            "诉讼 出行 交涉", "开市 移徙 出行", "诸事不宜", "登山 乘船 涉水", "诉讼 词讼", "开市 安葬 出行", "安葬 动土",
            "开市 出行 动土 嫁娶 安葬"};
    static final String[] GODS = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};
    static final boolean[] GOD_GOOD = {true, true, false, false, true, true, false, true, false, false, true, false};
    static final String[] GOD_YI = {"祈福 求嗣 出行 嫁娶", "祭祀 祈福 出行 开市", "-", "-", "嫁娶 纳财 开市 入宅",
            "祭祀 祈福 嫁娶 修造", "-", "出行 求财 见贵 嫁娶", "-", "-", "祭祀 祈福 求嗣 出行", "-"};
    static final String[] GOD_JI = {"诉讼", "词讼", "诸事不宜", "争讼 出行", "词讼", "词讼", "诸事不宜", "动土 词讼",
            "诸事不宜", "出行 词讼", "开仓", "诸事不宜"};
    static final String[] PENGZU_STEM = {"甲不开仓财物耗散", "乙不栽植千株不长", "丙不修灶必见灾殃", "丁不剃头头必生疮",
            "戊不受田田主不祥", "己不破券二比并亡", "庚不经络织机虚张", "辛不合酱主人不尝", "壬不泱水更难提防", "癸不词讼理弱敌强"};
    static final String[] PENGZU_BRANCH = {"子不问卜自惹祸殃", "丑不冠带主不还乡", "寅不祭祀神鬼不尝", "卯不穿井水泉不香",
            "辰不哭泣必主重丧", "巳不远行财物伏藏", "午不苫盖屋主更张", "未不服药毒气入肠", "申不安床鬼祟入房",
            "酉不会客醉坐颠狂", "戌不吃犬作怪上床", "亥不嫁娶不利新郎"};
    static final String[] TAI_STEM = {"门", "碓磨", "厨灶", "仓库", "房床", "门", "碓磨", "厨灶", "仓库", "房床"};
    static final String[] TAI_BRANCH = {"碓", "厕", "炉", "门", "栖", "床", "碓", "厕", "炉", "门", "栖", "床"};
    static final String MANSIONS = "角亢氐房心尾箕斗牛女虚危室壁奎娄胃昴毕觜参井鬼柳星张翼轸";
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    public static void register() {
        ApiStubServer.route("calendar/details", (query, body) -> {
            long seconds = Long.parseLong(query.getOrDefault("timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            LocalDate date = Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
            JsonArray data = new JsonArray();
            data.add(almanac(date));
            return ApiStubServer.Response.json(envelope(data));
        });
        ApiStubServer.route("Calendar/GetStar", (query, body) -> {
            String star = query.getOrDefault("starName", "aries");
            return ApiStubServer.Response.json(envelope(fortunes(star, LocalDate.now())));
        });
    }

    static String envelope(JsonArray data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.addProperty("code_msg", "success");
        root.add("data", data);
        return root.toString();
    }

    /** Day of the 节 that opens solar month index m (0 = January's 小寒 .. 11 = December's 大雪). */
    static int jieDay(int year, int m) {
        int y = year >= 2001 ? year - 2000 : year - 1900;
        double c = year >= 2001 ? JIE_C_21[m] : JIE_C_20[m];
        // January and February count leap days only up to the previous year. For example, 2024
        // with m 1 gives y 24, c 3.87 and leaps 23/4 = 5, and floor(5.8128 + 3.87) - 5 = 4, so the
        // 节 falls on February 4.
        int leaps = (m < 2 ? Math.max(y - 1, 0) : y) / 4;
        return (int) Math.floor(y * 0.2422 + c) - leaps;
    }

    /** Index 0..59 of the day's 干支 (1970-01-01 was 辛巳, index 17). */
    static int dayCycle(LocalDate date) {
        return (int) Math.floorMod(date.toEpochDay() + 17, 60L);
    }

    /** Index 0..59 of the year's 干支, the year changing at 立春. */
    static int yearCycle(LocalDate date) {
        int year = date.getYear();
        if (date.isBefore(LocalDate.of(year, 2, jieDay(year, 1)))) {
            year--;
        }
        return Math.floorMod(year - 4, 60);
    }

    /** Branch 0..11 of the solar month (寅 from 立春), months changing at each 节. */
    static int monthBranch(LocalDate date) {
        int m = date.getMonthValue() - 1;
        if (date.getDayOfMonth() < jieDay(date.getYear(), m)) {
            m = (m + 11) % 12;
        }
        return (m + 1) % 12;
    }

    /** Index 0..59 of the month's 干支: the 寅 month's stem follows the year stem (甲己 → 丙寅). */
    static int monthCycle(LocalDate date) {
        int branch = monthBranch(date);
        int yearStem = yearCycle(date) % 10;
        int stem = ((yearStem % 5) * 2 + 2 + Math.floorMod(branch - 2, 12)) % 10;
        return cycleOf(stem, branch);
    }

    /**
     * Finds the cycle index by search. Stem 2 with branch 2 gives 2 (丙寅). Stem 2 with branch 1
     * matches nothing, because each index pairs a stem and a branch of equal parity, so that case
     * throws.
     */
    static int cycleOf(int stem, int branch) {
        for (int i = 0; i < 60; i++) {
            if (i % 10 == stem && i % 12 == branch) {
                return i;
            }
        }
        throw new IllegalArgumentException("stem and branch differ in parity");
    }

    static String ganzhi(int cycle) {
        return "" + STEMS.charAt(cycle % 10) + BRANCHES.charAt(cycle % 12);
    }

    /** 冲 the opposite branch's animal, 煞 by the branch's triad (申子辰 南, 寅午戌 北, 亥卯未 西, 巳酉丑 东). */
    static String chongSha(int branch) {
        String sha = "南东北西".substring(branch % 4, branch % 4 + 1);
        return "冲" + ANIMALS.charAt((branch + 6) % 12) + "煞" + sha;
    }

    /** 黄道/黑道 god of a branch, counted from 青龙 at a start set by the ruling branch (the month's for days, the day's for hours: 子午 → 申, 丑未 → 戌, 寅申 → 子 ...). */
    static int godIndex(int rulingBranch, int branch) {
        int start = (8 + 2 * (rulingBranch % 6)) % 12;
        return Math.floorMod(branch - start, 12);
    }

    static JsonObject almanac(LocalDate date) {
        int day = dayCycle(date);
        int stem = day % 10;
        int branch = day % 12;
        int monthBranch = monthBranch(date);
        int officer = Math.floorMod(branch - monthBranch, 12);
        int dayGod = godIndex(monthBranch, branch);
        JsonObject o = new JsonObject();
        o.addProperty("tgdz", ganzhi(yearCycle(date)) + "年 " + ganzhi(monthCycle(date)) + "月 " + ganzhi(day) + "日");
        o.addProperty("weekDay", WEEK[date.getDayOfWeek().getValue() - 1]);
        o.addProperty("weeks", "第" + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周");
        o.addProperty("yi", OFFICER_YI[officer]);
        o.addProperty("ji", OFFICER_JI[officer]);
        o.addProperty("wx", NAYIN[day / 2]);
        int clash = cycleOf((stem + 6) % 10, (branch + 6) % 12);
        o.addProperty("cs", chongSha(branch).replaceFirst("煞", "(" + ganzhi(clash) + ")煞"));
        o.addProperty("zs", GODS[dayGod] + (GOD_GOOD[dayGod] ? "(黄道日)" : "(黑道日)"));
        o.addProperty("shenershen", OFFICERS[officer] + "日");
        int mansion = Math.floorMod((int) date.toEpochDay() + 14, 28); // weekday-aligned: 角 斗 奎 井 fall on Thursdays
        o.addProperty("erba", MANSIONS.charAt(mansion) + "宿");
        o.addProperty("jsyq", GOD_GOOD[dayGod] ? GODS[dayGod] + " 天恩 月德" : "天恩 母仓");
        o.addProperty("xsyj", GOD_GOOD[dayGod] ? "月煞 月虚" : GODS[dayGod] + " 月煞 月虚");
        o.addProperty("taishen", "占" + TAI_STEM[stem] + TAI_BRANCH[branch]);
        o.addProperty("pzbj", PENGZU_STEM[stem] + " " + PENGZU_BRANCH[branch]);
        JsonObject luck = new JsonObject();
        JsonObject hours = new JsonObject();
        int firstHourStem = (stem % 5) * 2;
        for (int h = 0; h < 12; h++) {
            String name = ganzhi(cycleOf((firstHourStem + h) % 10, h));
            int god = godIndex(branch, h);
            luck.addProperty(name, GOD_GOOD[god] ? "吉" : "凶");
            JsonObject info = new JsonObject();
            info.addProperty("bh", name);
            info.addProperty("cs", chongSha(h));
            info.addProperty("cxfgod", GODS[god]);
            info.addProperty("y", GOD_YI[god]);
            info.addProperty("j", GOD_JI[god]);
            hours.add(String.valueOf(h), info);
        }
        o.addProperty("shichengjixiong", luck.toString());
        o.addProperty("branchHourInfo", hours.toString());
        return o;
    }

    static final String[] SIGNS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio",
            "sagittarius", "capricorn", "aquarius", "pisces"};
    static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "黑色", "金色"};
    static final String[] SIGN_NAMES = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "摩羯座", "水瓶座", "双鱼座"};
    static final String[] LEVEL_TEXT = {"", "运势低迷，宜守不宜攻。", "运势平平，按部就班即可。", "运势尚可，稳中有进。",
            "运势不错，把握机会。", "运势极佳，大胆行动。"};

    /** Five periods (today, month, week, year, tomorrow): scores 1..5 from sign, period and its date key. */
    static JsonArray fortunes(String star, LocalDate today) {
        int sign = 0;
        for (int i = 0; i < SIGNS.length; i++) {
            if (SIGNS[i].equalsIgnoreCase(star)) {
                sign = i;
            }
        }
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        String[] keys = {
                today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日",
                today.getYear() + "年" + today.getMonthValue() + "月",
                monday.getMonthValue() + "月" + monday.getDayOfMonth() + "日-" + monday.plusDays(6).getMonthValue() + "月" + monday.plusDays(6).getDayOfMonth() + "日",
                today.getYear() + "年",
                today.plusDays(1).getYear() + "年" + today.plusDays(1).getMonthValue() + "月" + today.plusDays(1).getDayOfMonth() + "日"};
        JsonArray list = new JsonArray();
        for (int p = 0; p < 5; p++) {
            // Each score reads a different base-5 digit of one hash of the date key and the sign,
            // so one seed fixes every score of a period. A sign name that matches none of SIGNS
            // falls back to index 0, aries.
            int seed = Math.abs((keys[p] + SIGNS[sign]).hashCode());
            int zh = 1 + seed % 5;
            int aq = 1 + (seed / 5) % 5;
            int cf = 1 + (seed / 25) % 5;
            JsonObject f = new JsonObject();
            f.addProperty("ID", sign * 10 + p);
            f.addProperty("StartName", SIGNS[sign]);
            f.addProperty("DateKey", keys[p]);
            f.addProperty("ZHYS", zh);
            f.addProperty("AQYS", aq);
            f.addProperty("GZZT", cf);
            f.addProperty("LCTZ", 1 + (seed / 125) % 5);
            f.addProperty("JKYSZS", 1 + (seed / 625) % 5);
            f.addProperty("XYSZ", seed % 10);
            f.addProperty("XYYS", COLORS[(seed / 7) % COLORS.length]);
            f.addProperty("SPXZ", SIGN_NAMES[(sign + 4 + seed % 5) % 12]);
            f.addProperty("STZS", (60 + seed % 40) + "%");
            f.addProperty("JKZS", (60 + (seed / 3) % 40) + "%");
            f.addProperty("XZYS", "<p>" + SIGN_NAMES[sign] + "整体" + LEVEL_TEXT[zh] + "</p>");
            f.addProperty("AQYSD", "<p>爱情" + LEVEL_TEXT[aq] + "</p>");
            f.addProperty("CFYSD", "<p>财运" + LEVEL_TEXT[cf] + "</p>");
            f.addProperty("SYYSD", "<p>事业" + LEVEL_TEXT[1 + (seed / 125) % 5] + "</p>");
            f.addProperty("JKYSD", "<p>健康" + LEVEL_TEXT[1 + (seed / 625) % 5] + "</p>");
            list.add(f);
        }
        return list;
    }
}
