/*
 * Handles a tap in the app picker list by passing the chosen AppInfo to the callback and closing
 * the dialog.
 */
package app.picker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public final class AppItemClickListener implements OnItemClickListener {
    public final  AppInfo.AppSelectCallback callback;
    public final List apps;
    public final AlertDialog dialog;

    public AppItemClickListener(AppInfo.AppSelectCallback callback, List apps, AlertDialog dialog){
        this.callback = callback;
        this.apps = apps;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same apps list the adapter shows; each element must be an AppInfo
        // or the cast throws.
        AppInfo appInfo = (AppInfo) apps.get(position);
        callback.selectApp(appInfo);
        dialog.dismiss();
    }
}
