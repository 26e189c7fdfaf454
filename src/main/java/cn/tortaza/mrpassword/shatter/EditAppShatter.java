/*
 * Edits a password entry of the app kind. When the entry has already been saved, `initViews` fills
 * the form from it and shows the linked app's label and icon, falling back to the raw package name
 * when that package cannot be looked up. Tapping the app row opens a picker dialog; the selection
 * callback updates the label, icon and `appPackage`, and fills the title only while it is empty.
 * `canSave` checks that title, account and password are filled, then writes the form and
 * `appPackage` back into `password`, assigning an id if the entry is new.
 */
package cn.tortaza.mrpassword.shatter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import cn.tortaza.mrpassword.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cache.AppCache;
import app.picker.AppInfo;
import app.picker.AppItemClickListener;
import app.picker.AppLoadTask;
import app.picker.ClearSelectionClickListener;
import app.picker.DismissClickListener;
import app.theme.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tortaza.mrpassword.activities.EditActivity;
import cn.tortaza.mrpassword.adapters.AppListAdapter;
import cn.tortaza.mrpassword.entities.PasswordInfo;

import java.util.ArrayList;

public class EditAppShatter extends EditActivity.BaseEditShatter{

    @BindView(R.id.tvApp) public TextView tvApp;
    @BindView(R.id.tvAppL) public TextView tvAppL;
    @BindView(R.id.ivApp) public ImageView ivApp;

    @BindView(R.id.etTitle) public EditText etTitle;
    @BindView(R.id.etAccount) public EditText etAccount;
    @BindView(R.id.etPassword) public EditText etPassword;
    @BindView(R.id.etNote) public EditText etNote;

    /**
     * Returned by `getLabel` as this screen's title.
     */
    public String screenTitle = "";

    /**
     * The package picked for this entry, written to `extre` by `canSave`; empty means no app.
     */
    public String appPackage = "";

    public EditAppShatter(PasswordInfo password, String screenTitle){
        super(password);
        this.screenTitle = screenTitle;
    }

    @Override
    public void bindViews(View view) {
        // The `@BindView` fields are looked up under `rootView`; the `view` argument is not used.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shatter_edit_app;
    }

    @Override
    public String getLabel() {
        return screenTitle;
    }

    @Override
    public void initViews() {
        // A new entry (id -1) skips prefilling, so the form starts empty with no app shown.
        if(password.getId() != -1){

            PackageManager packageManager = activity.getPackageManager();

            PackageInfo packageInfo = null;

            // Loaded before the type check, so even a non-app entry keeps its `extre` when saved
            // from this screen unless a new app is picked.
            appPackage = password.getExtre();
            if(password.getType() == PasswordInfo.TYPE_APP && !appPackage.isEmpty()){
                String packageName = password.getExtre();
                // Set to 1 only when the package lookup succeeds; 0 selects the raw-name fallback.
                int newState = 0;

                // Fall back to the raw package name if the app is not installed
                try {
                    // Throws when the package is not installed; the catch leaves `newState` at 0,
                    // so the label shows the package name and the icon is left unset.
                    packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    newState = 1;
                } catch (Exception e) {
                    newState = 0;
                }

                if(newState == 1){
                    if(packageInfo != null){
                        tvApp.setText(packageInfo.applicationInfo.loadLabel(packageManager));
                        ivApp.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
                    }
                }else {
                    tvApp.setText(appPackage);
                }
            }

            etTitle.setText(password.getTitle());
            etNote.setText(password.getNote());
            etPassword.setText(password.getPassword());
            etAccount.setText(password.getAccount());
        }
        // Every tap builds a new dialog and a new list, and starts a fresh load.
        tvAppL.setOnClickListener(view -> {
            AppInfo.AppSelectCallback appSelectCallback = appInfo -> {
                // A null appInfo resets the label, the icon and appPackage, so no app is saved.
                if(appInfo == null){
                    tvApp.setText(R.string.choose_app);
                    ivApp.setImageDrawable(null);
                    appPackage = "";
                }else {
                    appInfo.bindLabel(tvApp);
                    appInfo.bindIcon(ivApp);
                    // A picked entry without package info gives an empty `appPackage`, the same as
                    // choosing no app.
                    appPackage = appInfo.packageInfo == null ? "" : appInfo.packageInfo.applicationInfo.packageName;
                    // The title is filled from the app label only while it is empty, so text the
                    // user typed is kept.
                    if(etTitle.getText().toString().isEmpty()) {
                        etTitle.setText(appInfo.packageInfo == null ? "" : appInfo.packageInfo.applicationInfo.loadLabel(appInfo.packageManager).toString());
                    }
                }

            };

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.choose_app);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_picker, null);
            SwipeRefreshLayout swipeRefreshLayout = linearLayout.findViewById(R.id.picker_refresh);
            // Pulling is disabled and refreshing is turned on, so the spinner only shows loading;
            // the layout is passed to `AppLoadTask` below.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setColorSchemeColors(ThemeManager.resolveThemeAttr(activity, R.attr.colorAccent));
            swipeRefreshLayout.setRefreshing(true);
            RecyclerView recyclerView = linearLayout.findViewById(R.id.picker_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The same list instance goes to the adapter, the item click listener and the load
            // task, so all three work on one list.
            ArrayList<AppInfo> appInfos = new ArrayList<>();
            AppListAdapter appListAdapter = new AppListAdapter(R.layout.item_picker, appInfos);
            recyclerView.setAdapter(appListAdapter);
            builder.setView(linearLayout);
            builder.setNegativeButton("取消", new DismissClickListener());
            builder.setNeutralButton("不选择", new ClearSelectionClickListener(appSelectCallback));

            // `show` must come before the item listener is set, since `AppItemClickListener` needs
            // the dialog that `show` returns.
            AlertDialog alertDialog = builder.show();

            appListAdapter.setOnItemClickListener(new AppItemClickListener(appSelectCallback, appInfos, alertDialog));

            // The load is handed to the shared `AppCache` executor rather than run inside this
            // click handler.
            AppCache.instance.executor.execute(new AppLoadTask(activity, appInfos, appListAdapter, swipeRefreshLayout));

        });

    }

    @Override
    public boolean canSave() {
        // Checked in order of title, account and password; the first empty one shows its toast and
        // returns false before `password` is modified.
        if(etTitle.getText().toString().isEmpty()){
            Toast.makeText(activity, R.string.toast_title_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        if(etAccount.getText().toString().isEmpty()){
            Toast.makeText(activity, R.string.toast_account_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        if(etPassword.getText().toString().isEmpty()){
            Toast.makeText(activity, R.string.toast_password_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The type is forced to TYPE_APP, so saving from this screen turns any entry into an app
        // entry.
        password.setType(PasswordInfo.TYPE_APP);

        password.setTitle(etTitle.getText().toString());
        password.setNote(etNote.getText().toString());
        password.setPassword(etPassword.getText().toString());
        password.setAccount(etAccount.getText().toString());
        password.setExtre(appPackage);

        // Only a new entry gets a time-based id; an existing id is never replaced.
        if(password.getId() == -1){
            password.setId(System.currentTimeMillis());
        }

        // Read separately from the id above, so on a first save `editTime` can differ from the id
        // by a few milliseconds.
        password.setEditTime(System.currentTimeMillis());

        return true;
    }

}
