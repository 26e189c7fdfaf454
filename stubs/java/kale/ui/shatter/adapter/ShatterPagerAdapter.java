/*
 * Stand-in for the Shatter library's ShatterPagerAdapter: a PagerAdapter whose pages are shatters
 * added through a ShatterHelper. Pages are rebuilt on every notifyDataSetChanged.
 */
package kale.ui.shatter.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.shatter.Shatter;
import app.shatter.ShatterHelper;

public abstract class ShatterPagerAdapter extends PagerAdapter {

    public final ShatterHelper shatterHelper;

    public ShatterPagerAdapter(ShatterHelper shatterHelper) {
        this.shatterHelper = shatterHelper;
    }

    public abstract Shatter getShatter(int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Shatter shatter = getShatter(position);
        shatterHelper.add(container, shatter);
        return shatter;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((Shatter) object).rootView);
        shatterHelper.shatters.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Shatter) object).rootView == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
