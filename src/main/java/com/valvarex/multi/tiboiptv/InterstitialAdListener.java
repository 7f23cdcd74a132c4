/*
 * Ad listener for the category screen's interstitial. It retries failed loads and plays the
 * selected channel when the ad is closed. It shares the activity's channel and playUrl fields with
 * the tap handlers, which set them before showing the ad.
 */
package com.valvarex.multi.tiboiptv;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial listener for CategoryItemActivityTibo. A failed load is retried once with the same request.
 * a() (ad closed) plays the channel chosen on the last tap.
 */
class InterstitialAdListener extends AdListener {
    final CategoryItemActivityTibo activity;
    final AdRequest adRequest;
    // set while the one reload after a failed load runs; its own failure is not reloaded again
    boolean retried;

    InterstitialAdListener(CategoryItemActivityTibo _context, AdRequest _adRequest) {
        this.activity = _context;
        this.adRequest = _adRequest;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load is reloaded once; the reload's failure waits for the next tap's load.
        retried = !retried;
        // Trace: the first failure sets the flag and reloads; if that reload fails, the flag flips
        // back and no reload follows; the next failure retries again.
        if (retried) {
            this.activity.interstitialAd.loadAd(this.adRequest);
        }
    }

    @Override
    public void onAdLoaded() {
        // A successful load resets the flag, so the next failure gets its own retry.
        retried = false;
    }

    @Override
    public void onAdClosed() {
        // The values are read when the ad closes, so the channel from the latest tap is the one
        // played.
        ChannelLauncher.playTiboChannel(this.activity,
                this.activity.channel.getChannelType(),
                this.activity.playUrl,
                this.activity.channel.getChannelTitle(),
                this.activity.channel.getChannelDesc(),
                this.activity.channel.getChannelRefer());
    }
}
