package unnamed;

import com.brideza.enterprise.fragment.Send1QRCardFragment;

/**
 * Shows the free account's interstitial ad once it has loaded (checked two seconds after the
 * request), while the screen is still there.
 */
public class InterstitialAdRunnable implements Runnable {
    public final Send1QRCardFragment fragment;

    public InterstitialAdRunnable(Send1QRCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.interstitialAd == null) return;
        if (fragment.interstitialAd.isLoaded()) {
            fragment.interstitialAd.show();
        }
    }
}
