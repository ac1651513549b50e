/*
 * Plain holder for a row's title and detail text, as TableItemAdapter reads them. Both fields stay
 * null until set.
 */
package com.alrivia.ls.rst.guide;

public final class TitleDetailItem {

    private String title;
    private String detail;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDetail() {
        return detail;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }
    
}
