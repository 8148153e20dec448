/*
 * Creates a MutableLiveData that starts out holding the given value.
 */
package io.brasarel.sdk

import androidx.lifecycle.MutableLiveData

fun <T> mutableLiveData(initial: T): MutableLiveData<T> = MutableLiveData(initial)
