/*
 * Fills the four @BindView fields of PasswordShatter from the inflated layout when
 * ButterKnife.bind(this, view) runs in bindViews.
 */
package cn.tortaza.mrpassword.shatter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.wiget.Sidebar;

public class PasswordShatter_ViewBinding implements Unbinder {
  @UiThread
  public PasswordShatter_ViewBinding(PasswordShatter target, View source) {
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.password_list_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.password_list, "field 'recyclerView'", RecyclerView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.password_list_sidebar, "field 'sidebar'", Sidebar.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.password_list_overlay, "field 'hintView'", TextView.class);
  }

  /**
   * unbind leaves the fields as they were set.
   */
  @Override
  public void unbind() {
  }
}
