/*
 * Shows a dialog that reports a failed download for one gallery picture, with its preview and two
 * buttons. createDialog stores the message and the picture as fragment arguments, and onCreateView
 * and onClick both read them back. Accepting posts a retry event carrying the picture on the app's
 * event bus, and either button closes the dialog.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.GalleryPicture;
import com.altetec.polagram.event.DownloadTaskRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.service.ImageService;

public class DownloadTaskErrorDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Use this factory instead of the constructor: the values are kept in the arguments bundle
     * under the "message" and "picture" keys, which both later methods read.
     */
    public static DownloadTaskErrorDialogFragment createDialog(String message, GalleryPicture pic)  {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putParcelable("picture", pic);

        DownloadTaskErrorDialogFragment dialog = new DownloadTaskErrorDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    public DownloadTaskErrorDialogFragment() {
        // The untitled style is set in the constructor so that it is in place before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();

        final View v = inflater.inflate(R.layout.dialog_download_task_error, container, false);

        TextView messageView = v.findViewById(R.id.dialog_download_task_error_message);
        messageView.setText(args.getString("message"));

        GalleryPicture pic = args.getParcelable("picture");
        // A picture must have been supplied, because getPreviewUri is called on it without a null
        // check.
        ImageService.INSTANCE.displayImage(pic.getPreviewUri(), (ImageView) v.findViewById(R.id.dialog_download_task_error_pic));

        v.findViewById(R.id.dialog_download_task_decline).setOnClickListener(this);
        v.findViewById(R.id.dialog_download_task_accept).setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {

        // Only the accept button posts the retry event; decline goes straight to dismiss.
        if (v.getId() == R.id.dialog_download_task_accept) {
            GalleryPicture pic = getArguments().getParcelable("picture");
            DownloadTaskRetryEvent event = new DownloadTaskRetryEvent(getActivity(), pic);
            EventBus.getInstance().post(event);
        }

        // Runs for both buttons, so the dialog closes whichever one was pressed.
        dismiss();
    }
}
