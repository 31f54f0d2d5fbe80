/*
 * Ends a task with either the path of its result or a failure.
 */
package com.zentenix.pdfreader.callback

interface TaskListener {
    fun onFinish(path: String)
    fun onFail()
}
