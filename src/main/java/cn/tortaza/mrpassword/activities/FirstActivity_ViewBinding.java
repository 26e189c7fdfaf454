/*
 * Binds FirstActivity's pass, hint and toolbar fields from the source view, each required and
 * type-checked, when ButterKnife.bind runs this constructor. unbind is empty, so the references
 * are not cleared.
 */
package cn.tortaza.mrpassword.activities;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.tortaza.mrpassword.R;

public class FirstActivity_ViewBinding implements Unbinder
{
  @UiThread
  public FirstActivity_ViewBinding (FirstActivity target, View source)
  {
    target.pass = Utils.findRequiredViewAsType (source, R.id.first_pass, "field 'pass'", EditText.class);
    target.hint = Utils.findRequiredViewAsType (source, R.id.first_pass_hint, "field 'hint'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType (source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind ()
  {
  }
}
