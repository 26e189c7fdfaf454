/*
 * Opens the per-item options on a long press. It passes the pressed position and adapter to
 * OptionDialogListener, which later reaches shatter through this object.
 */
package cn.tortaza.mrpassword.shatter;

import android.app.AlertDialog;
import android.view.View;

import cn.tortaza.mrpassword.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public class ItemLongClickListener implements OnItemLongClickListener {
    public final PasswordShatter shatter;
    public ItemLongClickListener(PasswordShatter shatter){
        this.shatter =shatter;
    }
    @Override
    public boolean onItemLongClick(final BaseQuickAdapter adapter, final View view, final int position) {

        AlertDialog.Builder popup = new AlertDialog.Builder(shatter.activity);
        popup.setItems(R.array.password_detail_options, new OptionDialogListener(this, position, adapter));
        popup.show();
        // Returning true consumes the long press, so it is not also handled as a click.
        return true;
    }
}
