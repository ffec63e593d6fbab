/*
 * Keeps the app's local database rows for products, upload states, shipping addresses and product
 * edit items through one shared instance that wraps a single ORMLite helper from
 * OpenHelperManager. Each write first skips objects flagged as transient data. Parent-and-child or
 * multi-table changes run inside TransactionManager transactions, so a failure rolls back the
 * whole set. Database errors are caught here rather than thrown: most are logged and sent to
 * Crashlytics, and reads fall back to null, an empty list or 0. When a create fails, the object is
 * given an id from PropertiesService.generateStorageId so it still carries an id in memory.
 */
package com.altetec.polagram.service;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.altetec.polagram.App;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductImageSourceItem;
import com.altetec.polagram.domain.ShippingAddress;
import com.altetec.polagram.domain.UploadState;
import com.altetec.polagram.util.Logger;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class StorageService {
    private static final String LOG_TAG = "StorageService";

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static StorageService instance;

    /**
     * Obtained once, when the singleton is constructed; every DAO and connection source used below
     * comes from this helper, and close releases it.
     */
    private LocalDataProvider dataProvider = OpenHelperManager.getHelper(App.getInstance(), LocalDataProvider.class);

    public static synchronized StorageService getInstance() {
        if (instance == null) {
            instance = new StorageService();
        }
        return instance;
    }

    /**
     * Releases the helper held by the current instance; does nothing if getInstance was never
     * called.
     */
    public static synchronized void close() {
        if (instance != null) {
            instance.dataProvider.close();
        }
    }

    private StorageService() {
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

    /**
     * Always inserts rather than updates the top-level product. For a group product, the parent is
     * created and each sub-product goes through createOrUpdate in one transaction, so an existing
     * sub-product row is updated instead of duplicated.
     */
    public void save(final Product product) {
        if (product.isTransientData()) {
            return;
        }
        try {
            if (product.isGroupProduct()) {
                TransactionManager.callInTransaction(dataProvider.getConnectionSource(), (Callable<Void>) () -> {
                    Dao<Product, Long> productDAO = dataProvider.getProductDAO();
                    productDAO.create(product);
                    for (Product subProduct : product.getSubProducts()) {
                        productDAO.createOrUpdate(subProduct);
                    }
                    return null;
                });
            } else {
                dataProvider.getProductDAO().create(product);
            }
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to save product [" + product.getSku() + "]", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // No row was written, because the create failed or the transaction rolled back. The
            // parent and, for a group, each sub-product get a generated id instead.
            product.setId(PropertiesService.getInstance().generateStorageId());
            if (product.isGroupProduct()) {
                for (Product subProduct : product.getSubProducts()) {
                    subProduct.setId(PropertiesService.getInstance().generateStorageId());
                }
            }
        }
    }

    /**
     * With deep false, only the product's own row is written. With deep true on a group product,
     * each sub-product is also created or updated. This path runs outside a transaction, so a
     * failure partway keeps the writes that came before it.
     */
    public void update(final Product product, boolean deep) {
        if (product.isTransientData()) {
            return;
        }
        try {
            Dao<Product, Long> productDAO = dataProvider.getProductDAO();
            productDAO.update(product);
            if (deep && product.isGroupProduct()) {
                for (Product subProduct : product.getSubProducts()) {
                    productDAO.createOrUpdate(subProduct);
                }
            }
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to update product [" + product.getSku() + "]", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void save(final UploadState uploadState) {
        if (uploadState.isTransientData()) {
            return;
        }
        // An id of 0 marks a state that has never been stored, so it is inserted; any other id is
        // updated in place.
        boolean create = uploadState.getId() == 0L;
        try {
            if (create) {
                dataProvider.getUploadStateDAO().create(uploadState);
            } else {
                dataProvider.getUploadStateDAO().update(uploadState);
            }
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to update upload state for product [" + uploadState.getProductId() + "]", e);
            // After a failed update, the existing row is removed and any error there is ignored.
            // The state then gets a generated id in both cases. For example, if updating id 5
            // fails, row 5 is deleted if possible and the object takes a fresh id.
            if (!create) {
                try {
                    dataProvider.getUploadStateDAO().delete(uploadState);
                } catch (Exception ignore) {
                }
            }
            uploadState.setId(PropertiesService.getInstance().generateStorageId());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void delete(final UploadState uploadState) {
        // An id of 0 means no row was ever stored, so there is nothing to delete.
        if (uploadState.isTransientData() || uploadState.getId() == 0L) {
            return;
        }
        try {
            dataProvider.getUploadStateDAO().delete(uploadState);
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to delete upload state for product [" + uploadState.getProductId() + "]", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void save(final ShippingAddress address) {
        if (address.isTransientData()) {
            return;
        }
        try {
            if (address.getId() == 0L) {
                dataProvider.getShippingAddressDAO().create(address);
            } else {
                dataProvider.getShippingAddressDAO().update(address);
            }
        } catch (SQLException e) {
            // Only an address that was never stored gets a generated id; one whose update failed
            // keeps its existing id.
            if (address.getId() == 0L) {
                address.setId(PropertiesService.getInstance().generateStorageId());
            }
            Logger.error(LOG_TAG, "Failed to save address [" + address + "]", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * For a group product, the sub-product rows are deleted before the parent, in the same
     * transaction, so a failure on any row leaves all of them in place.
     */
    public void delete(final Product product) {
        if (product.isTransientData()) {
            return;
        }
        try {
            if (product.isGroupProduct()) {
                TransactionManager.callInTransaction(dataProvider.getConnectionSource(), (Callable<Void>) () -> {
                    for (Product subProduct : product.getSubProducts()) {
                        dataProvider.getProductDAO().delete(subProduct);
                    }
                    dataProvider.getProductDAO().delete(product);
                    return null;
                });
            } else {
                dataProvider.getProductDAO().delete(product);
            }
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to delete product [" + product.getSku() + "]", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Removes every upload-state row whose order_id matches, with no transient-data check because
     * no object is involved.
     */
    public void deleteAllUploadStates(String orderId) {
        try {
            DeleteBuilder<UploadState, Long> deleteBuilder = dataProvider.getUploadStateDAO().deleteBuilder();
            Where<UploadState, Long> where = deleteBuilder.where();
            where.eq("order_id", orderId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to delete app upload state", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void delete(final ShippingAddress address) {
        if (address.isTransientData()) {
            return;
        }
        try {
            dataProvider.getShippingAddressDAO().delete(address);
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to delete address [" + address + "]", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public ShippingAddress getShippingAddress(long id) {
        try {
            return dataProvider.getShippingAddressDAO().queryForId(id);
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to read selected shipping address", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Sorts by selected_at descending and takes the first row, so the most recently selected
     * address wins. Returns null when the table is empty or the query fails.
     */
    public ShippingAddress getSelectedShippingAddress() {
        try {
            return dataProvider.getShippingAddressDAO().queryBuilder().orderBy("selected_at", false).queryForFirst();
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to read selected shipping address", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Uses the same newest-first order as the selected-address query. A failure is logged but not
     * sent to Crashlytics, and returns an immutable empty list.
     */
    public List<ShippingAddress> listShippingAddresses() {
        try {
            return dataProvider.getShippingAddressDAO().queryBuilder().orderBy("selected_at", false).query();
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to read shipping addresses", e);
            return Collections.emptyList();
        }
    }

    /**
     * Returns only top-level products, those with a null parent_id, oldest create_date first.
     */
    public List<Product> listAllProducts() {
        try {
            return dataProvider.getProductDAO().queryBuilder().orderBy("create_date", true).where().isNull("parent_id").query();
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to restore products", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return Collections.emptyList();
        }
    }

    public List<UploadState> listUploadStates(String orderId) {
        try {
            Where<UploadState, Long> where = dataProvider.getUploadStateDAO().queryBuilder().where();
            where.eq("order_id", orderId);
            return where.query();
        } catch (SQLException e) {
            Logger.error(LOG_TAG, "Failed to restore upload states", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return Collections.emptyList();
        }
    }

    /**
     * Runs a raw MAX over the service_id column of product_edit_item. Any SQLException returns 0
     * without logging or reporting.
     */
    public long getLastProductEditServiceId() {
        try {
            return dataProvider.getProductEditItemDAO().queryRawValue(String.format(Locale.ENGLISH, "SELECT MAX(`%s`) FROM `%s`",
                    "service_id", "product_edit_item"));
        } catch (SQLException e) {
            return 0L;
        }
    }

    /**
     * Both the service id and the deleted flag must match. A failure returns a new mutable empty
     * list without logging.
     */
    public List<ProductEditItem> getProductEditItems(long serviceId, boolean isDeleted) {
        try {
            return dataProvider.getProductEditItemDAO().queryBuilder().where().eq("service_id", serviceId)
                    .and().eq("deleted", isDeleted).query();
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    public List<ProductEditItem> getAllProductEditItems() {
        try {
            return dataProvider.getProductEditItemDAO().queryBuilder().orderBy("service_id", true).query();
        } catch (Exception e) {
            Logger.error(LOG_TAG, "Failed to get all product edit items", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ArrayList<>();
        }
    }

    public void saveProductEditItems(long serviceId,
                                     final List<ProductImageSourceItem> sourceItems,
                                     final List<ProductEditItem> editItems) {
        // Old items for this service are removed in the same transaction as the inserts. If any
        // step fails, nothing changes, so rows for one service are never doubled or lost.
        try {
            TransactionManager.callInTransaction(dataProvider.getConnectionSource(), (Callable<Void>) () -> {
                deleteBy(dataProvider.getImageSourceItemDAO(), "service_id", serviceId);
                deleteBy(dataProvider.getProductEditItemDAO(), "service_id", serviceId);
                // The inserts run after both deletes. Image source items are all written before
                // any edit item.
                Dao<ProductImageSourceItem, Long> imageSourceDAO = dataProvider.getImageSourceItemDAO();
                for (ProductImageSourceItem sourceItem : sourceItems) {
                    imageSourceDAO.create(sourceItem);
                }
                Dao<ProductEditItem, Long> editItemDAO = dataProvider.getProductEditItemDAO();
                for (ProductEditItem editItem : editItems) {
                    editItemDAO.create(editItem);
                }
                return null;
            });
        } catch (SQLException exception) {
            // The failure is swallowed, so the caller cannot tell that the old rows for this
            // service were kept by the rollback.
            Logger.error(LOG_TAG, "Failed to save product edit items: " + serviceId, exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Empties both tables in one transaction, catching any Exception, not only SQLException.
     */
    public void deleteAllProductEditItems() {
        try {
            TransactionManager.callInTransaction(dataProvider.getConnectionSource(), (Callable<Void>) () -> {
                dataProvider.getImageSourceItemDAO().deleteBuilder().delete();
                dataProvider.getProductEditItemDAO().deleteBuilder().delete();
                return null;
            });
        } catch (Exception exception) {
            Logger.error(LOG_TAG, "Failed to delete all product edit items", exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Returns true only when both deletes committed. Any failure is logged and reported, and
     * returns false with neither table changed.
     */
    public boolean deleteProductEditItems(long serviceId) {
        try {
            TransactionManager.callInTransaction(dataProvider.getConnectionSource(), (Callable<Void>) () -> {
                deleteBy(dataProvider.getImageSourceItemDAO(), "service_id", serviceId);
                deleteBy(dataProvider.getProductEditItemDAO(), "service_id", serviceId);
                return null;
            });
            return true;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "Failed to delete edit items: " + serviceId, e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Shared by the save and delete paths for edit items. It throws instead of catching, so the
     * caller's transaction sees the error and rolls back.
     */
    private void deleteBy(Dao<?, ?> dao, String key, long serviceId) throws SQLException {
        DeleteBuilder<?, ?> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq(key, serviceId);
        deleteBuilder.delete();
    }
}
