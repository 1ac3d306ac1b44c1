package control;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A read-only table that shows whatever a query returns: one column per result column, named by
 * its label, and one row per record. Values keep their JDBC types, so numbers sort as numbers.
 */
public class ResultSetTable extends JTable {

    /**
     * Replaces the model with the rows of rs. The result set is read to the end but not closed.
     */
    public void loadResultSet(ResultSet rs) {
        try {
            ResultSetMetaData metaData = rs.getMetaData();
            int columnCount = metaData.getColumnCount();

            Vector<String> columnNames = new Vector<String>();
            for (int i = 1; i <= columnCount; i++) {
                columnNames.add(metaData.getColumnLabel(i));
            }

            Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
            while (rs.next()) {
                Vector<Object> row = new Vector<Object>();
                for (int i = 1; i <= columnCount; i++) {
                    row.add(rs.getObject(i));
                }
                rows.add(row);
            }

            final Class[] columnClasses = new Class[columnCount];
            for (int i = 0; i < columnCount; i++) {
                try {
                    columnClasses[i] = Class.forName(metaData.getColumnClassName(i + 1));
                } catch (ClassNotFoundException e) {
                    columnClasses[i] = Object.class;
                }
            }

            setModel(new DefaultTableModel(rows, columnNames) {
                @Override
                public Class<?> getColumnClass(int columnIndex) {
                    return columnClasses[columnIndex];
                }

                @Override
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
