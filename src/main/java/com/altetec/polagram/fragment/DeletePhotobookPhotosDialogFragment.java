/*
 * Shows a fullscreen dialog that confirms deleting a photobook page, using page content borrowed
 * from the host EditPhotobookPhotosActivity. Confirming posts a DeletePhotobookPageEvent with
 * every id passed in. When more than one id is given, overlays on the first two photos post the
 * event for a single photo instead. The navigation icon, cancel and both delete paths dismiss the
 * dialog.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.altetec.polagram.R;
import com.altetec.polagram.activity.EditPhotobookPhotosActivity;
import com.altetec.polagram.event.DeletePhotobookPageEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.util.ViewHelper;

public class DeletePhotobookPhotosDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Values are kept in the fragment arguments so they survive recreation. eventId serves both as
     * the event's source id and as the view type passed to getDeleteViewContent.
     */
    public static DeletePhotobookPhotosDialogFragment createInstance(int eventId, int photoIndex, long[] currentItemsIds) {
        Bundle args = new Bundle();
        args.putInt("eventId", eventId);
        args.putInt("page", photoIndex);
        args.putLongArray("itemsIds", currentItemsIds);

        DeletePhotobookPhotosDialogFragment dialog = new DeletePhotobookPhotosDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    public DeletePhotobookPhotosDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Polagram_Theme_Dialog_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_delete_photobook_photos, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.delete_photobook_photos_toolbar);
        toolbar.setTitle(R.string.photobook_delete_page);
        toolbar.setNavigationIcon(ViewHelper.getResIdFromAttribute(toolbar.getContext(), R.attr.homeAsUpIndicator));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeletePhotobookPhotosDialogFragment.this.dismiss();
            }
        });

        view.findViewById(R.id.delete_photobook_photos_confirm).setOnClickListener(this);
        view.findViewById(R.id.delete_photobook_photos_cancel).setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be EditPhotobookPhotosActivity, or the cast throws. This runs after the
        // view exists because updateContentView looks up views through getDialog.
        updateContentView((EditPhotobookPhotosActivity) getActivity());
    }

    @Override
    public void onClick(View v) {
        // Cancel and confirm share this handler; only confirm posts the event, and both dismiss.
        if (v.getId() == R.id.delete_photobook_photos_confirm) {
            int sourceEventId = getArguments().getInt("eventId");
            int page = getArguments().getInt("page");
            long[] itemIds = getArguments().getLongArray("itemsIds");
            EventBus.getInstance().post(new DeletePhotobookPageEvent(getActivity(), sourceEventId, page, itemIds));
        }
        dismiss();
    }

    public void updateContentView(EditPhotobookPhotosActivity activity) {
        int pageViewType = getArguments().getInt("eventId");
        int pageIndex = getArguments().getInt("page");

        // If the activity returns no view, the container keeps its current content. With more than
        // one id, only the first two ids get overlays, each tagged with its id, and the hint is
        // shown; further ids are deleted only through confirm.
        ViewGroup container = (ViewGroup) getDialog().findViewById(R.id.delete_photobook_photos_content);
        View view = activity.getDeleteViewContent(pageViewType, pageIndex, container);
        if (view != null) {
            long[] itemsIds = getArguments().getLongArray("itemsIds");
            if (itemsIds.length > 1) {
                ImageView left = (ImageView) view.findViewById(R.id.edit_product_photo_pic1_overlay);
                left.setTag(itemsIds[0]);
                left.setImageResource(R.drawable.ic_delete_inverted);
                left.setOnClickListener(itemDeleteClickListener);
                left.setVisibility(View.VISIBLE);

                ImageView right = (ImageView) view.findViewById(R.id.edit_product_photo_pic2_overlay);
                right.setTag(itemsIds[1]);
                right.setImageResource(R.drawable.ic_delete_inverted);
                right.setOnClickListener(itemDeleteClickListener);
                right.setVisibility(View.VISIBLE);

                getDialog().findViewById(R.id.delete_photobook_photos_hint).setVisibility(View.VISIBLE);
            }
            container.removeAllViews();
            container.addView(view);
        }
    }

    private final View.OnClickListener itemDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pageViewType = getArguments().getInt("eventId");
            int pageIndex = getArguments().getInt("page");
            // The tag is the Long id set in updateContentView, so the event carries just that one
            // photo.
            long[] itemIds = new long[] { (Long) v.getTag() };

            EventBus.getInstance().post(new DeletePhotobookPageEvent(getActivity(), pageViewType, pageIndex, itemIds));
            dismiss();
        }
    };
}
