/*
 * Application subclass that passes a version name, a version code and a name string to App, and
 * supplies the generated Dagger component factory.
 */
package com.dalsadex

import com.dalsadex.injection.DaggerDalsadexAppComponent
import com.dalsadex.injection.DalsadexAppComponent

open class DalsadexApp : App("11.20.2", 112002, "dalsadex") {

    override fun getAppComponentFactory(): DalsadexAppComponent.Factory = DaggerDalsadexAppComponent.factory()

    override fun getDisplayVersion() = super.getDisplayVersion()

}
