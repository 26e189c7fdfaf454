/*
 * Deletes one password off the UI thread and then updates the screen. It removes the entry at
 * position from the database, refreshes the folders, drops the entry from the in-memory list and
 * rebuilds the sidebar index. Then, on the UI thread, it redraws the adapter and shows a short
 * toast.
 */
package app.list;

import android.widget.Toast;

import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.shatter.OptionDialogListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DeleteRunnable implements Runnable {

    public final OptionDialogListener optionListener;
    public final int position;
    public final BaseQuickAdapter adapter;

    public DeleteRunnable(OptionDialogListener optionListener, int position, BaseQuickAdapter adapter) {
        this.optionListener = optionListener;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        DatabaseManager.PASSWORD.delete(optionListener.listener.shatter.passwords.get(position));
        DatabaseManager.FOLDER.refreshAllFolder();
        // The entry is removed from the list only after the database delete has read it at
        // position. The index is rebuilt last so that sidebar positions match the shorter,
        // re-sorted list.
        optionListener.listener.shatter.passwords.remove(position);
        optionListener.listener.shatter.sidebarIndexer.buildIndex(optionListener.listener.shatter.passwords);

        optionListener.listener.shatter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                Toast.makeText(optionListener.listener.shatter.activity, R.string.deleted, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
