/*
 * Wraps one OkHttp Call as an RxJava Observable that emits a single Response and then completes.
 * On subscribe, a CallCallback is given to the observer as its Disposable and then used to enqueue
 * the call asynchronously. Disposing it cancels the call. Any status other than 200 closes the
 * response and ends the stream with RxObjectStorageException.
 */
package com.mimenex.base.manager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class RxObjectStorageObservable(private val call: Call) : Observable<Response>() {
    override fun subscribeActual(observer: Observer<in Response>) {
        // The same object is the observer's Disposable and the OkHttp callback, so disposing it
        // cancels the exact call that will report back.
        val requestCall = CallCallback(call, observer)
        // This runs before enqueue, so the observer can dispose before any callback fires.
        observer.onSubscribe(requestCall)
        //异步请求
        call.enqueue(requestCall)
    }

    private class CallCallback(
        private val call: Call,
        private val observer: Observer<in Response>
    ) : Disposable, Callback {
        override fun dispose() {
            call.cancel()
        }

        override fun isDisposed(): Boolean {
            return call.isCanceled()
        }

        override fun onResponse(call: Call, response: Response) {
            // 404 and every 5xx code get a generic message; other non-200 codes, such as 403,
            // reach analysisResponse and keep their code and message.
            if (response.code == 404 || response.code >= 500) {
                //404 and 5xx are passed on via onError
                response.close()
                observer.onError(RxObjectStorageException("RxObjectStorageException: Network error"))
                return
            }

            if (analysisResponse(response)) return

            try {
                // The 200 response is emitted still open, so the subscriber owns it and must close
                // it.
                observer.onNext(response)
                observer.onComplete()
            } catch (t: Throwable) {
                observer.onError(t)
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            // Once the call is cancelled, failures are no longer forwarded to the observer.
            if (isDisposed) return
            try {
                observer.onError(e)
            } catch (t: Throwable) {
                observer.onError(t)
            }
        }

        /**
         * Returns true once it has closed the response and signalled the error, so onResponse
         * stops.
         */
        private fun analysisResponse(response: Response): Boolean {
            if (response.code == 200) {
                return false
            }
            response.close()
            observer.onError(
                RxObjectStorageException(
                    "RxObjectStorageException code: " + response.code +
                            ", message: " + response.message
                )
            )
            return true
        }
    }
}
