/*
 * Wraps a named SharedPreferences file behind encode and decode calls. initialize must run before
 * any instance is created, because the constructor reads the lateinit companion context and throws
 * if it is unset. defaultMMKV always opens the same fixed file name, and mmkvWithID opens one file
 * per id.
 */
package com.zentenix.pdfreader.util

import android.content.Context
import android.content.SharedPreferences

class MMKV constructor(key: String) {
    private var sharedPreferences: SharedPreferences?
    private var editor: SharedPreferences.Editor?
    companion object {
        private lateinit var context: Context
        fun initialize(context: Context) {
            MMKV.context = context
        }
        fun defaultMMKV(): MMKV {
            return MMKV("TienBac")
        }
        fun mmkvWithID(id: String): MMKV {
            return MMKV(id)
        }
    }
    init {
        sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        // One editor is reused for every write on this instance, and each write is applied
        // straight away.
        editor = sharedPreferences?.edit()
    }
    /**
     * Only String, Boolean, Int and Float values are stored. Any other value, including null or a
     * Long, is skipped, though apply still runs.
     */
    fun encode(key: String, value: Any?) {
        when (value) {
            is String -> editor?.putString(key, value)
            is Boolean -> editor?.putBoolean(key, value)
            is Int -> editor?.putInt(key, value)
            is Float -> editor?.putFloat(key, value)
        }
        editor?.apply()
    }

    fun encodeStringSet(key: String, value: Set<String>) {
        editor?.putStringSet(key, value)
        editor?.apply()
    }

    fun decodeStringSet(key: String): MutableSet<String> {
        return sharedPreferences?.getStringSet(key, mutableSetOf()) ?: mutableSetOf()
    }

    fun decodeString(key: String, defaultValue: String? = null): String? {
        return sharedPreferences?.getString(key, defaultValue)
    }
    /**
     * Returns the stored value or defaultValue. The hard-coded fallback after ?: is used only when
     * the preferences object is null.
     */
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences?.getBoolean(key, defaultValue) ?: false
    }
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float {
        return sharedPreferences?.getFloat(key, defaultValue) ?: 0f
    }
    fun decodeInt(key: String, defaultValue: Int = 0): Int {
        return sharedPreferences?.getInt(key, defaultValue) ?: 0
    }
}
