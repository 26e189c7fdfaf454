/*
 * Binds MainActivity's tab bar, pager, toolbar and search container to its fields by id. Each
 * lookup through Utils.findRequiredViewAsType fails if the view is missing or has another type,
 * and unbind does nothing.
 */
package cn.tortaza.mrpassword.activities;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.tortaza.mrpassword.R;

import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchShatterLayout = Utils.findRequiredViewAsType(source, R.id.searchShatterLayout, "field 'searchShatterLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
