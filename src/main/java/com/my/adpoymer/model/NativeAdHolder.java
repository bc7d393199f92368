/*
 * Holds one native ad's text, image, id, source tag and raw creative, and gates click reporting on
 * a flag that stays false until setClickEnabled(true) is called. dispatchFalconClick passes a
 * click to TrackingUtil only when the source tag is "fmobi".
 */
package com.my.adpoymer.model;

import android.content.Context;
import android.view.View;

import com.my.adpoymer.model.falcon.FalEntry;
import com.my.adpoymer.util.TrackingUtil;

public class NativeAdHolder{

    private  String title;
    private String description;
    private String imageUrl;
    private String id;
    private String sourceTag;
    private Object creative;
    private ConfigResponse.AdSpaceConfig adInfo;
    private int slotIndex;
    private boolean clickAllowed = false;
    private boolean clickEnabled;

    /**
     * Sets both click flags to the same value; this setter is the only way to turn clickAllowed
     * on.
     */
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        this.clickAllowed = clickEnabled;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAdInfo(ConfigResponse.AdSpaceConfig adInfo) {
        this.adInfo = adInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void onViewClicked(Context context, View view){
        if (view != null && clickAllowed) {

        }
    }

    public void setCreative(Object creative) {
        this.creative = creative;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void dispatchFalconClick(Context context, View view) {
       // Tracking is skipped when the view is null or clicks are disabled. Once those checks pass,
       // a null sourceTag throws NullPointerException, and a creative that isn't a FalEntry
       // CreativeBean fails the cast with ClassCastException.
       if (view != null && clickAllowed && sourceTag.equals("fmobi")) {
           TrackingUtil.trackClick(context, (FalEntry.DataBean.AdspaceBean.CreativeBean) creative, adInfo);
       }

    }
}
