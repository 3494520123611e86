/*
 * Room access to the intro_list table: read it, replace a row, or clear it.
 */
package com.bravilia.core.room.study.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravilia.core.room.study.entity.IntroEntity

@Dao
interface IntroLessonDao {
    /**
     * Selects the whole table but returns one entity: the first row, or null when empty.
     */
    @Query("SELECT * FROM intro_list")
    suspend fun getIntros(): IntroEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertIntrosAllLocal(introEntity: IntroEntity?)

    @Query("DELETE FROM intro_list")
    fun deleteAll()
}
