/*
 * Room entity for the pin table: a caller-assigned primary key, a digest string, a hint and a
 * creation time, each with a getter and setter.
 */
package cn.tortaza.mrpassword.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `pin` table: the digest of a PIN and its hint.
 */
@Entity(tableName = "pin")
public class PinInfo {
    /**
     * The key is not generated, so callers set it, as the tests do with ids 1 and 2.
     */
    @PrimaryKey
    public long id = 0;
    public String md5 = "";
    public String passwordHint = "";
    public long createTime = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPasswordHint() {
        return passwordHint;
    }

    public void setPasswordHint(String passwordHint) {
        this.passwordHint = passwordHint;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
