/* Stand-in for the Baidu mobads SDK content (CPU) feed, which is not served: called members only. */
package com.baidu.mobads;

/** The SDK's landing-page activity; only its action bar theme is set by the app. */
public class AppActivity {
    private static ActionBarColorTheme theme = ActionBarColorTheme.ACTION_BAR_WHITE_THEME;

    public enum ActionBarColorTheme {
        ACTION_BAR_WHITE_THEME,
        ACTION_BAR_RED_THEME
    }

    public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
        theme = colorTheme;
    }
}
