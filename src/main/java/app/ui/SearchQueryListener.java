/*
 * Runs a search on every change of the query text. It shows the search page's spinner and hands a
 * SearchRunnable to the shared executor; submit does nothing extra.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

import app.cache.AppCache;
import app.list.SearchRunnable;

import cn.tortaza.mrpassword.activities.MainActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener{
    public final MainActivity activity;

    public SearchQueryListener(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Listener for search view on text change.
        // It uses SearchRunnable to search for a result.
        activity.searchShatter.refreshLayout.setRefreshing(true);
        AppCache.instance.executor.execute(new SearchRunnable(activity.searchShatter, query));
        return false;
    }
}
