/*
 * Stores and reads ShippingAddress rows in the `shipping_address` table through a RoomDatabase.
 * Three statement adapters are built once in init and turn an entity into bound SQL parameters for
 * insert, delete and update. The create, delete and update methods each hand one adapter a
 * connection from performBlocking, which gives write access inside a transaction. The two loaders
 * prepare their own SELECT, find column positions by name, copy each row into a fresh
 * ShippingAddress and close the statement whatever happens. Every operation blocks the calling
 * thread until the database work finishes.
 */
package com.dalsadex.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dalsadex.data.model.ShippingAddress
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class ShippingAddressDao_Impl(
  __db: RoomDatabase,
) : ShippingAddressDao {
  /**
   * Database handed in by the constructor; every method runs its work on it through
   * performBlocking.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by create; it holds the INSERT OR REPLACE text and binds one
   * entity per call.
   */
  private val __insertAdapterOfShippingAddress: EntityInsertAdapter<ShippingAddress>

  /**
   * Built once in init and reused by delete; it binds only the entity's id.
   */
  private val __deleteAdapterOfShippingAddress: EntityDeleteOrUpdateAdapter<ShippingAddress>

  /**
   * Built once in init and reused by update; it binds every column plus the id again for the WHERE
   * clause.
   */
  private val __updateAdapterOfShippingAddress: EntityDeleteOrUpdateAdapter<ShippingAddress>

  init {
    this.__db = __db
    // With OR REPLACE, an insert that clashes with an existing row on a unique or key column
    // removes that row and writes the new one instead of failing, so create can also overwrite.
    this.__insertAdapterOfShippingAddress = object : EntityInsertAdapter<ShippingAddress>() {
      // An id of 0 is stored as NULL so that SQLite assigns a new row id
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `shipping_address` (`api_id`,`first_name`,`last_name`,`address1`,`address2`,`postal_code`,`city`,`country`,`country_state`,`phone`,`selected_at`,`latitude`,`longitude`,`create_date`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

      // Parameter positions follow the column list in createQuery, and position 15 is the id that
      // the query passes through nullif. Each nullable text field is bound with bindNull when it
      // is null, so a missing name or city is stored as SQL NULL rather than as text.
      protected override fun bind(statement: SQLiteStatement, entity: ShippingAddress) {
        statement.bindLong(1, entity.apiId)
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpFirstName)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLastName)
        }
        val _tmpAddress1: String? = entity.address1
        if (_tmpAddress1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAddress1)
        }
        val _tmpAddress2: String? = entity.address2
        if (_tmpAddress2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAddress2)
        }
        val _tmpPostalCode: String? = entity.postalCode
        if (_tmpPostalCode == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPostalCode)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCity)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCountry)
        }
        val _tmpState: String? = entity.state
        if (_tmpState == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpState)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPhone)
        }
        // Primitive fields have no null case and are bound directly: selectedAt and createDate as
        // integers, the coordinates as reals.
        statement.bindLong(11, entity.selectedAt)
        statement.bindDouble(12, entity.latitude)
        statement.bindDouble(13, entity.longitude)
        statement.bindLong(14, entity.createDate)
        // Example: a new address with id 0 binds 0 here, nullif turns it into NULL and SQLite
        // picks the row id; an address with id 7 is written with id 7.
        statement.bindLong(15, entity.id)
      }
    }
    // Rows are matched on id alone and the entity's other fields are ignored, so an outdated copy
    // still removes the stored row.
    this.__deleteAdapterOfShippingAddress = object : EntityDeleteOrUpdateAdapter<ShippingAddress>() {
      protected override fun createQuery(): String = "DELETE FROM `shipping_address` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ShippingAddress) {
        statement.bindLong(1, entity.id)
      }
    }
    // UPDATE OR ABORT makes a constraint violation stop the statement with an error instead of
    // replacing rows, unlike the insert path.
    this.__updateAdapterOfShippingAddress = object : EntityDeleteOrUpdateAdapter<ShippingAddress>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `shipping_address` SET `api_id` = ?,`first_name` = ?,`last_name` = ?,`address1` = ?,`address2` = ?,`postal_code` = ?,`city` = ?,`country` = ?,`country_state` = ?,`phone` = ?,`selected_at` = ?,`latitude` = ?,`longitude` = ?,`create_date` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ShippingAddress) {
        statement.bindLong(1, entity.apiId)
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpFirstName)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLastName)
        }
        val _tmpAddress1: String? = entity.address1
        if (_tmpAddress1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAddress1)
        }
        val _tmpAddress2: String? = entity.address2
        if (_tmpAddress2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAddress2)
        }
        val _tmpPostalCode: String? = entity.postalCode
        if (_tmpPostalCode == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPostalCode)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCity)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCountry)
        }
        val _tmpState: String? = entity.state
        if (_tmpState == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpState)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPhone)
        }
        statement.bindLong(11, entity.selectedAt)
        statement.bindDouble(12, entity.latitude)
        statement.bindDouble(13, entity.longitude)
        statement.bindLong(14, entity.createDate)
        // The id is bound twice. Position 15 writes the id column back with its own value, and
        // position 16 selects the row in the WHERE clause, so update never changes an id. If no
        // row has that id, nothing is written and no error is raised.
        statement.bindLong(15, entity.id)
        statement.bindLong(16, entity.id)
      }
    }
  }

  /**
   * Runs with write access in a transaction and returns the row id from insertAndReturnId. For an
   * entity with id 0, that is the id SQLite just assigned. This method does not write it into the
   * passed entity, so the caller has to use the return value.
   */
  public override fun create(address: ShippingAddress): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfShippingAddress.insertAndReturnId(_connection, address)
  }

  /**
   * The count of deleted rows from handle is dropped, so deleting an address that is not stored
   * finishes silently.
   */
  public override fun delete(address: ShippingAddress): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfShippingAddress.handle(_connection, address)
  }

  /**
   * The count of changed rows is dropped as well, so a caller cannot tell from here whether any
   * row matched.
   */
  public override fun update(address: ShippingAddress): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfShippingAddress.handle(_connection, address)
  }

  /**
   * Runs read-only and outside a transaction. The return type is non-null, so a missing id ends in
   * IllegalStateException rather than null.
   */
  public override fun loadById(id: Long): ShippingAddress = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM `shipping_address` WHERE `id` = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The single ? in the WHERE clause is position 1.
      _stmt.bindLong(_argIndex, id)
      // Column positions are looked up by name, not assumed from SELECT *; getColumnIndexOrThrow
      // fails at once if the table lacks a column the entity needs.
      val _columnIndexOfApiId: Int = getColumnIndexOrThrow(_stmt, "api_id")
      val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
      val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
      val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
      val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
      val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "postal_code")
      val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      // The entity's state property is kept in the country_state column.
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "country_state")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfSelectedAt: Int = getColumnIndexOrThrow(_stmt, "selected_at")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      // step() is called once, so only the first matching row is mapped and any further rows are
      // ignored.
      val _result: ShippingAddress?
      if (_stmt.step()) {
        val _tmpApiId: Long
        // Columns read as Long or Double get no isNull check; a NULL stored there would come back
        // as 0 or 0.0 under SQLite's conversion rules.
        _tmpApiId = _stmt.getLong(_columnIndexOfApiId)
        val _tmpFirstName: String?
        if (_stmt.isNull(_columnIndexOfFirstName)) {
          _tmpFirstName = null
        } else {
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
        }
        val _tmpLastName: String?
        if (_stmt.isNull(_columnIndexOfLastName)) {
          _tmpLastName = null
        } else {
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
        }
        val _tmpAddress1: String?
        if (_stmt.isNull(_columnIndexOfAddress1)) {
          _tmpAddress1 = null
        } else {
          _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
        }
        val _tmpAddress2: String?
        if (_stmt.isNull(_columnIndexOfAddress2)) {
          _tmpAddress2 = null
        } else {
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
        }
        val _tmpPostalCode: String?
        if (_stmt.isNull(_columnIndexOfPostalCode)) {
          _tmpPostalCode = null
        } else {
          _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
        }
        val _tmpCity: String?
        if (_stmt.isNull(_columnIndexOfCity)) {
          _tmpCity = null
        } else {
          _tmpCity = _stmt.getText(_columnIndexOfCity)
        }
        val _tmpCountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
        }
        val _tmpState: String?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmpState = null
        } else {
          _tmpState = _stmt.getText(_columnIndexOfState)
        }
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpSelectedAt: Long
        _tmpSelectedAt = _stmt.getLong(_columnIndexOfSelectedAt)
        val _tmpLatitude: Double
        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
        val _tmpCreateDate: Long
        _tmpCreateDate = _stmt.getLong(_columnIndexOfCreateDate)
        // The entity is built with its no-argument constructor and then filled field by field, so
        // every property, id included, comes from the row.
        _result = ShippingAddress()
        _result.apiId = _tmpApiId
        _result.firstName = _tmpFirstName
        _result.lastName = _tmpLastName
        _result.address1 = _tmpAddress1
        _result.address2 = _tmpAddress2
        _result.postalCode = _tmpPostalCode
        _result.city = _tmpCity
        _result.country = _tmpCountry
        _result.state = _tmpState
        _result.phone = _tmpPhone
        _result.selectedAt = _tmpSelectedAt
        _result.latitude = _tmpLatitude
        _result.longitude = _tmpLongitude
        _result.createDate = _tmpCreateDate
        _result.id = _stmt.getLong(_columnIndexOfId)
      } else {
        // Thrown inside try, so the finally block still closes the statement before the exception
        // leaves performBlocking.
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.dalsadex.`data`.model.ShippingAddress'.")
      }
      _result
    } finally {
      // Closing here frees the prepared statement on the normal path and on any exception alike.
      _stmt.close()
    }
  }

  /**
   * Read-only and outside a transaction. ORDER BY id DESC puts the highest ids first: ids 3, 9 and
   * 5 come back as 9, 5, 3. An empty table gives an empty list, not an error.
   */
  public override fun loadAllOrdered(): List<ShippingAddress> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM `shipping_address` ORDER BY `id` DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfApiId: Int = getColumnIndexOrThrow(_stmt, "api_id")
      val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
      val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
      val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
      val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
      val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "postal_code")
      val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "country_state")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfSelectedAt: Int = getColumnIndexOrThrow(_stmt, "selected_at")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      // Filled in row order, so the list keeps the descending order of the query.
      val _result: MutableList<ShippingAddress> = mutableListOf()
      // Each step() moves to the next row; the loop ends when step() returns false after the last
      // one.
      while (_stmt.step()) {
        val _item: ShippingAddress
        val _tmpApiId: Long
        _tmpApiId = _stmt.getLong(_columnIndexOfApiId)
        val _tmpFirstName: String?
        if (_stmt.isNull(_columnIndexOfFirstName)) {
          _tmpFirstName = null
        } else {
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
        }
        val _tmpLastName: String?
        if (_stmt.isNull(_columnIndexOfLastName)) {
          _tmpLastName = null
        } else {
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
        }
        val _tmpAddress1: String?
        if (_stmt.isNull(_columnIndexOfAddress1)) {
          _tmpAddress1 = null
        } else {
          _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
        }
        val _tmpAddress2: String?
        if (_stmt.isNull(_columnIndexOfAddress2)) {
          _tmpAddress2 = null
        } else {
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
        }
        val _tmpPostalCode: String?
        if (_stmt.isNull(_columnIndexOfPostalCode)) {
          _tmpPostalCode = null
        } else {
          _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
        }
        val _tmpCity: String?
        if (_stmt.isNull(_columnIndexOfCity)) {
          _tmpCity = null
        } else {
          _tmpCity = _stmt.getText(_columnIndexOfCity)
        }
        val _tmpCountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
        }
        val _tmpState: String?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmpState = null
        } else {
          _tmpState = _stmt.getText(_columnIndexOfState)
        }
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpSelectedAt: Long
        _tmpSelectedAt = _stmt.getLong(_columnIndexOfSelectedAt)
        val _tmpLatitude: Double
        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
        val _tmpCreateDate: Long
        _tmpCreateDate = _stmt.getLong(_columnIndexOfCreateDate)
        // A new object for each row, so list entries share no state with each other.
        _item = ShippingAddress()
        _item.apiId = _tmpApiId
        _item.firstName = _tmpFirstName
        _item.lastName = _tmpLastName
        _item.address1 = _tmpAddress1
        _item.address2 = _tmpAddress2
        _item.postalCode = _tmpPostalCode
        _item.city = _tmpCity
        _item.country = _tmpCountry
        _item.state = _tmpState
        _item.phone = _tmpPhone
        _item.selectedAt = _tmpSelectedAt
        _item.latitude = _tmpLatitude
        _item.longitude = _tmpLongitude
        _item.createDate = _tmpCreateDate
        _item.id = _stmt.getLong(_columnIndexOfId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to a Long, Double or String without a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
