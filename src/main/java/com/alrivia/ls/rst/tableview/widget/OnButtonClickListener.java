/*
 * Callback for UIButton clicks; it receives the button that was clicked.
 */
package com.alrivia.ls.rst.tableview.widget;

import android.view.View;

public interface OnButtonClickListener {

    void onButtonClick(View view);
}
