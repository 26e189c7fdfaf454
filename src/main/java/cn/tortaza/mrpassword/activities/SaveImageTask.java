/*
 * Runs on the UI thread after a save attempt: it opens a media scanner connection whose client is
 * an ImageScanListener for this task, then shows a success or failure toast.
 */
package cn.tortaza.mrpassword.activities;

import android.media.MediaScannerConnection;
import android.widget.Toast;

public class SaveImageTask implements Runnable {
    public final String path;
    public final boolean success;
    public final SaveWechatImageClickListener clickListener;

    public SaveImageTask(SaveWechatImageClickListener clickListener, String path, boolean success) {
        this.clickListener = clickListener;
        this.path = path;
        this.success = success;
    }

    @Override
    public void run() {

        // Stored on the fragment before connect() because ImageScanListener reaches the connection
        // through that field; it is created even when the save failed.
        clickListener.dialogListener.fragment.mediaScanner = new MediaScannerConnection(clickListener.dialogListener.fragment.getActivity(),new ImageScanListener(this));
        clickListener.dialogListener.fragment.mediaScanner.connect();
        if(success){
            Toast.makeText(clickListener.dialogListener.fragment.getActivity(),"保存成功，请启动微信扫一扫选择本地图片哦",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(clickListener.dialogListener.fragment.getActivity(),"保存失败，可以先截图的哦",Toast.LENGTH_SHORT).show();
        }
    }

}
