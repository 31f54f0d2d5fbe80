/*
 * Tests the language screen with Robolectric through a shared Host, which launches activities,
 * presses views by id name and keeps two lists of activity names: every screen shown so far
 * (screens) and those still open (open). Before each test the static flags of App are set to a
 * fresh-process state. The tests then check the key stored by LanguageManager against the locale
 * in the application's resources.
 */
package com.zentenix.pdfreader.ui.activity.language

import android.content.Intent
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.Host
import com.zentenix.pdfreader.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Choosing the app language on the language screen, and what survives a restart. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val host = Host()
    private val app = host.app

    @Before
    fun freshProcess() {
        // These flags are static on App, so each test sets them again rather than relying on what
        // an earlier test left behind.
        App.is_choose_language_to_save = true
        App.is_splash_closed = false
    }

    /**
     * Bare language code of the first locale in the application's configuration, for example "fr"
     * and not "fr-FR".
     */
    private fun locale() = app.resources.configuration.locales[0].language

    private fun openLanguageScreen() =
        host.launch(Intent(app, LanguageActivity::class.java).putExtra("fromSplash", true))

    @Test
    fun languageSavedFromToolsIsAppliedAndKeptAfterRestart() {
        host.launch(Intent(app, MainActivity::class.java))
        host.press("tools")
        host.press("language")
        // The test takes the second row (index 1) of the list, and the assertions below expect it
        // to be French.
        host.tapRow("rv_list_language", "tv_language", 1)
        host.press("btn_save_language")

        assertEquals("fr", LanguageManager(app).getKeyLanguage())
        assertEquals("fr", locale())
        // Home again, built anew with the language; the language screen is gone.
        assertEquals(listOf("MainActivity", "LanguageActivity", "MainActivity"), host.screens)
        assertEquals(listOf("MainActivity"), host.open)

        // Switches the device configuration to English as a restart might. Running App.onCreate
        // again must then put back the saved French key, which is what "kept after restart" means
        // here.
        RuntimeEnvironment.setQualifiers("+en")
        assertEquals("en", locale())
        (app as App).onCreate()
        assertEquals("fr", locale())
    }

    @Test
    fun saveWithoutChoiceIsRefused() {
        openLanguageScreen()

        // Nothing has been chosen, so saving shows a toast, stays on the same screen and stores no
        // key.
        host.press("btn_save_language")

        assertEquals("Language not choose yet !", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("LanguageActivity"), host.screens)
        assertEquals("", LanguageManager(app).getKeyLanguage())
    }

    @Test
    fun backWithoutChoiceMovesOnAndKeepsTheLocale() {
        openLanguageScreen()

        // Going back with no choice still moves on to IntroFullActivity. The locale stays English
        // and the first-open state is cleared.
        host.back()

        assertEquals("IntroFullActivity", host.screens.last())
        assertEquals("en", locale())
        assertFalse(LanguageManager(app).isFirstOpenApp())
    }

    @Test
    fun everyListedLanguageIsAppliedByItsKey() {
        val manager = LanguageManager(app)
        val keys = manager.getListLanguage().map { it.key }
        // The listed keys must be distinct, or the loop below could not tell two rows apart.
        assertEquals(keys.size, keys.toSet().size)
        for (key in keys) {
            manager.updateResource(key)
            // Compares the full language tag and not just the language, so a key that carries a
            // region must match the tag exactly.
            assertEquals(key, app.resources.configuration.locales[0].toLanguageTag())
        }
        // An unlisted key leaves the last applied locale in place, and the manager then reports a
        // first open.
        manager.updateResource("none")
        assertEquals(keys.last(), locale())
        assertTrue(manager.isFirstOpenApp())
    }
}
