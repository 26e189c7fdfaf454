/*
 * Handles a tap in the bank picker list by passing the chosen Bank to the callback and closing the
 * dialog.
 */
package app.picker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public final class BankItemClickListener implements OnItemClickListener {
    public final  Bank.BankSelectCallback callback;
    public final List banks;
    public final AlertDialog dialog;

    public BankItemClickListener(Bank.BankSelectCallback callback, List banks, AlertDialog dialog){
        this.callback = callback;
        this.banks = banks;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same banks list the adapter shows; each element must be a Bank or
        // the cast throws.
        Bank bank = (Bank) banks.get(position);
        callback.selectBank(bank);
        dialog.dismiss();
    }
}
