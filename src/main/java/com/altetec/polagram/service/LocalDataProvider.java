/*
 * SQLite helper built on OrmLite that holds products, edit items, image source items, upload
 * states and shipping addresses, and hands out one cached DAO per entity. A fresh install creates
 * every table. An upgrade from a schema older than 18 drops and recreates all of them; newer
 * schemas run the numbered migration steps in order and fall back to recreating everything if a
 * step throws. close clears the cached DAOs, so the next getter call creates them again.
 */
package com.altetec.polagram.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductImageSourceItem;
import com.altetec.polagram.domain.ShippingAddress;
import com.altetec.polagram.domain.UploadState;
import com.altetec.polagram.util.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class LocalDataProvider extends OrmLiteSqliteOpenHelper {

    private static final String LOG_TAG = "LocalDataProvider";

    private static final String DATABASE_NAME = "dalsadex.db";
    /**
     * onUpgrade receives the installed value, and each of its steps is keyed to the version that
     * introduced it.
     */
    private static final int DATABASE_VERSION = 25;

    private Dao<Product, Long> productDAO;
    private Dao<UploadState, Long> uploadStateDAO;
    private Dao<ShippingAddress, Long> shippingAddressDAO;
    private Dao<ProductEditItem, Long> imageItemDAO;
    private Dao<ProductImageSourceItem, Long> imageSourceItemDAO;

    public LocalDataProvider(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        recreateAll();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Schemas below 18 are not migrated: all five tables are dropped, with their rows, and
        // recreated.
        if (oldVersion < 18) {
            recreateAll();
        } else {
            // Steps add up: from version 21, for example, steps 22, 23, 24 and 25 run in that
            // order.
            try {
                // Apply every migration step newer than the installed schema
                if (oldVersion < 19) {
                    update19ForProjects(database);
                }
                if (oldVersion < 20) {
                    update20ForOptions(database);
                }
                if (oldVersion < 21) {
                    update21ForShippingAddress(database);
                }
                if (oldVersion < 22) {
                    update22ForProductTitle(database);
                }
                if (oldVersion < 23) {
                    update23ForUploadStates(database);
                }
                if (oldVersion < 24) {
                    update24ForProductEdit(database);
                }
                if (oldVersion < 25) {
                    update25ForBookTitle(database);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Logger.error(LOG_TAG, "Can't upgrade: " + e);
                recreateAll();
            }
        }
    }

    private void update19ForProjects(SQLiteDatabase db) {
        execSQL(db, "ALTER TABLE `product` ADD COLUMN is_edit SMALLINT;");
        execSQL(db, "ALTER TABLE `product` ADD COLUMN is_project SMALLINT;");
        execSQL(db, "ALTER TABLE `product` ADD COLUMN unique_id TEXT;");
    }

    private void update20ForOptions(SQLiteDatabase db) {
        execSQL(db, "ALTER TABLE `product` ADD COLUMN `paper_type` TEXT;");
        execSQL(db, "ALTER TABLE `product` ADD COLUMN `border_size` REAL;");
        execSQL(db, "ALTER TABLE `product` ADD COLUMN `border_color` TEXT;");
    }

    private void update21ForShippingAddress(SQLiteDatabase db) {
        execSQL(db, "ALTER TABLE `shipping_address` ADD COLUMN `latitude` REAL;");
        execSQL(db, "ALTER TABLE `shipping_address` ADD COLUMN `longitude` REAL;");
    }

    private void update22ForProductTitle(SQLiteDatabase db) {
        execSQL(db, "ALTER TABLE `product` ADD COLUMN `title` TEXT;");
        execSQL(db, "ALTER TABLE `product_edit_item` ADD COLUMN `title` TEXT;");
    }

    private void update23ForUploadStates(SQLiteDatabase db) {
        execSQL(db, "ALTER TABLE `upload_state` ADD COLUMN `amazon_key` TEXT;");
        execSQL(db, "ALTER TABLE `upload_state` ADD COLUMN `amazon_checksum` TEXT;");
    }

    private void update24ForProductEdit(SQLiteDatabase db) throws SQLException {
        TableUtils.createTable(connectionSource, ProductImageSourceItem.class);
    }

    private void update25ForBookTitle(SQLiteDatabase db) throws SQLException {
        // Top-level book rows move their message into the new title column and clear message; rows
        // with a parent_id are left as they are.
        execSQL(db, "UPDATE `product` SET `title` = `message`, `message` = NULL WHERE `parent_id` IS NULL AND `sku` LIKE 'book%';");
    }

    /**
     * Returns false instead of throwing, so one failed statement, such as adding a column that
     * already exists, does not stop the remaining steps; a failure while reporting to Crashlytics
     * is ignored as well.
     */
    private boolean execSQL(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
            return true;
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) { }
            return false;
        }
    }

    private void recreateAll() {
        recreate(Product.class, ProductEditItem.class, ProductImageSourceItem.class, UploadState.class, ShippingAddress.class);
    }

    /**
     * Drops each table with errors ignored and then recreates it, in the order given. The first
     * failure is reported and ends the loop with IllegalStateException, so later tables are left
     * untouched.
     */
    private void recreate(Class<?>... tables) {
        for (Class<?> table : tables) {
            try {
                TableUtils.dropTable(connectionSource, table, true);
                TableUtils.createTable(connectionSource, table);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                throw new IllegalStateException("Cannot recreate table " + table.getSimpleName());
            }
        }
    }

    @Override
    public void close() {
        super.close();

        productDAO = null;
        uploadStateDAO = null;
        shippingAddressDAO = null;
        imageItemDAO = null;
        imageSourceItemDAO = null;
    }

    /**
     * Each getter creates its DAO lazily under the helper's lock, so concurrent callers share one
     * instance until close clears it.
     */
    public synchronized Dao<Product, Long> getProductDAO() throws SQLException {
        if (productDAO == null) {
            productDAO = DaoManager.createDao(getConnectionSource(), Product.class);
        }
        return productDAO;
    }

    public synchronized Dao<UploadState, Long> getUploadStateDAO() throws SQLException {
        if (uploadStateDAO == null) {
            uploadStateDAO = DaoManager.createDao(getConnectionSource(), UploadState.class);
        }
        return uploadStateDAO;
    }

    public synchronized Dao<ShippingAddress, Long> getShippingAddressDAO() throws SQLException {
        if (shippingAddressDAO == null) {
            shippingAddressDAO = DaoManager.createDao(getConnectionSource(), ShippingAddress.class);
        }
        return shippingAddressDAO;
    }

    public synchronized Dao<ProductEditItem, Long> getProductEditItemDAO() throws SQLException {
        if (imageItemDAO == null) {
            imageItemDAO = DaoManager.createDao(getConnectionSource(), ProductEditItem.class);
        }
        return imageItemDAO;
    }

    public synchronized Dao<ProductImageSourceItem, Long> getImageSourceItemDAO() throws SQLException {
        if (imageSourceItemDAO == null) {
            imageSourceItemDAO = DaoManager.createDao(getConnectionSource(), ProductImageSourceItem.class);
        }
        return imageSourceItemDAO;
    }
}
