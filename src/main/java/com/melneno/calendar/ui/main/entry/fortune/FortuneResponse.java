/*
 * Response model mapped with Gson annotations. It has no setters or constructor, so its fields are
 * filled reflectively or stay null, and they are read only through getters.
 */
package com.melneno.calendar.ui.main.entry.fortune;

import com.google.gson.annotations.SerializedName;

public class FortuneResponse {
    private FortuneKey key;

    public FortuneKey getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getNotice() {
        return notice;
    }

    private String summary;

    private String notice;

    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }

    private String footer;

    /**
     * The JSON property named text maps to body. Under Gson's default naming, the other fields use
     * their Java names as keys.
     */
    @SerializedName("text")
    private TextBody body;
    public String getFooter() {
        return footer;
    }

    public TextBody getBody() {
        return body;
    }
    public static class TextBody {

        public String getText() {
            throw new NullPointerException();
        }
    }
}
