/*
 * Callback that signals, with no data, that some work has completed.
 */
package com.zentenix.pdfreader.callback

interface ICompleteListener {
    fun onComplete()
}
