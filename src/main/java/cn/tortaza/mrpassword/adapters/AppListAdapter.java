/*
 * Shows a list of AppInfo items, one per row of the given layout, which must contain title and
 * icon views.
 */
package cn.tortaza.mrpassword.adapters;

import app.picker.AppInfo;

import cn.tortaza.mrpassword.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AppListAdapter extends BaseQuickAdapter {

    public AppListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        // The item fills both views itself; an item that is not an AppInfo throws
        // ClassCastException here.
        AppInfo appInfo = (AppInfo) object;
        appInfo.bindLabel(helper.getView(R.id.title));
        appInfo.bindIcon(helper.getView(R.id.icon));
    }
}
