/*
 * Shows a raw list of WorkItem objects as list_items rows. Each row shows only the item's title at
 * text size 13, with the row's arrow image hidden. Each row keeps an ArrowItemViewHolder in its
 * tag, so recycled rows skip the title lookup.
 */
package com.alrivia.ls.rst.guide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrivia.ls.rst.R;

import java.util.ArrayList;

public final class ArrowListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Activity activity;
    /**
     * The constructor stores the caller's list itself, not a copy. Every element must be a
     * WorkItem, or the cast in getView throws.
     */
    ArrayList items;

    public ArrowListAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ArrowItemViewHolder holder = null;
        if (convertView == null) {
            holder = new ArrowItemViewHolder();
            convertView = inflater.inflate(R.layout.list_items, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.textTitleView);
            // The tag lets the else branch recover the holder when Android passes back a recycled
            // view.
            convertView.setTag(holder);
        } else {
            holder = (ArrowItemViewHolder) convertView.getTag();
        }
        // hide the arrow on the right of each row
        ImageView arrow = (ImageView)convertView.findViewById(R.id.myImageArrow);
        arrow.setVisibility(View.GONE);
        WorkItem item = (WorkItem) items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.titleView.setTextSize(13);
        return convertView;
    }

}
