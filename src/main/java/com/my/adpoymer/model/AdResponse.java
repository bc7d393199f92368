/*
 * Filled by JsonUtil from the annotated keys, so any key missing from the reply keeps its initial
 * value here. The platforms are typed as PlatformBean for parsing and handed to the adapters as
 * their ad space base type.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.json.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK server's answer for one ad slot: a code (0 = platforms follow), a message, and the
 * platforms that may serve the slot, each with its weight and priority.
 */
public class AdResponse {
    /**
     * Stays 0 when the reply has no "code" key.
     */
    @JsonNode(key = "code")
    private int code;
    /**
     * Stays null when the reply has no message.
     */
    @JsonNode(key = "message")
    private String message;
    /**
     * Starting with an empty list means a reply without platforms still gives an empty, non-null
     * list, and getRandomPlatform then returns an empty id.
     */
    @JsonNode(key = "platforms")
    private List<PlatformBean> platforms = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The platforms as the adapters take them (each one is a {@link PlatformBean}). */
    @SuppressWarnings("unchecked")
    public List<ConfigResponse.AdSpaceConfig> getPlatforms() {
        // A cast view of the same list, not a copy. Adding anything but a PlatformBean through it
        // would break the cast in AdManagerBase.getPlatFormBean.
        return (List<ConfigResponse.AdSpaceConfig>) (List<?>) platforms;
    }

    /**
     * One platform of the answer: its ad space config plus the request-side values the managers
     * attach before building the adapter.
     */
    public static class PlatformBean extends ConfigResponse.AdSpaceConfig {
        /**
         * Read from the reply's "timeout" key and stays 0 when the key is absent.
         */
        @JsonNode(key = "timeout")
        private int timeout;
        /**
         * Not annotated, so JsonUtil never reads or writes these two fields; only the setters fill
         * them.
         */
        private int pageNumber;
        private int channel;

        public int getTimeout() {
            return timeout;
        }

        /** The managers keep each request's container under its slot id, which is this space's id. */
        public String getViewGroupKey() {
            // Matches the key AdManagerBase uses for its listener maps, the slot id.
            return getSpaceId();
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        /** The reward values travel in the ad space fields the video adapters read. */
        public void setRewardName(String rewardName) {
            // Each request-side setter forwards to an inherited ad space setter. A reader must
            // fetch the value back through the field that setter fills, since this class has no
            // getter of its own for it.
            setAttachment(rewardName);
        }

        public void setRewardAmount(int rewardAmount) {
            setMinCount(rewardAmount);
        }

        public void setUserId(String userId) {
            setAdTitle(userId);
        }

        public void setVideoType(int videoType) {
            setSizeLimit(videoType);
        }
    }
}
