/*
 * Stand-in for SQLCipher's SQLiteDatabase: SQLCipher's native library cannot load on the JVM.
 * Files are plain SQLite through android.database.sqlite; the key a database was made with is kept
 * as a hash in its header (PRAGMA application_id, 0 for no key), and every other key is refused.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SQLiteDatabase {

    public final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** Nothing native to load in this stand-in. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openDatabase(String path, String password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags) {
        android.database.sqlite.SQLiteDatabase database =
                android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags);
        long keyId;
        try (android.database.Cursor cursor = database.rawQuery("PRAGMA application_id", null)) {
            cursor.moveToFirst();
            keyId = cursor.getLong(0);
        }
        if (keyId != keyId(password.getBytes(StandardCharsets.UTF_8))) {
            database.close();
            throw new SQLiteException("file is not a database");
        }
        return new SQLiteDatabase(database);
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void close() {
        database.close();
    }

    /** 0 for an empty key, else the first four bytes of the key's SHA-256, never 0. */
    static int keyId(byte[] key) {
        if (key.length == 0) {
            return 0;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(key);
            int id = ((hash[0] & 0xFF) << 24) | ((hash[1] & 0xFF) << 16) | ((hash[2] & 0xFF) << 8) | (hash[3] & 0xFF);
            return id == 0 ? 1 : id;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks a new database (no schema version yet) with the key, or refuses a key other than its own. */
    static void checkKey(SupportSQLiteDatabase db, byte[] key) {
        long keyId;
        try (android.database.Cursor cursor = db.query("PRAGMA application_id")) {
            cursor.moveToFirst();
            keyId = cursor.getLong(0);
        }
        if (keyId == 0 && db.getVersion() == 0) {
            db.execSQL("PRAGMA application_id = " + keyId(key));
        } else if (keyId != keyId(key)) {
            throw new SQLiteException("file is not a database");
        }
    }
}
