/*
 * Renders saved password entries as list rows: each row gets the entry title, then an icon and a
 * subtitle chosen by the entry type. App entries load the icon of the installed package named in
 * the extre field and show the account through the ava_02 string resource. Bank entries load a
 * bundled PNG asset named by the bank id in extre and show a masked card number. The context
 * passed in supplies the package manager, the assets and the strings.
 */
package cn.tortaza.mrpassword.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.tortaza.mrpassword.R;

import cn.tortaza.mrpassword.entities.PasswordInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PasswordListAdapter extends BaseQuickAdapter {

    public Context context;

    public PasswordListAdapter(int layoutResId, List<PasswordInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        PasswordInfo passwordInfo = (PasswordInfo) object;
        helper.setText(R.id.title, passwordInfo.getTitle());
        // Rows are recycled, so the image view is hidden first and only the bank branch shows it
        // again.
        helper.getView(R.id.image).setVisibility(View.GONE);
        String account;
        StringBuilder sb;
        switch (passwordInfo.getType()) {
            case PasswordInfo.TYPE_APP: {
                ImageView icon = helper.getView(R.id.icon);
                PackageManager packageManager = context.getPackageManager();
                String packageName = passwordInfo.getExtre();
                PackageInfo packageInfo = null;
                boolean hasPackage = true;
                // getPackageInfo throws when the package is not installed, and the icon is then
                // cleared below instead of keeping a recycled one.
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                } catch (Exception e) {
                    hasPackage = false;
                }
                if (hasPackage) {
                    if (packageInfo != null) {
                        icon.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
                    }
                } else {
                    if (icon != null) {
                        icon.setImageDrawable(null);
                    }
                }

                account = passwordInfo.getAccount();
                helper.setText(R.id.content, context.getString(R.string.ava_02, account));
                break;
            }
            case PasswordInfo.TYPE_BANK: {
                ImageView icon = helper.getView(R.id.icon);
                AssetManager assetManager = context.getResources().getAssets();
                String bankId = passwordInfo.getExtre();
                BitmapDrawable bitmapDrawable = null;
                boolean hasBank = true;
                try {
                    // The asset path is bank-icon/<bankId>.png; try-with-resources closes the
                    // stream even when decoding fails.
                    try (InputStream inputStream = assetManager.open("bank-icon/" + bankId + ".png")) {
                        bitmapDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(inputStream));
                    }
                } catch (IOException e) {
                    // A missing asset clears the icon and leaves the image view hidden.
                    hasBank = false;
                    e.printStackTrace();
                }
                if (hasBank) {
                    if (bitmapDrawable != null) {
                        icon.setImageDrawable(bitmapDrawable);
                    }
                    helper.getView(R.id.image).setVisibility(View.VISIBLE);
                } else {
                    icon.setImageDrawable(null);
                }

                account = passwordInfo.getAccount();

                //卡号只显示末四位，其余用*遮盖并每四位分组
                sb = new StringBuilder();
                for (int i = 0; i < account.length(); i++) {
                    // Keeps the last four characters and masks the rest, adding a space before
                    // masked positions 4, 8, 12 and so on; the i > 1 check stops a leading space
                    // at position 0.
                    if (account.length() - 1 - i < 4) {
                        sb.append(account.charAt(i));
                    } else {
                        if (i > 1 && i % 4 == 0) {
                            sb.append(" ");
                        }
                        sb.append("*");
                    }
                }
                // Separates the masked part from the visible tail. Example: 16 digits ending in
                // 7890 give "**** **** ****7890" (length 18); index 13 is '*', so a space goes in
                // at index 14, giving "**** **** **** 7890". Four or fewer characters are shown
                // unmasked with no space.
                if (sb.length() > 4 && sb.charAt(sb.length() - 1 - 4) != ' ') {
                    sb.insert(sb.length() - 4, ' ');
                }
                helper.setText(R.id.content, sb.toString());
                break;
            }
        }
    }
}
