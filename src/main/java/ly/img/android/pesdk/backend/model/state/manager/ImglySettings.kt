/*
 * Holds settings as ValueImp property delegates, each added to `values` in construction order;
 * that index ties every value to its parcel entry and its dump slot. Writing to a Parcel stores a
 * count and then one ParcelValue per value. The Parcel constructor keeps those entries in
 * parcelCache, and each value takes its slot either there or in ValueImp's init block, which then
 * clears it. onCreate must run before a value gets its license lock state; until then reads and
 * writes pass straight through with no change events. createValueDump and restoreValueDump produce
 * and apply snapshots aligned with `values` by index, used for reverting.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import kotlin.reflect.KProperty
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.kotlin_extension.KParcelable
import ly.img.android.pesdk.kotlin_extension.getInstantiableClass
import ly.img.android.pesdk.kotlin_extension.readSomething
import ly.img.android.pesdk.kotlin_extension.writeSomething

/**
 * Base class for the PESDK Settings.
 */
abstract class ImglySettings : Settings<Enum<*>> {

  /**
   * Becomes true as soon as any ValueImp has a revert strategy other than NONE, and is never set
   * back to false.
   */
  var hasRevertibleValues = false
    private set

  /**
   * A value stays UNINITIALIZED until init() runs from onCreate; the license check then makes it
   * UNLOCKED or LOCKED.
   */
  private enum class LockState {
    UNLOCKED,
    LOCKED,
    UNINITIALIZED,
  }

  interface Value {
    val isHasChangesMarker: Boolean
    val persistentClass: Class<*>?

    fun getValue(
      thisRef: Settings<*>,
      property: KProperty<*>
    ): Any?

    fun createDump(): Any?
    fun restoreDump(dump: Any?): Boolean

    fun setValue(
      thisRef: Settings<*>,
      property: KProperty<*>,
      value: Any?
    )

    fun init()
    fun readFrom(parcelCache: ParcelValue)

    val value: Any?
    val isDirty: Boolean
  }

  /**
   * This is the Value Instance witch is referred in the Settings.
   */
  inner class ValueImp(
    override var value: Any?,
    override val persistentClass: Class<*>?,
    private val revertStrategy: RevertStrategy,
    override val isHasChangesMarker: Boolean,
    private val callOnChange: Array<String>,
    private val feature: Feature?,
    private val beforeDump: (() -> Unit)?,
    private val afterDump: (() -> Unit)?,
    private val beforeRevert: (() -> Unit)?,
    private val afterRevert: (() -> Unit)?
  ) : Value {
    /**
     * Captured before the init block runs readFrom, so it keeps the constructor value even when a
     * parcel restores a different one; in that case isDirty is true once the value is unlocked.
     */
    private var defaultValue: Any? = value
    private var state: LockState = LockState.UNINITIALIZED

    override val isDirty: Boolean
      get() = when (state) {
        // Only values flagged as change markers that are unlocked and differ from their default
        // count as dirty.
        LockState.UNLOCKED -> isHasChangesMarker && defaultValue != this.value
        LockState.UNINITIALIZED,
        LockState.LOCKED,
        -> false
      }

    init {
      @Suppress("LeakingThis")
      val parcelCacheIndex = values.size
      // The consumed slot is nulled, so the constructor loop does not apply the same entry again.
      parcelCache.getOrNull(parcelCacheIndex)?.let { readFrom(it); parcelCache[parcelCacheIndex] = null }

      values.add(this)

      // OR-ing keeps the flag true once any revertible value exists.
      hasRevertibleValues = hasRevertibleValues or (revertStrategy != RevertStrategy.NONE)
    }

    override fun init() {
      // A value that fails the license check loses its stored value, so only its default stays
      // reachable.
      state = when (this@ImglySettings.isAllowedWithLicensed(feature)) {
        true -> LockState.UNLOCKED
        else -> {
          value = null
          LockState.LOCKED
        }
      }
    }

    override fun getValue(thisRef: Settings<*>, property: KProperty<*>): Any? = when (state) {
      LockState.UNLOCKED, LockState.UNINITIALIZED -> value
      // A locked value's own value was nulled in init(), so reads fall back to the default.
      LockState.LOCKED -> defaultValue
    }

    /**
     * The result of beforeDump is discarded; afterDump runs in finally, even if the dump throws.
     */
    override fun createDump() = beforeDump?.invoke().let {
      try {
        Settings.SaveState.createDumpByStrategy(this.value, revertStrategy)
      } finally {
        afterDump?.invoke()
      }
    }

    override fun restoreDump(dump: Any?): Boolean {
      beforeRevert?.invoke()
      try {
        val dumpvalue = Settings.SaveState.unwrapDumpByStrategy(dump, revertStrategy)
        when (revertStrategy) {
          // Clears the live list and refills it in place with each reverted history item's
          // layerSettings; entries of any other type are dropped.
          RevertStrategy.SETTINGS_LIST_REVERT -> {
            @Suppress("UNCHECKED_CAST")
            val list = this.value as MutableList<Settings<*>>
            list.clear()
            for (listItem in dump as List<*>) {
              if (listItem is Settings.SaveState.SettingsListHistoryItem) {
                listItem.revertState()
                list.add(listItem.layerSettings)
              }
            }
          }
          RevertStrategy.REVERTIBLE_INTERFACE -> {
            // A value that does not implement Revertible is silently left as it is.
            val originObject = this.value as? Revertible
            originObject?.revertState(dumpvalue)
          }
          RevertStrategy.NONE -> {
            // Nothing to do here
          }
          else -> this.value = dumpvalue
        }
      } finally {
        afterRevert?.invoke()
      }
      // Always reports a change, whatever the strategy did.
      return true
    }

    override fun setValue(thisRef: Settings<*>, property: KProperty<*>, value: Any?) {
      when (state) {
        LockState.UNLOCKED -> {
          this.value = value
          // Each event name in callOnChange is dispatched in array order after the new value is
          // stored.
          callOnChange.forEach { dispatchEvent(it) }
        }
        LockState.UNINITIALIZED -> {
          // Values set before onCreate are stored without dispatching any events.
          this.value = value
        }
        LockState.LOCKED -> {
          Log.i("IMGLY", "INFO: Your current licence, doesn't allow editing " + thisRef.javaClass.simpleName + ". Your changes are ignored")
        }
      }
    }

    override fun readFrom(parcelCache: ParcelValue) {
      // With no persistent class nothing is restored. A collection class gets a fresh instance
      // filled from the cached collection, or left empty if the cached value is not a collection.
      persistentClass?.let { persistentClass ->
        if (Collection::class.java.isAssignableFrom(persistentClass)) {
          value = persistentClass.getInstantiableClass().newInstance().also {
            @Suppress("UNCHECKED_CAST")
            it as MutableCollection<Any?>
            (parcelCache.value as? Collection<*>)?.let { oldState -> it.addAll(oldState) }
          }
        } else {
          value = parcelCache.value
        }
      }
    }
  }

  /**
   * Order defines the index used by parceling, parcelCache and dumps.
   */
  internal val values = mutableListOf<Value>()

  /**
   * Built on first access and then reused.
   */
  val changeMarkerList by lazy { createChangeMarkerList() }

  private val parcelCache = mutableListOf<ParcelValue?>()

  constructor()

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  protected constructor(source: Parcel?) : super(source) {
    // A null Parcel leaves parcelCache empty, so no value restores anything.
    source ?: return
    val classLoader = ParcelValue::class.java.classLoader
    val size = source.readInt()
    for (i in 0 until size) {
      parcelCache.add(source.readParcelable<ParcelValue>(classLoader))
    }
    values.forEachIndexed { index, value ->
      value.readFrom(parcelCache[index] as ParcelValue)
      parcelCache[index] = null
    }
  }

  /**
   * Defaults to the no-argument check, which allows every feature unless a subclass overrides it.
   */
  protected open fun isAllowedWithLicensed(feature: Feature?): Boolean = isAllowedWithLicensed()
  protected open fun isAllowedWithLicensed(): Boolean = true

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    // The count comes first because the Parcel constructor reads it before the entries.
    dest.writeInt(values.size)
    values.forEach {
      dest.writeParcelable(ParcelValue(it), 0)
    }
  }

  @SuppressLint("ParcelClassLoader")
  protected class ParcelValue : KParcelable {
    private val persistentClass: Class<*>?
    val value: Any?

    constructor(value: Value) {
      persistentClass = value.persistentClass
      // Values with no persistent class are written as null.
      this.value = if (persistentClass != null) value.value else null
    }

    constructor(parcel: Parcel) {
      // The class is read first and then used to decode the value, the same order writeToParcel
      // uses.
      persistentClass = parcel.readSerializable() as? Class<*>
      value = parcel.readSomething(persistentClass)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeSerializable(persistentClass)
      dest.writeSomething(value, persistentClass)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<ParcelValue> = object : Parcelable.Creator<ParcelValue> {
        override fun newArray(size: Int): Array<ParcelValue?> {
          return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): ParcelValue {
          return ParcelValue(source)
        }

      }
    }
  }

  /**
   * Return the dump for this settings instance.
   * Dumps of values without a persistent class are wrapped in [NonPersistentWrapper.Value].
   */

  fun createValueDump(): Array<Any?> {
    return values.map {
      when {
        // Non-persistent dumps are wrapped so that restoreValueDump can unwrap them before
        // restoring.
        it.persistentClass == null -> NonPersistentWrapper.Value(it.createDump())
        else -> it.createDump()
      }
    }.toTypedArray()
  }

  /**
   * The dump must hold at least as many entries as `values`, in the same order; Empty entries are
   * skipped.
   */
  fun restoreValueDump(dump: Array<Any?>): Boolean {
    var hasChanged = false
    values.forEachIndexed { index, value ->
      when (val valueDump = dump[index]) {
        is NonPersistentWrapper.Empty -> Unit
        is NonPersistentWrapper.Value -> if (value.restoreDump(valueDump.value)) hasChanged = true
        else -> if (value.restoreDump(valueDump)) hasChanged = true
      }
    }
    return hasChanged
  }

  override fun onCreate() {
    super.onCreate()

    // Runs after super.onCreate; this is the point where each value's lock state is fixed.
    values.forEach { it.init() }
  }

  /**
   * True if any unlocked change-marker value differs from its default.
   */
  override fun hasNonDefaults(): Boolean = values.any { it.isDirty }
}
