/*
 * Waits one second on its thread, then starts the intent from the welcome screen's application
 * context and closes that screen; an interrupt skips both.
 */
package com.alrivia.ls.rst;

import android.content.Intent;

final class DelayedLaunchTask implements Runnable {
private final Intent launchIntent;

final Welcome welcome;

DelayedLaunchTask(Welcome welcome,Intent launchIntent) {
	this.welcome = welcome;
	this.launchIntent=launchIntent;
}

@Override
public final void run() {
	try {
		Thread.sleep(1000);
		welcome.getApplicationContext().startActivity(launchIntent);
		welcome.finish();
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
}

}
