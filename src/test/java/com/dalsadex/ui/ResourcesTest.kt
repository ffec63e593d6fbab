/*
 * Reflection-based checks over the compiled app. One test lists the generated binding classes from
 * the classpath folder, calls each static inflate with a themed inflater, and collects the
 * root-cause message of every failure. The other loads each manifest activity by name and checks
 * it is an Activity subclass. Both tests gather all failures and compare them with an empty list,
 * so one run reports every broken entry.
 */
package com.dalsadex.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.dalsadex.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/** Every layout inflates through its binding class, and every activity of the manifest resolves. */
class ResourcesTest : ProgramTest() {

    @Test
    fun everyBindingInflatesItsLayout() {
        // The AppTheme wrapper lets layouts that use theme attributes inflate as they do in the
        // app.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        // The binding classes are read as files, so this works only when they are on disk; a jar
        // URL would make the File constructor throw.
        val folder = File(javaClass.classLoader!!.getResource("com/dalsadex/ui/databinding")!!.toURI())
        val failures = folder.list()!!.filter { it.endsWith("Binding.class") }.mapNotNull { file ->
            val binding = Class.forName("com.dalsadex.ui.databinding." + file.removeSuffix(".class"))
            try {
                // Bindings have a one-argument inflate, except for layouts with a merge root,
                // which only offer inflate(inflater, parent); those get a FrameLayout as the
                // parent.
                binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 1 }
                    ?.invoke(null, inflater)
                    ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(app))
                // Null means the binding inflated, and mapNotNull drops it from the failures.
                null
            } catch (e: Exception) {
                "${binding.simpleName}: ${generateSequence(e as Throwable) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun everyActivityOfTheManifestResolves() {
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // A class name that cannot be loaded makes Class.forName throw, so it fails the test
        // instead of appearing in this list.
        val unresolved = activities.map { it.name }.filterNot { Activity::class.java.isAssignableFrom(Class.forName(it)) }
        assertEquals(emptyList<String>(), unresolved)
    }
}
