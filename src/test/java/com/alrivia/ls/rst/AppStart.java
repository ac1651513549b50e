/*
 * A single test runs the launch steps in order. AppServer is started before any activity that may
 * query it is created. MainActivity is built from the very intent Welcome started, so it receives
 * what Welcome sent. The open tab's header is read from the activity that the LocalActivityManager
 * holds for the current tab.
 */
package com.alrivia.ls.rst;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;

/**
 * The app's start in its host, Robolectric (README: the start command; not part of the test run):
 * brings up the replacement server, launches Welcome, lets its DelayedLaunchTask start
 * MainActivity, prints what the main screen shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppServer.start();
        Robolectric.buildActivity(Welcome.class).setup();
        Intent next = TestSupport.nextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();

        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tab);
        StringBuilder labels = new StringBuilder();
        // Puts " | " before every label but the first, so three tabs give "A | B | C".
        for (int i = 0; i < tabs.getChildCount(); i++) {
            labels.append(i == 0 ? "" : " | ").append(((RadioButton) tabs.getChildAt(i)).getText());
        }
        System.out.println("Main screen tabs: " + labels);
        System.out.println("Open tab: " + main.getTabHost().getCurrentTabTag() + ", header: "
                + TestSupport.text(main.getLocalActivityManager().getCurrentActivity(), R.id.main_dynamic_header_name));

        View screen = main.getWindow().getDecorView();
        // Measure and layout fix the image at 480 by 800 pixels, whatever screen size is being
        // emulated.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // The native graphics mode set on the class makes draw produce real pixels in this bitmap.
        screen.draw(new Canvas(bitmap));
        // The try block closes the file even if compress fails; target/ must already exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
