/*
 * Final UI-thread step after a folder move: shows a success toast, then asks the host activity to
 * reload its shatters.
 */
package cn.tortaza.mrpassword.shatter;

import android.widget.Toast;

import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.activities.MainActivity;

public class MainRefreshTask implements Runnable {

    public final PasswordFolderUpdater updater;

    public MainRefreshTask(PasswordFolderUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        // The next statement casts the shatter's activity to MainActivity, so this step needs that
        // activity as its host.
        Toast.makeText(updater.selectListener.pickerRunnable.loader.actionListener.longClickListener.shatter.activity, R.string.move_success, Toast.LENGTH_SHORT).show();
        ((MainActivity) updater.selectListener.pickerRunnable.loader.actionListener.longClickListener.shatter.activity).refreshShatters();
    }
}
