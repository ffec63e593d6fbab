/*
 * Base for the app's activities: it optionally runs Dagger injection before the framework's
 * onCreate, turns on edge-to-edge drawing, locks portrait below Android O and sends every back
 * press to onNavigateBack. A private flag is raised and lowered across lifecycle callbacks so that
 * isActivityValid tells subclasses when fragment transactions are still permitted. The options
 * menu goes to the app's dev tools first, when they are present. Fragment and dialog helpers key
 * on tags so that repeated calls never stack duplicates.
 */
package com.dalsadex.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.dalsadex.App
import dagger.android.AndroidInjection

abstract class BaseActivity @JvmOverloads constructor(
    open val isHasInjection: Boolean = false
) : AppCompatActivity() {

    /**
     * Messages posted to this handler go to handleMessage, which returns false (unhandled) unless
     * a subclass overrides it.
     */
    val handler: Handler = Handler(::handleMessage)

    /**
     * True after onCreate, onStart, onPostResume and onNewIntent; false once state is saved, on
     * stop and on destroy.
     */
    private var fragmentManagerAvailable = true

    open fun handleMessage(message: Message): Boolean {
        return false
    }

    val isActivityValid: Boolean
        get() = fragmentManagerAvailable && !isFinishing && !isChangingConfigurations

    override fun onSaveInstanceState(outState: Bundle) {
        // Lowered before super, so once state is being saved isActivityValid already reports that
        // fragment commits would be lost.
        fragmentManagerAvailable = false
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate so that injected fields are set before any
        // fragments restored there are attached.
        if (isHasInjection) {
            AndroidInjection.inject(this)
        }
        super.onCreate(savedInstanceState)
        fragmentManagerAvailable = true

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The callback is created enabled, so the system's default back behaviour is always
        // replaced by onNavigateBack.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onStart() {
        super.onStart()
        fragmentManagerAvailable = true
    }

    override fun onPostResume() {
        super.onPostResume()
        fragmentManagerAvailable = true
    }

    override fun onStop() {
        super.onStop()
        fragmentManagerAvailable = false
    }

    override fun onDestroy() {
        fragmentManagerAvailable = false
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val devTools = App.instance.devTools
        // Dev tools, when present, can take over menu creation by returning true; otherwise the
        // default menu handling runs.
        if (devTools.isPresent && devTools.get().onCreateOptionsMenu(this, menu)) {
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val devTools = App.instance.devTools
        if (devTools.isPresent && devTools.get().onOptionsItemSelected(this, item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    open fun onNavigateBack() {
        // With an empty back stack the activity finishes, running any shared-element exit
        // transition; otherwise only the top entry is popped.
        if (supportFragmentManager.backStackEntryCount == 0) {
            supportFinishAfterTransition()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            onNavigateBack()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // When there is no parent to go up to, the activity finishes instead; the method always
        // reports the event as handled.
        if (!super.onSupportNavigateUp()) {
            supportFinishAfterTransition()
        }
        return true
    }

    /**
     * Navigating up to the home activity starts it directly and finishes this activity.
     */
    override fun supportNavigateUpTo(upIntent: Intent) {
        // Only the class name suffix is matched, so any component named like "x.HomeActivity"
        // starts a new HomeActivity and finishes this one.
        if (upIntent.component != null && upIntent.component!!.className.endsWith(".HomeActivity")) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            super.supportNavigateUpTo(upIntent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        fragmentManagerAvailable = true
    }

    override fun startActivity(@SuppressLint("UnsafeIntentLaunch") intent: Intent) {
        super.startActivity(intent)
    }

    override fun startActivityForResult(@SuppressLint("UnsafeIntentLaunch") intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    fun replaceFragmentIfNotExist(containerId: Int, tag: String, factory: () -> Fragment) {
        // An existing fragment with the tag makes this a no-op; commitAllowingStateLoss lets the
        // replace run even after state was saved.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        supportFragmentManager.beginTransaction().replace(containerId, factory(), tag)
            .commitAllowingStateLoss()
    }

    fun showDialogFragmentIfNotExist(tag: String, factory: () -> DialogFragment) {
        // show() commits normally, unlike the replace helper above.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        factory().show(supportFragmentManager, tag)
    }

    /**
     * immediate takes priority over allowStateLoss; a missing tag, or a fragment that is not a
     * DialogFragment, does nothing.
     */
    fun closeDialogFragment(tag: String, immediate: Boolean = false, allowStateLoss: Boolean = false) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment is DialogFragment) {
            if (immediate) {
                fragment.dismissNow()
            } else if (allowStateLoss) {
                fragment.dismissAllowingStateLoss()
            } else {
                fragment.dismiss()
            }
        }
    }
}
