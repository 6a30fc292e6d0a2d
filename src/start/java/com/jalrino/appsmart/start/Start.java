/*
 * Each wait step sleeps 50 ms so the stub server's and the app's real threads can answer, then
 * drains the main looper. The first loop stops once the home list has an adapter with at least two
 * rows, or after 300 steps (about 15 s of sleep). The second loop always runs 20 more steps.
 * printTexts walks the view tree depth-first, so texts print in layout order, and the screenshot
 * is the decor view drawn into a bitmap of its own size.
 */
package com.jalrino.appsmart.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the host. It starts the stub API server, lets Android start the real
 * App, then the manifest's launcher activity from the launcher intent, waits for the home rows,
 * prints the screen's texts in order and saves a PNG of the screen as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class Start {
    static {
        // Runs when the class loads, before the test method and its activity are set up.
        StubServer.start();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the manifest's launch intent rather than named here, so the test
        // follows whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // before the list is looked up.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView rows = activity.findViewById(R.id.homeRV);
        // Reaching 300 steps is not a failure; the screen is then captured as it stands.
        for (int i = 0; i < 300 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() < 2); i++) {
            settle();
        }
        for (int i = 0; i < 20; i++) {
            settle(); // let the rows lay out and the covers arrive
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        printTexts(screen);
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/home.png");
        // mkdirs creates target when it is absent and leaves an existing directory as it is.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children, so only what is shown
        // gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
