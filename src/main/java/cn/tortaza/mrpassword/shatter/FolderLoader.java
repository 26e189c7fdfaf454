/*
 * Runs off the UI thread to read every folder from the database and collect their titles in the
 * same order, then passes both the titles and the folders to the UI thread, where the folder
 * picker dialog is built.
 */
package cn.tortaza.mrpassword.shatter;

import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.FolderInfo;

import java.util.List;

public class FolderLoader implements Runnable {

    public final ItemActionDialogListener actionListener;


    public FolderLoader(ItemActionDialogListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void run() {
        List<FolderInfo> allFolder = DatabaseManager.FOLDER.getAllFolder();
        // titles[i] always pairs with allFolder.get(i), so the index that the dialog reports maps
        // straight back to a folder.
        String[] titles = new String[allFolder.size()];
        FolderInfo folderInfo;
        for (int i = 0; i < allFolder.size(); i++) {
            folderInfo = allFolder.get(i);
            titles[i] = folderInfo.getTitle();
        }
        actionListener.longClickListener.shatter.activity.runOnUiThread(new FolderPickerRunnable(this, titles, allFolder));
    }
}
