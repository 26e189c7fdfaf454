/*
 * Fills the shared apps list with one AppInfo per launcher activity on the device. Then, on the UI
 * thread, it tells the adapter the data changed and stops the refresh spinner.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.tortaza.mrpassword.adapters.AppListAdapter;

import java.util.List;

public final class AppLoadTask implements Runnable{
    public final Activity activity;
    public final List apps;
    public final AppListAdapter adapter;
    public final SwipeRefreshLayout refreshLayout;

    public AppLoadTask(Activity activity, List apps, AppListAdapter adapter, SwipeRefreshLayout refreshLayout){
        this.activity = activity;
        this.apps = apps;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> installedPackageInfoList = activity.getPackageManager().queryIntentActivities(intent, 0);
        // Each ResolveInfo adds an entry, so a package with two launcher activities appears twice.
        for(int i=0;i<installedPackageInfoList.size();i++){
            ResolveInfo resolveInfo = installedPackageInfoList.get(i);
            AppInfo app = new AppInfo(activity);
            // The result is ignored: an app whose package fails to load is still added and simply
            // binds no label or icon.
            app.loadPackage(resolveInfo.activityInfo.packageName);
            apps.add(app);
        }
        // The list is filled from whatever thread runs this task; the adapter and spinner are
        // touched only on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
