/*
 * Shows the user's referral code, the credit it has earned and the referral bonus, and lets the
 * user copy the code or share an invite link. The current code is read from UserService's LiveData
 * when the view is created and kept in the referralCode field, which the LiveData observer then
 * refreshes. Currency and referral-code events from the event bus also redraw the screen, but only
 * while the fragment is resumed. Copy and share ask UserService for a fresh code when none is
 * loaded yet. Sharing fetches a short link from ShareUrlGenerator, fills a text template and opens
 * a chooser; on API 22 and later, the chooser reports the picked target to ShareBroadcastReceiver.
 */
package com.altetec.polagram.fragment;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.google.common.eventbus.Subscribe;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.altetec.polagram.R;
import com.altetec.polagram.ShareBroadcastReceiver;
import com.altetec.polagram.domain.ReferralCode;
import com.altetec.polagram.event.CurrencyChangeEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.ReferralCodeChangeEvent;
import com.altetec.polagram.service.ConfigService;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.UserService;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.Logger;
import com.altetec.polagram.util.MapFormat;
import com.altetec.polagram.util.ShareUrlGenerator;
import com.altetec.polagram.util.ViewHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ReferralsAvailableFragment extends BaseFragment {

    /**
     * Latest referral code, or null until one is loaded; copy, share and most of updateViews
     * depend on whether it is null.
     */
    private ReferralCode referralCode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.referrals_available, container, false);

        // The illustration is swapped in only when the configured bonus is positive; otherwise the
        // layout's own image stays.
        if (ConfigService.INSTANCE.getConfig().getReferralBonus() > 0)
            ((ImageView) root.findViewById(R.id.referrals_pic)).setImageResource(R.drawable.referrals_illustration);

        // The preloader starts visible, and updateViews hides it once a referral code is present.
        root.findViewById(R.id.referrals_preloader).setVisibility(View.VISIBLE);
        root.findViewById(R.id.referrals_copy).setOnClickListener(v -> this.onCopyCodeClick(v));
        root.findViewById(R.id.referrals_invite).setOnClickListener(v -> this.onShareCodeClick(v));

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The value is read up front so that updateViews below can fill the screen at once, before
        // the observer gets its first delivery when the view lifecycle starts.
        this.referralCode = UserService.INSTANCE.getReferralCodeLiveData().getValue();
        UserService.INSTANCE.getReferralCodeLiveData().observe(
                getViewLifecycleOwner(),
                referralCodeObserver
        );

        this.updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause limits event handling to while the
        // fragment is in the foreground.
        EventBus.register(eventListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.unregister(eventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.unregister(eventListener);
    }

    /**
     * Neither handler reads its event; updateViews fetches the currency and bonus fresh on each
     * call.
     */
    private final Object eventListener = new Object() {
        @Subscribe
        public void onCurrencyChange(CurrencyChangeEvent event) {
            if (isActivityValid())
                updateViews();
        }

        @Subscribe
        public void onReferralCodeChange(ReferralCodeChangeEvent event) {
            if (isActivityValid())
                updateViews();
        }
    };

    /**
     * Bound to the view lifecycle in onViewCreated, so it stops receiving once the view is
     * destroyed.
     */
    private final Observer<ReferralCode> referralCodeObserver = referralCode -> {
        this.referralCode = referralCode;
        this.updateViews();
    };

    /**
     * getView() must be non-null here. With no code yet, the code text is cleared, the preloader
     * is shown, copy is hidden and invite is disabled, while the pot text keeps whatever it last
     * held.
     */
    private void updateViews() {
        String currency = PricesService.getInstance().getCurrency();
        Double bonus = ConfigService.INSTANCE.getConfig().getReferralBonus();
        String displayPrice = ViewHelper.getDisplayPrice(currency, bonus);

        TextView bonusNote = getView().findViewById(R.id.referrals_bonus_note);
        // The same formatted bonus fills both format arguments of the note.
        bonusNote.setText(getString(R.string.referrals_share_note, displayPrice, displayPrice));

        TextView code = getView().findViewById(R.id.referrals_code);
        code.setText(this.referralCode != null ? this.referralCode.getCode() : null);

        if (this.referralCode != null) {
            // The pot is formatted in the same currency as the bonus and is refreshed only when a
            // code is present.
            String price = ViewHelper.getDisplayPrice(currency, this.referralCode.getTotalPot());
            TextView pot = getView().findViewById(R.id.referrals_pot);
            pot.setText(getString(R.string.referrals_credits, price));
        }

        // INVISIBLE rather than GONE keeps the layout from shifting when the preloader and copy
        // button swap.
        getView().findViewById(R.id.referrals_preloader).setVisibility(
                this.referralCode != null ? View.INVISIBLE : View.VISIBLE
        );
        getView().findViewById(R.id.referrals_copy).setVisibility(
                this.referralCode != null ? View.VISIBLE : View.INVISIBLE
        );

        getView().findViewById(R.id.referrals_invite).setEnabled(this.referralCode != null);
    }

    private void onCopyCodeClick(View view) {
        // With no code loaded, a tap only asks UserService for a refresh and copies nothing.
        if (this.referralCode == null) {
            UserService.INSTANCE.updateReferralCode();
            return;
        }

        // Any failure is shown as a long toast with the exception message, and the analytics event
        // is sent only after the copy succeeds.
        try {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, this.referralCode.getCode());
            clipboard.setPrimaryClip(clip);

            Toast.makeText(getContext(), R.string.referrals_copy_success, Toast.LENGTH_SHORT).show();
            AnalyticsEventHelper.onShareReferralCode("Copy", referralCode.getCode());
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void onShareCodeClick(View view) {
        // Same guard as copy: with no code, the tap only requests a refresh.
        if (this.referralCode == null) {
            UserService.INSTANCE.updateReferralCode();
            return;
        }
        this.generateUrlAndShareIt();
    }

    /*REQUEST To get Invite Link*/
    private void generateUrlAndShareIt() {

        // The loader stays up, and invite stays disabled, until openIntent hides it after the link
        // arrives.
        toggleLoaderVisibility(true);
        // The callback passes the short link to openIntent, and its null return only satisfies the
        // callback's return type.
        ShareUrlGenerator.INSTANCE.generateUrl(shortLink -> {
            Logger.debug("ShareUrlGenerator Referral", shortLink.toString());
            this.openIntent(shortLink);
            return null;
        });
    }

    /* To download image*/
    private void downloadAndShareImage() {

        toggleLoaderVisibility(true);
        Uri url = ShareUrlGenerator.INSTANCE.getImageUrl(this.referralCode.getCode());

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url.toString()).build();
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                // Saves the image to local device cache
                Bitmap bmp = BitmapFactory.decodeStream(response.body().byteStream());
                try {
                    File dir = new File(getContext().getCacheDir(), "shareImage");
                    dir.mkdirs();
                    FileOutputStream out = new FileOutputStream(dir + "/image.jpg");
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //Share the image using intents
                try {
                    File dir = new File(getContext().getCacheDir(), "shareImage");
                    File file = new File(dir, "image.jpg");

                    Uri uri = FileProvider.getUriForFile(getContext(),
                            getContext().getPackageName() + ".provider", file);

                    if (uri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);

                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setDataAndType(uri, getContext().getContentResolver().getType(uri));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "coucou");

                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_promo_title)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                getActivity().runOnUiThread(() -> toggleLoaderVisibility(false));
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                System.out.println("request failed: " + e.getMessage());
            }
        });
    }

    private void openIntent(Uri shortlink) {
        // The link may come back after the user left the screen; then nothing is shared.
        if (getActivity() == null) return;

        // getMessage returns an empty string if the context is gone.
        String message = this.getMessage(shortlink);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.setType("text/plain");

        //Intent receiver
        Intent intentReceiver = new Intent(getContext(), ShareBroadcastReceiver.class);
        // The shared code travels in the broadcast so the receiver knows which code was sent.
        intentReceiver.putExtra("referralCode", referralCode.getCode());

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across shares and
        // replaces its extras, so the receiver sees the most recently shared code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 1, intentReceiver, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent = Intent.createChooser(shareIntent, getString(R.string.share_promo_title));
        // The createChooser overload that takes an IntentSender exists from API 22 and fires the
        // broadcast when a target is chosen; older devices get the plain chooser with no callback.
        startActivity( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                ? Intent.createChooser(shareIntent, getString(R.string.share_promo_title), pendingIntent.getIntentSender())
                : intent);


        // Posted through runOnUiThread so the view changes happen on the main thread, whichever
        // thread delivered the link.
        getActivity().runOnUiThread(() -> toggleLoaderVisibility(false));
    }

    /**
     * Fills a template with three keys: promo_code, the formatted referral bonus as amount, and
     * the short link. For example, code ABC with a link yields the fallback message with those
     * values substituted for its matching placeholders.
     */
    private String getMessage(Uri url) {

        Context context = getContext();
        if(context ==  null) return "";

        String currency = PricesService.getInstance().getCurrency();
        Double bonus = ConfigService.INSTANCE.getConfig().getReferralBonus();
        String amount = ViewHelper.getDisplayPrice(currency, bonus);

        HashMap<String, String> arguments = new HashMap<>();
        arguments.put("promo_code", this.referralCode.getCode());
        arguments.put("amount", amount);
        arguments.put("link", url.toString());

        return MapFormat.formatWithMap(context.getString(R.string.share_promo_message_fallback), arguments);
    }

    /**
     * true shows the preloader, hides the code text and disables invite, and false reverses all
     * three. The copy button is left as it is, and nothing happens once the view is gone.
     */
    private void toggleLoaderVisibility(boolean enabled) {
        if (this.getView() == null) return;

        this.getView().findViewById(R.id.referrals_preloader).setVisibility(
                enabled ? View.VISIBLE : View.INVISIBLE
        );
        this.getView().findViewById(R.id.referrals_code).setVisibility(
                enabled ? View.INVISIBLE : View.VISIBLE
        );

        this.getView().findViewById(R.id.referrals_invite).setEnabled(!enabled);
    }
}
