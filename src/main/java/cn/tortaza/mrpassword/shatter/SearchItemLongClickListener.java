/*
 * Opens the item action list when a search result is long-pressed. ItemActionDialogListener
 * receives the chosen index along with this item's position and adapter.
 */
package cn.tortaza.mrpassword.shatter;

import android.app.AlertDialog;
import android.view.View;

import cn.tortaza.mrpassword.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public class SearchItemLongClickListener implements OnItemLongClickListener {

    public final SearchPasswordShatter shatter;

    public SearchItemLongClickListener(SearchPasswordShatter shatter) {
        this.shatter = shatter;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(shatter.activity);
        // The order of entries in R.array.item_actions must match the cases in
        // ItemActionDialogListener: 0 moves the item and 1 deletes it.
        builder.setItems(R.array.item_actions, new ItemActionDialogListener(this, position, adapter));
        builder.show();
        // Returning true marks the long press as handled.
        return true;
    }
}
