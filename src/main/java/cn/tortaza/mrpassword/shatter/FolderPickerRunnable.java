/*
 * Shows, on the UI thread, a list of folder titles so the long-pressed password can be moved. A
 * tap goes to FolderSelectListener, which reads the matching FolderInfo from the folders list by
 * the same index, so names and folders must stay in step.
 */
package cn.tortaza.mrpassword.shatter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.tortaza.mrpassword.R;

import java.util.List;

public class FolderPickerRunnable implements Runnable {

    public final List folders;
    public final FolderLoader loader;
    public final String[] names;


    public FolderPickerRunnable(FolderLoader loader, String[] names, List folders) {
        this.loader = loader;
        this.names = names;
        this.folders = folders;
    }

    @Override
    public void run() {
        // With no folders nothing is shown, and the move action ends silently.
        if (names.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(loader.actionListener.longClickListener.shatter.activity);
            builder.setTitle(R.string.select_folder);
            builder.setItems(names, new FolderSelectListener(this));
            // Cancel only closes the dialog, and no folder is changed.
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }
}
