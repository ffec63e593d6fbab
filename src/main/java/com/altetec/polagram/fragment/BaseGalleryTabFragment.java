/*
 * Declares what a gallery tab must supply: its picture source, and a download task for a remote
 * image and a local target folder.
 */
package com.altetec.polagram.fragment;

import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.service.DownloadService;

import java.io.File;

public abstract class BaseGalleryTabFragment extends BaseFragment
{
	public abstract GalleryPictureSource getPictureSource();

	public abstract DownloadService.DownloadTask createPictureDownloadTask(String localFileName, String remoteName, String imageUrl, File targetFolder);
}
