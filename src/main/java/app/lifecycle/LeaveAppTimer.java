package app.lifecycle;

import android.os.Handler;
import android.util.Log;

public class LeaveAppTimer implements Runnable{
    public final AppTracker tracker;

    public LeaveAppTimer(AppTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if(AppTracker.instance.activeCount == 0){
            Log.i(AppTracker.class.getName(),"OnLeaveApp");
            // Exit the app unless it comes back to the foreground within 20 seconds
            new Handler().postDelayed(new ExitAppTask(tracker),20000L);
            tracker.inBackground = true;
        }
    }
}
