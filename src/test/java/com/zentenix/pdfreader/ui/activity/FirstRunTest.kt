/*
 * Drives the app from the launcher through Host, as a user would, and checks the screens shown,
 * the flow flags AppFlowHelper reports and the storage access state. One test skips the storage
 * step and two take it through the system settings screen, with the grant given or refused. A
 * further test starts a second Host after a completed first run and checks that the later launch
 * skips the onboarding screens.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.os.Environment
import com.zentenix.pdfreader.Host
import com.zentenix.pdfreader.ui.activity.language.LanguageManager
import com.zentenix.pdfreader.util.AppFlowHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher path of a first-time user (splash, language, onboarding, survey, storage access). */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Each test builds its own Host; the first-run state a Host leaves is seen by a Host made
     * later in the same test.
     */
    private val host = Host()
    private val app = host.app

    @Test
    fun firstRunWithStorageSkippedReachesHome() {
        host.launcher()
        host.walkTo("MainActivity")

        assertEquals(
            listOf("OpenActivity", "LanguageActivity", "IntroFullActivity", "SelectRoleActivity", "PermissionActivity", "MainActivity"),
            host.screens
        )
        // All four flow steps count as done even though access was never granted, as the last
        // assertion below shows.
        assertTrue(AppFlowHelper.isFlowLanguageDone(app) && AppFlowHelper.isFlowOnboardDone(app))
        assertTrue(AppFlowHelper.isFlowSurveyDone(app) && AppFlowHelper.isFlowPermissionDone(app))
        assertFalse(LanguageManager(app).isFirstOpenApp())
        assertFalse(Environment.isExternalStorageManager())

        // Back on home leaves through the thanks screen, which closes: no first-run screen is left.
        host.back()
        assertEquals("ThanksActivity", host.screens.last())
        assertTrue(host.activity.isFinishing)
        assertEquals(emptyList<String>(), host.open)
    }

    @Test
    fun storageGrantedInSettingsReachesHome() {
        host.launcher()
        host.walkTo("PermissionActivity")

        // Accept asks for the all-files access settings screen and shows an instruction screen;
        // cancel closes that screen and returns to PermissionActivity.
        host.press("btn_accept")
        assertTrue(host.systemIntents.last().action!!.endsWith("ALL_FILES_ACCESS_PERMISSION"))
        assertEquals("GrantPermissionInstructionActivity", host.screens.last())
        host.press("cancel")
        assertEquals("PermissionActivity", host.activity.javaClass.simpleName)

        // The grant is set before the settings result arrives, as when the user switches access on
        // and comes back.
        host.allFilesAccess(true)
        host.systemResult(Activity.RESULT_OK)

        assertEquals("MainActivity", host.screens.last())
        assertTrue(AppFlowHelper.isFlowPermissionDone(app))
    }

    @Test
    fun storageRefusedInSettingsStillReachesHome() {
        host.launcher()
        host.walkTo("PermissionActivity")
        host.press("btn_accept")
        host.press("cancel")

        // A cancelled result with no grant still leads home.
        host.systemResult(Activity.RESULT_CANCELED)

        assertEquals("MainActivity", host.screens.last())
        assertFalse(Environment.isExternalStorageManager())
    }

    @Test
    fun laterLaunchGoesFromLanguageStraightHome() {
        host.launcher()
        host.walkTo("MainActivity")
        // The second Host sees what the first run stored, so only the splash and language screens
        // come before home.
        val second = Host()

        second.launcher()
        second.walkTo("MainActivity")

        assertEquals(listOf("OpenActivity", "LanguageActivity", "MainActivity"), second.screens)
    }
}
