/*
 * Walks a Dropbox folder tree and turns each folder holding jpg, jpeg or png files into an album,
 * publishing the growing album list. A DropboxLoadQueue holds pending folder paths and page
 * cursors. Each loadInBackground call lists one queue entry, queues its subfolders and any
 * continuation cursor, merges the images it finds into loadedAlbums, then starts the next load
 * itself while observers are active. Without observers the chain stops with the queue intact, so
 * retryLoad can resume it later.
 */
package com.altetec.polagram.lifecycle;

import android.os.Bundle;

import com.dropbox.core.AccessErrorException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.v2.DbxClientV2Base;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.altetec.polagram.App;
import com.altetec.polagram.AppImageDownloader;
import com.altetec.polagram.domain.DropboxAlbum;
import com.altetec.polagram.domain.GalleryImageInfo;
import com.altetec.polagram.service.APIConnectionException;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.DropboxLoadQueue;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DropboxAlbumsLiveData extends SimpleLoaderLiveData<List<DropboxAlbum>> {

    /**
     * Suffixes matched against the lowercased file name; no dot is required before them.
     */
    private final String[] okFileExtensions = new String[]{"jpg", "jpeg", "png"};

    private DropboxLoadQueue folderQueue = new DropboxLoadQueue();

    /**
     * Albums accumulated across all loads; null until the first folder with images arrives, and
     * cleared by reset.
     */
    private List<DropboxAlbum> loadedAlbums;

    /**
     * Drops the queue and the albums, and posts null for both the state and the data so observers
     * clear their views.
     */
    public void reset() {
        folderQueue = new DropboxLoadQueue();
        loadedAlbums = null;
        state.postValue(null);
        postValue(null);
    }

    public void retryLoad(Bundle args) {
        if (canLoad()) {
            startLoader(args);
        }
    }

    @Override
    public int getId() {
        return 1500;
    }

    @Override
    public boolean canLoad() {
        // Requires a stored Dropbox token and at least one pending queue entry, in addition to the
        // base class's own check.
        return StringUtils.isNotEmpty(App.getDropboxToken()) && folderQueue.size() > 0 && super.canLoad();
    }

    @Override
    protected boolean hasMoreLoads() {
        return folderQueue.size() > 0;
    }

    @Override
    protected Bundle createArguments() {
        // Builds arguments for the head of the queue; the continue flag tells loadInBackground
        // whether the path is a page cursor rather than a folder path.
        return createArguments(folderQueue.firstPath(), folderQueue.firstContinue());
    }

    protected Bundle createArguments(String path, boolean next) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putBoolean("nextPage", next);
        return bundle;
    }

    @Override
    protected void loadInBackground(Bundle args) throws Exception {
        try {
            DbxClientV2Base api = App.getDropbox();

            String path = args.getString("path");
            // On later pages "path" holds a cursor, so albumPath carries the real folder path
            // across page loads; on a first page it falls back to path.
            String albumPath = args.getString("albumPath", path);

            ListFolderResult result;
            if (args.getBoolean("nextPage")) {
                result = api.files().listFolderContinue(path);
            } else {
                result = api.files().listFolderBuilder(path)
                        .withIncludeMediaInfo(true)
                        .withIncludeDeleted(false)
                        .start();

            }

            // The name is read before remove so it is still available for the album and for
            // re-queueing the cursor.
            String name = folderQueue.getName(path);
            folderQueue.remove(path);
            onFolderLoad(albumPath, name, result);

            // The cursor is queued even though the next page is started below, so a chain that
            // stops here can still resume that page from the queue.
            if (result.getHasMore()) {
                folderQueue.add(name, result.getCursor(), true);
            }

            // Stop chaining when nobody observes; queued folders and cursors wait for retryLoad.
            if (!hasActiveObservers()) {
                return;
            }

            //next page?
            if (result.getHasMore()) {
                Bundle nextArgs = createArguments(result.getCursor(), true);
                nextArgs.putString("albumPath", albumPath);
                startLoader(nextArgs);
            } else {
                //next folder
                if (folderQueue.size() > 0) {
                    // Otherwise take the head of the queue, which may be a subfolder queued by
                    // onFolderLoad.
                    startLoader(createArguments());
                }
            }
        } catch (NetworkIOException e) {
            // Network failures are rethrown as the app's connection exception; access errors clear
            // the stored token and the client, so canLoad fails until a new token exists.
            throw new APIConnectionException(e);
        } catch (AccessErrorException e) {
            PropertiesService.getInstance().setDropboxAccessToken(null);
            App.destroyDropbox();
            throw e;
        }
    }


    /**
     * Queues every subfolder on the listed page and collects matching files, each given a
     * Dropbox-scheme URL on its lowercased path that is used for both image URLs. A page with no
     * images posts nothing, though its subfolders stay queued.
     */
    private void onFolderLoad(String path, String name, ListFolderResult result) {

        List<GalleryImageInfo> images = new ArrayList<>(result.getEntries().size());
        for (Metadata entry : result.getEntries()) {

            if (entry instanceof FolderMetadata) {
                //subfolder is queued for loading
                folderQueue.add(entry.getName(), entry.getPathLower(), false);
            } else if (entry instanceof FileMetadata) {
                FileMetadata file = (FileMetadata) entry;
                for (String ext : okFileExtensions) {
                    if (file.getName().toLowerCase().endsWith(ext)) {
                        String imageUrl = AppImageDownloader.Scheme.DROPBOX.wrap(entry.getPathLower());
                        images.add(new GalleryImageInfo(0, entry.getPathLower(), imageUrl, imageUrl, file.getClientModified(), false, false));
                    }
                }
            }
        }

        if (images.size() == 0) {
            return;
        }

        DropboxAlbum newAlbum = new DropboxAlbum(path, name, images);
        loadedAlbums = mergeToAlbums(loadedAlbums, newAlbum);
        // A copy is posted so observers never hold the list that later loads mutate; the album
        // objects themselves are shared.
        postValue(new ArrayList<>(loadedAlbums));
    }

    /**
     * Pages of one folder share a path, so a later page's items are appended to the existing album
     * instead of adding a duplicate; for example, two pages of /trip with 3 and 2 images give one
     * album of 5.
     */
    private List<DropboxAlbum> mergeToAlbums(List<DropboxAlbum> albums, DropboxAlbum newAlbum) {
        if (albums == null) {
            albums = new ArrayList<>();
        }
        for (DropboxAlbum album : albums) {
            if (album.getPath().equals(newAlbum.getPath())) {
                album.addItems(newAlbum.getItems());
                return albums;
            }
        }
        albums.add(newAlbum);
        return albums;
    }
}
