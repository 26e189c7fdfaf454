/*
 * Declares the Room queries for folder rows and adds refreshAllFolder, which rewrites each
 * folder's stored password count from the password table.
 */
package cn.tortaza.mrpassword.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import cn.tortaza.mrpassword.entities.FolderInfo;

import java.util.List;

@Dao
public abstract class FolderDao {

    @Query("SELECT * FROM folder ORDER BY folder.sequence")
    public abstract List<FolderInfo> getAllFolder();

    @Insert
    public abstract void insert(FolderInfo... folderInfo);

    @Update
    public abstract void update(FolderInfo... folderInfo);

    @Delete
    public abstract void delete(FolderInfo... folderInfo);

    /**
     * Depends on DatabaseManager.open having set the static PASSWORD DAO; each update runs in its
     * own transaction, so a failure midway leaves earlier counts refreshed and later ones stale.
     */
    public void refreshAllFolder(){
        List<FolderInfo> list = getAllFolder();
        for(int i=0;i<list.size();i++){
            FolderInfo info = list.get(i);
            info.setPasswordCount( DatabaseManager.PASSWORD.getPasswordByFolderId(info.getId()).size());
            update(info);
        }
    }

}
