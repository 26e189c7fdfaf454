/*
 * Dispatches the choice from the long-press action list. Entry 0 starts the move-to-folder chain
 * on the background executor, and entry 1 asks for confirmation before a background delete. The
 * position and adapter are kept so that later steps can find the item.
 */
package cn.tortaza.mrpassword.shatter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.cache.AppCache;

import app.list.NoOpDialogCancelListener;
import app.list.SearchDeleteRunnable;

import cn.tortaza.mrpassword.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ItemActionDialogListener implements DialogInterface.OnClickListener {

    /**
     * Index of the long-pressed item, valid for both the adapter and the shatter's passwords list.
     */
    public final int position;
    public final SearchItemLongClickListener longClickListener;
    public final BaseQuickAdapter adapter;

    public ItemActionDialogListener(SearchItemLongClickListener longClickListener, int position, BaseQuickAdapter adapter) {
        this.longClickListener = longClickListener;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Loading folders reads the database, so it runs on the executor and not on the UI
            // thread.
            case 0:
                AppCache.instance.executor.execute(new FolderLoader(this));
                break;
            // Any index other than 0 or 1 falls through with no action.
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(longClickListener.shatter.activity);
                builder.setTitle(R.string.alert);
                builder.setMessage(R.string.confirm_delete);
                builder.setNegativeButton(R.string.cancel, NoOpDialogCancelListener.instance);
                // The delete starts only after OK. Cancel uses a shared listener that does
                // nothing.
                builder.setPositiveButton(R.string.ok, (dialog1, which1) ->
                        AppCache.instance.executor.execute(new SearchDeleteRunnable(ItemActionDialogListener.this, position, adapter)));
                builder.show();
                break;
        }
    }
}
