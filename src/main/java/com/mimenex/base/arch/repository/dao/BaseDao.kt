package com.mimenex.base.arch.repository.dao

/**
 * Shared suspend contract for the dictionary entity DAOs below.
 */
interface BaseDao<T> {
    /**
     * 插入多条数据
     */
    suspend fun insertBatch(beans: List<T>)

    /**
     * Same as the List form, for passing entities without building a list.
     */
    suspend fun insertBatch(vararg beans: T)

    /**
     * 插入或替换
     * vararg 可变长度数组
     */

    suspend fun insertOrReplace(vararg beans: T)
    suspend fun insertOrReplace(beans: List<T>)

    /**
     * 删除
     */
    suspend fun delete(vararg beans: T): Int

    /**
     * 更新
     */
    suspend fun update(vararg beans: T): Int

}
