/*
 * Uploads the current order's product images to an Amazon S3 bucket on a background thread, then
 * writes an order.json manifest, asks the server to verify the upload and marks the order
 * finalized. The singleton keeps one UploadSession for the current order and at most one
 * UploadThread working on it; startUpload, onOrderChanged and closeSession create, replace or drop
 * the session, while the thread reports per-product and session-level progress through the
 * uploadState LiveData. Product upload states are stored through StorageService, so a later
 * session for the same order skips finished files. Large images are first downscaled to a
 * per-product optimal resolution and re-encoded as JPEG.
 */
package com.altetec.polagram.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.AmazonFile;
import com.altetec.polagram.domain.AmazonProduct;
import com.altetec.polagram.domain.AmazonProducts;
import com.altetec.polagram.domain.CurrentOrder;
import com.altetec.polagram.domain.OrderUploadState;
import com.altetec.polagram.domain.PaymentPhase;
import com.altetec.polagram.domain.PaymentSession;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.domain.UploadProduct;
import com.altetec.polagram.domain.UploadSession;
import com.altetec.polagram.domain.UploadState;
import com.altetec.polagram.lifecycle.InstantLiveData;
import com.altetec.polagram.lifecycle.ProtectedLoaderLiveData;
import com.altetec.polagram.mvvm.utils.RecordCrashlytics;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.DeviceUtils;
import com.altetec.polagram.util.FileUtils;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.LoaderUtils;
import com.altetec.polagram.util.Logger;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.UploadHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;

import retrofit2.Call;

/**
 * Service class responsible for uploading images in the background
 */
public class UploadService {
    /**
     * Tag passed to Logger when optimizing an image fails.
     */
    private static final String LOG_TAG = "UploadService";
    private static UploadService instance;
    private OrderService orderService;
    /**
     * Guards the product lists and their upload states, which the upload thread and callers such
     * as retryAllFailed change from different threads.
     */
    private final Object sessionLock = new Object();
    /**
     * Session for the current order; null until startUpload creates one, and cleared by
     * closeSession or after a failed duplicate-file check.
     */
    private UploadSession session;
    /**
     * Thread for the latest started upload; it may still belong to an older session that is
     * cancelling.
     */
    private UploadThread uploadThread;
    private AmazonS3Client amazonClient;
    private String amazonBucket;
    private String amazonEnvironment;
    /**
     * Receives values from worker threads through postValue; a null value resets observers when a
     * session is closed or replaced.
     */
    private InstantLiveData<OrderUploadState> uploadState = new InstantLiveData<>();

    /**
     * Pause at the start of each upload run; if the thread is interrupted during it, that run
     * uploads nothing.
     */
    private static final long UPLOAD_START_DELAY_MILLISECONDS = 300;

    /**
     * JPEG quality used when re-encoding optimized images.
     */
    private static final int OPTIMIZE_IMAGE_QUALITY = 90;
    /**
     * Scale rates within 0.1 of a whole number are snapped to that number when the sample size is
     * chosen.
     */
    private static final double OPTIMIZE_IMAGE_RATE_VARIATION = 0.1;

    // flag to determine current upload restarting state (in case when upload validation failed)
    private boolean isValidationFailed = false;

    /**
     * Reads the S3 access key, secret key, bucket name and environment prefix from string
     * resources; the environment prefix starts every object key this service writes or deletes.
     */
    public UploadService() {
        orderService = OrderService.getInstance(App.getInstance());
        amazonClient = new AmazonS3Client(
                new BasicAWSCredentials(
                        App.getResourceString(R.string.amazon_access_key),
                        App.getResourceString(R.string.amazon_secret_key)));
        amazonBucket = App.getResourceString(R.string.amazon_bucket_name);
        amazonEnvironment = App.getResourceString(R.string.amazon_environment);
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls share one object.
     */
    public static synchronized UploadService getInstance() {
        if (instance == null) {
            instance = new UploadService();
        }
        return instance;
    }

    /**
     * True only once the singleton exists and holds a session, which only startUpload creates.
     */
    public static boolean isInit() {
        return instance != null && instance.session != null;
    }

    public LiveData<OrderUploadState> getUploadState() {
        return uploadState;
    }

    /**
     * Closes the current upload session if it belongs to the changed order (requesting a new order when the
     * session is already assembled and no payment is in progress); otherwise stops the running upload
     * @param order CurrentOrder loaded from server
     */
    public void onOrderChanged(CurrentOrder order) {
        // Reorders and calls made without a session only clear the validation-failed flag.
        if (session != null && !order.isReorder()) {
            boolean sessionHasOrder = StringUtils.equals(session.getOrderId(), order.getId());
            // An assembled session for this same order has already uploaded order.json, so the
            // order is completed and a new one requested, unless a payment for it is in the
            // PREPARE or FINALIZE phase.
            if (session.isAssembled() && sessionHasOrder) {
                PaymentSession paymentSession = PaymentService.INSTANCE.getPaymentSession();
                if (paymentSession != null
                        && paymentSession.getOrderId().equals(session.getOrderId())
                        && (paymentSession.getPhase() == PaymentPhase.PREPARE
                        || paymentSession.getPhase() == PaymentPhase.FINALIZE)
                ) {
                    return;
                }
                closeSession();
                OrderService.getInstance().completeAndRequestNewOrder();
            } else {
                // If the session belongs to the changed order but is not yet assembled, it is
                // dropped; if it belongs to another order, only the running upload is cancelled
                // and the session is kept.
                if (sessionHasOrder) {
                    closeSession();
                } else {
                    isValidationFailed = false;
                    stopUpload();
                }
            }
        } else {
            isValidationFailed = false;
        }
    }

    public void closeSession() {
        // cancel only sets a flag, so a thread that is still running cleans up in its own run()
        // finally block, because the service session no longer matches once it is set to null
        // here.
        stopUpload();
        // Remote and local uploads are removed only for a stopped, non-finalized thread; a
        // finalized order keeps its files.
        if (uploadThread != null && !uploadThread.isRunning() && !uploadThread.session.isFinalized()) {
            cleanSessionUploads(uploadThread.session);
        }
        uploadThread = null;
        session = null;
        isValidationFailed = false;
        // Null tells observers that no upload session exists anymore.
        uploadState.postValue(null);
    }

    /**
     * Updates the {@link UploadProduct} state and posts the current upload state to {@link #uploadState}
     *
     * If the product has a parent product, the error is also applied to the parent upload product
     */
    private void onStateChanged(UploadSession session, UploadProduct product, UploadState.State state, Exception error) {
        // Updates from a thread whose session was replaced by another order are ignored.
        if (this.session != null && this.session.getOrderId().equals(session.getOrderId())) {
            product.setError(error);
            UploadState productState = initProductUploadState(session, product, state);
            // FINISHED states are persisted so a later session for this order skips the file;
            // ERROR states are removed from storage so that file is uploaded again.
            if (state == UploadState.State.FINISHED) {
                StorageService.getInstance().save(productState);
            } else if (state == UploadState.State.ERROR) {
                StorageService.getInstance().delete(productState);
            }
            // For a sub-product of a group, the error is copied onto the parent and the parent's
            // id and progress are posted instead, so observers see one entry per group; a
            // sub-product with no group parent in the session posts nothing.
            if (product.getProduct().getParentProduct() != null) {
                product = getParentUploadProduct(session, product);
                if (product == null) {
                    return;
                }
                product.setError(error);
            }

            uploadState.postValue(new OrderUploadState(product.getId(), product.getProgress(), product.getError()));
        }
    }

    /**
     * Reuses the product's existing state object or creates one keyed by order id and product id,
     * so the Amazon key and checksum set during upload stay on the same object.
     */
    private UploadState initProductUploadState(UploadSession session, UploadProduct product, UploadState.State state) {
        UploadState uploadState = product.getState();
        if (uploadState == null) {
            uploadState = new UploadState(session.getOrderId(), product.getId());
            product.setState(uploadState);
        }
        uploadState.setState(state);
        return uploadState;
    }

    /**
     * Finds the group whose sub-product list contains this exact instance; identity comparison is
     * used, not equals.
     */
    private UploadProduct getParentUploadProduct(UploadSession session, UploadProduct product) {
        for (UploadProduct sessionProduct : session.getProducts()) {
            if (sessionProduct.isGroupUpload()) {
                for (UploadProduct subProduct : sessionProduct.getSubProducts()) {
                    if (subProduct == product) {
                        return sessionProduct;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks if the upload is finished
     * @return <code>true</code> if upload is finished, <code>false</code> otherwise
     */
    public boolean isCompleted() {
        // While the order is loading or missing the answer is false; reorders need no upload and
        // count as completed, and otherwise only a finalized session for the same order counts.
        CurrentOrder order = orderService.getOrder();
        if (order != null && !orderService.isLoading()) {
            if (order.isReorder()) { // reorder
                return true;
            } else if (session != null && session.getOrderId().equals(order.getId())) { // session
                return session.isFinalized();
            }
        }
        return false;
    }

    /**
     * Gets the number of uploaded files in the current session
     *
     * @return The number of uploaded files in the current session
     */
    public int getUploadedFilesCount() {
        if (session == null) {
            return 0;
        }
        int count = 0;
        // Sums each product's finished count, so group products contribute their finished
        // sub-products.
        for (UploadProduct product : session.getProducts()) {
            count += product.getFinishedCount();
        }
        return count;
    }

    /**
     * Starts the upload of the current order
     */
    public synchronized void startUpload() {
        // Does nothing while the order is loading, when there is no order, or for reorders.
        if (orderService.isLoading()) return;

        CurrentOrder order = orderService.getOrder();
        if (order == null || order.isReorder()) {
            return;
        }
        if (session != null) {
            // For the same order, a finalized session or an active thread on it means no new
            // thread is needed; a thread that is only cancelling is replaced.
            if (session.getOrderId().equals(order.getId())) {
                if (session.isFinalized()) return;
                if (uploadThread != null
                        && uploadThread.isActive()
                        && uploadThread.isMatchSessionOrder(order.getId())) return;
            } else {
                // A session left over from a different order loses its stored states and is
                // rebuilt for the new order.
                StorageService.getInstance().deleteAllUploadStates(session.getOrderId());
                session = null;
            }
        }
        if (session == null) {
            // Observers are reset before the new session's products are built from the cart and
            // stored states.
            uploadState.postValue(null);
            session = createSession(order);
        }
        // Cancels any thread still active on this session before starting a new one; it keeps
        // uploading its current file until it checks the flag.
        stopUpload();
        // An old thread for another order that already stopped left its uploads behind, so they
        // are cleaned here; one still running cleans up itself in run().
        if (uploadThread != null
                && !uploadThread.isMatchSessionOrder(order.getId())
                && !uploadThread.isRunning()
                && !uploadThread.session.isFinalized()) {
            cleanSessionUploads(uploadThread.session);
        }
        // A new thread is created for every start; start() locks the session before the thread
        // begins, so isRunning is true as soon as this returns.
        uploadThread = new UploadThread(session);
        uploadThread.start();
    }

    private UploadSession createSession(CurrentOrder order) {
        // Stored upload states for this order id let the products resume where an earlier session
        // stopped.
        List<UploadProduct> products = UploadHelper.createUploadProducts(
                App.getCart().listProducts(),
                new ArrayList<>(StorageService.getInstance().listUploadStates(order.getId())));
        // The order id names the local folder that holds optimized copies of the images.
        File uploadFolder = new File(App.getUploadFolder(), order.getId());
        return new UploadSession(order.getId(), products, uploadFolder);
    }

    /**
     * Stops the upload
     */
    public void stopUpload() {
        // Only an active thread is flagged; cancelling twice or with no thread does nothing.
        if (uploadThread != null && uploadThread.isActive()) {
            uploadThread.cancel();
        }
    }

    /**
     * Resets failed products back to the waiting state so they are uploaded again.
     * <code>synchronized</code> block with <code>sessionLock</code> is needed here as
     * the upload thread iterates over the same products
     */
    public void retryAllFailed() {
        // Once order.json is written, failed states are no longer reset.
        if (session == null || session.isAssembled()) {
            return;
        }

        synchronized (sessionLock) {
            for (UploadProduct product : session.getProducts()) {
                if (product.isGroupUpload()) {
                    for (UploadProduct subProduct : product.getSubProducts()) {
                        checkRetryProduct(subProduct);
                    }
                    continue;
                }
                checkRetryProduct(product);
            }
        }
    }

    /**
     * Only products in ERROR are reset: the error is cleared, the state goes back to WAITING,
     * which getNextProduct picks up, and the stored record is removed.
     */
    private void checkRetryProduct(UploadProduct product) {
        UploadState uploadState = product.getState();
        if (uploadState != null && uploadState.getState() == UploadState.State.ERROR) {
            product.setError(null);
            uploadState.setState(UploadState.State.WAITING);
            StorageService.getInstance().delete(uploadState);
        }
    }

    /**
     * Searches top-level products first and then the sub-products of groups, returning the first
     * equal match, or null when there is no session or no match.
     */
    public UploadProduct getUploadProduct(Product product) {
        if (session == null) {
            return null;
        }
        for (UploadProduct uploadProduct : session.getProducts()) {
            if (uploadProduct.getProduct().equals(product)) {
                return uploadProduct;
            }
            if (uploadProduct.isGroupUpload()) {
                for (UploadProduct subProduct : uploadProduct.getSubProducts()) {
                    if (subProduct.getProduct().equals(product)) {
                        return subProduct;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Cleans up the upload states, the local upload folder and the uploaded order data
     */
    private void cleanSessionUploads(UploadSession session) {
        // Deletes stored states and the local folder right away, and removes the order's S3
        // objects on a separate thread so the caller does not wait for network calls.
        StorageService.getInstance().deleteAllUploadStates(session.getOrderId());
        FileUtils.deleteQuietly(session.getUploadFolder());
        new Thread(new UploadCleanThread(session.getOrderId())).start();
    }

    /**
     * Loader that asks the protected API to verify the files uploaded for the order id passed in
     * the "orderId" argument.
     */
    private class VerifyOrderUploadLiveData extends ProtectedLoaderLiveData<ResponseBody> {
        @Override
        protected Call<ResponseBody> createRequest(Bundle args) {
            String orderId = args.getString("orderId");
            return APIService.getInstance().getProtectedAPI().verifyUploadedFiles(orderId);
        }

        @Override
        public int getId() {
            // Fixed loader id of 0.
            return 0;
        }

        /**
         * Runs the request on the calling thread; verifySession relies on it throwing when
         * verification fails.
         */
        public void loadSync(String orderId) throws Exception {
            Bundle args = new Bundle();
            args.putString("orderId", orderId);
            loadInBackground(args);
        }
    }

    /**
     * Worker that uploads one session: waiting products first, then the manifest, verification and
     * finalization. Its session's locked flag marks it as running, and the cancelling flag is
     * polled between steps.
     */
    private class UploadThread extends Thread {
        private final UploadSession session;
        /**
         * Set by cancel(), by a SecurityException or by a failed duplicate check; it is only read
         * between files, so the current upload is not interrupted.
         */
        private boolean cancelling;
        /**
         * Set when verification asks for a silent retry; run() then calls startUpload once this
         * thread has unlocked the session.
         */
        private boolean restarting;

        private UploadThread(UploadSession session) {
            this.session = session;
        }

        public boolean isMatchSessionOrder(String orderId) {
            return session.getOrderId().equals(orderId);
        }

        /**
         * Running and not yet asked to stop; startUpload and stopUpload treat cancelling threads
         * as replaceable.
         */
        public boolean isActive() {
            return session.isLocked() && !cancelling;
        }

        /**
         * True from start() until run() finishes, whether or not the thread is cancelling.
         */
        public boolean isRunning() {
            return session.isLocked();
        }

        public void cancel() {
            this.cancelling = true;
        }

        @Override
        public String toString() {
            // Example: "UploadThread[ order: 42 ] running" for a locked session that is not
            // cancelling.
            return "UploadThread[ order: " + session.getOrderId() + " ] " + (cancelling ? "cancelling" : (session.isLocked() ? "running" : "waiting"));
        }

        @Override
        public synchronized void start() {
            // Locking before the thread starts closes the window in which a second startUpload
            // would see the session as idle and start another thread.
            session.setLocked(true);
            super.start();
        }

        @Override
        public void run() {
            try {
                upload();
            } finally {
                // A cancelled thread never restarts; if its session is no longer the service's
                // session (closed, replaced or dropped after a duplicate check), its partial
                // uploads are deleted.
                if (cancelling) {
                    restarting = false;

                    if (!session.equals(UploadService.getInstance().session)) {
                        cleanSessionUploads(session);
                    }
                }
                cancelling = false;
                // Unlocking happens before the restart below so startUpload does not see this
                // session as running.
                session.setLocked(false);
            }
            // The restart runs on this thread after the finally block; startUpload then creates a
            // fresh thread for the same, still unfinalized session.
            if (restarting) {
                UploadService.getInstance().startUpload();
            }
        }

        private void upload() {
            try {
                Thread.sleep(UPLOAD_START_DELAY_MILLISECONDS); // short delay before the upload starts
            } catch (InterruptedException e) {
                return;
            }
            // Reports how many files were already finished in the service's current session when
            // the run begins.
            AnalyticsEventHelper.onUploadResume(session.getOrderId(), getUploadedFilesCount());

            // Stale FINISHED states are reset before the loop so those files are picked again.
            validateProductUploadStates();
            UploadProduct product = getNextProduct();
            // The loop also ends when the device goes offline; the session then stays unfinished
            // until startUpload runs again.
            while (!cancelling && product != null && DeviceUtils.isInternetAvailable()) {
                // Marks the product UPLOADING in memory so getNextProduct does not pick it again
                // while it is being sent.
                initProductUploadState(session, product, UploadState.State.UPLOADING);
                try {
                    File productFile = UploadHelper.getUploadFile(product.getProduct());
                    // A product without an upload file is marked FINISHED without sending
                    // anything.
                    if (productFile != null) {
                        uploadProductFile(product, productFile);
                    }
                    onStateChanged(session, product, UploadState.State.FINISHED, null);
                } catch (SecurityException e) {
                    onStateChanged(session, product, UploadState.State.ERROR, e);
                    cancelling = true;
                    break;
                } catch (Exception e) {
                    // Network errors are expected when the connection drops, so only other
                    // failures are sent to Crashlytics.
                    if(!LoaderUtils.isNetworkError(e)) {
                        logUploadError(e);
                    }
                    // A missing source file is turned into a readable message naming the file and
                    // the product title; for a sub-product the parent's SKU is used for the title.
                    if (e.getCause() != null && e.getCause() instanceof FileNotFoundException) {
                        String productName = product.getSku();
                        if (product.getProduct().getParentProduct() != null) {
                            productName = product.getProduct().getParentProduct().getSku();
                        }
                        String skuTitle = ProductHelper.getProductItemTitle(productName);
                        String message = App.getInstance().getApplicationContext().getString(R.string.error_missing_file, e.getCause().getMessage(), skuTitle);
                        e = new FileNotFoundException(message);
                    }
                    onStateChanged(session, product, UploadState.State.ERROR, e);
                }
                product = getNextProduct();
            }
            // Each step checks its own flags, so a resumed run skips steps that earlier runs
            // already completed and stops after any step that did not succeed.
            if (isAllProductsUploaded()) {
                assembleSession();
                verifySession();
                finalizeSession();
            }
            // Completion analytics fire for cancelled runs and finalized sessions, not for runs
            // that stopped because the device went offline or a step failed.
            if (cancelling || session.isFinalized()) {
                AnalyticsEventHelper.onUploadComplete(session.getOrderId(), cancelling);
            }
        }

        private void uploadProductFile(UploadProduct product, File productFile) {
            // May return the original file or an optimized JPEG copy in the session folder.
            File file = retrieveOptimizedUploadFile(session.getUploadFolder(), product.getProduct(), productFile);

            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType(getUploadMimeType(file));
            String key = UploadHelper.getUploadFileKey(App.getInstance(), session.getOrderId(), product.getFileId(), file);
            // The key and checksum are stored on the state before the upload, so they are
            // persisted when the product is marked FINISHED.
            product.getState().setAmazonKey(key);
            String checkSumMD5 = null;
            try {
                // Upper-case hex MD5 of the file that is sent; it stays null if hashing fails, and
                // the upload still proceeds.
                checkSumMD5 = Files.asByteSource(file).hash(Hashing.md5()).toString().toUpperCase();
            } catch (Exception ignored) {
            }
            product.getState().setAmazonChecksum(checkSumMD5);

            amazonClient.putObject(new PutObjectRequest(amazonBucket, key, file)
                    .withMetadata(metadata));
            // The optimized copy is deleted only after a successful put; if the put throws, the
            // copy stays and retrieveOptimizedUploadFile reuses it next time.
            if (!productFile.equals(file)) { // delete optimized file
                FileUtils.deleteQuietly(file);
            }
        }

        /**
         * Resets products which are marked as finished but have no Amazon key while their file still exists,
         * so they are uploaded again
         */
        private void validateProductUploadStates() {
            // Once assembled, order.json already lists the uploaded keys, so states are left as
            // they are.
            if (session.isAssembled()) {
                return;
            }
            ArrayList<UploadProduct> repair = new ArrayList<>();
            synchronized (sessionLock) {
                // Only top-level products are checked; sub-products of groups are not.
                for (UploadProduct product : session.getProducts()) {
                    if (!validateProductUploadedState(product)) {
                        product.setState(null);
                        repair.add(product);
                    }
                }
            }
            // Reset products are posted as WAITING outside the lock, which also creates fresh
            // state objects for them.
            for (UploadProduct product : repair) {
                onStateChanged(session, product, UploadState.State.WAITING, null);
            }
        }

        /**
         * Invalid only when the state is FINISHED, has no Amazon key, and a source file still
         * exists to upload again; every other case is valid.
         */
        private boolean validateProductUploadedState(UploadProduct product) {
            UploadState state = product.getState();
            return state == null
                    || !state.getState().equals(UploadState.State.FINISHED)
                    || !StringUtils.isEmpty(state.getAmazonKey())
                    || UploadHelper.getUploadFile(product.getProduct()) == null;
        }

        /**
         * True only if every product, and every sub-product of a group, has a FINISHED state; an
         * empty product list counts as all uploaded.
         */
        private boolean isAllProductsUploaded() {
            for (UploadProduct product : session.getProducts()) {
                if (product.isGroupUpload()) {
                    for (UploadProduct subProduct : product.getSubProducts()) {
                        if (isPendingProductUpload(subProduct)) {
                            return false;
                        }
                    }
                    continue;
                }
                if (isPendingProductUpload(product)) {
                    return false;
                }
            }
            return true;
        }

        private boolean isPendingProductUpload(UploadProduct product) {
            UploadState state = product.getState();
            return state == null || !state.getState().equals(UploadState.State.FINISHED);
        }

        /**
         * An empty product list produces no manifest; an invalid-order error is posted with id 0
         * and progress 0, so verification and finalization are skipped.
         */
        private void assembleSession() {
            if (session.getProducts().isEmpty()) {
                RecordCrashlytics.log(
                        "Upload",
                        new Exception("Product list empty when creating Order.json "),
                        session.toString());
                ValidationWebServiceException e = new ValidationWebServiceException(
                        412,
                        App.getInstance().getApplicationContext()
                                .getString(R.string.api_invalid_order));
                uploadState.postValue(new OrderUploadState(0, 0, e));
                return;
            }
            // Skipped if the run was cancelled or order.json was already written by an earlier
            // run.
            if (!cancelling && !session.isAssembled()) {
                try {
                    AmazonProducts products = UploadHelper.createAmazonProducts(App.getInstance(), session.getProducts());
                    // Throws on duplicate file URIs; the catch below then posts that exception as
                    // the session error.
                    validateAmazonProducts(products);
                    byte[] bytes = new ObjectMapper().writeValueAsBytes(products);
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);

                    ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setContentType("application/json");
                    metadata.setContentLength(bytes.length);
                    // Manifest key is "<environment>/<orderId>/order.json", inside the prefix that
                    // UploadCleanThread deletes.
                    String key = String.format(Locale.ENGLISH, "%s/%s/order.json", amazonEnvironment, session.getOrderId());
                    amazonClient.putObject(new PutObjectRequest(amazonBucket, key, stream, metadata));

                    // Only a successful put marks the session assembled, which lets verifySession
                    // run next and stops retryAllFailed from resetting states.
                    session.setAssembled(true);
                    uploadState.postValue(new OrderUploadState(0, 1, null));
                } catch (Exception e) {
                    RecordCrashlytics.log("Upload", e, session.toString());
                    uploadState.postValue(new OrderUploadState(0, 0, e));
                }
            }
        }

        /**
         * Fails when any Amazon product lists the same file URI twice. On failure it records
         * whether any cart product has duplicate ids and whether this is a repeated failure, marks
         * every top-level product with the error, cancels the run, drops the service session and
         * throws.
         */
        private void validateAmazonProducts(AmazonProducts products) {
            UploadService service = UploadService.getInstance();
            boolean valid = true;
            for (AmazonProduct product : products.getProducts()) {
                if (!validateAmazonProduct(product)) {
                    boolean hasDuplicates = false;
                    for (UploadProduct p : session.getProducts()) {
                        if (ProductEditHelper.isProductHasIdDuplicates(p.getProduct())) {
                            hasDuplicates = true;
                            break;
                        }
                    }
                    FirebaseCrashlytics.getInstance().recordException(
                            new IllegalStateException(
                                    String.format(
                                            Locale.ENGLISH,
                                            "Duplicated upload links. Has duplicated products: %s. Restarted: %s",
                                            hasDuplicates
                                                    ? "Yes"
                                                    : "No",
                                            !service.isValidationFailed
                                                    ? "No"
                                                    : "Yes"
                                    )
                            )
                    );
                    valid = false;
                    break;
                }
            }
            if (valid) {
                // A clean check clears the repeated-failure flag.
                service.isValidationFailed = false;
                return;
            }
            // The message depends on whether the previous check also failed: a first failure asks
            // the user to check the cart, a repeated one suggests re-creating a product.
            IllegalStateException validationException = new IllegalStateException(service.isValidationFailed
                    ? "Failed to restart upload :-( \n"
                    + "Try to re-create a product then restart upload. \n"
                    + "Restart upload again?"
                    : "Some of the photos are duplicated. \n"
                    + "Check added products in the cart and try again. \n"
                    + "Restart upload now?"
            );
            for (UploadProduct product : session.getProducts()) {
                product.setError(validationException);
                initProductUploadState(session, product, UploadState.State.ERROR);
            }
            cancelling = true;
            service.isValidationFailed = true;
            // Dropping the session makes run() delete this session's uploads as a cancelled,
            // orphaned session, and the next startUpload builds a new session from the cart.
            service.session = null;
            throw validationException;
        }

        private boolean validateAmazonProduct(AmazonProduct product) {
            HashSet<Object> uris = new HashSet<>();
            for (AmazonFile file : product.getFiles()) {
                // HashSet.add returns false for a URI already seen, so a duplicate within one
                // product ends the check.
                if (!uris.add(file.getUri())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Requires an assembled, unverified session and a run that is not cancelled, so it runs at
         * most once per successful manifest.
         */
        private void verifySession() {
            if (!cancelling && !session.isVerified() && session.isAssembled()) {
                try {
                    new VerifyOrderUploadLiveData().loadSync(session.getOrderId());
                    session.setVerified(true);
                    uploadState.postValue(new OrderUploadState(0, 1, null));
                } catch (WebServiceException e) {
                    WebServiceException subJobError = e;
                    logUploadError(subJobError);
                    // Codes 404 and 400 are handled as a broken upload: every product and
                    // sub-product state is cleared under the lock and the session goes back to
                    // unassembled, so all files are uploaded again.
                    if ((subJobError.getCode() == 404) || (subJobError.getCode() == 400)) {
                        synchronized (sessionLock) {
                            for (UploadProduct product : session.getProducts()) {
                                product.setState(null);
                                if (product.isGroupUpload()) {
                                    for (UploadProduct productItem : product.getSubProducts()) {
                                        productItem.setState(null);
                                    }
                                }
                            }
                            session.setAssembled(false);
                            session.setVerified(false);
                            session.setFinalized(false);
                        }
                        // retry corrupted upload silently once
                        if (session.isRetryCorruptedUpload()) {
                            session.setRetryCorruptedUpload(false);
                            restarting = true;
                            uploadState.postValue(new OrderUploadState(0, 1, null));
                            return;
                        }
                        // notify corresponding form about invalid/corrupted upload
                        subJobError = new ValidationWebServiceException(412, "Some of the uploaded files are broken, please retry");
                    }
                    uploadState.postValue(new OrderUploadState(0, 0, subJobError));
                } catch (Exception e) {
                    uploadState.postValue(new OrderUploadState(0, 0, e));
                }
            }
        }

        private void finalizeSession() {
            // Runs only after verification succeeded and the run was not cancelled.
            if (!cancelling && !session.isFinalized() && session.isVerified()) {
                PropertiesService properties = PropertiesService.getInstance();
                // Clears the stored current order id and the POT flag; startUpload and isCompleted
                // use the finalized flag set next.
                properties.clearCurrentOrderId();
                properties.setCurrentOrderUsePot(false);
                session.setFinalized(true);
                uploadState.postValue(new OrderUploadState(0, 1, null));
            }
        }

        private String getUploadMimeType(final File imageFile) {
            String mimeType = ImageUtil.getImageFileMimeType(imageFile);
            if (StringUtils.isNotEmpty(mimeType))
                return mimeType;

            int dotIndex = imageFile.getName().lastIndexOf('.');
            if (dotIndex != -1) {
                String extension = imageFile.getName().substring(dotIndex + 1).toLowerCase();
                if (extension.equals("jpeg") || extension.equals("jpg")) {
                    return "image/jpeg";
                } else if (extension.equals("png") || extension.equals("gif") || extension.equals("pjpeg") || extension.equals("bmp")) {
                    return "image/" + extension;
                }
            }
            return "image/*";
        }

        /**
         * A non-empty optimized copy left by an earlier attempt is reused as is. Otherwise a copy
         * is made only when options exist and the scale rate is above 1; if optimizing throws, the
         * error is logged and the original file is used.
         */
        private File retrieveOptimizedUploadFile(final File uploadFolder, final Product product, final File uploadFile) {
            File uploadOptimizedFile = getOptimizedUploadFile(uploadFolder, product);
            if (uploadOptimizedFile.exists() && uploadOptimizedFile.length() > 0) {
                return uploadOptimizedFile;
            }
            ImageOptimizationOptions options = getUploadFileOptimizationOptions(product);
            if (options != null && shouldOptimizeUploadFile(options)) {
                try {
                    optimizeUploadFile(uploadFile, uploadOptimizedFile, options);
                    return uploadOptimizedFile;
                } catch (Throwable e) {
                    Logger.error(LOG_TAG, "Failed to optimize product image[" + product.getId() + "]: " + options);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            return uploadFile;
        }

        /**
         * Decodes with the power-of-two sample size, then resizes to the original dimensions
         * divided by scaleRate when the sample alone shrinks too little. Example: 4000x3000 with
         * sampleSize 2 and scaleRate 3 decodes to 2000x1500 and is scaled to 1333x1000.
         */
        private void optimizeUploadFile(
                final File imageFile,
                final File targetOptimizedFile,
                final ImageOptimizationOptions options
        ) throws Throwable {
            Bitmap original = null;
            Bitmap resized = null;
            FileOutputStream output = null;
            try {
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = options.sampleSize;
                original = BitmapFactory.decodeFile(imageFile.getPath(), decodeOptions);
                // When scaleRate equals sampleSize the sampled bitmap is already the target size,
                // so it is written unchanged.
                boolean isNeedResize = options.scaleRate > options.sampleSize;
                resized = original;
                if (isNeedResize) {
                    resized = Bitmap.createScaledBitmap(
                            original,
                            (int) Math.round(options.originalWidth / options.scaleRate),
                            (int) Math.round(options.originalHeight / options.scaleRate),
                            true
                    );
                    // The decoded bitmap is freed as soon as the scaled one exists to limit peak
                    // memory.
                    original.recycle();
                    original = null;
                }
                // The session folder may not exist yet on the first optimized file of an order.
                if (!targetOptimizedFile.getParentFile().exists()) {
                    targetOptimizedFile.getParentFile().mkdirs();
                }
                output = new FileOutputStream(targetOptimizedFile);
                resized.compress(Bitmap.CompressFormat.JPEG, OPTIMIZE_IMAGE_QUALITY, output);
                resized.recycle();
                resized = null;
                output.flush();
                // The stream is closed before EXIF is copied, so the copy works on the complete
                // JPEG file.
                output.close();
                output = null;
                // Re-encoding drops EXIF data, so the orientation tag is copied from the source to
                // keep the photo's rotation.
                ImageUtil.copyExifData(imageFile, targetOptimizedFile, ExifTagConstants.EXIF_TAG_ORIENTATION);
            } finally {
                // Fields are set to null after a normal release, so this block only frees what an
                // exception left open.
                if (output != null) {
                    IOUtils.closeQuietly(output);
                }
                if (original != null) {
                    original.recycle();
                }
                if (resized != null) {
                    resized.recycle();
                }
            }
        }

        /**
         * Returns the first product or sub-product whose state is null or WAITING, in session
         * order; for a non-group product that cannot be uploaded, other products with the same
         * bunch id are tried before moving on. Null means nothing is left to upload.
         */
        private UploadProduct getNextProduct() {
            for (UploadProduct product : session.getProducts()) {
                if (product.isGroupUpload()) {
                    // The lock keeps the sub-product list steady while retryAllFailed or
                    // verification changes states on another thread.
                    synchronized (sessionLock) {
                        for (UploadProduct subProduct : product.getSubProducts()) {
                            if (isCanUpload(subProduct)) {
                                return subProduct;
                            }
                        }
                    }
                } else {
                    if (isCanUpload(product)) {
                        return product;
                    }
                    if (product.getBunchId() != null) {
                        for (UploadProduct bunchProduct : session.getProducts()) {
                            if (bunchProduct != product
                                    && product.getBunchId().equals(bunchProduct.getBunchId())
                                    && isCanUpload(bunchProduct)) {
                                return bunchProduct;
                            }
                        }
                    }
                }
            }
            return null;
        }

        private boolean isCanUpload(UploadProduct product) {
            UploadState state = product.getState();
            return state == null || state.getState() == UploadState.State.WAITING;
        }

        /**
         * Tags the Crashlytics report with the upload type and the exception text before recording
         * it.
         */
        private void logUploadError(Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("Type", "Upload");
            crashlytics.setCustomKey("Exception", e.toString());
            crashlytics.recordException(e);
        }
    }

    /**
     * Deletes every S3 object under "<environment>/<orderId>/", including uploaded images and
     * order.json.
     */
    private class UploadCleanThread implements Runnable {
        private final String orderId;

        public UploadCleanThread(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void run() {
            try {
                String uri = String.format(Locale.ENGLISH, "%s/%s/", amazonEnvironment, orderId);
                ObjectListing listing = amazonClient.listObjects(amazonBucket, uri);
                // Listings can be paged; the loop deletes each page and fetches the next until a
                // page is not truncated.
                while (true) {
                    for (S3ObjectSummary summary : listing.getObjectSummaries()) {
                        amazonClient.deleteObject(amazonBucket, summary.getKey());
                    }
                    if (!listing.isTruncated()) {
                        break;
                    }
                    listing = amazonClient.listNextBatchOfObjects(listing);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A scale rate of 1 or less means the image is already at or below the optimal size and is
     * uploaded unchanged.
     */
    private boolean shouldOptimizeUploadFile(ImageOptimizationOptions options) {
        return options.scaleRate > 1;
    }

    /**
     * Holds the source size, the configured optimal size, the exact downscale factor and the
     * power-of-two sample size used for decoding.
     */
    private static class ImageOptimizationOptions {
        private final int originalWidth;
        private final int originalHeight;
        private final int optimalSize;
        private final double scaleRate;
        private final int sampleSize;

        public ImageOptimizationOptions(int originalWidth,
                                        int originalHeight,
                                        int optimalSize,
                                        double scaleRate,
                                        int sampleSize) {
            this.originalWidth = originalWidth;
            this.originalHeight = originalHeight;
            this.optimalSize = optimalSize;
            this.scaleRate = scaleRate;
            this.sampleSize = sampleSize;
        }

        @Override
        public String toString() {
            // Example: "ScaledSize[x2: 4000x3000px * 3.0 = 1333x1000px (1000px)]" for sampleSize
            // 2, scaleRate 3.0 and optimal size 1000.
            return "ScaledSize["
                    + "x" + sampleSize + ": "
                    + originalWidth + "x" + originalHeight + "px * "
                    + scaleRate + " = "
                    + Math.round(originalWidth / scaleRate)
                    + "x"
                    + Math.round(originalHeight / scaleRate) + "px"
                    + " (" + optimalSize + "px)"
                    + "]";
        }
    }

    /**
     * Returns null when the product has no upload file, its config has no positive optimal
     * resolution, or the image bounds cannot be read; any of these means no optimization.
     */
    private ImageOptimizationOptions getUploadFileOptimizationOptions(final Product product) {
        File productFile = UploadHelper.getUploadFile(product);
        if (productFile == null) {
            return null;
        }

        String typeSku = product.getSku();
        // A cover's config is looked up under "book_cover" or "calendar_cover" depending on its
        // parent product; other covers keep their own SKU.
        if(ProductHelper.isProductCover(typeSku)) {
            String parentProductSku = product.getParentProduct().getSku();
            if (ProductHelper.isBookProduct(parentProductSku)) {
                typeSku = "book_cover";
            } else if (ProductHelper.isCalendarProduct(parentProductSku)) {
                typeSku = "calendar_cover";
            }
        }

        ProductInfoConfig config = ProductInfoConfigService.INSTANCE.getConfig(typeSku);
        if (config != null && config.getImagesOptimalResolutionPx() > 0) {
            BitmapFactory.Options info = ImageUtil.getImageBounds(productFile.getPath());
            if (info.outWidth > 0 && info.outHeight > 0) {
                double scaleRate = ImageUtil.calculateScaleSize(
                        info.outWidth,
                        info.outHeight,
                        config.getImagesOptimalResolutionPx()
                );
                // Rates within 0.1 of a whole number snap to it. Example: 2.95 gives sampleSize 2,
                // floor(3.05) is 3, so sampleSize and scaleRate both become 3; 2.05 gives 2 and,
                // since 2 ≥ 1.95, scaleRate becomes 2; 1.5 stays at 1.5 with sampleSize 1.
                int sampleSize = (int) Math.floor(scaleRate);
                if (sampleSize < ((int) Math.floor((scaleRate + OPTIMIZE_IMAGE_RATE_VARIATION)))) {
                    sampleSize += 1;
                    scaleRate = sampleSize;
                } else if (sampleSize >= (scaleRate - OPTIMIZE_IMAGE_RATE_VARIATION)) {
                    scaleRate = sampleSize;
                }
                // Round the sample size down to a power of 2
                if (sampleSize > 1) {
                    // highestOneBit(n - 1) * 2 is the smallest power of two that is at least n, so
                    // powers of two are kept and others drop to the next lower one. Example: 3
                    // gives highestOneBit(2) * 2 = 4, not 3, so 2; 4 gives 4 and stays; 6 gives 8,
                    // so 4.
                    int highestOneBit = Integer.highestOneBit(sampleSize - 1) * 2;
                    sampleSize = (highestOneBit == sampleSize)
                            ? sampleSize
                            : highestOneBit / 2;
                }
                // scaleRate may now exceed sampleSize, as in 3 and 2, which makes
                // optimizeUploadFile resize after sampled decoding.
                return new ImageOptimizationOptions(info.outWidth, info.outHeight, config.getImagesOptimalResolutionPx(), scaleRate, sampleSize);
            }
        }
        return null;
    }

    private File getOptimizedUploadFile(final File uploadFolder, final Product product) {
        // One optimized JPEG per product id in the session folder, such as "42.jpg", so
        // retrieveOptimizedUploadFile can find it again after a failed upload.
        return new File(uploadFolder, String.format(Locale.ENGLISH, "%d.jpg", product.getId()));
    }

}
