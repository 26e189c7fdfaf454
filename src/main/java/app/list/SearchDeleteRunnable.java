/*
 * Deletes one search result off the UI thread and then updates the screen. It removes the entry at
 * position from the database, refreshes the folders and drops the entry from the search screen's
 * list. Then, on the UI thread, it redraws the adapter and shows a toast. Unlike DeleteRunnable,
 * it rebuilds no sidebar index, because the search list is reached through the long-click listener
 * chain.
 */
package app.list;

import android.widget.Toast;

import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.shatter.ItemActionDialogListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchDeleteRunnable implements Runnable {

    public final ItemActionDialogListener actionListener;
    public final int position;
    public final BaseQuickAdapter adapter;

    public SearchDeleteRunnable(ItemActionDialogListener actionListener, int position, BaseQuickAdapter adapter) {
        this.actionListener = actionListener;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        DatabaseManager.PASSWORD.delete(actionListener.longClickListener.shatter.passwords.get(position));
        DatabaseManager.FOLDER.refreshAllFolder();
        actionListener.longClickListener.shatter.passwords.remove(position);

        actionListener.longClickListener.shatter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                Toast.makeText(actionListener.longClickListener.shatter.activity, R.string.deleted, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
