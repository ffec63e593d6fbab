/*
 * A Parcelable settings container that returns a state model for a given Kotlin class.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcelable

import kotlin.reflect.KClass

interface IDocumentSettings: Parcelable {

	operator fun get(settingsModelKClass: KClass<*>): StateObservable<*>
}
