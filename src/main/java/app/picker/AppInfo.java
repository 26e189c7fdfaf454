/*
 * Wraps one installed package for the picker list: loadPackage fills packageInfo through the
 * PackageManager, and the bind methods copy its label and icon into views.
 */
package app.picker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

public class AppInfo {
    public PackageManager packageManager;
    public PackageInfo packageInfo = null;

    public AppInfo(Context context){
        packageManager = context.getPackageManager();
    }

    public interface AppSelectCallback {
        void selectApp(AppInfo appInfo);
    }

    public boolean loadPackage(String packageName){
        try{
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return  true;
        }catch (Exception e){
            // Any exception, such as an unknown package name, returns false and leaves packageInfo
            // as it was, which is null on a fresh object.
            return false;
        }
    }

    public AppInfo bindLabel(TextView textView){
        // With nothing loaded the view is left untouched; returning this lets bindLabel and
        // bindIcon be chained.
        if(packageInfo == null) return this;
        textView.setText(packageInfo.applicationInfo.loadLabel(packageManager));
        return this;
    }

    public AppInfo bindIcon(ImageView imageView){
        if(packageInfo == null) return this;
        imageView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
        return this;
    }

}
