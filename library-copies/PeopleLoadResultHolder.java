/*
 * Load result that carries only a Status: it has no person buffer, no page token and nothing to
 * release.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.model.people.PersonBuffer;

public final class PeopleLoadResultHolder implements People.LoadPeopleResult {

    public final Status status;

    public PeopleLoadResultHolder(PlusApiCall plusApiCall, Status status) {

        this.status = status;

    }

    /**
     * Always returns null, so callers must check getStatus before using the buffer.
     */
    @Override
    public final PersonBuffer getPersonBuffer() {

        return null;

    }

    @Override
    public final String getNextPageToken() {

        return null;

    }

    @Override
    public final Status getStatus() {

        return status;

    }

    @Override
    public final void release() { }

}
