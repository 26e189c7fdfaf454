package app.picker;

import android.content.DialogInterface;

import cn.tortaza.mrpassword.shatter.EditAppShatter;

public final class ClearSelectionClickListener implements DialogInterface.OnClickListener {

    public final  AppInfo.AppSelectCallback callback;
    public ClearSelectionClickListener(AppInfo.AppSelectCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((EditAppShatter.AppPickListener.AppSelectHandler) callback).selectApp(null);
        dialog.dismiss();
    }
}
