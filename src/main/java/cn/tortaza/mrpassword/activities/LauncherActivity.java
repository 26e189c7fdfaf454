/*
 * Decides how the app unlocks its encrypted password database and shows the matching login screen.
 * On create it tries fingerprint unlock when enabled, probes whether the database file exists, and
 * starts the first-run screen if it does not. If a saved key's expiry time is still ahead, a
 * background task decrypts that key and opens the database; otherwise, or on any failure, it falls
 * back to the PIN pad. PIN entries go to PinUnlockTask on the shared executor, and a fingerprint
 * match moves on to MainActivity only once DatabaseManager.isOpen has been set by one of these
 * paths.
 */
package cn.tortaza.mrpassword.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.vault.common.AppUtils;

import app.cache.AppCache;
import app.ui.PinUnlockTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tortaza.basework.activity.BaseActivity;
import cn.tortaza.mrpassword.R;
import cn.tortaza.mrpassword.database.DatabaseManager;

import com.nornenex.android.fingerlock.FingerLock;
import com.nornenex.android.fingerlock.FingerLockManager;
import com.nornenex.android.fingerlock.FingerLockResultCallback;
import com.commonsware.cwac.saferoom.SQLCipherUtils;
import com.tapapk.pininputview.PinInputView;

import java.io.File;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The activity itself is passed to FingerLock.initialize, and fingerprint readiness, errors and
 * matches are handled by the callback methods at the end of the class.
 */
public class LauncherActivity extends BaseActivity implements FingerLockResultCallback {

    @BindView(R.id.finger_layout)
    public LinearLayout fingerLayout;
    @BindView(R.id.pass_btn)
    public TextView passBtn;
    @BindView(R.id.pin_input_view)
    public PinInputView pinInputView;
    @BindView(R.id.pass_layout)
    public LinearLayout passLayout;
    @BindView(R.id.progressBar_layout)
    public RelativeLayout progressLayout;

    /**
     * Stays null when fingerprint unlock is turned off or initialization threw; onFingerLockReady
     * calls start on it.
     */
    public FingerLockManager fingerLockManager;
    /**
     * Empty until the database is opened, either from the decrypted saved key or from the md5 of
     * the first-run key.
     */
    public String passKey = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        // showPasswordLogin installs its own listener on this same button, so whichever is set
        // last is the one that runs. This one is set first, so that the calls below replace it.
        passBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasswordLogin();
            }
        });

        // 判断是否开启了指纹
        if((Integer)AppUtils.getValue(this, "key_finger", 1) == 1){
            // 尝试初始化指纹模块
            try {
                // If initialization throws, "key_finger" is set to 0, so later launches skip
                // fingerprint unlock and go straight to the PIN pad.
                fingerLockManager = FingerLock.initialize(this, "lock");
            }catch (Exception e){
                // 如果初始化失败，用密码解锁
                AppUtils.putValue(this, "key_finger", 0);
                Toast.makeText(this, "暂不支持此设备的指纹模块，请使用密码登录吧", Toast.LENGTH_SHORT).show();
                showPasswordLogin();
            }
        }else {
            // 直接显示密码
            showPasswordLogin();
        }

        // The SQLCipher native libraries must be loaded before the probe below or any other
        // database open.
        SQLiteDatabase.loadLibs(this);
        File databaseFile = getDatabasePath("MrPassword.db");
        // 用空密码尝试打开数据库，判断数据库是否加密
        SQLCipherUtils.State cipherDBState;
        if(databaseFile.exists()){
            SQLiteDatabase database = null;
            // Opens the file read-only with an empty password and calls getVersion so that reading
            // it happens inside this try; success counts as unencrypted, and any exception counts
            // as encrypted.
            try {
                // 1 为只读模式
                database = SQLiteDatabase.openDatabase(databaseFile.getAbsolutePath(), "", null, 1);
                database.getVersion();
                cipherDBState = SQLCipherUtils.State.UNENCRYPTED;
            }catch (Exception e){
                cipherDBState = SQLCipherUtils.State.ENCRYPTED;
            }finally {
                // The probe connection is closed whether or not it succeeded, before
                // DatabaseManager opens the file for real.
                if(database != null){
                    database.close();
                }
            }
        }else {
            cipherDBState = SQLCipherUtils.State.DOES_NOT_EXIST;
        }
        // Only a missing file changes the flow here. onCreate keeps running after the first-run
        // screen starts, and request code 0 is matched in onActivityResult.
        if(cipherDBState == SQLCipherUtils.State.DOES_NOT_EXIST){
            // 第一次之行
            Intent intent = new Intent(LauncherActivity.this, FirstActivity.class);
            startActivityForResult(intent, 0);

        }

        // 获取密码
        SharedPreferences passPrefs = getSharedPreferences("SP.FILE.NAME", MODE_PRIVATE);
        // The expiry time is in milliseconds. Its default of 0 makes the check below false when
        // nothing was saved.
        long limitLongTime = passPrefs.getLong("SP.TIME.KEY", 0L);
        final String savedPass = passPrefs.getString("SP.PASS.KEY", "");

        // The saved key is used only while its expiry lies ahead; for example, an expiry 5000 ms
        // after now sends the decryption to the executor.
        if(limitLongTime > System.currentTimeMillis()){
            AppCache.instance.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // With an empty saved key, the task returns without touching the UI.
                    if(!savedPass.isEmpty()){
                        try {
                            // 十六进制字符串转字节数组
                            byte[] saveByte;
                            if(savedPass.length() < 1){
                                saveByte = null;
                            }else {
                                // Each two hex characters become one byte (high digit × 16 + low
                                // digit); for example, "3f" gives 3×16+15 = 63. A trailing odd
                                // character is dropped, and a non-hex character throws into the
                                // catch below.
                                saveByte = new byte[savedPass.length() / 2];
                                for (int i = 0; i < savedPass.length() / 2; i++) {
                                    int high = i * 2;
                                    int low = high + 1;
                                    saveByte[i] = (byte) (Integer.parseInt(savedPass.substring(high, low), 16) * 16
                                            + Integer.parseInt(savedPass.substring(low, high + 2), 16));
                                }
                            }
                            // The AES key is the md5 of the expiry time written in decimal, so
                            // decryption only works with the same expiry value that was stored
                            // with the key.
                            String key = AppUtils.md5(""+limitLongTime);
                            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(),
                                    "AES/CBC/PKCS5PADDING");

                            // The key's algorithm label at 143 does not set the mode; the
                            // transformation "AES" leaves mode and padding to the provider's
                            // defaults.
                            Cipher cipher = Cipher.getInstance("AES");
                            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                            final byte[] decrypted = cipher.doFinal(saveByte);
                            // The cloned array goes to DatabaseManager, so passKey is built from
                            // an array that DatabaseManager never receives.
                            byte[] dbKey = decrypted.clone();

                            // A failure in opening the database or reading its folders lands in
                            // the catch below, which falls back to PIN login.
                            DatabaseManager.open(LauncherActivity.this, dbKey);
                            DatabaseManager.FOLDER.getAllFolder();

                            // passKey and isOpen are set on the UI thread, and only after both
                            // database calls succeeded.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    passKey = new String(decrypted);
                                    DatabaseManager.isOpen = true;
                                    progressLayout.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressLayout.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            });

                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressLayout.setVisibility(View.GONE);
                                    showPasswordLogin();
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                }
            });
        }else {
            // With no valid saved key, the spinner is hidden and the PIN pad is shown immediately.
            progressLayout.setVisibility(View.GONE);
            showPasswordLogin();
        }


        // The PIN listener is attached after the unlock paths have started; PinListener carries
        // this activity so that PinUnlockTask can reach it.
        pinInputView.setNumColor(Color.WHITE);
        pinInputView.setPointColor(Color.WHITE);
        pinInputView.setCancelButtonColor(Color.WHITE);
        pinInputView.setClearButtonColor(Color.WHITE);

        // 监听输入事件
        pinInputView.listener = new PinListener(this);

    }

    /**
     * Handles only request 0 from FirstActivity with RESULT_OK and a non-empty "KEY" extra; a
     * cancelled first run leaves the screen unchanged. The database is opened with the bytes of
     * md5(key), and passKey becomes that same md5 string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0){
            if(resultCode == RESULT_OK && data != null){
                String key = data.getStringExtra("KEY");
                if(key != null && !key.isEmpty()) {
                    DatabaseManager.open(this, AppUtils.md5(key).getBytes());
                    // encode 加密之前的的key
                    passKey = AppUtils.md5(key);
                    showPasswordLogin();
                }
            }
        }
    }

    // 密码登录
    public void showPasswordLogin(){

        // Can be called many times. Each call shows the PIN pad, hides the fingerprint layout and
        // replaces the button's listener with the forgot-password dialog.
        passLayout.setVisibility(View.VISIBLE);
        fingerLayout.setVisibility(View.GONE);
        passBtn.setText(R.string.forgetPass);
        passBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences =
                        getSharedPreferences("SP.FILE.NAME", MODE_PRIVATE);
                // The hint is read from the same preferences file as the saved key; it is empty
                // when none was stored.
                String hint = sharedPreferences.getString("key_hint", "");
                AlertDialog.Builder builder = new AlertDialog.Builder(LauncherActivity.this);
                builder.setTitle(R.string.forgetPass);
                builder.setMessage(getString(R.string.forgetPass_tips, hint));
                builder.setPositiveButton(R.string.label_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });

    }

    /**
     * Unlocks with the four digits typed on the PIN pad, off the main thread.
     */
    public static class PinListener implements PinInputView.OnPinEnteredListener {
        /**
         * Static so that it holds only the activity passed to it; PinUnlockTask receives this
         * listener together with the typed pin.
         */
        public final LauncherActivity activity;

        public PinListener(LauncherActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPinEntered(String pin) {
            AppCache.instance.executor.execute(new PinUnlockTask(this, pin));
        }
    }

    @Override
    public void onFingerLockAuthenticationSucceeded() {
        // A fingerprint match only proceeds if the database is already open; for example, when the
        // saved key has expired, isOpen stays false and the user gets the error toast and the PIN
        // pad.
        if(DatabaseManager.isOpen){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else {
            Toast.makeText(this, R.string.error_db, Toast.LENGTH_SHORT).show();
            showPasswordLogin();
        }
    }

    @Override
    public void onFingerLockScanning(boolean ready) {

    }

    @Override
    public void onFingerLockError(int error, Exception e) {
        // Only error code 0 falls back to PIN login; other codes leave the screen as it is.
        if (error == 0) {
            showPasswordLogin();
        }
    }

    @Override
    public void onFingerLockReady() {
        try {
            // A failure to start scanning turns off fingerprint unlock the same way a failed
            // initialization does.
            fingerLockManager.start();
        }catch (Exception e){
            AppUtils.putValue(this, "key_finger", 0);
            Toast.makeText(this, "暂不支持此设备的指纹模块，请使用密码登录吧", Toast.LENGTH_SHORT).show();
            showPasswordLogin();
        }
    }
}
