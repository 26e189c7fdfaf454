/*
 * Tries to unlock with the entered PIN by opening the database with the bytes of the PIN's
 * AppUtils.md5 string and refreshing folders. On success MainActivity starts, an expiry time and
 * an encrypted form of the PIN digest are saved to preferences, and the launcher finishes. If
 * opening fails, the PIN view shakes and clears on the UI thread.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.vault.common.AppUtils;

import cn.tortaza.mrpassword.activities.LauncherActivity;
import cn.tortaza.mrpassword.activities.MainActivity;
import cn.tortaza.mrpassword.database.DatabaseManager;

import com.tapapk.pininputview.PinInputView;
import com.tapapk.pininputview.R;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PinUnlockTask implements Runnable{

    public final LauncherActivity.PinListener owner;
    public final String pin;

    public PinUnlockTask(LauncherActivity.PinListener owner, String pin){
        this.owner = owner;
        this.pin = pin;
    }


    @Override
    public void run() {
        try {
            //Open database
            DatabaseManager.open(owner.activity, AppUtils.md5(pin).getBytes());
            // If open or refresh throws, isOpen is not set and the outer catch shows the error.
            DatabaseManager.FOLDER.refreshAllFolder();
            DatabaseManager.isOpen = true;
            Intent intent = new Intent(owner.activity, MainActivity.class);
            owner.activity.startActivity(intent);
            try {
                SharedPreferences sharedPreferences = owner.activity.getSharedPreferences("SP.FILE.NAME", Context.MODE_PRIVATE);
                // Three days ahead: 1000*60*60*24*3 is 259,200,000 ms, small enough for int
                // arithmetic before it is added to the long.
                long time = System.currentTimeMillis()+1000*60*60*24*3;
                String keyStr = AppUtils.md5(pin);
                String dStr = AppUtils.md5(time+"");

                // The key bytes come from the digest of the expiry time alone, so the saved time
                // is the only input needed to rebuild this key.
                SecretKeySpec key = new SecretKeySpec(dStr.getBytes(), "AES/CBC/PKCS5PADDING");

                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE,key);
                byte[] byteEncode = keyStr.getBytes(StandardCharsets.UTF_8);
                byte[] cipherText = cipher.doFinal(byteEncode);

                StringBuffer sb = new StringBuffer();
                // Each byte becomes two uppercase hex digits: -1 masks to 255 and gives FF, while
                // 10 gives a, which is padded to 0A.
                for(int i=0;i<cipherText.length;i++) {
                    String hex = Integer.toHexString(cipherText[i] & 0xFF);
                    if(hex.length() == 1){
                        hex = '0' + hex;
                    }
                    sb.append(hex.toUpperCase());
                }
                keyStr = sb.toString();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("SP.TIME.KEY",time);
                editor.putString("SP.PASS.KEY",keyStr);
                editor.apply();
            }catch (Exception e){
                e.printStackTrace();
            }
            // This runs even when the inner block failed, because a storage failure is only
            // printed and does not stop the unlock.
            owner.activity.finish();

        }catch (Exception e){
            // The view is only touched on the UI thread.
            owner.activity.runOnUiThread(() -> {
                PinInputView pinInputView = owner.activity.pinInputView;
                Animation animation = AnimationUtils.loadAnimation(pinInputView.getContext(), R.anim.pin_error);
                pinInputView.pointsView.startAnimation(animation);
                pinInputView.clear();
            });
        }
    }
}
