/*
 * A final AlertDialog subclass whose constructor passes null as the context to AlertDialog and
 * whose onCreate only defers to the parent.
 */
package com.alrivia.ls.rst.subView;

import android.app.AlertDialog;
import android.os.Bundle;

public final class EmptyAlertDialog extends AlertDialog {
	
	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	protected EmptyAlertDialog() {
		super(null);
	}
}
