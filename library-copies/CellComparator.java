/*
 * Orders table cells by row key first, falling back to column key only when the rows compare
 * equal.
 */
package unnamed;

import com.google.common.collect.Table;

import java.util.Comparator;

public final class CellComparator implements Comparator<Table.Cell> {
    public final Comparator rowComparator;
    public final Comparator columnComparator;

    public CellComparator(Comparator comparator, Comparator comparator2) {
        this.rowComparator = comparator;
        this.columnComparator = comparator2;
    }

    @Override
    public int compare(Table.Cell cell, Table.Cell cell2) {
        int i = 0;
        // A null row comparator treats all rows as equal, so the column comparator decides; with
        // both comparators null, every pair of cells compares as 0.
        int compare = this.rowComparator == null ? 0 : this.rowComparator.compare(cell.getRowKey(), cell2.getRowKey());
        if (compare != 0) {
            return compare;
        }
        if (this.columnComparator != null) {
            i = this.columnComparator.compare(cell.getColumnKey(), cell2.getColumnKey());
        }
        return i;
    }
}
