/*
 * A Spinner that never opens its own dropdown. performClick does nothing, and a choice arrives
 * through onItemClick instead. onItemClick sets the selection, records the chosen text in a static
 * field and dismisses the static dialog if one is set.
 */
package com.alrivia.ls.rst.subView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public class CustomerSpinner extends Spinner implements AdapterView.OnItemClickListener{

    /**
     * Static, so every instance shares it. It is reset to null after a pick dismisses it.
     */
    public static EmptyAlertDialog dialog = null;
    /**
     * Static and shared by every instance, so the latest pick from any instance overwrites it.
     */
    public static String selectedItem;

    public CustomerSpinner(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean performClick(){
        // Returns true without calling super: the tap counts as handled, but nothing opens.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        setSelection(position);
        // The cast assumes the adapter's items are Strings.
        selectedItem = (String) parent.getItemAtPosition(position);
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }

    
}
