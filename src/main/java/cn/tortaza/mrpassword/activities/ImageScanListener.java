/*
 * Makes the saved image visible to the media scanner: once the fragment's scanner connects, it
 * scans the task's path as JPEG, and when the scan ends it disconnects.
 */
package cn.tortaza.mrpassword.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ImageScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final SaveImageTask task;

    public ImageScanListener(SaveImageTask task) {
        this.task = task;
    }
    @Override
    public void onMediaScannerConnected() {
        if(task.clickListener.dialogListener.fragment.mediaScanner!=null && !task.path.isEmpty()){
            task.clickListener.dialogListener.fragment.mediaScanner.scanFile(task.path, "image/jpeg");
        }
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        // Disconnects the shared scanner after its single scan.
        task.clickListener.dialogListener.fragment.mediaScanner.disconnect();
    }
}
