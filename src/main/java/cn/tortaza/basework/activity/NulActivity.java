/*
 * Screen that shows the device model and release version, each formatted into a string resource.
 * It also shows any string extra passed under the same key value held in intentKey.
 */
package cn.tortaza.basework.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.tortaza.mrpassword.R;

public class NulActivity extends AppCompatActivity
{

  public static String intentKey="cn.example.nul.intent.key";

  @Override
  public void onCreate (@Nullable Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);
    setContentView (R.layout.activity_nul);
    TextView modelView=findViewById (R.id.nul_model);
    TextView versionView=findViewById (R.id.nul_version);
    TextView intentView=findViewById (R.id.nul_intent);

    String model=Build.MODEL;
    String version=Build.VERSION.RELEASE;

    // The model and version fill the placeholders of nul_namber_text and nul_version_text.
    modelView.setText (getResources ().getString (R.string.nul_namber_text,model));
    versionView.setText (getResources ().getString (R.string.nul_version_text,version));

    Intent intent= getIntent ();
    if(intent!=null) {
      // getStringExtra returns null when the extra is absent, which leaves the view empty.
      intentView.setText(intent.getStringExtra("cn.example.nul.intent.key"));
    }
  }
}
