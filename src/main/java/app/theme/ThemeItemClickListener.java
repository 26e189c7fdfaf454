/*
 * Applies the theme picked from a list dialog. It closes the dialog and stores the position as the
 * theme index, both in memory and in private preferences. It then rebuilds every tracked activity
 * so the new style takes effect. All activities but the last are recreated in place, and the last
 * one, taken as the one on screen, is restarted with a fade.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.lifecycle.AppTracker;

import app.vault.common.AppUtils;

import java.util.List;

public class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    public final ThemeManager themeManager;
    public final AlertDialog dialog;
    public final Context context;

    public ThemeItemClickListener(ThemeManager themeManager, AlertDialog dialog, Context context) {
        this.themeManager = themeManager;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        dialog.dismiss();
        // The list position is used directly as the theme index, so the dialog's order must follow
        // the cases in getThemeStyle.
        themeManager.themeIndex = position;

        // Save the theme in android's shared preferences
        SharedPreferences preferences = context.getSharedPreferences("MrPasswordTheme", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.putInt("MrPasswordTheme", themeManager.themeIndex);
        preferenceEditor.apply();

        List<Activity> activities = AppTracker.instance.activities;
        // With no tracked activities, the choice is only saved.
        if(activities.size() >= 1) {
            context.getApplicationContext().setTheme(ThemeManager.getThemeStyle(themeManager.themeIndex));
            // The loop stops one short of the end because the last activity is restarted below
            // instead of recreated.
            for (int i = 0; i < activities.size() - 1; i++) {
                activities.get(i).recreate();

                // Log activity recreate
                AppUtils.log("Recreate", activities.get(i).toString(), themeManager);
            }

            // Restart the last (currently active) activity with a fade transition by "finish and start activity"
            final Activity activeActivity = activities.get(activities.size() - 1);
            activeActivity.startActivity(new Intent(context, activeActivity.getClass()));
            activeActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activeActivity.finish();
        }
    }
}
