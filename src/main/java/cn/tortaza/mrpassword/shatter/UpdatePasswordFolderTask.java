/*
 * Saves a moved password on the executor and refreshes the folder data. It then posts
 * ShowMoveResultTask to the UI thread, which shows a toast and refreshes the screens.
 */
package cn.tortaza.mrpassword.shatter;

import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.PasswordInfo;

public class UpdatePasswordFolderTask implements Runnable {
    public final FolderPickListener listener;
    public final PasswordInfo info;

    public UpdatePasswordFolderTask(final FolderPickListener listener, final PasswordInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void run() {
        DatabaseManager.PASSWORD.update(info);
        // Ordered after the password update and before the UI step.
        DatabaseManager.FOLDER.refreshAllFolder();
        listener.picker.loader.optionListener.listener.shatter.activity.runOnUiThread(new ShowMoveResultTask(this));
    }
}
