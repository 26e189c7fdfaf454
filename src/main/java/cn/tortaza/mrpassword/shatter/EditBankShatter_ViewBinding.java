/*
 * Fills the `@BindView` fields of an `EditBankShatter` by finding each view by id under `source`,
 * checking its type as it goes.
 */
package cn.tortaza.mrpassword.shatter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.tortaza.mrpassword.R;

public class EditBankShatter_ViewBinding implements Unbinder {


  @UiThread
  public EditBankShatter_ViewBinding(EditBankShatter target, View source) {
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.tvBankLabel = Utils.findRequiredViewAsType(source, R.id.tvBankLabel, "field 'tvBankLabel'", TextView.class);
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.ivApp, "field 'ivApp'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
