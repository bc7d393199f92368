/*
 * Mutable bean holding one record of values keyed by DateKey, with a getter and setter pair for
 * every field and no other logic. Numeric fields are boxed Integer rather than int, so an unset
 * value stays null and can be told apart from zero. Every field starts null until its setter runs.
 */
package com.melneno.calendar.ui.main.entry.fortune;

public class FortuneDataNew {
    private String DateKey;
    /**
     * Unboxing one of these Integer getters into an int throws NullPointerException while the
     * field is still null, so check for null first.
     */
    private Integer ZHYS;
    private Integer AQYS;
    private Integer GZZT;
    private Integer LCTZ;
    /**
     * The String fields hold text exactly as given; no parsing or validation happens here.
     */
    private String JKZS;
    private String STZS;
    private String XYYS;
    private Integer XYSZ;
    private String SPXZ;
    private String XZYS;
    private String SYYSD;
    private String CFYSD;
    private String JKYSD;
    private String StartName;
    /**
     * ID is an Integer too, so it may be null before setID is called.
     */
    private Integer ID;
    private String AQYSD;
    private Integer JKYSZS;

    public String getDateKey() {
        return DateKey;
    }

    /**
     * The parameter is spelled dateKey, so the field is assigned without this; setters whose
     * parameter matches the field name use this instead.
     */
    public void setDateKey(String dateKey) {
        DateKey = dateKey;
    }

    public Integer getZHYS() {
        return ZHYS;
    }

    public void setZHYS(Integer ZHYS) {
        this.ZHYS = ZHYS;
    }

    public Integer getAQYS() {
        return AQYS;
    }

    public void setAQYS(Integer AQYS) {
        this.AQYS = AQYS;
    }

    public Integer getGZZT() {
        return GZZT;
    }

    public void setGZZT(Integer GZZT) {
        this.GZZT = GZZT;
    }

    public Integer getLCTZ() {
        return LCTZ;
    }

    public void setLCTZ(Integer LCTZ) {
        this.LCTZ = LCTZ;
    }

    public String getJKZS() {
        return JKZS;
    }

    public void setJKZS(String JKZS) {
        this.JKZS = JKZS;
    }

    public String getSTZS() {
        return STZS;
    }

    public void setSTZS(String STZS) {
        this.STZS = STZS;
    }

    public String getXYYS() {
        return XYYS;
    }

    public void setXYYS(String XYYS) {
        this.XYYS = XYYS;
    }

    public Integer getXYSZ() {
        return XYSZ;
    }

    public void setXYSZ(Integer XYSZ) {
        this.XYSZ = XYSZ;
    }

    public String getSPXZ() {
        return SPXZ;
    }

    public void setSPXZ(String SPXZ) {
        this.SPXZ = SPXZ;
    }

    public String getXZYS() {
        return XZYS;
    }

    public void setXZYS(String XZYS) {
        this.XZYS = XZYS;
    }

    public String getSYYSD() {
        return SYYSD;
    }

    public void setSYYSD(String SYYSD) {
        this.SYYSD = SYYSD;
    }

    public String getCFYSD() {
        return CFYSD;
    }

    public void setCFYSD(String CFYSD) {
        this.CFYSD = CFYSD;
    }

    public String getJKYSD() {
        return JKYSD;
    }

    public void setJKYSD(String JKYSD) {
        this.JKYSD = JKYSD;
    }

    public String getStartName() {
        return StartName;
    }

    public void setStartName(String StartName) {
        this.StartName = StartName;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getAQYSD() {
        return AQYSD;
    }

    public void setAQYSD(String AQYSD) {
        this.AQYSD = AQYSD;
    }

    public Integer getJKYSZS() {
        return JKYSZS;
    }

    public void setJKYSZS(Integer JKYSZS) {
        this.JKYSZS = JKYSZS;
    }

}
