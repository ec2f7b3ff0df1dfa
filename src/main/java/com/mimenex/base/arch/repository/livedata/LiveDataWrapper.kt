/*
 * Holds one repository result: a success flag, a creation timestamp, and either data or a
 * RepositoryException, plus an untyped ext slot; copySelf clones it with a new timestamp.
 */
package com.mimenex.base.arch.repository.livedata

import com.mimenex.base.arch.repository.RepositoryException

data class LiveDataWrapper<T>(
    var success : Boolean,
    var timestamp : Long = System.currentTimeMillis()){

    constructor(data : T): this(true, System.currentTimeMillis()){
        this.data = data
    }
    constructor(error : RepositoryException): this(false, System.currentTimeMillis()){
        this.error = error
    }

    /**
     * These fields are outside the primary constructor, so data-class equals, hashCode and
     * toString ignore data, error and ext.
     */
    var data : T? = null
    var error : RepositoryException? = null
    var ext : Any? = null

    /**
     * The copy shares the same data, error and ext references but gets a fresh timestamp, so it is
     * not equal to the original.
     */
    fun copySelf() : LiveDataWrapper<T>{
        val copy =  LiveDataWrapper<T>(this.success, System.currentTimeMillis())
        copy.data = this.data
        copy.error = this.error
        copy.ext = this.ext
        return copy
    }
}
