/*
 * Reads every folder from the database on the shared executor and builds the title array the
 * picker dialog needs. It then posts FolderPickerTask to the UI thread with both lists.
 */
package cn.tortaza.mrpassword.shatter;

import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.FolderInfo;

import java.util.List;

public class LoadFoldersTask implements Runnable {
    public final OptionDialogListener optionListener;

    public LoadFoldersTask(final OptionDialogListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public void run() {
        List<FolderInfo> folders = DatabaseManager.FOLDER.getAllFolder();
        String[] folderTitles = new String[folders.size()];
        // Titles keep the list order, so one dialog index picks the same folder in both.
        for (int i = 0; i < folders.size(); i++) {
            folderTitles[i] = folders.get(i).getTitle();
        }
        //refresh ui
        optionListener.listener.shatter.activity.runOnUiThread(new FolderPickerTask(this, folderTitles, folders));
    }
}
