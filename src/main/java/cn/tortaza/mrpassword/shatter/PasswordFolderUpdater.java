/*
 * Runs on the background executor and keeps a fixed order: save the password with its new folder
 * id, refresh the folder data, then post MainRefreshTask to the UI thread.
 */
package cn.tortaza.mrpassword.shatter;

import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.PasswordInfo;

public class PasswordFolderUpdater implements Runnable {

    public final FolderSelectListener selectListener;
    public final PasswordInfo info;

    public PasswordFolderUpdater(FolderSelectListener selectListener, PasswordInfo info) {
        this.selectListener = selectListener;
        this.info = info;
    }

    @Override
    public void run() {
        DatabaseManager.PASSWORD.update(info);
        // Runs after the password update, so anything it reloads already reflects the move.
        DatabaseManager.FOLDER.refreshAllFolder();
        // The toast and the refresh touch views, so they go back to the UI thread.
        selectListener.pickerRunnable.loader.actionListener.longClickListener.shatter.activity.runOnUiThread(new MainRefreshTask(this));
    }
}
