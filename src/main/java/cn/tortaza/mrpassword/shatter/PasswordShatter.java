/*
 * Shows the passwords of one folder in a swipe-to-refresh list with an index sidebar. bindViews
 * fills the view fields, then initViews wires the adapter, sidebar, refresh and click handlers and
 * does the first load. loadPasswords queries the database on the shared executor and refills the
 * passwords list on the UI thread. A tap opens a detail dialog with copy and edit buttons, and a
 * long press starts the options chain through ItemLongClickListener, whose tasks read passwords
 * and activity back from this object. Returning from the edit screen with RESULT_OK and request
 * code 0 reloads the list.
 */
package cn.tortaza.mrpassword.shatter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cache.AppCache;
import app.list.Labeled;
import app.list.PasswordIndexer;
import app.list.SidebarScrollListener;
import app.theme.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.activities.EditActivity;
import cn.tortaza.mrpassword.adapters.PasswordListAdapter;
import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.FolderInfo;
import cn.tortaza.mrpassword.entities.PasswordInfo;
import cn.tortaza.mrpassword.wiget.MyLinearLayoutManager;
import cn.tortaza.mrpassword.wiget.Sidebar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.shatter.Shatter;
import lib.shatter.core.util.FragmentFinder;

import java.util.ArrayList;
import java.util.List;

public class PasswordShatter extends Shatter implements Labeled {
    /**
     * Created in initViews and null until then.
     */
    public PasswordListAdapter adapter;
    /**
     * Its id selects which passwords load, and its title is the label.
     */
    public FolderInfo folder;
    /**
     * The list handed to the adapter; loadPasswords refills it in place, and the long-press tasks
     * index it by position.
     */
    public List<PasswordInfo> passwords = new ArrayList<>();
    /**
     * Rebuilt by buildIndex on each load and used by the sidebar listener to scroll recyclerView.
     */
    public PasswordIndexer sidebarIndexer = new PasswordIndexer();

    /**
     * Set by ButterKnife in bindViews; initViews needs them bound first.
     */
    @BindView(R.id.password_list_refresh_layout) public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.password_list) public RecyclerView recyclerView;
    @BindView(R.id.password_list_sidebar) public Sidebar sidebar;
    @BindView(R.id.password_list_overlay) public TextView hintView;

    public PasswordShatter(FolderInfo folder){
        this.folder = folder;
    }

    @Override
    public void bindViews(View view) {
        // Must run before initViews, which reads every bound field.
        ButterKnife.bind(this, view);
    }

    @Override
    public String getLabel() {
        return folder.getTitle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.shatter_password_list;
    }

    @Override
    public void initViews() {
        // The indexer must know the list before the sidebar listener can scroll it.
        sidebarIndexer.recyclerView = recyclerView;
        sidebar.setOnChooseListener( new SidebarScrollListener(sidebarIndexer));
        // Passing passwords here ties the adapter's rows to that list's indices, which the click
        // handlers rely on.
        adapter = new PasswordListAdapter(R.layout.item_password,passwords,activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(activity));
        //add empty view
        adapter.setEmptyView(R.layout.empty_password_list);
        refreshLayout.setColorSchemeColors(ThemeManager.resolveThemeAttr(activity, androidx.preference.R.attr.colorAccent));

        // First load; it also turns the refresh spinner on until the data arrives.
        loadPasswords(); // ui数据

        sidebar.hintView = hintView;

        // A pull reloads the folder's passwords from the database.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {// 刷新时，在swip布局完成后加载数据
            @Override
            public void onRefresh() {
                loadPasswords();
            }
        });


        adapter.setOnItemLongClickListener(new ItemLongClickListener(this));

        adapter.setOnItemClickListener(new OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // info is final, so the button handlers below keep this item even if the list
               // reloads while the dialog is open.
               final PasswordInfo info = passwords.get(position);
                RelativeLayout tipLayout = (RelativeLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.dialog_view_detail, null);
                TextView title = tipLayout.findViewById(R.id.title);
                title.setText(info.getTitle());
                // The note label and text appear only for a non-empty note.
                if (!info.getNote().isEmpty()) {
                    tipLayout.findViewById(R.id.note_title).setVisibility(View.VISIBLE);
                    TextView note = tipLayout.findViewById(R.id.note_content);
                    note.setText(activity.getString(R.string.note_, info.getNote()));
                }
                TextView password = tipLayout.findViewById(R.id.password_content);
                password.setText(activity.getString(R.string.password_, info.getPassword()));
                // App entries show the account as a user name and bank entries show it with the
                // TOTP label; other types leave warning_detail as inflated.
                if (passwords.get(position).getType() == PasswordInfo.TYPE_APP) {
                    TextView detail = tipLayout.findViewById(R.id.warning_detail);
                    detail.setText(activity.getString(R.string.username_, info.getAccount()));
                } else if (passwords.get(position).getType() == PasswordInfo.TYPE_BANK) {
                    TextView detail = tipLayout.findViewById(R.id.warning_detail);
                    detail.setText(activity.getString(R.string.totp_info_, info.getAccount()));
                }
                AlertDialog.Builder popup = new AlertDialog.Builder(activity);
                popup.setView(tipLayout);
                // show returns the dialog, which is kept so the edit button can dismiss it before
                // leaving.
                final AlertDialog dialog = popup.show();
                View btnEdit = tipLayout.findViewById(R.id.btn_edit);
                btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = EditActivity.createIntent(activity, info);
                        // When findFragment returns a fragment, that fragment starts the edit screen and
                        // gets the result with request code 0; otherwise activity does.
                        Fragment parentFragment = FragmentFinder.findFragment(activity);
                        if (null != parentFragment) {
                            parentFragment.startActivityForResult(intent, 0);
                        } else {
                            activity.startActivityForResult(intent, 0);
                        }
                    }
                });
                // copy user name
                tipLayout.findViewById(R.id.copy_account_content).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip label joins a fixed prefix with the item id, and the clip
                            // text is the account.
                            ClipData clipData = ClipData.newPlainText("Mr.password-account:" + info.getId(), info.getAccount());
                            manager.setPrimaryClip(clipData);
                            Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(activity, R.string.copy_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // copy password
                tipLayout.findViewById(R.id.copy_password_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Same as the account copy, but the clip text is the password.
                            ClipData clipData = ClipData.newPlainText("Mr.password-password:" + info.getId(), info.getPassword());
                            manager.setPrimaryClip(clipData);
                            Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(activity, R.string.copy_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        });

    }

    public void loadPasswords() {
        // Turned off again only in the UI-thread step below.
        refreshLayout.setRefreshing(true);
        AppCache.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The query and the index run on the executor; only the list and view updates go
                // through runOnUiThread.
                final List<PasswordInfo> passwordList = DatabaseManager.PASSWORD.getPasswordByFolderId(folder.getId());
                // Indexed from the fresh result before the shown list is replaced.
                sidebarIndexer.buildIndex(passwordList);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clear then addAll keeps the same list object the adapter was given.
                        passwords.clear();
                        passwords.addAll(passwordList);
                        if (passwords.size() >= 8) {
                            // show slide bar only with at least 8 items
                            sidebar.setVisibility(View.VISIBLE);
                        } else {
                            // GONE rather than INVISIBLE also frees the sidebar's space in the
                            // layout.
                            sidebar.setVisibility(View.GONE);
                        }
                        // Full redraw, since the list may change in both length and order.
                        adapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed: 0 is the request code the edit button uses, and a cancelled edit
        // skips the reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            loadPasswords();
        }
    }
}
