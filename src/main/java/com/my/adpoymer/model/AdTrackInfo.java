/*
 * Holds what is needed to track one delivered ad: its id, landing URL and title, the ad space
 * config it came from, and the creative's tracking entries. Everything except extraUrl is fixed by
 * the constructor.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.model.falcon.FalEntry;

import java.util.List;

public class AdTrackInfo {
    private String adId;
    private String landingUrl;
    private String title;
    private ConfigResponse.AdSpaceConfig spaceConfig;
    private List<FalEntry.DataBean.AdspaceBean.CreativeBean.Tracking> trackings;
    private String extraUrl;

    /**
     * The list and config are stored as references, not copies. Later changes to either by other
     * code show through the getters.
     */
    public AdTrackInfo(String adId, String landingUrl, String title, ConfigResponse.AdSpaceConfig spaceConfig, List<FalEntry.DataBean.AdspaceBean.CreativeBean.Tracking> trackings) {
        this.adId = adId;
        this.landingUrl = landingUrl;
        this.title = title;
        this.spaceConfig = spaceConfig;
        this.trackings = trackings;
    }

    /**
     * extraUrl is the only field that can change after construction, and it stays null until this
     * setter is called.
     */
    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public ConfigResponse.AdSpaceConfig getSpaceConfig() {
        return spaceConfig;
    }

    public String getTitle() {
        return title;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public String getAdId() {
        return adId;
    }

    public List<FalEntry.DataBean.AdspaceBean.CreativeBean.Tracking> getTrackings() {
        return trackings;
    }

    public String getLandingUrl() {
        return landingUrl;
    }
}
