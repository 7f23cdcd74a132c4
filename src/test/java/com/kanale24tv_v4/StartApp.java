/*
 * Walks the app from its launcher activity to MainActivity the way a user would, printing each
 * screen's visible texts and saving a PNG of each screen and its showing dialogs. Each round
 * builds the activity from the current intent, idles 1.5 s and calls show. It then calls act to
 * press the intro button or type the shown code, and nextStarted polls up to 10 s for the next
 * started intent. The walk stops at the main screen, after 12 screens, on any error, or when no
 * further activity is started. The screen counter numbers the output files and is shared by show
 * and nextStarted.
 */
package com.kanale24tv_v4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Starts the app: the server stand-in, then the launcher activity as Android starts it, then each activity the app
 * starts, up to the main screen. Prints each screen's visible texts and saves a PNG of it under
 * &lt;build dir&gt;/screens. Not part of `mvn test`; run it with
 * {@code mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    /**
     * The walk stops once an activity with this class name has been shown.
     */
    private static final String MAIN = "com.app.kanale24.MainActivity";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The output folder comes from the build.dir system property, or target when it is unset.
     */
    private final File dir = new File(System.getProperty("build.dir", "target"), "screens");
    /**
     * Counts the screens shown so far and gives each file its two-digit prefix.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        dir.mkdirs();
        // Uses the same launch intent the launcher would use for this package.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + next.getComponent().getClassName());
        // The limit of 12 screens keeps two screens that start each other from looping forever.
        while (next != null && screen < 12) {
            String name = next.getComponent().getClassName();
            Activity activity;
            try {
                // The class is loaded by the name in the intent. asSubclass throws if it is not an
                // Activity, and the catch below turns that into the end of the walk.
                activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
                idle(1500);
                show(activity);
            } catch (Throwable e) {
                System.out.println("== " + name + " could not be shown: " + e);
                break;
            }
            if (name.equals(MAIN)) {
                System.out.println("main screen reached");
                break;
            }
            try {
                act(activity);
                next = nextStarted(10000);
            } catch (Throwable e) {
                System.out.println("   " + name + " failed: " + e);
                break;
            }
            System.out.println(next == null ? "no further activity started" : "-> started " + next.getComponent().getClassName());
        }
    }

    /** What a user does on the screens that wait for them. */
    private void act(Activity activity) {
        View intro = activity.findViewById(R.id.intro_button);
        View codeButton = activity.findViewById(R.id.buton_kodi);
        if (intro != null) {
            System.out.println("   (pressing " + ((Button) intro).getText() + ")");
            intro.performClick();
        } else if (codeButton != null) {
            String text = ((TextView) activity.findViewById(R.id.text_kodi)).getText().toString();
            // Takes the first run of digits in the shown text. For example, "Code 4821, enter it"
            // becomes " 4821 " and then "4821". A text with no digits types an empty code.
            String code = text.replaceAll("\\D+", " ").trim().split(" ")[0];
            System.out.println("   (typing " + code + ", pressing " + ((Button) codeButton).getText() + ")");
            ((EditText) activity.findViewById(R.id.input_kodi)).setText(code);
            codeButton.performClick();
        }
    }

    private Intent nextStarted(long millis) throws InterruptedException {
        Intent next = null;
        // Polls in 50 ms steps, so 10000 ms gives at most 200 polls.
        for (long waited = 0; next == null && waited < millis; waited += 50) {
            idle(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            // When nothing starts, the showing dialogs are saved under the current number with a
            // -waiting suffix.
            showDialogs(String.format("%02d-waiting", screen));
        }
        return next;
    }

    private static void idle(long millis) throws InterruptedException {
        // Rounds the time up to whole 50 ms steps: 1500 ms gives 30 idle-and-sleep rounds.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) {
        // The counter is incremented before naming, so the first screen is 01.
        String name = String.format("%02d-%s", ++screen, activity.getClass().getSimpleName());
        System.out.println("== " + name + " (" + save(activity.getWindow().getDecorView(), name) + ")");
        printTexts(activity.getWindow().getDecorView());
        showDialogs(name);
    }

    private void showDialogs(String name) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown-dialogs list can hold dialogs that were already dismissed, so only those
            // still showing are dumped.
            if (dialog.isShowing()) {
                View root = dialog.getWindow().getDecorView();
                System.out.println("   dialog (" + save(root, name + "-dialog") + "):");
                printTexts(root);
            }
        }
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, so the output shows only what is on screen.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace("\n", " / ");
            // Button texts are printed in square brackets and edit-text contents in angle
            // brackets.
            System.out.println("   " + (view instanceof Button ? "[" + text + "]" : view instanceof EditText ? "<" + text + ">" : text));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private String save(View root, String name) {
        // A view that has not been laid out has no size to make a bitmap from, so it is reported
        // instead of saved.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return "not laid out, no PNG";
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Returns the file path or an error text and never throws, so one failed PNG does not
            // stop the walk.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return png.getPath();
        } catch (Exception e) {
            return "PNG failed: " + e;
        }
    }
}
