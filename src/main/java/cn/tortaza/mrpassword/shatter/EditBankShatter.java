/*
 * Edits a password entry of the bank kind, in the same way as the app editor. For a saved entry
 * `initViews` fills the form and, when the stored code loads an icon, shows that bank's label and
 * icon; otherwise it shows the choose-bank prompt. Tapping the bank row opens a picker whose
 * callback stores the bank's label as `bankCode` and fills an empty title with it. `canSave`
 * checks that title, card account and password are filled, then writes the form and `bankCode`
 * into `password`, assigning an id if the entry is new.
 */
package cn.tortaza.mrpassword.shatter;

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
import app.picker.Bank;
import app.picker.BankItemClickListener;
import app.picker.BankLoadTask;
import app.picker.ClearBankClickListener;
import app.picker.CloseDialogClickListener;
import app.theme.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tortaza.mrpassword.activities.EditActivity;
import cn.tortaza.mrpassword.adapters.BankListAdapter;
import cn.tortaza.mrpassword.entities.PasswordInfo;

import java.util.ArrayList;

public class EditBankShatter extends EditActivity.BaseEditShatter{

    @BindView(R.id.tvBank) public TextView tvBank;
    @BindView(R.id.tvBankLabel) public TextView tvBankLabel;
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
     * The chosen bank's label, written to `extre` by `canSave`; empty means none was chosen.
     */
    public String bankCode = "";

    public EditBankShatter(PasswordInfo password, String screenTitle) {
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
        return R.layout.shatter_edit_bank;
    }

    @Override
    public String getLabel() {
        return screenTitle;
    }

    @Override
    public void initViews() {
        // A new entry (id -1) skips prefilling, so the form starts empty.
        if(password.getId() != -1){

            Bank bank = new Bank(activity);

            // Taken from `extre` whatever the type, so saving from here keeps that value unless a
            // bank is picked.
            bankCode = password.getExtre();

            if(password.getType() == PasswordInfo.TYPE_BANK && !bankCode.isEmpty()){
                // `loadIcon` reports whether the stored code was found; on false, the label falls
                // back to the prompt and the icon is left unset.
                if (bank.loadIcon(bankCode)){
                    bank.bindLabel(tvBankLabel);
                    bank.bindIcon(ivApp);
                }else {
                    tvBankLabel.setText(R.string.choose_bank);
                }


            }

            etTitle.setText(password.getTitle());
            etNote.setText(password.getNote());
            etPassword.setText(password.getPassword());
            etAccount.setText(password.getAccount());
        }
        tvBank.setOnClickListener(view -> {
            Bank.BankSelectCallback bankSelectCallback = bank -> {
                // A null bank changes nothing, so `bankCode`, the label and the icon keep their
                // earlier values.
                if(bank != null){
                    // The label itself is stored as the code, and the same string becomes the
                    // title when the title is empty.
                    bankCode = bank.label;

                    bank.bindIcon(ivApp);
                    bank.bindLabel(tvBankLabel);

                    if(etTitle.getText().toString().isEmpty()){
                        etTitle.setText(bankCode);
                    }
                }

            };

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.choose_bank);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_picker, null);
            SwipeRefreshLayout swipeRefreshLayout = linearLayout.findViewById(R.id.picker_refresh);
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setColorSchemeColors(ThemeManager.resolveThemeAttr(activity, R.attr.colorAccent));
            // Pulling is disabled and refreshing is turned on, so the spinner only shows loading
            // while `BankLoadTask` runs.
            swipeRefreshLayout.setRefreshing(true);
            RecyclerView recyclerView = linearLayout.findViewById(R.id.picker_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The same list instance goes to the adapter, the item click listener and the load
            // task.
            ArrayList<Bank> banks = new ArrayList<>();
            BankListAdapter bankListAdapter = new BankListAdapter(R.layout.item_picker, banks);
            recyclerView.setAdapter(bankListAdapter);
            builder.setView(linearLayout);
            builder.setNegativeButton("取消", new CloseDialogClickListener());
            builder.setNeutralButton("其他银行", new ClearBankClickListener(bankSelectCallback));

            // Shown before the item listener is set, since `BankItemClickListener` needs the
            // returned dialog.
            AlertDialog alertDialog = builder.show();

            bankListAdapter.setOnItemClickListener(new BankItemClickListener(bankSelectCallback, banks, alertDialog));

            AppCache.instance.executor.execute(new BankLoadTask(activity, banks, bankListAdapter, swipeRefreshLayout));

        });

    }

    @Override
    public boolean canSave() {

        // Checked in order of title, card account and password; the first empty one shows its
        // toast and returns false before `password` is modified.
        if(etTitle.getText().toString().isEmpty()){
            Toast.makeText(activity, R.string.toast_title_empty, Toast.LENGTH_SHORT).show();

            return false;
        }

        if(etAccount.getText().toString().isEmpty()){
            Toast.makeText(activity, R.string.toast_card_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        if(etPassword.getText().toString().isEmpty()){
            Toast.makeText(activity, R.string.toast_password_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The type is forced to TYPE_BANK whatever the entry was before.
        password.setType(PasswordInfo.TYPE_BANK);

        password.setTitle(etTitle.getText().toString());
        password.setNote(etNote.getText().toString());
        password.setPassword(etPassword.getText().toString());
        password.setAccount(etAccount.getText().toString());
        password.setExtre(bankCode);

        // Only a new entry gets a time-based id; an existing id is kept.
        if(password.getId() == -1){
            password.setId(System.currentTimeMillis());
        }

        password.setEditTime(System.currentTimeMillis());

        return true;
    }

}
