/*
 * One lazily built instance relays posted events, from any thread, through a serialized
 * PublishSubject; subscribers get only events of their class posted after subscribing.
 */
package com.mimenex.base.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 *描述：RxJAVA实现的EventBus
 */
class RxBus private constructor() {
    private val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        subject.onNext(event)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> {
        // Subclass instances match as well.
        return subject.ofType(eventType)
    }

    companion object {
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RxBus() }
    }
}
