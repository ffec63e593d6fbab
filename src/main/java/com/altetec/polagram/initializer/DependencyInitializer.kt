/*
 * Runs startup initializers in list order: a short list when the app is installed and a longer one
 * on each application create. Each class is instantiated by reflection, and its onInitialize is
 * called with the given context.
 */
package com.altetec.polagram.initializer

import android.app.Application
import android.content.Context

import kotlin.reflect.KClass

class DependencyInitializer private constructor() {

    companion object {
        private const val LOG_TAG = "Initializer"

        @JvmStatic
        fun onApplicationInstall(context: Context) {
            val initializers = getInstallInitializers()
            initialize(context, initializers)
        }

        @JvmStatic
        fun onApplicationCreate(context: Application) {
            val initializers = getStartInitializers()
            initialize(context, initializers)
        }

        /**
         * newInstance needs a public no-argument constructor; an exception from construction or
         * from onInitialize stops the remaining initializers.
         */
        private fun initialize(context: Context, initializers: List<KClass<out Initializer>>) {
            initializers.forEach { cls ->
                val initializer = cls.java.newInstance() as Initializer
                initializer.onInitialize(context)
            }
        }

        private fun getInstallInitializers(): List<KClass<out Initializer>> = listOf(
            AdjustInitializer::class,
            SegmentInitializer::class
        )

        private fun getStartInitializers(): List<KClass<out Initializer>> = listOf(
            AdjustInitializer::class,
            SegmentInitializer::class,
            BatchInitializer::class,
            InstabugInitializer::class
        )

    }

}
