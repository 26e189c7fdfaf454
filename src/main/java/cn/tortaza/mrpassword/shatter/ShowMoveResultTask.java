package cn.tortaza.mrpassword.shatter;

import android.widget.Toast;

import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.activities.MainActivity;

/**
 * Final UI step of a move. The cast below requires activity to be a MainActivity, otherwise it throws
 * ClassCastException.
 */
public class ShowMoveResultTask implements Runnable {
    public final UpdatePasswordFolderTask task;

    public ShowMoveResultTask(final UpdatePasswordFolderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.listener.picker.loader.optionListener.listener.shatter.activity, R.string.passwrod_moved, Toast.LENGTH_SHORT).show();
        ((MainActivity) task.listener.picker.loader.optionListener.listener.shatter.activity).refreshShatters();
    }
}
