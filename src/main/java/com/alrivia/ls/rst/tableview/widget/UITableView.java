/*
 * addItem only records entries; commit removes all child views and rebuilds one horizontal row per
 * recorded entry. A row holds the icon, a padded title and the summary. A click on row i passes i
 * to the listener that is current at that moment.
 */
package com.alrivia.ls.rst.tableview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical table of rows (icon, title, summary); commit() shows the rows added so far.
 */
public class UITableView extends LinearLayout {

    /**
     * Each entry is {Integer icon resource, String title, String summary}; commit casts by
     * position, so the order must match addItem.
     */
    private final List<Object[]> items = new ArrayList<Object[]>();
    private OnRowSelectListener listener;

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setClickListener(OnRowSelectListener listener) {
        // Read at click time, so a listener set after commit still gets clicks, and a null
        // listener ignores them.
        this.listener = listener;
    }

    public void addItem(int iconId, String title, String summary) {
        items.add(new Object[] { iconId, title, summary });
    }

    public void commit() {
        removeAllViews();
        // Converts 12 dp to pixels; for example, density 1.5 gives 18 px, and the int cast drops
        // any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final per row so that each click listener reports its own row.
            final int index = i;
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource((Integer) items.get(i)[0]);
            row.addView(icon);
            TextView title = new TextView(getContext());
            title.setText((String) items.get(i)[1]);
            title.setPadding(padding, 0, padding, 0);
            row.addView(title);
            TextView summary = new TextView(getContext());
            summary.setText((String) items.get(i)[2]);
            row.addView(summary);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRowSelected(index);
                    }
                }
            });
            addView(row);
        }
    }
}
