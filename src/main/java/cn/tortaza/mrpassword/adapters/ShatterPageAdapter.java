/*
 * Feeds a pager from a list of Shatter pages, using the list position as the page index and the
 * list size as the page count.
 */
package cn.tortaza.mrpassword.adapters;

import androidx.annotation.Nullable;

import app.list.Labeled;

import app.shatter.Shatter;
import app.shatter.ShatterHelper;

import java.util.List;

import kale.ui.shatter.adapter.ShatterPagerAdapter;

public class ShatterPageAdapter<T extends Shatter> extends ShatterPagerAdapter {

    public List<T> pages;

    public ShatterPageAdapter(ShatterHelper shatterHelper, List<T> pages) {
        super(shatterHelper);
        this.pages = pages;
    }

    @Override
    public Shatter getShatter(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        Shatter page = pages.get(position);
        // Pages that implement Labeled supply their own tab title; any other page gets an empty
        // title.
        if(page instanceof Labeled){
            return ((Labeled)page).getLabel();
        }
        return "";
    }

}
