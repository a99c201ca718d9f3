/*
 * Reports the result of a share chooser to the QR link fragment. On completion the chosen package
 * name is stored through setSharedLinkId; a cancel leaves the fragment unchanged.
 */
package unnamed;

import com.brideza.enterprise.fragment.GenerateQRLinkFragment;

import fr.tvbarthel.intentshare.IntentShareListener;

public class QrShareListener extends IntentShareListener{
    public final GenerateQRLinkFragment fragment;

    public QrShareListener(GenerateQRLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(String chosenPackageName) {
        GenerateQRLinkFragment.setSharedLinkId(fragment, chosenPackageName);
    }

    @Override
    public void onCanceled() {
        // do nothing
    }
}
