/*
 * Runs BaseRepository.dealWith on results built with toResult and on a thrown exception, taking
 * the first wrapper each time. A non-success code keeps both its data and its message. A throw
 * becomes ERROR_CODE with the exception's message. Code 401 also posts "tokenOvertime" on RxBus.
 */
package com.mimenex.base.arch.base

import com.mimenex.base.bus.RxBus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class BaseRepositoryTest {

    private val repository = object : BaseRepository() {}

    @Test
    fun nonSuccessCodeBecomesErrorWrapperKeepingDataAndMessage() = runBlocking {
        val wrapper = repository.dealWith { repository.toResult(listOf("a"), 1002, "查询失败") }.first()
        assertFalse(wrapper.success)
        assertEquals(1002, wrapper.error?.errorCode)
        assertEquals("查询失败", wrapper.error?.errorMessage)
        assertEquals(listOf("a"), wrapper.data)
    }

    @Test
    fun thrownExceptionBecomesErrorWrapper() = runBlocking {
        val wrapper = repository.dealWith<String> { throw IllegalStateException("boom") }.first()
        assertFalse(wrapper.success)
        assertEquals(BaseRepository.ERROR_CODE, wrapper.error?.errorCode)
        assertEquals("boom", wrapper.error?.errorMessage)
    }

    @Test
    fun tokenExpiryCodePostsTokenOvertime() = runBlocking {
        val events = mutableListOf<String>()
        // Subscribing before the call catches the post. Disposing before the assert keeps later
        // posts out of the list.
        val subscription = RxBus.INSTANCE.toObservable(String::class.java).subscribe { events.add(it) }
        repository.dealWith { repository.toResult("", 401, "token expired") }.first()
        subscription.dispose()
        assertEquals(listOf("tokenOvertime"), events)
    }
}
