/*
 * Runs on the UI thread after LoadFoldersTask and shows a single-choice list of folder titles. A
 * tap goes to FolderPickListener, which reads folders and loader back from this task.
 */
package cn.tortaza.mrpassword.shatter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.tortaza.mrpassword.R;

import java.util.List;

public class FolderPickerTask implements Runnable {
    public final LoadFoldersTask loader;
    public final String[] folderTitles;
    public final List folders;

    public FolderPickerTask(final LoadFoldersTask loader,
                     final String[] folderTitles, final List folders){
        this.loader = loader;
        this.folderTitles = folderTitles;
        this.folders = folders;
    }

    @Override
    public void run() {
        // With no folders, no dialog appears and the move ends here.
        if (folderTitles.length > 0) {
            AlertDialog.Builder pickerDialog = new AlertDialog.Builder(loader.optionListener.listener.shatter.activity);
            pickerDialog.setTitle(R.string.select_folder);
            pickerDialog.setItems(folderTitles, new FolderPickListener(this));
            pickerDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the dialog, so the password keeps its folder.
                    return;
                }
            });
            pickerDialog.show();
        }
    }
}
