/*
 * Reports a finished share to Send1QRCardFragment's static onShareCompleted, with the package name
 * of the app that received it; a cancelled share does nothing.
 */
package unnamed;

import com.brideza.enterprise.fragment.Send1QRCardFragment;

import fr.tvbarthel.intentshare.IntentShareListener;

public class Send1QRShareListener extends IntentShareListener
{
    public final Send1QRCardFragment send1QRFragment;

    public Send1QRShareListener(Send1QRCardFragment send1QRFragment)
    {
        this.send1QRFragment = send1QRFragment;
    }

    @Override
    public void onCompleted(String targetPackageName)
    {
        Send1QRCardFragment.onShareCompleted(send1QRFragment,targetPackageName);
    }

    @Override
    public void onCanceled()
    {
        //Do nothing
    }
}
