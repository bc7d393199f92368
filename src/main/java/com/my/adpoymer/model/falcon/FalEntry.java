/*
 * Plain data holders for a JSON answer; each field carries a @JsonKey annotation naming its key,
 * and the classes hold nothing beyond fields and accessors. FalEntry wraps a status, a ts number
 * and one DataBean. DataBean carries one ad's title, description, image, icon, size and app
 * details, plus lists of URL strings such as impression and click. The nested AdspaceBean,
 * CreativeBean and Tracking classes form a separate tree of URL lists grouped by a type string,
 * and where they have fields those fields have getters but no setters.
 */
package com.my.adpoymer.model.falcon;

import com.my.adpoymer.json.JsonKey;

import java.util.List;

public class FalEntry {


    /**
     * The key string in each annotation is the link to the JSON text, and throughout this file it
     * is identical to the field name.
     */
    @JsonKey(key = "data")
    private DataBean data;
    /**
     * status and ts are plain ints, so if never set they read as 0 rather than null.
     */
    @JsonKey(key = "status")
    private int status;
    @JsonKey(key = "ts")
    private int ts;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public int getTs() {
        return ts;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    /**
     * Static nested class, so it can be created without a FalEntry instance; FalEntry refers to it
     * only through the data field.
     */
    public static class DataBean {
        @JsonKey(key = "adformat")
        private int adformat;
        @JsonKey(key = "cid")
        private int cid;
        @JsonKey(key = "aid")
        private int aid;
        @JsonKey(key = "title")
        private String title;
        @JsonKey(key = "desc")
        private String desc;
        @JsonKey(key = "image")
        private String image;
        @JsonKey(key = "icon")
        private String icon;

        public int getAdformat() {
            return adformat;
        }

        public int getCid() {
            return cid;
        }

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * List getters return the stored reference itself, so a caller sees and can change the
         * same list; a list field that was never set returns null.
         */
        public List<String> getStart_app() {
            return start_app;
        }

        public List<String> getDown_start() {
            return down_start;
        }

        public List<String> getDown_complete() {
            return down_complete;
        }

        public List<String> getInstall_complete() {
            return install_complete;
        }

        public String getApp_package() {
            return app_package;
        }

        public String getApp_name() {
            return app_name;
        }

        public int getApp_size() {
            return app_size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public List<String> getImpression() {
            return impression;
        }

        public int getEvent_key() {
            return event_key;
        }

        public String getEvent_value() {
            return event_value;
        }

        public List<String> getClick() {
            return click;
        }

        public List<String> getClick_install() {
            return click_install;
        }

        /**
         * These fields are declared after the getters that read them, which has no effect in Java;
         * each key matches its field name exactly, underscores included.
         */
        @JsonKey(key = "start_app")
        private List<String> start_app;
        @JsonKey(key = "down_start")
        private List<String> down_start;
        @JsonKey(key = "down_complete")
        private List<String> down_complete;
        @JsonKey(key = "install_complete")
        private List<String> install_complete;
        @JsonKey(key = "app_package")
        private String app_package;
        @JsonKey(key = "app_name")
        private String app_name;
        /**
         * app_size, width and height are ints, so if never set they read as 0, which cannot be
         * told apart from a real zero.
         */
        @JsonKey(key = "app_size")
        private int app_size;
        @JsonKey(key = "width")
        private int width;
        @JsonKey(key = "height")
        private int height;
        @JsonKey(key = "impression")
        private List<String> impression;
        @JsonKey(key = "event_key")
        private int event_key;
        @JsonKey(key = "event_value")
        private String event_value;
        @JsonKey(key = "click")
        private List<String> click;
        @JsonKey(key = "click_install")
        private List<String> click_install;

        /**
         * Setters store the argument directly with no check, so a null list or string is kept as
         * null.
         */
        public void setAdformat(int adformat) {
            this.adformat = adformat;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setStart_app(List<String> start_app) {
            this.start_app = start_app;
        }

        public void setDown_start(List<String> down_start) {
            this.down_start = down_start;
        }

        public void setDown_complete(List<String> down_complete) {
            this.down_complete = down_complete;
        }

        public void setInstall_complete(List<String> install_complete) {
            this.install_complete = install_complete;
        }

        public void setApp_package(String app_package) {
            this.app_package = app_package;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setApp_size(int app_size) {
            this.app_size = app_size;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImpression(List<String> impression) {
            this.impression = impression;
        }

        public void setEvent_key(int event_key) {
            this.event_key = event_key;
        }

        public void setEvent_value(String event_value) {
            this.event_value = event_value;
        }

        public void setClick(List<String> click) {
            this.click = click;
        }

        public void setClick_install(List<String> click_install) {
            this.click_install = click_install;
        }
            /** One ad space of the answer and its creatives (the click-tracking side). */
        public static class AdspaceBean {
            /**
             * No method here writes the fields of CreativeBean or Tracking; callers can only read
             * them.
             */
            public static class CreativeBean {
                /**
                 * Nothing enforces one entry per type, so several Tracking entries may carry the
                 * same type string; the list is null if never set.
                 */
                @JsonKey(key = "trackings")
                private List<Tracking> trackings;

                public List<Tracking> getTrackings() {
                    return trackings;
                }

                /** Third-party tracking URLs for one event type ("1" download start, "3" installed, "ck" click). */
                public static class Tracking {
                    /**
                     * type is a String, not an int, so comparisons against it must use string
                     * equality.
                     */
                    @JsonKey(key = "type")
                    private String type;
                    @JsonKey(key = "urls")
                    private List<String> urls;

                    public String getType() {
                        return type;
                    }

                    /**
                     * Returns the list as stored, or null if urls was never set.
                     */
                    public List<String> getUrls() {
                        return urls;
                    }
                }
            }
        }
    }
}
