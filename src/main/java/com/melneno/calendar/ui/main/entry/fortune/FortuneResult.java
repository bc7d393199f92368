/*
 * Mutable result container built through setters: a list of FortuneItem entries plus three nested
 * sections, FortuneDetails, FortuneOverview and FortuneSummary, and a note. The nested classes are
 * plain beans with no logic, so every value is exactly what the last setter stored; int fields
 * read 0 and object fields read null until set. FortuneOverview and FortuneSummary declare the
 * same fields with the same accessors, so code filling one can fill the other the same way.
 * Several fields have a setter but no getter, so callers cannot read them back through this class.
 */
package com.melneno.calendar.ui.main.entry.fortune;

import java.util.List;

public class FortuneResult {
    /**
     * Stored by reference, not copied; null until setItems is called, so check before iterating.
     */
    private List<FortuneItem> items;
    private FortuneDetails details;
    private FortuneOverview overview;
    private FortuneSummary summary;
    /**
     * Only a setter exists for note, so it cannot be read back through this class.
     */
    private String note;

    /**
     * One scored entry: a label with integer level, weight, order, bonus, penalty and limit. Of
     * these, only label, weight, bonus and limit have getters; level, order and penalty can be set
     * but not read here.
     */
    public static class FortuneItem {
        private String label;
        private int level;
        private int weight;
        private int order;
        private int bonus;
        private int penalty;
        private int limit;

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Returns 0 if setWeight was never called, since int fields default to zero.
         */
        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setPenalty(int penalty) {
            this.penalty = penalty;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * The section getters return null until the matching setter has run, so callers reading a
     * freshly built result must check for null.
     */
    public FortuneOverview getOverview() {
        return overview;
    }

    public void setOverview(FortuneOverview overview) {
        this.overview = overview;
    }

    /**
     * Overview section: a start date split into year, month and day, text fields for title,
     * subtitle, summary, badge, score, tip, content, note, advice, color, direction and lucky,
     * plus int rank and weight.
     */
    public static class FortuneOverview {
        /**
         * The start date parts are write-only here and have no range check, so any int, including
         * 0 or a month above 12, is stored as given.
         */
        private int startYear;
        private int startMonth;
        private int startDay;
        private String title;
        private String subtitle;
        private String summary;
        private String badge;
        /**
         * score is a String in this section and in FortuneSummary but an int in FortuneDetails, so
         * values cannot be copied between them without conversion.
         */
        private String score;
        private String tip;
        private String content;
        private String note;
        private String advice;
        /**
         * rank and weight default to 0, which a reader cannot tell from an explicit 0.
         */
        private int rank;
        private int weight;
        private String color;
        private String direction;
        private String lucky;

        public void setStartYear(int startYear) {
            this.startYear = startYear;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStartMonth(int startMonth) {
            this.startMonth = startMonth;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setStartDay(int startDay) {
            this.startDay = startDay;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getAdvice() {
            return advice;
        }

        /**
         * lucky and tip can be set but have no getter in this class.
         */
        public void setLucky(String lucky) {
            this.lucky = lucky;
        }

        public String getNote() {
            return note;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        /**
         * getRank and getWeight return the stored ints directly; no ordering or scaling is
         * applied.
         */
        public int getRank() {
            return rank;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getWeight() {
            return weight;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }
    }

    public FortuneDetails getDetails() {
        return details;
    }

    public void setDetails(FortuneDetails details) {
        this.details = details;
    }

    /**
     * Details section with text fields plus int score, hour, minute, round and rank. Readable
     * through getters are subtitle, summary, score, hour, minute, rank, lucky, advice, footer and
     * badge; title, content, color, direction, note, warning, tag, tip and round are set only.
     */
    public static class FortuneDetails {
        private String title;
        /**
         * The field is spelled subTitle while its accessors use Subtitle; anything that maps by
         * field name sees subTitle.
         */
        private String subTitle;
        private String summary;
        private String lucky;
        private String content;
        private String badge;
        private String color;
        private String direction;
        private String warning;
        private String note;
        private String advice;
        private String tag;
        private String footer;
        private String tip;
        private int score;
        /**
         * hour and minute are stored as given with no range check, so for example hour 25 or
         * minute -1 is kept unchanged.
         */
        private int hour;
        private int minute;
        private int round;
        private int rank;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subTitle;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSubtitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getScore() {
            return score;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getRank() {
            return rank;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setRound(int round) {
            this.round = round;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getLucky() {
            return lucky;
        }

        public void setLucky(String lucky) {
            this.lucky = lucky;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        public String getAdvice() {
            return advice;
        }

        public String getFooter() {
            return footer;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public String getBadge() {
            return badge;
        }
    }

    public FortuneSummary getSummary() {
        return summary;
    }

    public void setSummary(FortuneSummary summary) {
        this.summary = summary;
    }

    /**
     * Summary section with the same fields, types and accessors as FortuneOverview, including the
     * String score; the two are separate classes, so one cannot be assigned to the other.
     */
    public static class FortuneSummary {
        /**
         * As in FortuneOverview, the start date parts, tip and lucky are write-only.
         */
        private int startYear;
        private int startMonth;
        private int startDay;
        private String title;
        private String subtitle;
        private String summary;
        private String badge;
        private String score;
        private String tip;
        private String content;
        private String note;
        private String advice;
        private int rank;
        private int weight;
        private String color;
        private String direction;
        private String lucky;

        public void setStartYear(int startYear) {
            this.startYear = startYear;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStartMonth(int startMonth) {
            this.startMonth = startMonth;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setStartDay(int startDay) {
            this.startDay = startDay;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getScore() {
            return score;
        }

        /**
         * The String score is stored as given, with no parsing, so no number is checked here.
         */
        public void setScore(String score) {
            this.score = score;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getAdvice() {
            return advice;
        }

        public void setLucky(String lucky) {
            this.lucky = lucky;
        }

        public String getNote() {
            return note;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public int getRank() {
            return rank;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getWeight() {
            return weight;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }
    }

    /**
     * Returns the same list that was stored, so changes made through it affect this result.
     */
    public List<FortuneItem> getItems() {
        return items;
    }

    /**
     * Replaces the reference; after a null argument getItems returns null.
     */
    public void setItems(List<FortuneItem> items) {
        this.items = items;
    }

    /**
     * This note on the outer result is separate from the note fields inside FortuneOverview,
     * FortuneSummary and FortuneDetails.
     */
    public void setNote(String note) {
        this.note = note;
    }
}
