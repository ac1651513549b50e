/*
 * Shows TitleDetailItem entries as table rows, picking a top, middle, bottom or single layout from
 * each row's position. Items are appended through addItem. Each row's title and detail views take
 * the item's text.
 */
package com.alrivia.ls.rst.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrivia.ls.rst.R;

import java.util.ArrayList;
import java.util.List;

public final class TableItemAdapter extends BaseAdapter {

    /**
     * Only addItem writes to this list, and it drops null items.
     */
    private List mItems = new ArrayList<TitleDetailItem>();
    private Context mContext;

    public TableItemAdapter(Context context) {
        mContext = context;
    }

    public final void addItem(TitleDetailItem item) {
        if (item != null) {
            mItems.add(item);
        }
    }

    @Override
    public final int getCount() {
        return mItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused: every call inflates a new view for the layout chosen below.
        View v = null;
        // Example with 3 items: position 0 uses the top layout, 1 the middle and 2 the bottom.
        // With 2 items no middle row appears. With 1 item the single layout is used.
        if(mItems.size()>1){
            if (position == 0) {
                v = View.inflate(mContext, R.layout.table_item_top, null);
            } else if (position == mItems.size() - 1) {
                v = View.inflate(mContext, R.layout.table_item_bottom, null);
            } else {
                v = View.inflate(mContext, R.layout.table_item_middle, null);
            }
        }else{
            v = View.inflate(mContext, R.layout.table_item_single, null);
                
        }
        // All four layouts need views with ids title and detail; otherwise findViewById returns
        // null and setText throws.
        TextView titleView = (TextView)v.findViewById(R.id.title);
        titleView.setText(((TitleDetailItem)mItems.get(position)).getTitle());
        TextView detailView = (TextView)v.findViewById(R.id.detail);
        detailView.setText(((TitleDetailItem)mItems.get(position)).getDetail());
        return v;
    }

}
