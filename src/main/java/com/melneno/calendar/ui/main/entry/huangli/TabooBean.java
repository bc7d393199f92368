/*
 * A serializable value holder for one record: three ints, seven strings and two lists of YijiBean
 * key/value pairs, read and written through plain getters and setters with no checks. equals and
 * hashCode both cover every field, so two instances filled with the same data match in hash-based
 * collections. The two lists are compared through List.equals, which in turn relies on the value
 * equality that YijiBean defines. Setters keep the references they are given, so changing a stored
 * list after the object is placed in a HashSet or used as a HashMap key changes its hash and can
 * make it unfindable.
 */
package com.melneno.calendar.ui.main.entry.huangli;

import java.io.Serializable;
import java.util.List;

public class TabooBean implements Serializable {
    private int type;//类型
    private int nowLunarHour;//本地时刻
    private String hour;//时辰
    private String hout_gz;//时辰干支
    private int jx_type;//该时辰吉凶

    private String xiangchong;
    private String xicaifu;
    private String xiPostion;
    private String caiPostion;
    private String fuPostion;

    private List<YijiBean> ykv;
    private List<YijiBean> jkv;

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass is never equal to a plain
     * TabooBean. The int fields are compared first because they are cheapest to check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TabooBean tabooBean = (TabooBean) o;

        if (type != tabooBean.type) return false;
        if (nowLunarHour != tabooBean.nowLunarHour) return false;
        if (jx_type != tabooBean.jx_type) return false;
        // Null-safe comparison: a null field equals only a null field, and a non-null field is
        // compared with String.equals.
        if (hour != null ? !hour.equals(tabooBean.hour) : tabooBean.hour != null) return false;
        if (hout_gz != null ? !hout_gz.equals(tabooBean.hout_gz) : tabooBean.hout_gz != null)
            return false;
        if (xiangchong != null ? !xiangchong.equals(tabooBean.xiangchong) : tabooBean.xiangchong != null)
            return false;
        if (xicaifu != null ? !xicaifu.equals(tabooBean.xicaifu) : tabooBean.xicaifu != null)
            return false;
        if (xiPostion != null ? !xiPostion.equals(tabooBean.xiPostion) : tabooBean.xiPostion != null)
            return false;
        if (caiPostion != null ? !caiPostion.equals(tabooBean.caiPostion) : tabooBean.caiPostion != null)
            return false;
        if (fuPostion != null ? !fuPostion.equals(tabooBean.fuPostion) : tabooBean.fuPostion != null)
            return false;
        // List equality is order-sensitive and compares the elements one by one, so the same pairs
        // in a different order make the beans unequal.
        if (ykv != null ? !ykv.equals(tabooBean.ykv) : tabooBean.ykv != null) return false;
        return jkv != null ? jkv.equals(tabooBean.jkv) : tabooBean.jkv == null;
    }

    /**
     * Must read exactly the fields equals compares, or equal beans could hash differently. Each
     * step multiplies by 31 and adds the next field, with null counted as 0 and int overflow
     * wrapping silently. A bean whose fields are all zero or null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + nowLunarHour;
        result = 31 * result + (hour != null ? hour.hashCode() : 0);
        result = 31 * result + (hout_gz != null ? hout_gz.hashCode() : 0);
        result = 31 * result + jx_type;
        result = 31 * result + (xiangchong != null ? xiangchong.hashCode() : 0);
        result = 31 * result + (xicaifu != null ? xicaifu.hashCode() : 0);
        result = 31 * result + (xiPostion != null ? xiPostion.hashCode() : 0);
        result = 31 * result + (caiPostion != null ? caiPostion.hashCode() : 0);
        result = 31 * result + (fuPostion != null ? fuPostion.hashCode() : 0);
        result = 31 * result + (ykv != null ? ykv.hashCode() : 0);
        result = 31 * result + (jkv != null ? jkv.hashCode() : 0);
        return result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNowLunarHour() {
        return nowLunarHour;
    }

    public void setNowLunarHour(int nowLunarHour) {
        this.nowLunarHour = nowLunarHour;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getHout_gz() {
        return hout_gz;
    }

    public void setHout_gz(String hout_gz) {
        this.hout_gz = hout_gz;
    }

    public int getJx_type() {
        return jx_type;
    }

    public void setJx_type(int jx_type) {
        this.jx_type = jx_type;
    }

    public String getXiangchong() {
        return xiangchong;
    }

    public void setXiangchong(String xiangchong) {
        this.xiangchong = xiangchong;
    }

    public String getXicaifu() {
        return xicaifu;
    }

    public void setXicaifu(String xicaifu) {
        this.xicaifu = xicaifu;
    }

    public String getXiPostion() {
        return xiPostion;
    }

    public void setXiPostion(String xiPostion) {
        this.xiPostion = xiPostion;
    }

    public String getCaiPostion() {
        return caiPostion;
    }

    public void setCaiPostion(String caiPostion) {
        this.caiPostion = caiPostion;
    }

    public String getFuPostion() {
        return fuPostion;
    }

    public void setFuPostion(String fuPostion) {
        this.fuPostion = fuPostion;
    }

    public List<YijiBean> getYkv() {
        return ykv;
    }

    /**
     * Stores the caller's list itself, not a copy. Later edits to that list show up in this bean
     * and change its equals and hashCode results.
     */
    public void setYkv(List<YijiBean> ykv) {
        this.ykv = ykv;
    }

    public List<YijiBean> getJkv() {
        return jkv;
    }

    public void setJkv(List<YijiBean> jkv) {
        this.jkv = jkv;
    }
}
