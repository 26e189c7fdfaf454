package app.vault.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.prefs.EditorCompat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Settings kept in one preferences file, the MD5 digest used as database and unlock key, and
 * event logging.
 */
public class AppUtils {

    public static final String FILE_NAME = "SP.FILE.NAME";

    /**
     * Reads an int setting; the default is returned while none is saved.
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, (Integer) defaultValue);
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, (Integer) value);
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * The 32-character lower-case hex MD5 of the text.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void log(String event, String detail, Object source) {
        Log.i(source.getClass().getName(), event + ": " + detail);
    }
}
