/*
 * Counts activity starts and shows a one-time tip when the app returns from the background.
 * onActivityStart checks activeCount and inBackground before raising the count. LeaveAppTimer sets
 * inBackground when it finds the count at zero. ExitAppTask reads the same shared instance and its
 * activities list.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import app.vault.common.AppUtils;

import cn.tortaza.mrpassword.R;

import java.util.ArrayList;
import java.util.List;

public class AppTracker {

    /**
     * Shared singleton; LeaveAppTimer and ExitAppTask read activeCount through it.
     */
    public static AppTracker instance = new AppTracker();
    public boolean inBackground = false;

    public List<Activity> activities = new ArrayList<>();

    public int activeCount=0;



    public void onActivityStart(Activity activity){

        if(activeCount == 0 && inBackground){
            Log.i(AppTracker.class.getName(),"OnBackApp");
            // Show the exit tip only the first time the app comes back
            int firstFlag = (int) AppUtils.getValue(activity,"key_first_back",0);
            if(firstFlag == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.tips_exit);
                builder.setPositiveButton(R.string.i_up, new NoOpClickListener(this));
                builder.show();
                AppUtils.putValue(activity,"key_first_back",1);
            }
        }
        activeCount++;
    }


}
