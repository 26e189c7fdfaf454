/*
 * Handles the tap on a folder title: sets the chosen folder's id on the long-pressed password,
 * then hands the save to the shared background executor.
 */
package cn.tortaza.mrpassword.shatter;

import android.content.DialogInterface;

import app.cache.AppCache;

import cn.tortaza.mrpassword.entities.FolderInfo;
import cn.tortaza.mrpassword.entities.PasswordInfo;

public class FolderSelectListener implements DialogInterface.OnClickListener {

    public final FolderPickerRunnable pickerRunnable;

    public FolderSelectListener(FolderPickerRunnable pickerRunnable) {
        this.pickerRunnable = pickerRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ItemActionDialogListener actionListener = pickerRunnable.loader.actionListener;
        // The password is found by the position stored at long-press time, in the shatter's
        // passwords list.
        PasswordInfo info = actionListener.longClickListener.shatter.passwords.get(actionListener.position);
        // which indexes folders the same way it indexes names, because the titles were copied in
        // list order. The id is set on the in-memory object before the save runs.
        info.setFolderId(((FolderInfo) pickerRunnable.folders.get(which)).getId());
        AppCache.instance.executor.execute(new PasswordFolderUpdater(this, info));
    }
}
