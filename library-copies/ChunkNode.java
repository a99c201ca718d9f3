/*
 * Node in a singly linked chain of chunks, covering offsets from start up to end with an optional
 * payload.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzmz;

public final class ChunkNode {
    public final long start;
    public final long end;
    public boolean flag;
    @Nullable public zzmz payload;
    @Nullable public ChunkNode next;

    public ChunkNode(long start, int length) {
        this.start = start;
        // end is start plus length, so a node built at 100 with length 50 ends at 150.
        end = start + length;
    }

    /**
     * Clears only this node's payload and hands back the following node, so a caller can walk the
     * chain clearing as it goes.
     */
    public final ChunkNode releaseAndGetNext() {
        payload = null;
        ChunkNode temp = next;
        return temp;
    }

}
