/*
 * Saves the bundled drawable as an image file when the picture dialog's save text is tapped. It
 * turns the drawable into a bitmap and writes it to the app's external files folder. It then
 * passes the path and the outcome to SaveImageTask on the UI thread and closes the dialog.
 */
package cn.tortaza.mrpassword.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.io.FileOutputStream;

import cn.tortaza.mrpassword.R;

public class SaveWechatImageClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final WechatDialogListener dialogListener;

    public SaveWechatImageClickListener(WechatDialogListener dialogListener, Dialog dialog) {
        this.dialogListener = dialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String path = dialogListener.fragment.getActivity().getExternalFilesDir(null).getAbsolutePath() + "/wechat.jpg";

        boolean success = false;

        Drawable drawable= dialogListener.fragment.getActivity().getResources().getDrawable(R.drawable.wechat);

        Bitmap bitmap = null;
        {
            //drawable工具 获取bitmap
            if(drawable!=null){
                try {
                    // Adaptive icons are not BitmapDrawables, so on Android 8.0 and later they are
                    // drawn onto an ARGB_8888 bitmap of their intrinsic size.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable instanceof AdaptiveIconDrawable) {
                        Bitmap iconBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(iconBitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        bitmap = iconBitmap;
                    } else {
                        // Any other non-bitmap drawable throws here; the empty catch leaves bitmap
                        // null, so nothing is written and success stays false.
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                }catch (Exception e){
                }
            }

        }

        try {
            FileOutputStream out = new FileOutputStream(path);
            if (bitmap != null) {
                // PNG is lossless, so the quality of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onClick already runs on the UI thread, so runOnUiThread runs the task at once, before
        // the dismiss.
        dialogListener.fragment.getActivity().runOnUiThread(new SaveImageTask(this,path,success));
        dialog.dismiss();
    }

}
