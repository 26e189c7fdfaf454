/*
 * Acts on the option chosen from the long-press menu for one password: index 0 starts the
 * move-to-folder chain by loading folders, and index 1 asks for delete confirmation. It holds the
 * position and adapter that later tasks read back through it.
 */
package cn.tortaza.mrpassword.shatter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.cache.AppCache;
import app.list.DeleteRunnable;
import app.list.NoOpDialogClickListener;

import cn.tortaza.mrpassword.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class OptionDialogListener implements DialogInterface.OnClickListener {
    public final int position;
    public final ItemLongClickListener listener;
    public final BaseQuickAdapter adapter;

    public OptionDialogListener(final ItemLongClickListener listener, final int position, final BaseQuickAdapter adapter) {
        this.listener = listener;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index does nothing.
        switch (which) {
            case 0:
                AppCache.instance.executor.execute(new LoadFoldersTask(this));
                break;
            case 1:
                // delete
                AlertDialog.Builder confirmDeleteDialog = new AlertDialog.Builder(listener.shatter.activity);
                confirmDeleteDialog.setTitle(R.string.delete);
                confirmDeleteDialog.setMessage(R.string.delete_hint);
                // Cancelling uses the shared no-op listener, so nothing is deleted.
                confirmDeleteDialog.setNegativeButton(R.string.cancel, NoOpDialogClickListener.instance);
                confirmDeleteDialog.setPositiveButton(R.string.confirm, (finalDialog, finalWhich) -> {
                    // Deletion is queued only after the user confirms; DeleteRunnable gets this
                    // listener, the pressed position and the adapter.
                    AppCache.instance.executor.execute(
                            new DeleteRunnable(this, position, adapter));
                });
                confirmDeleteDialog.show();
                break;
        }
    }
}
