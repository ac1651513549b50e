/*
 * Caches the title TextView of a row, so ArrowListAdapter can reuse it when the row is recycled.
 */
package com.alrivia.ls.rst.guide;

import android.widget.TextView;

public final class ArrowItemViewHolder {

    TextView titleView;
}
