/*
 * Holds five nullable strings and one boolean as a mutable, serializable value object filled
 * through its setters. Both equals and hashCode read every field, so two instances holding the
 * same values compare equal and hash alike. The hash depends on mutable fields, so an instance
 * should not be changed while it is a key in a hash-based map or set.
 */
package com.melneno.calendar.ui.main.entry.huangli;

import java.io.Serializable;

public class HuanglisCalendarBean implements Serializable {

    private String currentData;
    private String currentLunarData;
    private String currentJieQi;
    private String ganzhiData;
    /**
     * Defaults to false when never set, and unlike the string fields it can never be null.
     */
    private boolean isShowCurrentData;
    private String backgroundUrl;//背景地址

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means an instance of a subclass never equals this
        // type, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        HuanglisCalendarBean that = (HuanglisCalendarBean) o;

        // The cheap primitive check runs first; each string check after it treats two nulls as
        // equal and null against non-null as different.
        if (isShowCurrentData != that.isShowCurrentData) return false;
        if (currentData != null ? !currentData.equals(that.currentData) : that.currentData != null)
            return false;
        if (currentLunarData != null ? !currentLunarData.equals(that.currentLunarData) : that.currentLunarData != null)
            return false;
        if (currentJieQi != null ? !currentJieQi.equals(that.currentJieQi) : that.currentJieQi != null)
            return false;
        if (ganzhiData != null ? !ganzhiData.equals(that.ganzhiData) : that.ganzhiData != null)
            return false;
        return backgroundUrl != null ? backgroundUrl.equals(that.backgroundUrl) : that.backgroundUrl == null;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getCurrentData() {
        return currentData;
    }

    public String getCurrentJieQi() {
        return currentJieQi;
    }

    public String getCurrentLunarData() {
        return currentLunarData;
    }

    public String getGanzhiData() {
        return ganzhiData;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, using 0 for a null string and 1 or 0 for
        // the flag, and int overflow wraps without error. With only currentData set to "a", the
        // running value starts at 97 and is multiplied by 31 at each of the five later steps.
        int result = currentData != null ? currentData.hashCode() : 0;
        result = 31 * result + (currentLunarData != null ? currentLunarData.hashCode() : 0);
        result = 31 * result + (currentJieQi != null ? currentJieQi.hashCode() : 0);
        result = 31 * result + (ganzhiData != null ? ganzhiData.hashCode() : 0);
        result = 31 * result + (isShowCurrentData ? 1 : 0);
        result = 31 * result + (backgroundUrl != null ? backgroundUrl.hashCode() : 0);
        return result;
    }

    public boolean isShowCurrentData() {
        return isShowCurrentData;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setCurrentData(String currentData) {
        this.currentData = currentData;
    }

    public void setCurrentJieQi(String currentJieQi) {
        this.currentJieQi = currentJieQi;
    }

    public void setCurrentLunarData(String currentLunarData) {
        this.currentLunarData = currentLunarData;
    }

    public void setGanzhiData(String ganzhiData) {
        this.ganzhiData = ganzhiData;
    }

    public void setShowCurrentData(boolean showCurrentData) {
        isShowCurrentData = showCurrentData;
    }
}
