package com.dalsadex.activity

import com.dalsadex.ProgramTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : ProgramTest() {

    @Test
    fun firstRunGoesThroughWalkthroughToHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        screenshot(splash, "1-splash")
        val walkthrough = follow(WalkthroughActivity::class.java)
        screenshot(walkthrough, "2-walkthrough")
        walkthrough.acceptAndContinue(true)
        assertTrue(app.propertiesService.gdprTerms)
        val home = follow(HomeActivity::class.java)
        screenshot(home, "3-home")
    }
}
