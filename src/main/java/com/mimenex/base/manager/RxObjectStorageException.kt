package com.mimenex.base.manager

/**
 * The message is supplied by the override, not passed to Exception's
 * constructor.
 */
internal class RxObjectStorageException(override val message: String) : Exception()
