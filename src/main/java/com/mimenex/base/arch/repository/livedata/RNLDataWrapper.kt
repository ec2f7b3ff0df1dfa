/*
 * Holds one paged result: a success flag, an operation code from RNLOptType, the requested and
 * original page numbers, a timestamp, and either data or a RepositoryException. The secondary
 * constructors set success from the argument they receive, and copySelf clones the wrapper with a
 * fresh timestamp.
 */
package com.mimenex.base.arch.repository.livedata

import com.mimenex.base.arch.repository.RepositoryException

/**
 * All parameters have defaults, so an empty call gives success false, operation INIT (0), page 0,
 * and no data or error.
 */
data class RNLDataWrapper<T>(
    val success: Boolean = false,
    var operation: Int = RNLOptType.INIT.code,
    var requestPage: Int = 0,
    var originalPage: Int = 0,
    var timestamp: Long = System.currentTimeMillis()
) {
    /**
     * These fields are declared in the body, so data-class equality and hashCode ignore data and
     * error.
     */
    var data: T? = null
    var error: RepositoryException? = null

    /**
     * Passing data sets success to true; the timestamp is always the time of construction.
     */
    constructor(
        data: T,
        operation: Int = RNLOptType.INIT.code,
        requestPage: Int = 0,
        originalPage: Int = 0
    ) : this(
        true,
        operation,
        requestPage,
        originalPage,
        System.currentTimeMillis()
    ) {
        this.data = data
    }

    /**
     * Passing an error sets success to false.
     */
    constructor(
        error: RepositoryException,
        operation: Int = RNLOptType.INIT.code,
        requestPage: Int = 0,
        originalPage: Int = 0
    ) : this(
        false,
        operation,
        requestPage,
        originalPage,
        System.currentTimeMillis()
    ) {
        this.error = error
    }

    /**
     * Copies operation and both pages, shares the data and error references, and stamps the
     * current time.
     */
    fun copySelf(): RNLDataWrapper<T> {
        val copy = RNLDataWrapper<T>(this.success, this.operation, this.requestPage, this.originalPage, System.currentTimeMillis())
        copy.data = this.data
        copy.error = this.error
        return copy
    }

}
