/*
 * Registers Robolectric shadows that add no behaviour of their own. They replace the default fakes
 * for these classes, so calls reach the framework code. One more shadow forces a static check to
 * false.
 */
package com.alrivia.ls.rst;

import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabActivity, TabHost and LocalActivityManager run under Robolectric, so that
 * MainActivity's tabs start their activities (listed in robolectric.properties).
 */
public final class CallThroughShadows {

    @Implements(TabActivity.class)
    public static class CallThroughTabActivity extends ShadowActivityGroup {
    }

    @Implements(TabHost.class)
    public static class CallThroughTabHost extends ShadowViewGroup {
    }

    /**
     * It has no methods and no superclass, so every TabSpec call goes to the real implementation.
     */
    @Implements(TabHost.TabSpec.class)
    public static class CallThroughTabSpec {
    }

    /** ActivityThread.performLaunchActivity passes a null system context here on sdk 35. */
    @Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
    public static class NoSdkSandbox {
        /**
         * Always returns false, so launching an activity never takes the sandbox path, whatever
         * context and intent are passed.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
