/*
 * Read-only detail record with no setters or constructor, so Gson fills its private fields from
 * input; any key absent from the input leaves its field null.
 */
package com.melneno.calendar.ui.main.entry.fortune;

import com.google.gson.annotations.SerializedName;

public class FortuneDetail {

    private String name;
    private String value;
    private String code;
    private String description;
    /**
     * Maps the input key text, not part, onto this field; its value must be an object with text
     * and hint keys.
     */
    @SerializedName("text")
    private FortunePart part;

    private FortuneRecord record;

    private String footer;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public FortuneRecord getRecord() {
        return record;
    }

    public String getFooter() {
        return footer;
    }

    public FortunePart getPart() {
        return part;
    }

    public static class FortunePart {
        private String text;
        private String hint;

        public String getText() {
            return text;
        }

        public String getHint() {
            return hint;
        }
    }
}
