package cn.tortaza.mrpassword.adapters;

import androidx.annotation.Nullable;

import app.list.Labeled;

import d.a.a.c_2;
import d.a.a.d_2;

import java.util.List;

import kale.ui.shatter.adapter.ShatterPagerAdapter;

/**
 * Page titles come from pages that implement Labeled. Any other page gets an empty title.
 */
public class ShatterPageAdapter<T extends c_2> extends ShatterPagerAdapter {

    public List<T> pages;

    public ShatterPageAdapter(d_2 fm, List<T> pages) {
        super(fm);
        // The list is kept by reference, so later changes to it change the page count and titles.
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        c_2 page = pages.get(position);
        if(page instanceof Labeled){
            return ((Labeled)page).getLabel();
        }
        return "";
    }

}
