/*
 * Stand-in for RecyclerView's LinearLayoutManager: it only holds the orientation in which the
 * stand-in RecyclerView lays out its items.
 */
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    final int orientation;

    /**
     * reverseLayout is ignored, unlike RecyclerView's.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
