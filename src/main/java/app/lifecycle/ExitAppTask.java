/*
 * Finishes every tracked activity that is not already finishing and then ends the process, but
 * only if the shared instance's activeCount is still zero when this runs.
 */
package app.lifecycle;

public class ExitAppTask implements Runnable{
    public final AppTracker tracker;

    public ExitAppTask(AppTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if(AppTracker.instance.activeCount == 0){
            for(int i=0;i<tracker.activities.size();i++){
                if(!tracker.activities.get(i).isFinishing()){
                    tracker.activities.get(i).finish();
                }
            }
            System.exit(0);
        }
    }
}
