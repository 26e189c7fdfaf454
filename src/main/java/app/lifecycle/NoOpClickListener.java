/*
 * Button listener that does nothing on click; its constructor takes an AppTracker and ignores it.
 */
package app.lifecycle;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(AppTracker tracker){};
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
