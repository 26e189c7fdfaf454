/*
 * Looks up the three views of SearchPasswordShatter by id in the inflated layout and assigns them
 * to its public fields. ButterKnife.bind creates one of these for each target it binds.
 */
package cn.tortaza.mrpassword.shatter;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.wiget.Sidebar;

public class SearchPasswordShatter_ViewBinding implements Unbinder {
    @UiThread
    public SearchPasswordShatter_ViewBinding(SearchPasswordShatter target, View source) {
        // findRequiredViewAsType throws if the id is missing or the view is another type, and the
        // quoted string names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", Sidebar.class);
    }

    /**
     * unbind releases nothing, so the target's fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
