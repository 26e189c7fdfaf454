/*
 * Runs a keyword search on the calling thread and passes the results to the search screen. The
 * keyword is wrapped in a percent sign on each side, so "abc" is sent as "%abc%". The list swap,
 * adapter refresh and end of the refresh spinner all run together in one task posted to the UI
 * thread.
 */
package app.list;

import app.util.StringUtils;

import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.PasswordInfo;
import cn.tortaza.mrpassword.shatter.SearchPasswordShatter;

import java.util.List;

public class SearchRunnable implements Runnable {

    public final SearchPasswordShatter shatter;
    public final String keyword;

    public SearchRunnable(SearchPasswordShatter shatter, String keyword){
        this.shatter = shatter;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        List<PasswordInfo> results = DatabaseManager.PASSWORD.queryByKeyword(
                StringUtils.newStringBuilder("%")
                        .append(keyword).append("%")
                        .toString());
        shatter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The existing list is changed in place and only on the UI thread, and it is fully
                // refilled before the adapter is told to redraw.
                shatter.passwords.clear();
                shatter.passwords.addAll(results);
                shatter.passwordAdapter.notifyDataSetChanged();
                shatter.refreshLayout.setRefreshing(false);
            }
        });
    }
}
