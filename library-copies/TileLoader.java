/*
 * Runs the background side of paged list loading: items are grouped into tiles of mTileSize
 * positions, filled from the data callback and sent to the main-thread proxy tagged with the
 * current generation. loadedTiles records which tile starts have been sent, updateRange turns a
 * visible range and a wider prefetch range into tile loads, and trimCache evicts tiles far from
 * the prefetch range before each new tile is stored. Recycled tiles are kept in a linked free list
 * and reused, and refresh starts a new generation with an empty record.
 */
package unnamed;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.AsyncListUtil;
import androidx.recyclerview.widget.ThreadUtil;
import androidx.recyclerview.widget.TileList;

public class TileLoader implements ThreadUtil.BackgroundCallback {
    /**
     * Head of the free list of recycled tiles, linked through mNext; null when empty.
     */
    public TileList.Tile recycledHead;
    public final AsyncListUtil listUtil;
    /**
     * Keys are tile start positions kept sorted, so keyAt(0) and the last key are the lowest and
     * highest loaded tiles.
     */
    public final SparseBooleanArray loadedTiles = new SparseBooleanArray();
    /**
     * Set by refresh and passed with every addTile and removeTile call.
     */
    public int generation;
    public int itemCount;
    /**
     * Tile-aligned bounds of the prefetch range, set by updateRange and read by trimCache.
     */
    public int prefetchStart;
    public int prefetchEnd;
    
    public TileLoader(AsyncListUtil asyncListUtil) {
        this.listUtil = asyncListUtil;
    }
    
    public final TileList.Tile obtainTile() {
        TileList.Tile recycledTile = this.recycledHead;
        if (recycledTile != null) {
            this.recycledHead = recycledTile.mNext;
            return recycledTile;
        }
        // Free list empty: allocate a new tile sized for mTileSize items.
        return new TileList.Tile(this.listUtil.mTClass, this.listUtil.mTileSize);
    }
    
    // Evicts the tile farthest from the prefetch range until the cache is below its limit.
    public final void trimCache(int direction) {
        int cachedTileCount = this.listUtil.mDataCallback.getMaxCachedTiles();
        // Runs while the count is at or above the limit, leaving one slot for the tile about to be
        // stored.
        while (this.loadedTiles.size() >= cachedTileCount) {
            final int firstKey = this.loadedTiles.keyAt(0);
            final int lastKey = this.loadedTiles.keyAt(this.loadedTiles.size() - 1);
            final int distanceBefore = this.prefetchStart - firstKey;
            final int distanceAfter = lastKey - this.prefetchEnd;
            // Prefetch 40 to 80 with tiles loaded 0 to 120: distanceBefore 40 and distanceAfter
            // 40, so tile 0 goes first; hint 2 always prefers the low end while it lies before
            // prefetchStart.
            if (distanceBefore > 0 && (distanceBefore >= distanceAfter || direction == 2)) {
                this.evictTile(firstKey);
            }
            else {
                // Trimming ends once the highest tile is not past prefetchEnd, even if the cache
                // is still full.
                if (distanceAfter <= 0 || (distanceBefore >= distanceAfter && direction != 1)) {
                    break;
                }
                this.evictTile(lastKey);
            }
        }
    }
    
    public final void loadRange(final int firstStart, final int lastStart, final int scrollHint, final boolean backwards) {
        for (int position = firstStart; position <= lastStart; position += this.listUtil.mTileSize) {
            // Backwards walks the same starts in reverse: first 0, last 60, step 20 gives 60, 40,
            // 20, 0.
            this.listUtil.mBackgroundProxy.loadTile(backwards ? (lastStart + firstStart - position) : position, scrollHint);
        }
    }
    
    public final void storeTile(final TileList.Tile tile) {
        this.loadedTiles.put(tile.mStartPosition, true);
        // Recorded as loaded before being handed to the main thread.
        this.listUtil.mMainThreadProxy.addTile(this.generation, tile);
    }
    
    public final int tileStart(final int position) {
        // Rounds down to a tile boundary: with tile size 20, position 47 gives 40.
        return position - position % this.listUtil.mTileSize;
    }
    
    public final boolean isTileLoaded(final int position) {
        // Only tile starts are keys; any other position reads as not loaded.
        return this.loadedTiles.get(position);
    }
    
    public final void evictTile(final int position) {
        this.loadedTiles.delete(position);
        this.listUtil.mMainThreadProxy.removeTile(this.generation, position);
    }
    
    @Override
    public void loadTile(final int mStartPosition, final int scrollHint) {
        if (!this.isTileLoaded(mStartPosition)) {
            final TileList.Tile obtainTile = this.obtainTile();
            obtainTile.mStartPosition = mStartPosition;
            // The last tile can be short: 95 items with tile size 20 gives the tile at 80 only 15.
            obtainTile.mItemCount = Math.min(this.listUtil.mTileSize, this.itemCount - obtainTile.mStartPosition);
            this.listUtil.mDataCallback.fillData(obtainTile.mItems, obtainTile.mStartPosition, obtainTile.mItemCount);
            // Trimming before storing keeps the new tile out of the eviction candidates.
            this.trimCache(scrollHint);
            this.storeTile(obtainTile);
        }
    }
    
    @Override
    public void recycleTile(final TileList.Tile tile) {
        // The data callback releases the items before the tile joins the free list.
        this.listUtil.mDataCallback.recycleData(tile.mItems, tile.mItemCount);
        tile.mNext = this.recycledHead;
        this.recycledHead = tile;
    }
    
    @Override
    public void refresh(final int generation) {
        this.generation = generation;
        // Clears the record without calling removeTile for each tile.
        this.loadedTiles.clear();
        this.itemCount = this.listUtil.mDataCallback.refreshData();
        this.listUtil.mMainThreadProxy.updateItemCount(this.generation, this.itemCount);
    }
    
    @Override
    public void updateRange(final int rangeStart, final int rangeEnd, final int extRangeStart, final int extRangeEnd, final int scrollHint) {
        if (rangeStart > rangeEnd) {
            // An empty visible range loads nothing and leaves the prefetch bounds unchanged.
            return;
        }
        final int firstTile = this.tileStart(rangeStart);
        final int lastTile = this.tileStart(rangeEnd);
        this.prefetchStart = this.tileStart(extRangeStart);
        this.prefetchEnd = this.tileStart(extRangeEnd);
        // Hint 1 loads from the last visible tile back to prefetchStart, then forward past it to
        // prefetchEnd; otherwise forward from the first visible tile, then back from the tile
        // before it.
        if (scrollHint == 1) {
            this.loadRange(this.prefetchStart, lastTile, scrollHint, true);
            this.loadRange(lastTile + this.listUtil.mTileSize, this.prefetchEnd, scrollHint, false);
        }
        else {
            this.loadRange(firstTile, this.prefetchEnd, scrollHint, false);
            this.loadRange(this.prefetchStart, firstTile - this.listUtil.mTileSize, scrollHint, true);
        }
    }
}
