package com.zentenix.pdfreader.ui.activity

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.click
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.dialog
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.startMain
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tools > theme stores the choice and applies it. */
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    /**
     * A night-mode change recreates every live AppCompat activity; those earlier tests left behind
     * belong to an old main looper and cannot be recreated, so they are forgotten here.
     */
    @Before
    fun forgetEarlierActivities() {
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (field.get(null) as MutableCollection<*>).clear()
    }

    @After
    fun followSystemAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun themeChoiceIsStoredAndApplied() {
        storage()
        val main = startMain()
        click(main.findViewById(R.id.tools))
        click(main.findViewById(R.id.theme))
        click(dialog().findViewById(R.id.dark))
        click(dialog().findViewById(R.id.confirm))
        assertEquals("theme dark", App.defaultMMKV.decodeString("theme"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new home screen shows the stored choice in the dialog.
        val again = startMain()
        click(again.findViewById(R.id.tools))
        click(again.findViewById(R.id.theme))
        assertTrue(dialog().findViewById<View>(R.id.dark).isSelected)
        click(dialog().findViewById(R.id.light))
        click(dialog().findViewById(R.id.confirm))
        assertEquals("theme light", App.defaultMMKV.decodeString("theme"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
