/*
 * Robolectric tests of the Room layer through DatabaseManager's DAOs: folders, entries and PIN
 * rows are written, changed and read back with their counts, sort orders and filters, tables are
 * cleared, and a database opened once with a key refuses any other. Every database call runs on
 * AppCache's executor through inBackground.
 */
package cn.tortaza.mrpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.FolderInfo;
import cn.tortaza.mrpassword.entities.PasswordInfo;
import cn.tortaza.mrpassword.entities.PinInfo;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends Hosted {

    static FolderInfo folder(long id, String title, int sequence) {
        FolderInfo folder = FolderInfo.of(id);
        folder.setTitle(title);
        folder.setSequence(sequence);
        return folder;
    }

    /**
     * Uses the edit time as the removal time too; a removed value of 1 marks an entry as deleted,
     * as the queries below treat it.
     */
    static PasswordInfo entry(long id, long folderId, String title, String account, long editTime, int removed) {
        PasswordInfo info = PasswordInfo.of(id);
        info.setFolderId(folderId);
        info.setTitle(title);
        info.setAccount(account);
        info.setEditTime(editTime);
        info.setIsRemove(removed);
        info.setRemoveTime(editTime);
        return info;
    }

    static PinInfo pin(long id, String hint, long createTime) {
        PinInfo pin = new PinInfo();
        pin.setId(id);
        pin.setMd5("md5-" + id);
        pin.setPasswordHint(hint);
        pin.setCreateTime(createTime);
        return pin;
    }

    @Test
    public void foldersEntriesAndPinsAreStoredAndReadBack() {
        openDatabase("1234");
        List<Object> read = new ArrayList<>();
        inBackground(() -> {
            // Folder 2 goes in first but has sequence 1, so the listing that puts 账号 first orders
            // by sequence, not by id or insertion.
            DatabaseManager.FOLDER.insert(folder(2, "卡包", 1), folder(1, "账号", 0));
            FolderInfo renamed = folder(2, "银行卡", 1);
            DatabaseManager.FOLDER.update(renamed);
            // Folder 1 gets Mail, Bank and the removed Old; folder 2 gets Card and the removed
            // Gone.
            DatabaseManager.PASSWORD.insert(entry(10, 1, "Mail", "me", 100, 0), entry(11, 1, "Bank", "6222", 200, 0),
                    entry(12, 1, "Old", "old", 300, 1), entry(13, 2, "Card", "mail-card", 400, 0),
                    entry(14, 2, "Gone", "x", 500, 1));
            // Recomputes each folder's count, which leaves out removed entries: 2 for folder 1 and
            // 1 for folder 2.
            DatabaseManager.FOLDER.refreshAllFolder();
            DatabaseManager.PINDAO.insert(pin(1, "first", 10), pin(2, "second", 20));
            PinInfo changed = pin(1, "changed", 30);
            DatabaseManager.PINDAO.update(changed);
            // Only the id of this row matches a stored one, and deleting it leaves just PIN 1.
            DatabaseManager.PINDAO.delete(pin(2, "", 0));
            read.add(DatabaseManager.FOLDER.getAllFolder());
            read.add(titles(DatabaseManager.PASSWORD.getPasswordByFolderId(1)));
            read.add(DatabaseManager.PASSWORD.getPasswordById(11).getAccount());
            // Entry 12 is removed, so reading it by id gives null, while getAllPasswords still
            // counts all five.
            read.add(DatabaseManager.PASSWORD.getPasswordById(12));
            read.add(titles(DatabaseManager.PASSWORD.getRemovedPasswords()));
            read.add(DatabaseManager.PASSWORD.getAllPasswords().size());
            // Matches Mail by its title and Card by its account mail-card.
            read.add(titles(DatabaseManager.PASSWORD.queryByKeyword("%mail%")));
            read.add(DatabaseManager.PINDAO.getAllPin());
        });
        List<FolderInfo> folders = (List<FolderInfo>) read.get(0);
        assertEquals("账号", folders.get(0).getTitle());
        assertEquals("银行卡", folders.get(1).getTitle());
        assertEquals(2, folders.get(0).getPasswordCount());
        assertEquals(1, folders.get(1).getPasswordCount());
        assertEquals("[Bank, Mail]", read.get(1).toString());
        assertEquals("6222", read.get(2));
        assertNull(read.get(3));
        assertEquals("[Gone, Old]", read.get(4).toString());
        assertEquals(5, read.get(5));
        assertEquals("[Mail, Card]", read.get(6).toString());
        List<PinInfo> pins = (List<PinInfo>) read.get(7);
        assertEquals(1, pins.size());
        assertEquals("changed", pins.get(0).getPasswordHint());

        inBackground(() -> DatabaseManager.MANAGER.clearAllTables());
        inBackground(() -> read.set(0, DatabaseManager.FOLDER.getAllFolder()));
        assertTrue(((List<?>) read.get(0)).isEmpty());
    }

    @Test
    public void aDatabaseRefusesEveryKeyButItsFirst() {
        openDatabase("1234");
        // Reopens with bytes different from the MD5-hex key the database was created with; the
        // next read fails with SQLiteException.
        DatabaseManager.open(context(), "another key".getBytes());
        Object[] failure = new Object[1];
        inBackground(() -> {
            try {
                DatabaseManager.FOLDER.getAllFolder();
            } catch (SQLiteException e) {
                failure[0] = e;
            }
        });
        assertTrue(failure[0] instanceof SQLiteException);
        // Opening again with the first key makes reads work.
        openDatabase("1234");
        inBackground(() -> failure[0] = DatabaseManager.FOLDER.getAllFolder());
        assertTrue(failure[0] instanceof List);
    }
}
