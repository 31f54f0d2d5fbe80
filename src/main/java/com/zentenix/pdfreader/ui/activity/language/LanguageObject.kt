package com.zentenix.pdfreader.ui.activity.language

/**
 * One row of the language list: the locale key, the language's own name and its flag.
 */
data class LanguageObject(val key: String, val language: String, val resource: Int)
