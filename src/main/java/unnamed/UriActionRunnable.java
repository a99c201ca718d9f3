/*
 * Task that captures a helper, a flag, a Uri and two strings, so that a call to
 * MediaShareHelper.handleUri with all five can be scheduled and run later.
 */
package unnamed;

import android.net.Uri;

public final class UriActionRunnable implements Runnable {
    public final MediaShareHelper helper;
    public final boolean flag;
    public final Uri uri;
    public final String text;
    public final String extraText;

    public UriActionRunnable(MediaShareHelper helper, boolean flag, Uri uri, String text, String extraText) {
        this.helper = helper;
        this.flag = flag;
        this.uri = uri;
        this.text = text;
        this.extraText = extraText;
    }

    @Override
    public final void run() {
        MediaShareHelper.handleUri(this.helper, this.flag, this.uri, this.text, this.extraText);
    }
}
