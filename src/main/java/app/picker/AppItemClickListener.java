package app.picker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.tortaza.mrpassword.shatter.EditAppShatter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class AppItemClickListener implements c.b.a.a.a.b.d_2 {
    public final  AppInfo.AppSelectCallback callback;
    public final List apps;
    public final AlertDialog dialog;

    public AppItemClickListener(AppInfo.AppSelectCallback callback, List apps, AlertDialog dialog){
        this.callback = callback;
        this.apps = apps;
        this.dialog = dialog;
    }

    @Override
    public void a(BaseQuickAdapter adapter, View view, int position) {
        AppInfo appInfo = (AppInfo) apps.get(position);
        ((EditAppShatter.AppPickListener.AppSelectHandler) callback).selectApp(appInfo);
        dialog.dismiss();
    }
}
