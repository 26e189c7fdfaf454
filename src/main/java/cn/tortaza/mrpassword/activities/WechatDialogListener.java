/*
 * Handles the support dialog's neutral button by showing a dialog with the picture layout. That
 * dialog's save text then triggers SaveWechatImageClickListener, which gets this listener and the
 * dialog so it can reach the fragment and dismiss the dialog.
 */
package cn.tortaza.mrpassword.activities;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.tortaza.mrpassword.R;

public class WechatDialogListener implements DialogInterface.OnClickListener {
    public final SettingActivity.SettingsFragment fragment;

    public WechatDialogListener(SettingActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_picture,null);
        TextView textView = view.findViewById(R.id.save_text);
        builder.setView(view);
        // show() comes first because the click listener needs the dialog it returns.
        AlertDialog pictureDialog = builder.show();
        textView.setOnClickListener(new SaveWechatImageClickListener(this,pictureDialog));
    }
}
