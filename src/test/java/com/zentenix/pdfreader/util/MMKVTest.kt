/*
 * Uses a plain Application and checks that an MMKV store reopened by the same id reads back a
 * string and a boolean written through an earlier handle. It also checks that a Long is not
 * written to the SharedPreferences file named after that id.
 */
package com.zentenix.pdfreader.util

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MMKVTest {
    @Test
    fun storesTheSupportedTypesAndSkipsTheOthers() {
        val context = RuntimeEnvironment.getApplication()
        MMKV.initialize(context)
        val store = MMKV.mmkvWithID("favorite")
        store.encode("s", "x")
        store.encode("b", true)
        store.encode("l", 5L)
        // A second handle with the same id must see what the first one wrote.
        val again = MMKV.mmkvWithID("favorite")
        assertEquals("x", again.decodeString("s"))
        assertEquals(true, again.decodeBool("b"))
        // The Long given to encode leaves no entry in that preferences file.
        assertFalse(context.getSharedPreferences("favorite", Context.MODE_PRIVATE).contains("l"))
    }
}
