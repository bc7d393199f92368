/*
 * Drives the whole app once under Robolectric with native graphics, so the saved screenshots
 * contain real rendering. start follows a chain of up to four activities: each one is built and
 * set up, the main looper is idled, its window and any dialog are rendered to numbered PNGs, the
 * consent button and each tab are clicked, and the next activity the app started becomes the next
 * screen. The numbered file prefix keeps the screenshots sorted in capture order.
 */
package com.melneno.calendar;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apistub.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): boots the app from the manifest under Robolectric (the
 * Application first), with the API stand-in up, starts the launcher activity and walks the screens
 * it opens as a first-time user would (agreeing to the consent dialog, then each main tab),
 * saving a PNG of each screen and dialog under target/screens/.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Looked up by reflection at run time; start prints a note and returns when the class cannot
     * be loaded.
     */
    private static final String LAUNCHER = "com.melneno.calendar.ui.main.activity.SpreadActivity";
    /**
     * Resource id names of the main tab buttons, resolved at run time; a name that resolves to no
     * view on a screen is simply skipped.
     */
    private static final String[] TABS = {"radiobutton_activity_main_my_course",
            "radiobutton_activity_main_all_courses", "radiobutton_activity_main_shipin", "radiobutton_activity_setting"};
    private final File dir = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        // The stub server starts before any activity, so requests made during setup reach it.
        ApiStubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        dir.mkdirs();
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + LAUNCHER + " is not in the build yet.");
            return;
        }
        Intent intent = new Intent(app, launcher);
        // At most four screens are visited, which also stops any loop of activities starting each
        // other.
        for (int screen = 0; screen < 4 && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            String name = type.getSimpleName();
            save(activity.getWindow().getDecorView(), name);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // isShowing skips a dialog already dismissed, since getLatestDialog can still return
            // it.
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), name + "-dialog");
                View agree = dialog.findViewById(id(app, "yes"));
                // A dialog without a view of id yes is only saved, not answered.
                if (agree != null) {
                    agree.performClick();
                    idle();
                    save(activity.getWindow().getDecorView(), name + "-agreed");
                }
            }
            for (String tab : TABS) {
                View button = activity.findViewById(id(app, tab));
                if (button != null) {
                    button.performClick();
                    idle();
                    // The file takes the part after the last underscore, so
                    // radiobutton_activity_setting is saved with the suffix setting.
                    save(activity.getWindow().getDecorView(), name + "-" + tab.substring(tab.lastIndexOf('_') + 1));
                }
            }
            // Only the app's own screens are followed (a system page such as the permission
            // request has no component here).
            do {
                // Started intents are drained until one has a component; when none remains, intent
                // becomes null and the outer loop ends.
                intent = shadowOf(app).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
    }

    private static int id(Application app, String name) {
        // getIdentifier returns 0 for an unknown name, and no view is expected to carry id 0, so
        // the lookup then yields null.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static void idle() {
        // Advances the paused main looper's clock by six seconds and runs every task due in that
        // span, so delayed timers and animations fire before a screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private void save(View view, String name) throws Exception {
        // Width is forced to 1080 px while height may grow up to 1920 px, and the view is then
        // laid out at its measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, ...) keeps createBitmap from failing on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // ++shots numbers files from 01 in capture order across all screens.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
