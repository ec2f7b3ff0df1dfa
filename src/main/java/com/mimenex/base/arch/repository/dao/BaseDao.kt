/*
 * Generic Room DAO contract: a DAO interface that extends it with a concrete entity type gets
 * suspending insert, insert-or-replace, delete and update methods, which Room generates.
 */
package com.mimenex.base.arch.repository.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {
    /**
     * 插入多条数据
     */
    @Insert
    suspend fun insertBatch(beans: List<T>)

    @Insert
    suspend fun insertBatch(vararg beans: T)

    /**
     * 插入或替换
     * vararg 可变长度数组
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(vararg beans: T)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(beans: List<T>)

    /**
     * 删除
     */
    @Delete
    suspend fun delete(vararg beans: T): Int

    /**
     * 更新
     */
    @Update
    suspend fun update(vararg beans: T): Int

}
