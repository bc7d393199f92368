package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Umeng push's {@code com.umeng.message.entity.UMessage}: one push message parsed from
 * its JSON, {"msg_id", "display_type", "body": {"title", "text", "ticker", "builder_id", "custom",
 * ...}, "extra": {...}}.
 */
public class UMessage {
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public int builder_id;
    public String custom;
    public Map<String, String> extra;

    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id", null);
        display_type = json.optString("display_type", null);
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
            ticker = body.optString("ticker", null);
            builder_id = body.optInt("builder_id", 0);
            custom = body.optString("custom", null);
        }
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
