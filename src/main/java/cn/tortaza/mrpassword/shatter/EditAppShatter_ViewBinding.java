package cn.tortaza.mrpassword.shatter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Copies the views from the inflated layout into EditAppShatter's fields.
 */
public class EditAppShatter_ViewBinding implements Unbinder {


  @UiThread
  public EditAppShatter_ViewBinding(EditAppShatter target, View source) {
    // Each id here must match the one in the field's @BindView annotation. The image and EditText
    // ids are the same ones EditBankShatter binds.
    target.tvAppL = Utils.findRequiredViewAsType(source, 2131296615, "field 'tvAppL'", TextView.class);
    target.tvApp = Utils.findRequiredViewAsType(source, 2131296616, "field 'tvApp'", TextView.class);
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
