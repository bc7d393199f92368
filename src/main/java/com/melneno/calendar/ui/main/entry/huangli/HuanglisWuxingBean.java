/*
 * Holds nine nullable strings and two nullable lists as a mutable, serializable value object. Both
 * equals and hashCode take in all eleven fields in the same order, so instances filled with equal
 * values compare equal. The setters and getters store and return the lists themselves without
 * copying. Editing a list after passing it in or getting it out therefore changes this bean's
 * equality and hash.
 */
package com.melneno.calendar.ui.main.entry.huangli;

import java.io.Serializable;
import java.util.List;

public class HuanglisWuxingBean implements Serializable {

    private String wuxing;

    private String chongsha;

    private String zhishen;

    private String jishenyiqu;

    private String jianchushiershen;

    private String jinritaishen;

    private String xiongshenyiji;

    private String ershibaxingxiu;

    private String pengzubaiji;

    /**
     * Compared with List.equals, which needs the same size and equal elements at the same
     * positions. A null list equals only another null list, and an empty list does not equal null.
     */
    private List<String> shichenyiji;
    /**
     * Whether two of these lists match depends on how TabooBean's own equals compares its
     * elements.
     */
    private List<TabooBean> tabooEntities;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an instance of a subclass never equals this type.
        if (o == null || getClass() != o.getClass()) return false;

        HuanglisWuxingBean that = (HuanglisWuxingBean) o;

        // Fields are checked in declaration order, and the method returns false at the first
        // mismatch; two nulls count as equal.
        if (wuxing != null ? !wuxing.equals(that.wuxing) : that.wuxing != null) return false;
        if (chongsha != null ? !chongsha.equals(that.chongsha) : that.chongsha != null) return false;
        if (zhishen != null ? !zhishen.equals(that.zhishen) : that.zhishen != null) return false;
        if (jishenyiqu != null ? !jishenyiqu.equals(that.jishenyiqu) : that.jishenyiqu != null)
            return false;
        if (jianchushiershen != null ? !jianchushiershen.equals(that.jianchushiershen) : that.jianchushiershen != null)
            return false;
        if (jinritaishen != null ? !jinritaishen.equals(that.jinritaishen) : that.jinritaishen != null)
            return false;
        if (xiongshenyiji != null ? !xiongshenyiji.equals(that.xiongshenyiji) : that.xiongshenyiji != null)
            return false;
        if (ershibaxingxiu != null ? !ershibaxingxiu.equals(that.ershibaxingxiu) : that.ershibaxingxiu != null)
            return false;
        if (pengzubaiji != null ? !pengzubaiji.equals(that.pengzubaiji) : that.pengzubaiji != null)
            return false;
        if (shichenyiji != null ? !shichenyiji.equals(that.shichenyiji) : that.shichenyiji != null)
            return false;
        return tabooEntities != null ? tabooEntities.equals(that.tabooEntities) : that.tabooEntities == null;
    }

    public String getChongsha() {
        return chongsha;
    }

    public String getErshibaxingxiu() {
        return ershibaxingxiu;
    }

    public String getJianchushiershen() {
        return jianchushiershen;
    }

    public String getJinritaishen() {
        return jinritaishen;
    }

    public String getJishenyiqu() {
        return jishenyiqu;
    }

    public String getPengzubaiji() {
        return pengzubaiji;
    }

    public List<String> getShichenyiji() {
        return shichenyiji;
    }

    public List<TabooBean> getTabooEntities() {
        return tabooEntities;
    }

    public String getWuxing() {
        return wuxing;
    }

    public String getXiongshenyiji() {
        return xiongshenyiji;
    }

    public String getZhishen() {
        return zhishen;
    }

    @Override
    public int hashCode() {
        // Starts from wuxing's hash, or 0 for null. Each later field then multiplies the running
        // value by 31 and adds its own hash. For example, wuxing "a" and chongsha "b" give
        // 97*31+98 = 3105 before the nine remaining steps, and int overflow wraps silently.
        int result = wuxing != null ? wuxing.hashCode() : 0;
        result = 31 * result + (chongsha != null ? chongsha.hashCode() : 0);
        result = 31 * result + (zhishen != null ? zhishen.hashCode() : 0);
        result = 31 * result + (jishenyiqu != null ? jishenyiqu.hashCode() : 0);
        result = 31 * result + (jianchushiershen != null ? jianchushiershen.hashCode() : 0);
        result = 31 * result + (jinritaishen != null ? jinritaishen.hashCode() : 0);
        result = 31 * result + (xiongshenyiji != null ? xiongshenyiji.hashCode() : 0);
        result = 31 * result + (ershibaxingxiu != null ? ershibaxingxiu.hashCode() : 0);
        result = 31 * result + (pengzubaiji != null ? pengzubaiji.hashCode() : 0);
        // A list's hash combines its elements' hashes in order, so the same elements in another
        // order usually give a different result here.
        result = 31 * result + (shichenyiji != null ? shichenyiji.hashCode() : 0);
        result = 31 * result + (tabooEntities != null ? tabooEntities.hashCode() : 0);
        return result;
    }

    public void setChongsha(String chongsha) {
        this.chongsha = chongsha;
    }

    public void setErshibaxingxiu(String ershibaxingxiu) {
        this.ershibaxingxiu = ershibaxingxiu;
    }

    public void setJianchushiershen(String jianchushiershen) {
        this.jianchushiershen = jianchushiershen;
    }

    public void setJinritaishen(String jinritaishen) {
        this.jinritaishen = jinritaishen;
    }

    public void setJishenyiqu(String jishenyiqu) {
        this.jishenyiqu = jishenyiqu;
    }

    public void setPengzubaiji(String pengzubaiji) {
        this.pengzubaiji = pengzubaiji;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show up in this bean.
     */
    public void setShichenyiji(List<String> shichenyiji) {
        this.shichenyiji = shichenyiji;
    }

    public void setTabooEntities(List<TabooBean> tabooEntities) {
        this.tabooEntities = tabooEntities;
    }

    public void setWuxing(String wuxing) {
        this.wuxing = wuxing;
    }

    public void setXiongshenyiji(String xiongshenyiji) {
        this.xiongshenyiji = xiongshenyiji;
    }

    public void setZhishen(String zhishen) {
        this.zhishen = zhishen;
    }
}
