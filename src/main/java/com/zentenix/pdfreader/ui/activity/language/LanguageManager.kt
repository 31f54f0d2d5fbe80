package com.zentenix.pdfreader.ui.activity.language

import android.content.Context
import android.content.res.Configuration
import com.zentenix.pdfreader.R
import java.util.Locale

/**
 * Keeps the chosen language and the first-open flag in the "language" preferences, and applies a
 * language key to the app's resources.
 */
class LanguageManager(private val context: Context) {
    private val preferences = context.getSharedPreferences("language", Context.MODE_PRIVATE)

    fun getKeyLanguage(): String = preferences.getString(KEY_LANGUAGE, "") ?: ""

    fun saveLanguage(key: String) {
        preferences.edit().putString(KEY_LANGUAGE, key).apply()
    }

    /**
     * Sets the locale of the key on the default locale and on the resources of this context and of
     * the application. A key outside the list (none chosen yet, "none") keeps the current locale.
     */
    fun updateResource(key: String) {
        if (getListLanguage().none { it.key == key }) return
        val locale = Locale.forLanguageTag(key)
        Locale.setDefault(locale)
        listOf(context.resources, context.applicationContext.resources).distinct().forEach {
            val configuration = Configuration(it.configuration)
            configuration.setLocale(locale)
            it.updateConfiguration(configuration, it.displayMetrics)
        }
    }

    fun getListLanguage(): MutableList<LanguageObject> = mutableListOf(
        LanguageObject("en", "English", R.mipmap.en),
        LanguageObject("fr", "Français", R.mipmap.fr),
        LanguageObject("de", "Deutsch", R.mipmap.de),
        LanguageObject("es", "Español", R.mipmap.es),
        LanguageObject("pt", "Português", R.mipmap.pt),
        LanguageObject("it", "Italiano", R.mipmap.it),
        LanguageObject("nl", "Nederlands", R.mipmap.nl),
        LanguageObject("da", "Dansk", R.mipmap.da),
        LanguageObject("nb", "Norsk", R.mipmap.no),
        LanguageObject("fi", "Suomi", R.mipmap.fi),
        LanguageObject("is", "Íslenska", R.mipmap.`is`),
        LanguageObject("cs", "Čeština", R.mipmap.cs),
        LanguageObject("hu", "Magyar", R.mipmap.hu),
        LanguageObject("el", "Ελληνικά", R.mipmap.el),
        LanguageObject("ru", "Русский", R.mipmap.ru),
        LanguageObject("uk", "Українська", R.mipmap.uk),
        LanguageObject("sr", "Српски", R.mipmap.sr),
        LanguageObject("hi", "हिन्दी", R.mipmap.hi),
        LanguageObject("ne", "नेपाली", R.mipmap.ne),
        LanguageObject("id", "Bahasa Indonesia", R.mipmap.id),
        LanguageObject("vi", "Tiếng Việt", R.mipmap.vn),
        LanguageObject("th", "ไทย", R.mipmap.th),
        LanguageObject("lo", "ລາວ", R.mipmap.lo),
        LanguageObject("km", "ខ្មែរ", R.mipmap.km),
        LanguageObject("ja", "日本語", R.mipmap.jp),
        LanguageObject("ko", "한국어", R.mipmap.ko),
    )

    fun setChangeLanguage(isChange: Boolean) {
        preferences.edit().putBoolean(KEY_CHANGE_LANGUAGE, isChange).apply()
    }

    /** True until setFirstOpenApp records that the first open has been completed. */
    fun isFirstOpenApp(): Boolean = preferences.getBoolean(KEY_FIRST_OPEN, true)

    fun setFirstOpenApp() {
        preferences.edit().putBoolean(KEY_FIRST_OPEN, false).apply()
    }

    companion object {
        private const val KEY_LANGUAGE = "key language"
        private const val KEY_CHANGE_LANGUAGE = "change language"
        private const val KEY_FIRST_OPEN = "first open app"
    }
}
