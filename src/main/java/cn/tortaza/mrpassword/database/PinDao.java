/*
 * Declares Room access to the pin table: batch insert, delete and update of PinInfo rows, and a
 * read of all rows ordered newest createTime first.
 */
package cn.tortaza.mrpassword.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import cn.tortaza.mrpassword.entities.PinInfo;

import java.util.List;

@Dao
public interface PinDao {

    @Insert
    void insert(PinInfo... pins);

    @Delete
    void delete(PinInfo... pins);

    @Update
    void update(PinInfo... pins);

    @Query("SELECT * FROM pin ORDER BY pin.createTime desc")
    List<PinInfo> getAllPin();
}
