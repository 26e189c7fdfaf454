/*
 * Declares the encrypted Room database of folders, password entries and PIN records, and keeps one
 * opened instance plus its three DAOs in static fields. open must run before any static DAO is
 * used; FolderDao.refreshAllFolder reads PASSWORD directly.
 */
package cn.tortaza.mrpassword.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.tortaza.mrpassword.entities.FolderInfo;
import cn.tortaza.mrpassword.entities.PasswordInfo;
import cn.tortaza.mrpassword.entities.PinInfo;

import net.sqlcipher.database.SupportFactory;

@Database(entities = {FolderInfo.class, PasswordInfo.class, PinInfo.class}, version = 1)
public abstract class DatabaseManager extends RoomDatabase {

    public static final String DB_NAME = "MrPassword.db";

    public static boolean isOpen = false;

    //数据访问对象
    public static FolderDao FOLDER;
    public static PasswordDao PASSWORD;
    public static PinDao PINDAO;
    //加密库实体
    public static DatabaseManager MANAGER;

    //打开数据库
    public static void open(Context context, byte[] key) {
        // SQLCipher's SupportFactory makes Room open DB_NAME through an encrypted helper keyed by
        // these bytes.
        SupportFactory factory = new SupportFactory(key);
        DatabaseManager database = Room.databaseBuilder(context, DatabaseManager.class, DB_NAME)
                .openHelperFactory(factory)
                .build();
        FOLDER = database.folderDao();
        PASSWORD = database.passwordDao();
        PINDAO = database.pinDao();
        // Calling open again builds a new database and replaces every static reference with the
        // new instance and its DAOs.
        MANAGER = database;
    }

    public abstract FolderDao folderDao();

    public abstract PasswordDao passwordDao();

    public abstract PinDao pinDao();
}
