/*
 * Smooth scroller that always moves the target view so its start edge meets the container's start
 * edge. It keeps the default scrolling speed.
 */
package cn.tortaza.mrpassword.wiget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 滚动时总是将目标项的起始位置对齐到容器的起始位置
 */
public class MyLinearSmoothScroller extends LinearSmoothScroller {

    public MyLinearSmoothScroller(Context context) {
        super(context);
    }
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                int snapPreference) {


        // The snap preference is ignored. For example, viewStart 300 and boxStart 0 give -300,
        // which moves the item up until it touches the start, even if it was already fully
        // visible.
        return boxStart - viewStart;
    }

}
