/*
 * Rebuilds the folder tabs: one PasswordShatter page per entry of activity.folders is swapped into
 * shatters, then the adapter is notified and the tab layout is reattached to the view pager.
 */
package app.ui;

import java.util.ArrayList;

import app.vault.common.AppUtils;

import cn.tortaza.mrpassword.activities.MainActivity;
import cn.tortaza.mrpassword.shatter.PasswordShatter;

public class FolderListRefreshTask implements Runnable{

    public final MainActivity activity;


    public FolderListRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<PasswordShatter> pages = new ArrayList<>();
        activity.tabLayout.removeAllTabs();
        for (int i = 0; i < activity.folders.size(); ++i) {
            AppUtils.log("folder for",""+i,this);
            pages.add(new PasswordShatter(activity.folders.get(i)));
        }
        // Pages are built first, so shatters is cleared and refilled in one step.
        activity.shatters.clear();
        activity.shatters.addAll(pages);
        activity.pageAdapter.notifyDataSetChanged();
        activity.tabLayout.setupWithViewPager(activity.viewPager,true);
    }
}
