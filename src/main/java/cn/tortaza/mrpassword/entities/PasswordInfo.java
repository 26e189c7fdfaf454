/*
 * Holds one row of the `password` table, a saved credential with its title, account, password,
 * note, folder and kind. `type` selects the kind from the constants, and `extre` carries a
 * per-kind value: the edit screens store the chosen app's package name or the bank code there. An
 * `id` of -1 marks an entry that has not been saved yet, which the edit screens test to decide
 * whether to fill their fields and whether to assign a new id.
 */
package cn.tortaza.mrpassword.entities;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "password")
public class PasswordInfo {

    /***
     * entity.type 类型
     */
    public static final int TYPE_APP = 0;
    /**
     * `type` is compared against these values by the edit screens, and each of them writes its own
     * constant on save.
     */
    public static final int TYPE_BANK = 1;
    public static final int TYPE_DIY = 2;

    @PrimaryKey
    public long id = -1;
    public String title = "";
    public String account = "";
    public String password = "";
    public String encryption = "";
    public String note = "";
    // Folder Id
    public long folderId = 0;
    /***
     * APP / 其他银行 / 自定义（不填图标）
     * */
    public int type = 0;
    /**
     * Holds the app package name for TYPE_APP entries and the bank code for TYPE_BANK entries;
     * empty means none was chosen.
     */
    public String extre = "";
    /**
     * An int flag rather than a boolean, with `removeTime` as its companion timestamp.
     */
    public int isRemove = 0;
    public long createTime = 0;
    public long editTime = 0;
    public long removeTime = 0;

    /**
     * Builds an entry with only the id set, whose remaining fields keep their defaults.
     */
    public static PasswordInfo of(long id){
        PasswordInfo passwordInfo = new PasswordInfo();
        passwordInfo.id = id;
        return passwordInfo;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality depends on `id` alone, so a stale copy equals the stored entry with the same
        // id.
        if(obj instanceof PasswordInfo && ((PasswordInfo) obj).getId() == this.id) return true;
        else return false;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getEncryption() {
        return encryption;
    }

    public String getExtre() {
        return extre;
    }

    public String getNote() {
        return note;
    }

    public String getPassword() {
        return password;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIsRemove() {
        return isRemove;
    }

    public long getEditTime() {
        return editTime;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setRemoveTime(long removeTime) {
        this.removeTime = removeTime;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setExtre(String extre) {
        this.extre = extre;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRemove(int isRemove) {
        this.isRemove = isRemove;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRemoveTime() {
        return removeTime;
    }
}
