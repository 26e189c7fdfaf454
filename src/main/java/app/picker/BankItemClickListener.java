package app.picker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.tortaza.mrpassword.shatter.EditBankShatter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class BankItemClickListener implements c.b.a.a.a.b.d_2 {
    public final  Bank.BankSelectCallback callback;
    public final List banks;
    public final AlertDialog dialog;

    public BankItemClickListener(Bank.BankSelectCallback callback, List banks, AlertDialog dialog){
        this.callback = callback;
        this.banks = banks;
        this.dialog = dialog;
    }

    @Override
    public void a(BaseQuickAdapter adapter, View view, int position) {
        Bank appInfo = (Bank) banks.get(position);
        ((EditBankShatter.BankPickListener.BankSelectHandler) callback).selectBank(appInfo);
        dialog.dismiss();
    }
}
