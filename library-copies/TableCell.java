/*
 * One cell of an array table, addressed by a flat row-major index; its keys and value are read
 * from the table when asked.
 */
package unnamed;

import com.google.common.collect.ArrayTable;
import com.google.common.collect.Tables;

public class TableCell extends Tables.a {
    public final int rowIndex;
    public final int columnIndex;
    public final int index;
    public final ArrayTableView table;

    public TableCell(ArrayTableView table, int index) {
        this.table= table;
        this.index=index;
        // The divisor is the size of the list that getColumnKey indexes; with 3 entries, index 7
        // gives row 2 and column 1.
        rowIndex = index / ArrayTable.a(table.arrayTable).size();
        columnIndex = index % ArrayTable.a(table.arrayTable).size();
    }

    @Override
    public Object getColumnKey() {
        return ArrayTable.a(table.arrayTable).get(columnIndex);
    }

    @Override
    public Object getRowKey() {
        return ArrayTable.b(table.arrayTable).get(rowIndex);
    }

    @Override
    public Object getValue() {
        return table.arrayTable.at(rowIndex, columnIndex);
    }
}
