/*
 * Shows a list of Bank items, one per row of the given layout, which must contain title and icon
 * views.
 */
package cn.tortaza.mrpassword.adapters;

import app.picker.Bank;

import cn.tortaza.mrpassword.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter {

    public BankListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        // Each Bank binds its own label and icon; an item of any other type throws here.
        Bank bank = (Bank) object;
        bank.bindLabel(helper.getView(R.id.title));
        bank.bindIcon(helper.getView(R.id.icon));
    }
}
