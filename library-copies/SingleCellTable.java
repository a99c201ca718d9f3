/*
 * Immutable table that holds exactly one cell, with row key, column key and value fixed at
 * construction. Each view is built fresh from those three fields and holds one entry, except
 * column, which is empty for any column key other than the stored one.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Table;

import java.util.Map;

@GwtCompatible
public class SingleCellTable<R, C, V> extends ImmutableTable<R, C, V> {
    public final R rowKey;
    public final C columnKey;
    public final V value;

    /**
     * The cell is split into its three parts, so a null part fails the checks in the other
     * constructor with NullPointerException.
     */
    public SingleCellTable(final Table.Cell<R, C, V> cell) {
        this(cell.getRowKey(), cell.getColumnKey(), cell.getValue());
    }

    public SingleCellTable(final R rowKey, final C columnKey, final V value) {
        // Rejecting nulls here lets every view below hold these values in immutable collections,
        // which do not accept null.
        this.rowKey = Preconditions.checkNotNull(rowKey);
        this.columnKey = Preconditions.checkNotNull(columnKey);
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public ImmutableSet<Table.Cell<R, C, V>> b() {
        return ImmutableSet.of(ImmutableTable.a(rowKey, columnKey, value));
    }

    @Override
    public ImmutableCollection<V> c() {
        return ImmutableSet.of(value);
    }

    @Override
    public ImmutableMap<R, V> column(C columnKey) {
        // A null argument throws before the lookup, even though no cell could match it.
        Preconditions.checkNotNull(columnKey);
        // For example, with the cell (r, c, v), column(c) returns {r=v} and any other column key
        // returns an empty map.
        return containsColumn(columnKey)
                ? ImmutableMap.of(rowKey, value)
                : ImmutableMap.<R, V>of();
    }

    @Override
    public ImmutableMap<C, Map<R, V>> columnMap() {
        return ImmutableMap.<C, Map<R, V>>of(columnKey, ImmutableMap.of(rowKey, value));
    }

    @Override
    public ImmutableMap<R, Map<C, V>> rowMap() {
        return ImmutableMap.<R, Map<C, V>>of(rowKey, ImmutableMap.of(columnKey, value));
    }

    @Override
    public int size() {
        // Fixed at one because the three final fields hold the only cell.
        return 1;
    }
}
