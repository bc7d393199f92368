/*
 * Loads a typeface by the file name held in a FontStyle constant from the app's "fonts/" asset
 * folder and sets it on a TextView. A null view or context makes the call do nothing.
 */
package com.melneno.calendar.other.defineview.huangli;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontHelper {
    public static void applyFont(Context context, final TextView tv, FontStyle fontStyle) {
        if (tv == null || context == null) return;
        try {
            // A missing or unreadable asset throws here and is caught below, which leaves the
            // view's typeface unchanged.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontStyle.getName());
            tv.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum FontStyle {
        Light("DIN-Light.otf"),
        Medium("DIN-Medium.otf"),
        Regular("DIN-Regular.otf"),
        Fonteditor("fonteditor.ttf"),
        RILI_I("rili-l.ttf"),
        CN_MEDIUM_JIKE("CN_Medium_jike.ttf");

        private String name;

        FontStyle(String s) {
            this.name = s;
        }

        public String getName() {
            return this.name;
        }
    }
}
