/*
 * Represents one bank entry backed by a PNG in the bank-icon assets folder. loadIcon decodes the
 * image for a label and stores both icon and label only on success. The bind methods then copy
 * them into views, and BankSelectCallback reports a choice.
 */
package app.picker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Bank {
    public Context context;
    public String label;
    public Drawable icon;

    public Bank(Context context){
        this.context = context;
    }

    public boolean loadIcon(String label){

        AssetManager assets = context.getResources().getAssets();
        // For label X this opens bank-icon/X.png; try-with-resources closes the stream on both
        // paths.
        try (InputStream is = assets.open("bank-icon/" + label + ".png")){
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            icon = new BitmapDrawable(context.getResources(),bitmap);
            this.label = label;
            return true;
        }catch (IOException e){
            e.printStackTrace();
            return false;
        }

    }

    public void bindLabel(TextView textView){
        // A null or empty label leaves the view as it was, so a recycled view keeps its old text.
        if(!TextUtils.isEmpty(label)){
            textView.setText(label);
        }
    }

    public void bindIcon(ImageView imageView){
        if(icon != null){
            imageView.setImageDrawable(icon);
        }
    }

    public interface BankSelectCallback{
        void selectBank(Bank bank);
    }

}
