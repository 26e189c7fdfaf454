/*
 * Shows the app's settings screen: the activity hosts a preference fragment under a toolbar whose
 * up button closes it. The fragment builds the preference tree from XML and tints its icons with
 * the theme's secondary text color. It mirrors two switches into stored 1/0 values and routes
 * clicks by preference key to a theme picker, a support dialog or external pages. Its mediaScanner
 * field is shared state: SaveImageTask writes it and ImageScanListener reads it while a saved
 * image is being scanned.
 */
package cn.tortaza.mrpassword.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreferenceCompat;

import app.theme.ImageAdapter;
import app.theme.ThemeItemClickListener;
import app.theme.ThemeManager;

import app.vault.common.AppUtils;

import cn.tortaza.basework.activity.BaseActivity;
import cn.tortaza.mrpassword.R;

public class SettingActivity extends BaseActivity {

    /**
     * Serves as the click and change listener for its own preferences and tells them apart with a
     * switch on the preference key.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener{

        public SwitchPreferenceCompat fingerPreference;
        public SwitchPreferenceCompat screenshotPreference;

        /**
         * Null until the first save from the support dialog; each save replaces it with a new
         * connection.
         */
        public MediaScannerConnection mediaScanner;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            Resources.Theme theme = getActivity().getTheme();
            // Resolves textColorSecondary from the activity theme and falls back to transparent if
            // it is unset; the TypedArray must be recycled once read.
            TypedArray a = theme.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
            int tintColor = a.getColor(0, Color.TRANSPARENT);
            a.recycle();

            Preference root = findPreference("item_root");
            // Starting at the root key tints every icon in the tree except the two link items.
            tintPreferenceIcons(root, tintColor);

            Preference theme_picker = findPreference("item_theme");
            theme_picker.setOnPreferenceClickListener(this);


            fingerPreference = findPreference("item_finger");
            // Values are kept as ints; with nothing saved, the default of 1 turns fingerprint on,
            // while the screenshot default of 0 below leaves it off.
            fingerPreference.setChecked((int) AppUtils.getValue(getActivity(), "key_finger", 1) == 1);
            fingerPreference.setOnPreferenceChangeListener(this);

            screenshotPreference = findPreference("item_screenshot");
            screenshotPreference.setChecked((int) AppUtils.getValue(getActivity(), "key_screenshot", 0) == 1);
            screenshotPreference.setOnPreferenceChangeListener(this);


            Preference item_musang = findPreference("item_musang");
            item_musang.setOnPreferenceClickListener(this);

            Preference item_timenote = findPreference("item_timenote");
            item_timenote.setOnPreferenceClickListener(this);


            Preference item_des = findPreference("item_des");
            item_des.setOnPreferenceClickListener(this);


        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Both switches store true as 1 and false as 0 and warn that the change applies on the
            // next launch; returning true lets the switch show its new state, while false for any
            // other key rejects the change.
            switch (preference.getKey()){
                case "item_finger":
                    AppUtils.putValue(getActivity(), "key_finger", (Boolean) newValue?1:0);
                    Toast.makeText(getActivity(),"将在下次启动生效",Toast.LENGTH_SHORT).show();
                    return true;
                case "item_screenshot":
                    AppUtils.putValue(getActivity(), "key_screenshot", (Boolean) newValue?1:0);
                    Toast.makeText(getActivity(),"将在下次启动生效",Toast.LENGTH_SHORT).show();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            switch (preference.getKey()){
                case "item_theme":
                    FragmentActivity activity = getActivity();
                    // Inflated with no parent because the dialog, not a view group, hosts the
                    // grid.
                    final GridView gridView = (GridView) LayoutInflater.from(activity).inflate(R.layout.layout_theme_grid,null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.text_theme_alert_picker_title).setView(gridView);
                    // Eight swatch drawables fill the grid in this order.
                    ImageAdapter adapter = new ImageAdapter(new int[]{R.drawable.theme_blue, R.drawable.theme_pink,
                            R.drawable.theme_red, R.drawable.theme_yellow, R.drawable.theme_green,
                            R.drawable.theme_purple, R.drawable.theme_black, R.drawable.theme_gray},activity);
                    gridView.setAdapter(adapter);
                    AlertDialog pickerDialog = builder.show();
                    // Attached after show() since the item listener needs the dialog instance that
                    // show() returns.
                    gridView.setOnItemClickListener(new ThemeItemClickListener(ThemeManager.instance,pickerDialog,activity));
                    return true;
                case "item_musang":
                    // Yes opens a payment page, No only lets the dialog close, and the neutral
                    // button hands off to WechatDialogListener with this fragment.
                    AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
                    build.setTitle(R.string.setting_button_support_title)
                            .setMessage(R.string.setting_button_support_des)
                            .setPositiveButton(R.string.text_alert_dialog_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Open the QR code in Alipay, fall back to the browser if that fails
                                    try {
                                        // Parsing with URI_INTENT_SCHEME builds an intent aimed at
                                        // the target package; if parsing fails or no activity can
                                        // handle it, the catch opens the web address instead.
                                        Intent intent = Intent.parseUri("intent://platformapi/startapp?saId=10000007" +
                                                "&clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2Ffkx00000000000000000000%3F_s" +
                                                "%3Dweb-other&_t=1472443966571#Intent;" +
                                                "scheme=alipayqr;package=com.eg.android.AlipayGphone;end", Intent.URI_INTENT_SCHEME);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Uri uri = Uri.parse("https://qr.alipay.com/fkx00000000000000000000");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.text_alert_dialog_no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setNeutralButton(R.string.text_by_wechat,new WechatDialogListener(this))
                            .show();
                    return true;
                case "item_timenote":
                    // Opens the store page in whichever app handles ACTION_VIEW for this address.
                    Uri uri = Uri.parse("https://www.coolapk.com/apk/252372");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                case "item_des":
                    Uri uri2 = Uri.parse("https://www.coolapk.com/apk/241364");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri2));
                    return true;
                default:
                    return false;
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // replace puts a new SettingsFragment in the container and swaps out any fragment already
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_setting,new SettingsFragment()).commit();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before getSupportActionBar returns it for the
        // title and up button below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.SettingActivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Walks the preference tree depth-first: groups recurse into each child, and leaves with an
     * icon get an SRC_IN filter, which keeps the icon's shape and alpha but paints it in
     * tintColor. The two link items are skipped, along with their children if they are groups; the
     * null check covers preferences that have no key. Example: a category holding three icons gets
     * all three tinted, one at a time.
     */
    public static void tintPreferenceIcons(Preference preference, int tintColor) {
        if(preference.getKey()!=null && (preference.getKey().equals("item_timenote") || preference.getKey().equals("item_des"))){
            return;
        }
        if (preference instanceof PreferenceGroup) {
            PreferenceGroup group = (PreferenceGroup) preference;
            for (int i = 0; i < group.getPreferenceCount(); ++i) {
                tintPreferenceIcons(group.getPreference(i), tintColor);
            }
        } else {
            final Drawable icon = preference.getIcon();
            if (icon != null) {
                icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The up arrow in the toolbar reports android.R.id.home; finishing closes the settings
        // screen.
        if(id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
