/*
 * Main screen listing password folders as tabbed pages, with a separate search panel and toolbar
 * actions to search, open settings and add an entry. The folder list and the pages start empty and
 * are filled through FolderInitTask on the shared executor, so the add handler and the result
 * handler check the current page index against the lists before using it. A new entry is edited in
 * EditActivity under request code 0; on RESULT_OK the current page reloads its passwords.
 */
package cn.tortaza.mrpassword.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.cache.AppCache;
import app.theme.ThemeManager;
import app.ui.FolderInitTask;
import app.ui.SearchExpandListener;
import app.ui.SearchQueryListener;

import app.vault.common.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tortaza.basework.activity.BaseShatterActivity;
import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.adapters.ShatterPageAdapter;
import cn.tortaza.mrpassword.entities.FolderInfo;
import cn.tortaza.mrpassword.entities.PasswordInfo;
import cn.tortaza.mrpassword.shatter.PasswordShatter;
import cn.tortaza.mrpassword.shatter.SearchPasswordShatter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseShatterActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.searchShatterLayout)
    public FrameLayout searchShatterLayout;

    /**
     * The add handler reads this list at the ViewPager's current index, so page i is taken to be
     * folder i.
     */
    public List<FolderInfo> folders = new ArrayList<>();
    public List<PasswordShatter> shatters = new ArrayList<>();

    public SearchView searchView;

    public ShatterPageAdapter<PasswordShatter> pageAdapter;

    public SearchPasswordShatter searchShatter;

    public Handler handler = new Handler();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // 禁止截屏
        if((Integer)AppUtils.getValue(this, "key_screenshot", 0) == 0){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The pager adapter is given the shatters list, and setupWithViewPager with true refreshes
        // the tabs when the adapter changes.
        pageAdapter = new ShatterPageAdapter<>(getShatterHelper(), shatters);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager, true);
        tabLayout.setTabTextColors(ThemeManager.resolveThemeAttr(this, R.attr.apTextColor),
                ThemeManager.resolveThemeAttr(this, R.attr.apTitleBackgroundColor));

        // 获取文件夹
        folders.clear();
        // The list is cleared before the load task is handed this activity, so a recreated
        // activity does not start with old entries.
        AppCache.instance.executor.execute(new FolderInitTask(MainActivity.this));

        setSupportActionBar(toolbar);

        searchShatter = new SearchPasswordShatter();
        // The search shatter lives in its own layout, apart from the pager pages.
        getShatterHelper().add(searchShatterLayout, searchShatter);

    }

    /**
     * Reloads every folder page, in page order.
     */
    public void refreshShatters(){
        for (int i = 0; i < shatters.size(); i++) {
            shatters.get(i).loadPasswords();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        toolbar.inflateMenu(R.menu.menu_main);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs each time the menu is prepared, so these listeners are installed again each time.
        searchView = (SearchView) menu.findItem(R.id.search_toolbar_item).getActionView();

        menu.findItem(R.id.search_toolbar_item).setOnActionExpandListener(new SearchExpandListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        menu.findItem(R.id.setting_toolbar_item).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
                return true;
            }
        });

        // 添加账号
        menu.findItem(R.id.add_password_toolbar_item).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The first tap only shows the explanation dialog and sets the flag to 1; the next
                // tap, once the current folder has loaded, opens the editor.
                int isFirstAdd = (int) AppUtils.getValue(MainActivity.this, "key_first_add", 0);

                if(isFirstAdd == 0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage(R.string.first_add_msg);
                    builder.setPositiveButton(R.string.label_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                    // 防止多次弹窗
                    AppUtils.putValue(MainActivity.this, "key_first_add", 1);
                }else if(viewPager.getCurrentItem() < folders.size()){
                    // Does nothing until the folder of the current page has loaded.
                    FolderInfo folderInfo = folders.get(viewPager.getCurrentItem());

                    // The new entry starts in the current page's folder and is stamped with the
                    // current time before it goes to the editor.
                    PasswordInfo passwordInfo = new PasswordInfo();
                    passwordInfo.setFolderId(folderInfo.getId());
                    passwordInfo.setCreateTime(System.currentTimeMillis());
                    Intent intent = EditActivity.createIntent(MainActivity.this, passwordInfo);
                    startActivityForResult(intent, 0);
                }
                return true;
            }
        });

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Before the folder pages have loaded there is no page to reload; their first load shows
        // the entry.
        if (requestCode == 0 && resultCode == RESULT_OK && viewPager.getCurrentItem() < shatters.size()) {
            // Only the visible page reloads; other pages keep their current list until they load
            // again.
            shatters.get(viewPager.getCurrentItem()).loadPasswords();
        }
    }


}
