/*
 * Dialog button that clears the app choice by passing null to the callback, then closes the
 * dialog, so callbacks receive null as the cleared state.
 */
package app.picker;

import android.content.DialogInterface;

public final class ClearSelectionClickListener implements DialogInterface.OnClickListener {

    public final  AppInfo.AppSelectCallback callback;
    public ClearSelectionClickListener(AppInfo.AppSelectCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.selectApp(null);
        dialog.dismiss();
    }
}
