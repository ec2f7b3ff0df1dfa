package com.mimenex.app.iat

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Base of the tests that start the app through [AppScreen]: a new one on its own data folder for each test, closed after it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
abstract class AppScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val data = TemporaryFolder()

    protected lateinit var app: AppScreen
        private set

    @Before
    fun openApp() {
        app = AppScreen(compose, data.root)
    }

    @After
    fun closeApp() = app.close()
}
