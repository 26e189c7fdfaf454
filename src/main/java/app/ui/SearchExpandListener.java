/*
 * Swaps the main screen between the search results layout and the folder tabs as the search action
 * expands or collapses.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;

import cn.tortaza.mrpassword.activities.MainActivity;

public class SearchExpandListener implements MenuItem.OnActionExpandListener{
    public final MainActivity activity;

    public SearchExpandListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Listener for search action expand item.
        activity.searchShatterLayout.setVisibility(View.VISIBLE);
        activity.tabLayout.setVisibility(View.GONE);
        activity.viewPager.setVisibility(View.GONE);
        // Returning true lets the menu item go ahead with the expand; the collapse handler does
        // the same.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Listener for search action collapse item.
        activity.searchShatterLayout.setVisibility(View.GONE);
        activity.tabLayout.setVisibility(View.VISIBLE);
        activity.viewPager.setVisibility(View.VISIBLE);
        return true;
    }

}
