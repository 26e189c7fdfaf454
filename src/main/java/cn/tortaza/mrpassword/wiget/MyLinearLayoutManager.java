/*
 * Layout manager whose smooth scrolling lands the requested item at the start of the list rather
 * than wherever the default scroller would stop. Each smooth-scroll request builds a
 * MyLinearSmoothScroller for the target position and starts it through the standard layout-manager
 * machinery.
 */
package cn.tortaza.mrpassword.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动时使用 MyLinearSmoothScroller，将目标项对齐到顶部
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // The superclass call has already started its own scroller. Starting a second one right
        // after it stops the first, so the start-aligning scroller is the one that runs.
        super.smoothScrollToPosition(recyclerView, state, position);
        MyLinearSmoothScroller smoothScroller =
                new MyLinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
