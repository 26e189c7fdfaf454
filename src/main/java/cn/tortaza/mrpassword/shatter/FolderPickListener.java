/*
 * Applies a folder choice: sets the chosen folder's id on the long-pressed password, then queues
 * an UpdatePasswordFolderTask to save it.
 */
package cn.tortaza.mrpassword.shatter;

import android.content.DialogInterface;

import app.cache.AppCache;

import cn.tortaza.mrpassword.entities.FolderInfo;
import cn.tortaza.mrpassword.entities.PasswordInfo;

public class FolderPickListener implements DialogInterface.OnClickListener {
    public final FolderPickerTask picker;

    public FolderPickListener(final FolderPickerTask picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PasswordInfo info = picker.loader.optionListener.listener.shatter.
                passwords.get(picker.loader.optionListener.position);
        // The which index matches folders because the titles were built from that same list in the
        // same order.
        info.setFolderId(((FolderInfo) picker.folders.get(which)).getId());
        AppCache.instance.executor.execute(new UpdatePasswordFolderTask(this, info));
    }
}
