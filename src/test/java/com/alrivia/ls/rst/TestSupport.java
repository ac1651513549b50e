/*
 * Helpers for Robolectric tests that use the main looper to keep in step with the app: idleUntil
 * polls a condition while idling it, and nextStartedActivity and alertMessage use it to wait for
 * results that other threads post. The other helpers act at once on what the screen holds.
 * openNext and nextStartedActivity take intents off the same started-activity queue, so each
 * intent is consumed only once.
 */
package com.alrivia.ls.rst;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers shared by the tests: waiting for background work, and what a screen shows. */
public final class TestSupport {

    /** Runs the main looper until the condition holds (about ten seconds at most). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each round, so 400 rounds of 25 ms limit the wait to
        // about ten seconds; on timeout it simply returns, and the caller's own assertion fails.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle runs even when the condition already held, which runs work posted along
        // with it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, waiting for it if it comes from another thread. */
    public static Intent nextStartedActivity() throws Exception {
        final android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Peeking only waits; the get below then removes the intent, and it is null if none came
        // in time.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Builds the activity that the app started last, from the intent it started. */
    public static <T extends Activity> T openNext(Class<T> expected) {
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        // This runs no looper, so the intent must already be queued, for example after idleUntil.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Saves the login state that a successful login leaves. */
    public static void logIn(String grbm) {
        com.alrivia.ls.rst.crypto.LoginStateChecker.saveValue(org.robolectric.RuntimeEnvironment.getApplication(), "login_info", "state", "1");
        com.alrivia.ls.rst.crypto.LoginStateChecker.saveValue(org.robolectric.RuntimeEnvironment.getApplication(), "login_info", "grbm", grbm);
    }

    /** Checks a tab's radio button and returns the activity of the tab that it opens. */
    public static Activity openTab(MainActivity main, int radioId) {
        ((android.widget.RadioButton) main.findViewById(radioId)).setChecked(true);
        // This is read with no looper run, so the tab must switch during setChecked.
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** The message of the next alert dialog that is not a progress dialog, waiting for it. */
    public static String alertMessage() throws Exception {
        // A ProgressDialog is itself an alert dialog, so the wait goes on while one is the latest.
        idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The texts of a list's rows, as its adapter shows them. */
    public static String rowText(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row.
        return collect(list.getAdapter().getView(position, null, list));
    }

    private static String collect(View view) {
        // TextView is tested first, so a Button returns its own label; other leaf views add
        // nothing, and a group's texts join with no separator, so "Name" and "12" give "Name12".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(collect(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
