/*
 * Starts a bare coroutine with the kotlin.coroutines primitives when the view model is built, and
 * defines a suspending function that resumes at once.
 */
package com.brivatec.snowball.ui.zme.viewmodel

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

/**
 * 协程简介
 */
class AboutAppViewModel : ViewModel() {
     /**
      * Runs during construction on the constructing thread, since the empty context has no
      * dispatcher; the block prints and returns 5, and resumeWith then prints the result as
      * Success(5).
      */
     val continuation = suspend {
        println("In Coroutine")
        5
    }.startCoroutine(object : Continuation<Int> {
        override val context: CoroutineContext
            get() = EmptyCoroutineContext
        //协程执行结束的回调
        override fun resumeWith(result: Result<Int>) {
            println("Coroutine End: $result")
        }
    })

    // suspendCoroutine 内部获取到当前协程的 Continuation，并且将它传递出去，完成挂起
    suspend fun suspendFunc() = suspendCoroutine<Int> { continuation ->
        //挂起函数主要是要把当前协程的 Continuation 对象传递给从 suspendFunc 外部的其他地方(执行异步流程,可以改变挂起状态)
        continuation.resume(2)
    }
}
