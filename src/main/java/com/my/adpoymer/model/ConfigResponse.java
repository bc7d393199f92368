/*
 * Models the configuration reply: a status, a message and a list of ConfigInfo entries, plus the
 * nested AdSpaceConfig type that describes one ad space. AdSpaceConfig mixes two kinds of state.
 * Some fields are bound to JSON keys and filled by parsing; others are plain fields set at run
 * time through setters. A few parsed values, such as the circle rate, the tcr flag and the data
 * flag, also have setters, so their parsed values can be replaced later.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.json.JsonNode;

import java.util.List;

public class ConfigResponse {
    /**
     * Pairs the identifiers and sizes from the server with counters and flags that exist only in
     * memory. Objects such as AdTrackInfo hold a reference to one instance, so any setter call is
     * visible to them too.
     */
    public static class AdSpaceConfig {
        /**
         * Keys "uhg" and "dhg" fill the two URL strings, which are stored as given with no
         * checking.
         */
        @JsonNode(key = "uhg")
        private String upgradeUrl;
        @JsonNode(key = "dhg")
        private String downgradeUrl;
        @JsonNode(key = "spaceId")
        private String spaceId;
        @JsonNode(key = "platformId")
        private String platformId;
        /**
         * Kept apart from platformId. Each is read from its own key, and neither falls back to the
         * other.
         */
        @JsonNode(key = "adxPlatformId")
        private String adxPlatformId;
        /**
         * Width and height are plain ints that stay 0 unless parsing sets them. This class does no
         * scaling or range checks.
         */
        @JsonNode(key = "width")
        private int width;
        @JsonNode(key = "priority")
        private int priority;
        @JsonNode(key = "height")
        private int height;
        /**
         * Delivery weight and priority are only stored here. Any ordering or weighting by them
         * happens elsewhere.
         */
        @JsonNode(key = "deliveryWeight")
        private int deliveryWeight;            // 投放权重
        @JsonNode(key = "appId")
        private String appId;
        @JsonNode(key = "adSpaceId")
        private String adSpaceId;
        @JsonNode(key = "craType")
        private int craType; // 创意类型
        @JsonNode(key = "uid")
        private String uid;
        @JsonNode(key = "appKey")
        private String appKey;
        /**
         * Read as a long, so the "templateData" key must hold a number, not a string.
         */
        @JsonNode(key = "templateData")
        private long templateData; //模板数据
        @JsonNode(key = "drawType")
        private int drawType;
        @JsonNode(key = "templateDrawType")
        private int templateDrawType;
        @JsonNode(key = "paddingBlur")
        private boolean paddingBlur; //边距是否模糊

        /**
         * The "tcr" flag can be overwritten with setTcrEnabled after parsing. The "tct" value
         * below has no setter.
         */
        @JsonNode(key = "tcr")
        private boolean tcrEnabled;
        @JsonNode(key = "tct")
        private int tctValue;
        /**
         * Parsed as a double and can be replaced through setCircleRate.
         */
        @JsonNode(key = "circleRate")
        private double circleRate;

        @JsonNode(key = "animationType")
        private int animationType;

        /**
         * Keys "rt" and "rc" fill renderTime and renderCount as ints.
         */
        @JsonNode(key = "rt")
        private int renderTime;
        @JsonNode(key = "rc")
        private int renderCount;
        /**
         * Kept as one string. Splitting it into separate keywords is not done here.
         */
        @JsonNode(key = "shieldKeywords")
        private String shieldKeywords;

        /**
         * Key "data" is read as an int here, while BaseResponse2 reads the same key as a string.
         * setDataFlag can later overwrite the parsed value.
         */
        @JsonNode(key = "data")
        private int dataFlag;
        @JsonNode(key = "platformType")
        private String platformType;
        @JsonNode(key = "express")
        private boolean express;

        // 以下字段不参与 JSON 解析
        private boolean animated;
        private boolean fullScreen;
        private boolean paused;
        private boolean visible;
        private boolean enabledFlag;
        private boolean loaded;

        /**
         * These counters and limits start at 0 and change only through their setters.
         */
        private int minCount;
        private int sizeLimit;
        private int retryCount;
        private int refreshInterval;
        private String adTitle;
        /**
         * Set only through setUpdateTimestamp. Parsing never touches it.
         */
        private long updateTimestamp;
        private int loadCount;
        private int showCount;
        private String attachment;

        public String getAttachment() {
            return attachment;
        }

        public int getSizeLimit() {
            return sizeLimit;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public int getRefreshInterval() {
            return refreshInterval;
        }

        public int getWidth() {
            return width;
        }


        public boolean isAnimated() {
            return animated;
        }

        public boolean isEnabledFlag() {
            return enabledFlag;
        }

        public boolean isTcrEnabled() {
            return tcrEnabled;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public void setUpdateTimestamp(long updateTimestamp) {
            this.updateTimestamp = updateTimestamp;
        }

        public void setAnimated(boolean animated) {
            this.animated = animated;
        }

        public int getAnimationType() {
            return animationType;
        }

        public void setEnabledFlag(boolean enabledFlag) {
            this.enabledFlag = enabledFlag;
        }

        public void setTcrEnabled(boolean tcrEnabled) {
            this.tcrEnabled = tcrEnabled;
        }

        public double getCircleRate() {
            return circleRate;
        }

        public int getCraType() {
            return craType;
        }

        public int getDeliveryWeight() {
            return deliveryWeight;
        }

        public String getDowngradeUrl() {
            return downgradeUrl;
        }

        public int getDrawType() {
            return drawType;
        }

        public int getHeight() {
            return height;
        }

        public boolean isPaddingBlur() {
            return paddingBlur;
        }

        public long getUpdateTimestamp() {
            return updateTimestamp;
        }

        public String getPlatformId() {
            return platformId;
        }

        public String getPlatformType() {
            return platformType;
        }

        /** The splash and video managers' name for the platform id. */
        public String getName() {
            // Returns the same field as getPlatformId, so the two methods always agree.
            return platformId;
        }

        /** The splash and video managers' name for the platform type. */
        public String getPlatform() {
            // Returns the same field as getPlatformType.
            return platformType;
        }

        /** Template ("express") rendering on the Pangle feed path. */
        public boolean isExpress() {
            return express;
        }

        public int getPriority() {
            return priority;
        }

        public int getRenderCount() {
            return renderCount;
        }

        public int getRenderTime() {
            return renderTime;
        }

        public int getDataFlag() {
            return dataFlag;
        }

        public String getShieldKeywords() {
            return shieldKeywords;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public int getTctValue() {
            return tctValue;
        }

        public long getTemplateData() {
            return templateData;
        }

        public int getTemplateDrawType() {
            return templateDrawType;
        }

        public String getUpgradeUrl() {
            return upgradeUrl;
        }

        public String getUid() {
            return uid;
        }

        public int getMinCount() {
            return minCount;
        }

        /**
         * Replaces whatever value was parsed from "circleRate".
         */
        public void setCircleRate(double circleRate) {
            this.circleRate = circleRate;
        }

        public void setLoadCount(int loadCount) {
            this.loadCount = loadCount;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        public void setMinCount(int minCount) {
            this.minCount = minCount;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        public String getAdxPlatformId() {
            return adxPlatformId;
        }

        public void setDataFlag(int dataFlag) {
            this.dataFlag = dataFlag;
        }

        public String getAppId() {
            return appId;
        }

        public void setSizeLimit(int sizeLimit) {
            this.sizeLimit = sizeLimit;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public void setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getAdSpaceId() {
            return adSpaceId;
        }
    }

    /**
     * Status and message have setters, so an instance can be filled without parsing.
     */
    @JsonNode(key = "status")
    private int status; //状态码
    @JsonNode(key = "message")
    private String message;
    /**
     * Holds the same ConfigInfo type that ConfigListResponse reads from its "list" key.
     */
    @JsonNode(key = "configList")
    private List<ConfigInfo> configList;


    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ConfigInfo> getConfigList() {
        return configList;
    }

    public String getMessage() {
        return message;
    }
}
