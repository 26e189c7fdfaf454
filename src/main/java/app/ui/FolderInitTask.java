/*
 * Seeds two default folders when the database holds none and loads all folders into the activity's
 * list. It then posts FolderListRefreshTask to the activity's handler to rebuild the tabs.
 */
package app.ui;

import android.util.Log;

import cn.tortaza.mrpassword.activities.MainActivity;
import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.FolderInfo;

import java.util.List;

public class FolderInitTask implements Runnable{

    public final MainActivity activity;


    public FolderInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<FolderInfo> folderInfos = DatabaseManager.FOLDER.getAllFolder();
        if (folderInfos.size() < 1){

            // if it's first time, let's put in two default initial data
            FolderInfo ac = FolderInfo.of(System.currentTimeMillis());
            ac.setCreateTime(System.currentTimeMillis());
            ac.setPasswordCount(0);
            ac.setTitle("账号");
            ac.setSequence(0);
            Log.i(FolderInitTask.class.getName(),"def folder insert");
            // The +1 keeps the values given to FolderInfo.of different when both reads land in the
            // same millisecond.
            FolderInfo bk = FolderInfo.of(System.currentTimeMillis()+1);
            bk.setCreateTime(System.currentTimeMillis());
            bk.setPasswordCount(0);
            bk.setTitle("卡包");
            bk.setSequence(1);
            Log.i(FolderInitTask.class.getName(),"def folder insert");
            DatabaseManager.FOLDER.insert(ac,bk);
        }
        // Reloads after the insert so the defaults are included; addAll appends without clearing,
        // so running this task twice would list every folder twice.
        activity.folders.addAll(DatabaseManager.FOLDER.getAllFolder());
        activity.handler.post(new FolderListRefreshTask(activity));
    }
}
