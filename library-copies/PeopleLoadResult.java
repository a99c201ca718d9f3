/*
 * Holds the outcome of a people load: its status, an optional page token, and a PersonBuffer
 * wrapped around the returned DataHolder. getPersonBuffer returns null when no holder was
 * supplied. release frees the buffer only when one exists.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.model.people.PersonBuffer;

@VisibleForTesting
public final class PeopleLoadResult implements People.LoadPeopleResult {
    public final String nextPageToken;
    public final PersonBuffer personBuffer;
    public final Status status;

    public PeopleLoadResult(Status status, DataHolder dataHolder, String nextPageToken) {
        this.status = status;
        this.nextPageToken = nextPageToken;
        // A null DataHolder leaves personBuffer null, so callers of getPersonBuffer have to handle
        // null.
        this.personBuffer = dataHolder != null ? new PersonBuffer(dataHolder) : null;
    }

    @Override
    public final String getNextPageToken() {
        return this.nextPageToken;
    }

    @Override
    public final PersonBuffer getPersonBuffer() {
        return this.personBuffer;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void release() {
        AbstractDataBuffer buffer = this.personBuffer;
        // The null guard lets release be called safely on results built without data.
        if (buffer != null) {
            buffer.release();
        }
    }
}
