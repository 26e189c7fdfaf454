/*
 * Binds LauncherActivity's layout views to its fields by id; each lookup through
 * Utils.findRequiredViewAsType fails if the view is missing or has a different type.
 */
package cn.tortaza.mrpassword.activities;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.tortaza.mrpassword.R;

import com.tapapk.pininputview.PinInputView;

public class LauncherActivity_ViewBinding implements Unbinder {
  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    // Every lookup runs against the source view, so each of these ids must exist in the layout
    // that is passed in.
    target.fingerLayout = Utils.findRequiredViewAsType(source, R.id.finger_layout, "field 'fingerLayout'", LinearLayout.class);
    target.passBtn = Utils.findRequiredViewAsType(source, R.id.pass_btn, "field 'passBtn'", TextView.class);
    target.pinInputView = Utils.findRequiredViewAsType(source, R.id.pin_input_view, "field 'pinInputView'", PinInputView.class);
    target.passLayout = Utils.findRequiredViewAsType(source, R.id.pass_layout, "field 'passLayout'", LinearLayout.class);
    ProgressBar progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'progressLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
