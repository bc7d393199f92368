/*
 * Carries one festival's detail content as string fields (BgImg, BizImg, BizTitle, BizUrl, the
 * Descption and Detail texts, MoreTxt, MoreUrl, Name, ShareImg, ShareTxt) plus a numeric Id. Each
 * getter returns its field and each setter overwrites it. There is no validation, default or
 * derived value, so readers get back exactly what the populating code stored.
 */
package com.melneno.calendar.calendar.decorator.bean;

import com.melneno.calendar.mvp.BaseModel;

public class FestivalDetail extends BaseModel {

    private String BgImg;

    private String BizImg;

    private String BizTitle;

    private String BizUrl;

    private String Descption;

    private String DescptionDetail;

    private String Detail;

    /**
     * Boxed Integer rather than int, so it stays null until set and getId can return null; callers
     * that unbox it must allow for that.
     */
    private Integer Id;

    private String MoreTxt;

    private String MoreUrl;

    private String Name;

    private String ShareImg;

    private String ShareTxt;

    public String getBgImg() {
        return this.BgImg;
    }

    public String getBizImg() {
        return this.BizImg;
    }

    public String getBizTitle() {
        return this.BizTitle;
    }

    public String getBizUrl() {
        return this.BizUrl;
    }

    public String getDescption() {
        return this.Descption;
    }

    public String getDescptionDetail() {
        return this.DescptionDetail;
    }

    public String getDetail() {
        return this.Detail;
    }

    public Integer getId() {
        return this.Id;
    }

    public String getMoreTxt() {
        return this.MoreTxt;
    }

    public String getMoreUrl() {
        return this.MoreUrl;
    }

    public String getName() {
        return this.Name;
    }

    public String getShareImg() {
        return this.ShareImg;
    }

    public String getShareTxt() {
        return this.ShareTxt;
    }

    /**
     * Setters only store the value; nothing is checked, so null or empty strings pass through to
     * the getters unchanged.
     */
    public void setBgImg(String value) {
        this.BgImg = value;
    }

    public void setBizImg(String value) {
        this.BizImg = value;
    }

    public void setBizTitle(String value) {
        this.BizTitle = value;
    }

    public void setBizUrl(String value) {
        this.BizUrl = value;
    }

    public void setDescption(String value) {
        this.Descption = value;
    }

    public void setDescptionDetail(String value) {
        this.DescptionDetail = value;
    }

    public void setDetail(String value) {
        this.Detail = value;
    }

    public void setId(Integer value) {
        this.Id = value;
    }

    public void setMoreTxt(String value) {
        this.MoreTxt = value;
    }

    public void setMoreUrl(String value) {
        this.MoreUrl = value;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public void setShareImg(String value) {
        this.ShareImg = value;
    }

    public void setShareTxt(String value) {
        this.ShareTxt = value;
    }


}
