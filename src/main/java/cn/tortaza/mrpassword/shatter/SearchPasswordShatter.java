/*
 * Shows search results in a list backed by the public passwords list, which the long-press
 * listeners also read by position. A tap opens a detail dialog with the title, note, password and
 * account, plus buttons to edit, copy the account or copy the password. A long press hands off to
 * SearchItemLongClickListener for move and delete. bindViews must run before initViews, because
 * initViews uses the views that binding fills.
 */
package cn.tortaza.mrpassword.shatter;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.shatter.Shatter;

import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.activities.EditActivity;
import cn.tortaza.mrpassword.adapters.PasswordListAdapter;
import cn.tortaza.mrpassword.entities.PasswordInfo;
import cn.tortaza.mrpassword.wiget.MyLinearLayoutManager;
import cn.tortaza.mrpassword.wiget.Sidebar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import lib.shatter.core.util.FragmentFinder;

import app.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class SearchPasswordShatter extends Shatter {


    /**
     * Filled by ButterKnife.bind through SearchPasswordShatter_ViewBinding, and null until
     * bindViews runs.
     */
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.sidebar)
    public Sidebar sidebar;

    public PasswordListAdapter passwordAdapter;

    /**
     * The adapter is built over this same list instance, so a click position indexes it directly.
     * It starts empty so the adapter can exist before any results arrive.
     */
    public List<PasswordInfo> passwords = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.search_main_activity;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initViews() {
        // The layout includes a sidebar, which this screen keeps hidden.
        sidebar.setVisibility(View.GONE);
        passwordAdapter = new PasswordListAdapter(R.layout.password_list_item, passwords, activity);
        recyclerView.setAdapter(passwordAdapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(activity));
        // Shown in place of rows while passwords is empty, for example when a search matches
        // nothing.
        passwordAdapter.setEmptyView(R.layout.empty_list_item);
        refreshLayout.setColorSchemeColors(ThemeManager.resolveThemeAttr(activity, R.attr.colorAccent));
        // Pull-to-refresh is turned off, though its colours still follow the theme's accent
        // attribute.
        refreshLayout.setEnabled(false);
        passwordAdapter.setOnItemLongClickListener(new SearchItemLongClickListener(this));
        passwordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read once, at tap time. The button listeners below capture this
                // info, so edit and copy act on the entry that was tapped.
                PasswordInfo info = passwords.get(position);
                // Inflated without a parent, because it becomes the dialog's content through
                // setView.
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.item_info_dialog, null);
                ((TextView) layout.findViewById(R.id.title)).setText(info.getTitle());
                // The note row is made visible only for a non-empty note, and getNote is expected
                // to be non-null here.
                if (!info.getNote().isEmpty()) {
                    layout.findViewById(R.id.tv_note).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.note)).setText(activity.getString(R.string.note_prefix, info.getNote()));
                }
                ((TextView) layout.findViewById(R.id.password)).setText(activity.getString(R.string.password_prefix, info.getPassword()));
                // The account label depends on type: TYPE_APP uses the account prefix, TYPE_BANK
                // uses the email prefix, and any other type leaves the account view as the layout
                // defines it.
                if (passwords.get(position).getType() == PasswordInfo.TYPE_APP) {
                    ((TextView) layout.findViewById(R.id.account)).setText(activity.getString(R.string.account_prefix, info.getAccount()));
                } else if (passwords.get(position).getType() == PasswordInfo.TYPE_BANK) {
                    ((TextView) layout.findViewById(R.id.account)).setText(activity.getString(R.string.email_prefix, info.getAccount()));

                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setView(layout);
                // show() returns the dialog, which the edit button needs so it can dismiss it.
                AlertDialog dialog = builder.show();

                layout.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the edit screen starts.
                        dialog.dismiss();
                        Intent intent = EditActivity.createIntent(activity, info);
                        // When a fragment is found, the result goes to it. Otherwise it goes to
                        // the activity, and request code 0 is used in both cases.
                        Fragment fragment = FragmentFinder.findFragment(activity);
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, 0);
                        } else {
                            activity.startActivityForResult(intent, 0);
                        }
                    }
                });

                layout.findViewById(R.id.copy_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The label joins a fixed prefix with the record id, and the clip
                            // content is the account.
                            ClipData clip = ClipData.newPlainText("Mr.password-account:" + info.getId(), info.getAccount());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show();
                            // new Handler() binds to the current thread's looper, which is the
                            // main thread because click listeners run there. The reset fires 30 *
                            // 1000 = 30000 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The clip reads null once it is cleared or the app is in
                                    // the background.
                                    ClipData current = clipboard.getPrimaryClip();
                                    if (current != null) {
                                        clipboard.setPrimaryClip(current);
                                    }
                                    // Runs whether or not a clip was read, so the reset still
                                    // happens when getPrimaryClip returns null.
                                    clipboard.setText(null);
                                }
                            }, 30 * 1000);
                        } catch (Exception e) {
                            // Any exception from the clipboard service or from setting the clip
                            // only shows this toast, and nothing is retried.
                            Toast.makeText(activity, R.string.copy_faild, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                layout.findViewById(R.id.copy_password).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ClipboardManager clipboard = (ClipboardManager)
                                    activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Same flow as the account button, but the label uses a password
                            // prefix and the clip holds the password.
                            ClipData clip = ClipData.newPlainText("Mr.password-password:" + info.getId(), info.getPassword());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show();
                            new Handler().postDelayed(new Runnable() { // 30s后把剪切板清空
                                @Override
                                public void run() {
                                    // The clip reads null once it is cleared or the app is in
                                    // the background.
                                    ClipData current = clipboard.getPrimaryClip();
                                    if (current != null) {
                                        clipboard.setPrimaryClip(current);
                                    }
                                    clipboard.setText(null);
                                }
                            }, 30 * 1000);
                        } catch (Exception e) {
                            Toast.makeText(activity, R.string.copy_faild, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
