package cn.tortaza.mrpassword.shatter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Copies the views from the inflated layout into EditBankShatter's fields.
 */
public class EditBankShatter_ViewBinding implements Unbinder {


  @UiThread
  public EditBankShatter_ViewBinding(EditBankShatter target, View source) {
    // Each id must match the field's @BindView annotation. ivApp uses the same id as the image on
    // the app screen, so both layouts must define it.
    target.tvBank = Utils.findRequiredViewAsType(source, 2131296617, "field 'tvBank'", TextView.class);
    target.tvBankLabel = Utils.findRequiredViewAsType(source, 2131296618, "field 'tvBankLabel'", TextView.class);
    target.ivApp = Utils.findRequiredViewAsType(source, 2131296417, "field 'ivApp'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, 2131296388, "field 'etTitle'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, 2131296383, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, 2131296386, "field 'etPassword'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, 2131296385, "field 'etNote'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
