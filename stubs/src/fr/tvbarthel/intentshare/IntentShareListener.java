package fr.tvbarthel.intentshare;

/**
 * Stand-in for the IntentShare library (not served by any registry): told which app the user
 * picked in the share chooser. Android reports no cancelled chooser, so onCanceled is not called
 * by the stand-in.
 */
public abstract class IntentShareListener {

    public abstract void onCompleted(String packageName);

    public abstract void onCanceled();
}
