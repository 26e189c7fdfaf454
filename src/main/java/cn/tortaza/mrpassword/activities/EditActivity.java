/*
 * Screen for creating or editing one PasswordInfo. createIntent parks the object in AppCache under
 * a timestamp key; onCreate reads it back, and onDestroy drops it once the activity is finishing.
 * A new entry (id -1) gets a tabbed pager with app and bank shatters, and currentShatter follows
 * the selected page; an existing entry shows only the shatter for its type. Saving runs on
 * AppCache's executor: it inserts or updates by id, refreshes folders, then returns RESULT_OK on
 * the UI thread.
 */
package cn.tortaza.mrpassword.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.cache.AppCache;
import app.list.Labeled;
import app.shatter.Shatter;
import app.shatter.ShatterHelper;
import app.theme.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tortaza.basework.activity.BaseShatterActivity;
import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.adapters.ShatterPageAdapter;
import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.PasswordInfo;
import cn.tortaza.mrpassword.shatter.EditAppShatter;
import cn.tortaza.mrpassword.shatter.EditBankShatter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class EditActivity extends BaseShatterActivity
{

  @BindView (R.id.toolbar)
  public Toolbar toolbar;
  @BindView (R.id.edit_shatter)
  public FrameLayout shatter;

  @BindView(R.id.tab)
  public TabLayout tab;
  @BindView(R.id.view_pager)
  public ViewPager viewPager;

  /**
   * Set only in create mode.
   */
  public ShatterPageAdapter<BaseEditShatter> pageAdapter;

  /**
   * Pages in tab order, so a ViewPager position indexes this list directly.
   */
  public List<BaseEditShatter> shatters=new ArrayList<>();

  /**
   * The shatter whose canSave gates saving; it stays null when onCreate finishes early.
   */
  public BaseEditShatter currentShatter;

  public PasswordInfo passwordInfo;

  /**
   * Only the cache key travels in the intent, so the object is never put into the extras. Two
   * calls in the same millisecond make the same key, and the second put replaces the first entry.
   */
  public static Intent createIntent(Context context ,PasswordInfo passwordInfo)
  {
    Intent intent=new Intent (context,EditActivity.class);
    String key="" + System.currentTimeMillis ();
    AppCache.instance.cache.put (key,passwordInfo);
    intent.putExtra ("cn.example.intent.key.pass",key);
    return intent;
  }

  @Override
  public void onCreate (@Nullable Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);
    setContentView (R.layout.activity_edit);
    ButterKnife.bind (this);

    setSupportActionBar (toolbar);
    getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
    getSupportActionBar ().setHomeButtonEnabled (true);

    // 获取PasswordInfo
    String key=getIntent ().getStringExtra ("cn.example.intent.key.pass");
    AppCache appCache=AppCache.instance;
    Object ob=null;
    // The entry stays cached until the screen finishes (see onDestroy), so a screen recreated on
    // rotation reads it again. A missing or stale key finishes the activity.
    if(appCache.cache.containsKey (key))
    {
      ob=appCache.cache.get (key);
    }

    // ob stays null when the key is absent, and instanceof is false for null, so this one test
    // covers both cases.
    if(!(ob instanceof PasswordInfo))
    {
      finish ();
      return;
    }
    PasswordInfo info=(PasswordInfo)ob;
    passwordInfo=info;

    if(info.getId ()==-1)
    {
      // 如果是新增
      toolbar.setTitle (R.string.toolbar_create_title);
      // Create mode uses the pager instead of the single shatter container.
      shatter.setVisibility (View.GONE);

      // Both shatters get the same PasswordInfo, so whichever page is saved writes into the one
      // object that the save reads.
      EditAppShatter editAppShatter=new EditAppShatter (passwordInfo,getString (R.string.tab1_app));
      shatters.add (editAppShatter);
      EditBankShatter editBankShatter=new EditBankShatter (passwordInfo,getString (R.string.tab2_bank));
      shatters.add (editBankShatter);

      pageAdapter=new ShatterPageAdapter<>(this.getShatterHelper(),shatters);
      viewPager.setAdapter (pageAdapter);
      tab.setupWithViewPager (viewPager,true);
      tab.setTabTextColors (ThemeManager.resolveThemeAttr (this,R.attr.apTextColor),
          ThemeManager.resolveThemeAttr (this,R.attr.apTitleBackgroundColor));

      // This matches the first page, which is shown at start; onPageSelected only reports later
      // changes.
      currentShatter=editAppShatter;
      viewPager.addOnPageChangeListener (new ViewPager.OnPageChangeListener ()
      {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
          // For example, swiping to page 1 selects the bank shatter.
          currentShatter=shatters.get (position);
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
      });

    }else
    {
      // 如果是编辑
      toolbar.setTitle (R.string.toolbar_edit_title);
      tab.setVisibility (View.GONE);
      viewPager.setVisibility (View.GONE);

      // An unknown type finishes the activity, which leaves currentShatter null.
      switch (info.getType ())
      {
        case PasswordInfo.TYPE_APP:
          currentShatter=new EditAppShatter (passwordInfo,getString (R.string.tab1_app));
          break;
        case PasswordInfo.TYPE_BANK:
          currentShatter=new EditBankShatter (passwordInfo,getString (R.string.tab2_bank));
          break;
          default:
            finish ();
            return;
      }

      ShatterHelper shatterHelper=getShatterHelper ();
      // Places the chosen shatter into the edit_shatter container, found through the helper's
      // activity.
      shatterHelper.add (shatterHelper.activity.findViewById (R.id.edit_shatter),currentShatter);
    }
  }

  @Override
  public void onDestroy ()
  {
    super.onDestroy ();
    // isFinishing tells a real exit from a recreation, such as on rotation, which must still find
    // the cached entry.
    if(isFinishing ())
    {
      AppCache.instance.cache.remove (getIntent ().getStringExtra ("cn.example.intent.key.pass"));
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The menu is inflated onto the toolbar; the save listener is attached in
    // onPrepareOptionsMenu.
    toolbar.inflateMenu (R.menu.edit_save);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    // The listener is set each time the menu is prepared, replacing the earlier one.
    MenuItem menuItem=menu.findItem (R.id.item_save);
    menuItem.setOnMenuItemClickListener (new MenuItem.OnMenuItemClickListener ()
    {
      @Override public boolean onMenuItemClick (MenuItem item)
      {
        // Nothing is saved when no shatter was chosen or canSave is false, yet the click is still
        // consumed.
        if(currentShatter!=null&&currentShatter.canSave ())
        {
          AppCache.instance.executor.execute (new Runnable ()
          {
            @Override
            public void run()
            {
              // The lookup runs on the worker thread: a missing row means insert, otherwise
              // update.
              if(DatabaseManager.PASSWORD.getPasswordById (EditActivity.this.passwordInfo.getId ())==null)
              {
                // 数据库不存在这个id，新密码
                DatabaseManager.PASSWORD.insert (EditActivity.this.passwordInfo);
              }else {
                DatabaseManager.PASSWORD.update (EditActivity.this.passwordInfo);
              }
              // Folder data is refreshed after each save, before control returns to the UI thread.
              DatabaseManager.FOLDER.refreshAllFolder ();
              // Setting the result, the toast and finish all touch the UI, so they are posted back
              // to the main thread.
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  setResult (RESULT_OK);
                  Toast.makeText (EditActivity.this,R.string.toast_save_success,Toast.LENGTH_SHORT).show ();
                  finish ();
                }
              });
            }

          });
        }
        return true;
      }
    });
    return true;
  }

  @Override public boolean onOptionsItemSelected (@NonNull MenuItem item)
  {
    // The toolbar's up arrow closes the screen without saving.
    if(item.getItemId ()==android.R.id.home)
    {
      finish ();
      return true;
    }
    return  super.onOptionsItemSelected (item);
  }

  /**
   * Page type for both modes: it carries the PasswordInfo being edited, and canSave decides
   * whether the save action goes ahead.
   */
  public static abstract class BaseEditShatter extends Shatter implements Labeled
  {
    public PasswordInfo password;
    public BaseEditShatter (PasswordInfo passwordInfo)
    {
      this.password=passwordInfo;
    }

    abstract public boolean canSave();

  }

}
