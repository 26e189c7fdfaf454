/*
 * Declares the Room data-access contract for the password table: batch insert, update and delete
 * of PasswordInfo rows, plus reads that split rows by the isRemove column, with live rows where it
 * is 0 and removed rows otherwise.
 */
package cn.tortaza.mrpassword.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import cn.tortaza.mrpassword.entities.PasswordInfo;

import java.util.List;

@Dao
public interface PasswordDao {

    @Insert
    void insert(PasswordInfo... passwordInfos);

    @Update
    void update(PasswordInfo... passwordInfos);

    @Delete
    void delete(PasswordInfo... passwordInfos);

    @Query("SELECT * FROM password")
    List<PasswordInfo> getAllPasswords();

    @Query("SELECT * FROM password WHERE password.folderId=(:folderId) AND password.isRemove=0 ORDER BY password.editTime desc")
    List<PasswordInfo> getPasswordByFolderId(long folderId);

    @Query("SELECT * FROM password WHERE password.id=(:id) AND password.isRemove=0 ORDER BY password.editTime desc limit 1")
    PasswordInfo getPasswordById(long id);

    @Query("SELECT * FROM password WHERE password.isRemove!=0 ORDER BY password.removeTime desc")
    List<PasswordInfo> getRemovedPasswords();

    /**
     * The same argument is tested against both title and account; include % wildcards in it to get
     * a substring match.
     */
    @Query("SELECT * FROM password where password.title like :newText or password.account like :newText")
    List<PasswordInfo> queryByKeyword(String newText);
}
