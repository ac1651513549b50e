/*
 * One test follows the launch from Welcome to MainActivity and then switches tabs by checking a
 * radio button. Each tab's header is read from the activity that the LocalActivityManager reports
 * as current.
 */
package com.alrivia.ls.rst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void welcomeOpensTheMainScreenWhoseRadioButtonsSwitchTabs() throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Intent next = TestSupport.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The assert below fails if Welcome has not finished by the time idleUntil returns.
        TestSupport.idleUntil(welcome::isFinishing);
        assertTrue(welcome.isFinishing());

        // Built from the started intent, so MainActivity sees exactly what Welcome sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("tab_tag_home", main.getTabHost().getCurrentTabTag());
        assertEquals("我的医保", TestSupport.text(main.getLocalActivityManager().getCurrentActivity(), R.id.main_dynamic_header_name));

        ((RadioButton) main.findViewById(R.id.guide_button)).setChecked(true);
        // Checking the guide button must move the tab host to the guide tag without any further
        // click.
        assertEquals("tab_tag_guide", main.getTabHost().getCurrentTabTag());
        assertEquals("办事指南", TestSupport.text(main.getLocalActivityManager().getCurrentActivity(), R.id.main_dynamic_header_name));
    }
}
