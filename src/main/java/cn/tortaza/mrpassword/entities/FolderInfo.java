/*
 * Holds one row of the `folder` table, with its title, a stored password count, a creation time
 * and a sort sequence, all defaulting to empty or zero.
 */
package cn.tortaza.mrpassword.entities;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "folder")
public class FolderInfo {
    @PrimaryKey
    public long id = 0;
    public String title = "";
    public long passwordCount = 0;
    public long createTime = 0;
    public int sequence = 0;

    /**
     * Only the id is set and every other field keeps its default, so the result equals any
     * FolderInfo with that id.
     */
    public static FolderInfo of(long id){
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.id = id;
        return folderInfo;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality depends on `id` alone; two folders with different titles but the same id are
        // equal.
        if(obj instanceof FolderInfo && ((FolderInfo) obj).getId() == this.id) return true;
        else return false;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setPasswordCount(long passwordCount) {
        this.passwordCount = passwordCount;
    }

    public long getPasswordCount() {
        return passwordCount;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }
}
