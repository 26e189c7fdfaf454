/*
 * Dialog button that clears the bank choice by passing null to the callback, then closes the
 * dialog, so callbacks receive null as the cleared state.
 */
package app.picker;

import android.content.DialogInterface;

public final class ClearBankClickListener implements DialogInterface.OnClickListener {

    public final  Bank.BankSelectCallback callback;
    public ClearBankClickListener(Bank.BankSelectCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.selectBank(null);
        dialog.dismiss();
    }
}
