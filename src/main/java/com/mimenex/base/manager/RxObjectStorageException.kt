package com.mimenex.base.manager

/**
 * Private to this file. The message is supplied by the override, not passed to Exception's
 * constructor.
 */
private class RxObjectStorageException(override val message: String) : Exception()
