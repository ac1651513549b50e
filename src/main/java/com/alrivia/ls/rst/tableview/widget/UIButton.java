/*
 * A Button that takes its text from the first styleable attribute and passes clicks to an
 * OnButtonClickListener, with itself as the view.
 */
package com.alrivia.ls.rst.tableview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.alrivia.ls.rst.StyleableIds;

/**
 * A button whose label is the layout's title attribute.
 */
public class UIButton extends Button {

    public UIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.attrIds);
        // Index 0 is the first entry of StyleableIds.attrIds; recycle below gives the TypedArray
        // back, so values must be read before it.
        setText(a.getString(0));
        a.recycle();
    }

    /**
     * Each call replaces any earlier click listener.
     */
    public void setClickListener(final OnButtonClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(UIButton.this);
            }
        });
    }
}
