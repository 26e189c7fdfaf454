/*
 * Screen for the first setup of the security password and its hint. Tapping save checks that the
 * password has at least four characters and the hint is not empty, and shows a toast if not; it
 * then asks for confirmation in a dialog. Confirming stores the hint in shared preferences, puts
 * the password in the result intent under "KEY" and finishes with RESULT_OK, while cancelling
 * leaves the screen open.
 */
package cn.tortaza.mrpassword.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tortaza.basework.activity.BaseActivity;
import cn.tortaza.mrpassword.R;

public class FirstActivity extends BaseActivity
{

  @BindView (R.id.first_pass)
  public EditText pass;
  @BindView (R.id.first_pass_hint)
  public EditText hint;
  @BindView (R.id.toolbar)
  public Toolbar toolbar;

  @Override
  public void onCreate (@Nullable Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);
    setContentView (R.layout.activity_first);
    ButterKnife.bind (this);

    setSupportActionBar (toolbar);
    toolbar.setTitle ("安全密码设置");
  }

  @Override public boolean onCreateOptionsMenu (Menu menu)
  {
    toolbar.inflateMenu (R.menu.first_save);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    MenuItem menuItem=menu.findItem (R.id.item_save);
    menuItem.setOnMenuItemClickListener (new MenuItem.OnMenuItemClickListener ()
    {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        // Only the length is checked, so characters of any kind pass; for example "abc" is
        // rejected and "abcd" accepted.
        if(pass.getText ().toString ().length ()<4)
        {
          Toast.makeText (FirstActivity.this,"请输入四位安全密码",Toast.LENGTH_SHORT).show ();
          return true ;
        }else if(hint.getText ().toString ().isEmpty ())
        {
          Toast.makeText (FirstActivity.this,"请输入密码提示",Toast.LENGTH_SHORT).show ();
          return true;
        }
        AlertDialog.Builder builder=new AlertDialog.Builder (FirstActivity.this);
        builder.setTitle (R.string.first_setting_title);
        builder.setMessage (R.string.first_setting_message);
        builder.setPositiveButton ("确定", new DialogInterface.OnClickListener ()
        {
          @Override public void onClick (DialogInterface dialog, int which)
          {
            SharedPreferences.Editor edit=FirstActivity.this.getSharedPreferences ("SP.FILE.NAME", MODE_PRIVATE).edit ();
            // Only the hint is written here; the password leaves this screen solely through the
            // result intent.
            edit.putString ("key_hint",hint.getText ().toString ()).apply ();

            Toast.makeText (FirstActivity.this,"安全密码设置成功，请务必牢记！",Toast.LENGTH_SHORT).show ();

            Intent intent=new Intent ();
            intent.putExtra ("KEY",pass.getText ().toString ());
            setResult (RESULT_OK, intent);
            finish ();
          }
        });
        // Cancelling only closes the dialog, so the entered text stays for another try.
        builder.setNegativeButton ("取消", new DialogInterface.OnClickListener ()
        {
          @Override public void onClick (DialogInterface dialog, int which)
          {
          }
        });
        builder.show ();


        return true;
      }
    });
    return  true;
  }

}
