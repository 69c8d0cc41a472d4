/*
 * Declares the Room queries for four tables: Entity_Table, Categories, Cameras and Ads. Room
 * generates the implementation, and each method blocks until its SQL has run.
 */
package com.live.earthcams.webcams.Database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface ProductDao {

    @Query("SELECT * FROM Entity_Table ORDER By uid desc")
    List<Entity_Table> getAll();

    @Query("SELECT * FROM Categories ")
    List<Categories> getAllCat();


    /**
     * LIKE matches cat_id equal to search, ignoring ASCII case in SQLite, and any % or _ inside
     * search acts as a wildcard. COUNT(cat_id) skips rows whose cat_id is NULL.
     */
    @Query("SELECT COUNT(cat_id) FROM Cameras WHERE cat_id LIKE :search ")
    int getNumberOfRowsForCat(String search);

    /**
     * This DELETE and the two that follow have no WHERE clause, so each empties its whole table.
     */
    @Query("DELETE FROM Categories ")
    void delete_cat();

    @Query("DELETE FROM cameras ")
    void delete_cam();


    @Query("DELETE FROM entity_table ")
    void delete_fav();


    @Query("SELECT * FROM Cameras ")
    List<Cameras> getAllCam();

    @Query("SELECT * FROM Cameras WHERE cat_id LIKE :cat_id ")
    List<Cameras> getCategoryCam(String cat_id);

    /**
     * Both arguments are LIKE patterns. Room returns the first matching row, or null when none
     * match.
     */
    @Query("SELECT * FROM Cameras WHERE cat_id LIKE :cat_id AND id LIKE :cam_id")
    Cameras getfavCam(String cat_id,String cam_id);


    /**
     * Returns null when no category matches id.
     */
    @Query("SELECT mName FROM Categories WHERE mId LIKE :id LIMIT 1")
    String getCatName(String id);



    /**
     * The default conflict strategy aborts, so a list holding a primary key that already exists
     * throws instead of replacing that row.
     */
    @Insert
    void insertAll_Ads(List<Ads> ads);



    @Query("SELECT * FROM Ads")
    List<Ads> getAll_Ads();

    /**
     *  search for specific Product
     */
    @Query("SELECT * FROM Entity_Table WHERE id LIKE :name LIMIT 1")
    public Entity_Table findByName(String name);

    /**
     * insert a Product
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Entity_Table entity);

    /**
     * insert a cat
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCat(Categories entity);

    /**
     * insert camera
     */
    @Insert
    void insertCam(Cameras entity);

    /**
     * Uses the same aborting default as insertCam and insertAll_Ads, unlike insert and insertCat,
     * which replace a row with the same primary key.
     */
    @Insert
    void insertAll(List<Entity_Table> entities);

    /**
     * Finds the row by primary key. An entity whose key is not in the table changes nothing.
     */
    @Update
    void update(Entity_Table entity);

    /**
     * delete a Product
     */
    @Delete
    void deleteProduct(Entity_Table entity);

    /**
     * delete a Product by id
     */
    @Query("DELETE FROM Entity_Table WHERE uid = :uId")
    void deleteById(long uId);

}
