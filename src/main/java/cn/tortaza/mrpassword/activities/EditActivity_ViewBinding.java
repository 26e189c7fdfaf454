/*
 * Binds EditActivity's four view fields by looking up each id in the source view and checking its
 * type; findRequiredViewAsType fails when a view is missing. ButterKnife.bind runs this
 * constructor, and unbind does nothing, so the fields keep their views.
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

public class EditActivity_ViewBinding implements Unbinder
{
  @UiThread
  public EditActivity_ViewBinding (EditActivity target, View source)
  {
    target.toolbar = Utils.findRequiredViewAsType (source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shatter = Utils.findRequiredViewAsType (source, R.id.edit_shatter, "field 'shatter'", FrameLayout.class);
    target.tab = Utils.findRequiredViewAsType (source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType (source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind ()
  {
  }
}
