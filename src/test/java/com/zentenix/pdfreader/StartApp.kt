package com.zentenix.pdfreader

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: `mvn -q -B test -Dtest=StartApp -Dtest.quiet=false` (not a *Test class, so only run when named).
 * Launches the app as the launcher does and takes a first-run user's taps up to the home screen,
 * printing every screen's activity and texts and saving a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val host = Host(::println, File("target/screens"))
        host.launcher()
        host.walkTo("MainActivity")
        println("screens: " + host.screens.joinToString(" -> "))
    }
}
