/*
 * Callback for UITableView row clicks; it receives the zero-based index of the clicked row.
 */
package com.alrivia.ls.rst.tableview.widget;

public interface OnRowSelectListener {

    void onRowSelected(int index);
}
