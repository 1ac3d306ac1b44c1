/*
 * Lists, for one chosen month, each active employee with an SSS number, with their summed SSS
 * deductions and the matching bracket's contribution and ECC, then exports that list as a
 * semicolon-separated text file. The Load button builds and runs a SQL query, fills the result
 * table and totals two of its columns. Download Files reads that same table row by row, in its
 * current view order, to build the file. Loading must come first, because an empty table gives an
 * empty file. The static pad helpers format text and amounts into fixed-width columns.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import control.ResultSetTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 *
 * General Details:
 * 1. Each line starts with the employer SSS#
 * 2. Branch Code is always 000
 * 
 */

public class SSSDownload extends BaseReport {
    
    private JButton downloadFilesButton;
    private EntityManager entityManager;
    private JFileChooser fileChooser;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JButton loadButton;
    private JDateChooser paymentDateField;
    private JTextField paymentNoField;
    private ResultSetTable resultTable;
    private JFormattedTextField totalContField;
    private JFormattedTextField totalECCField;
    /**
     * Only the year and month of this date reach the query; the yyyyMM format drops the day.
     */
    private JDateChooser yearMonthField;
    
    public SSSDownload() {
        initComponents();
        
        // Runs after initComponents, so the base class gets the created table and entity manager
        // rather than the still-null fields.
        setBaseTable(resultTable);
        setBaseEntityManager(entityManager);
        
        // Steps back one month: go to the first of this month at midnight, subtract one day to
        // reach the last day of the previous month, then reset the day to 1. On 15 March this
        // gives 28 or 29 February, then 1 February. On 1 January it gives 1 December of the year
        // before.
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        date.add(Calendar.DAY_OF_MONTH, -1);
        date.set(Calendar.DAY_OF_MONTH, 1);
        // The period starts as the first day of last month.
        yearMonthField.setDate(date.getTime());

        setFieldProperties(yearMonthField);

    }

    /**
     * Adds up the CONT and ECC columns over every row of the result table and shows the sums in
     * the two total fields; with no rows both totals are 0. The Double casts assume the loaded
     * result set maps those columns to Double values.
     */
    private void refreshTotal() {
        double cont = 0,ecc = 0;
        
        if (resultTable.getRowCount() > 0) {
            for (int i = 0; i < resultTable.getRowCount(); i++) {
                // Columns 6 and 7 are CONT and ECC, in the SELECT order. A row that matched no
                // SSS bracket holds NULL there and adds nothing.
                if (resultTable.getValueAt(i, 6) != null) {
                    cont += (Double) resultTable.getValueAt(i, 6);
                }
                if (resultTable.getValueAt(i, 7) != null) {
                    ecc += (Double) resultTable.getValueAt(i, 7);
                }
            }
        }

        totalContField.setValue(cont);
        totalECCField.setValue(ecc);
    }
    

    @SuppressWarnings("unchecked")
    private void initComponents() {

        // At design time no entity manager is made, so the GUI builder can render the form without
        // a database; at run time a new factory for the PU persistence unit is created here.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        fileChooser = new JFileChooser();
        jScrollPane1 = new JScrollPane();
        resultTable = new ResultSetTable();
        loadButton = new JButton();
        yearMonthField = new JDateChooser();
        totalContField = new JFormattedTextField();
        jLabel7 = new JLabel();
        jLabel10 = new JLabel();
        totalECCField = new JFormattedTextField();
        jLabel11 = new JLabel();
        downloadFilesButton = new JButton();
        paymentNoField = new JTextField();
        jLabel12 = new JLabel();
        paymentDateField = new JDateChooser();
        jLabel13 = new JLabel();
        
        fileChooser.setName("fileChooser");

        jScrollPane1.setName("jScrollPane1");

        resultTable.setAutoCreateRowSorter(true);
        // The table starts with no rows and no columns until a query is loaded.
        resultTable.setModel(new DefaultTableModel(
            new Object[][] {

            },
            new String [] {

            }
        ));
        resultTable.setName("resultTable");
        jScrollPane1.setViewportView(resultTable);

        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.setName("loadButton");
        loadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        // Shows only month and year, matching the yyyyMM key that the query uses.
        yearMonthField.setDateFormatString("MMM yyyy");
        yearMonthField.setName("yearMonthField");

        totalContField.setName("totalContField");

        jLabel7.setText("Total Cont:");
        jLabel7.setName("jLabel7");

        jLabel10.setText("Period:");
        jLabel10.setName("jLabel10");

        // Shows the ECC total with grouping and two decimals, so 1234.5 appears as 1,234.50.
        totalECCField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalECCField.setName("totalECCField");

        jLabel11.setText("Total ECC:");
        jLabel11.setName("jLabel11");

        downloadFilesButton.setText("Download Files");
        downloadFilesButton.setName("downloadFilesButton");
        downloadFilesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                downloadFilesButtonActionPerformed(evt);
            }
        });

        paymentNoField.setName("paymentNoField");
        paymentNoField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                paymentNoFieldActionPerformed(evt);
            }
        });

        jLabel12.setText("Payment No:");
        jLabel12.setName("jLabel12");

        // dateFormat is not declared in this class; it comes from the superclass.
        paymentDateField.setDateFormatString(dateFormat);
        paymentDateField.setName("paymentDateField");

        jLabel13.setText("Payment Date:");
        jLabel13.setName("jLabel13");

        // Places the period and payment fields above the buttons, lets the result table fill the
        // middle and grow with the window, and right-aligns the two totals along the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 579, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel10)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(yearMonthField, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(loadButton)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(downloadFilesButton)))
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jLabel12)
                                .addGap(3, 3, 3))
                            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jLabel13)
                                .addGap(1, 1, 1)))
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(paymentDateField, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                            .addComponent(paymentNoField, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                        .addGap(70, 70, 70))))
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel7)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(totalContField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel11)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(totalECCField, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jLabel10))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(yearMonthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(paymentNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel12))))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(paymentDateField, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(loadButton)
                        .addComponent(downloadFilesButton)
                        .addComponent(jLabel13)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(totalContField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addComponent(totalECCField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11))
                .addContainerGap())
        );
        
        pack();
    }

    /**
     * Builds and runs the month's SSS query, loads it into the result table, sets the amount
     * renderers and refreshes the totals. The inner query sums each employee's payroll Sss
     * deductions for the picked month. The outer query joins that sum to ssstable by exact
     * equality to find the bracket. An employee whose summed deduction matches no bracket row
     * still appears, but with NULL CONT and ECC.
     */
    private void loadButtonActionPerformed(ActionEvent evt) {
        StringBuilder sb = new StringBuilder();

        // The trailing numbers are the column indexes that refreshTotal and the download code read
        // by position, so reordering this SELECT breaks both.
        sb.append("   SELECT SSSNo AS 'SSS' "); //0
        sb.append("         ,LastName AS 'Last Name' "); //1
        sb.append("         ,FirstName AS 'First Name' "); //2
        sb.append("         ,Suffix "); //3
        // MI is the first letter of the middle name, or a single space when the middle name is
        // NULL.
        sb.append("         ,LEFT(IFNULL(MiddleName, ' '), 1) AS 'MI' "); //4
        // Caps the monthly rate at 20000: 25000 becomes 20000, while 15000 stays 15000.
        sb.append("         ,CASE WHEN RatePerMonth > 20000 THEN 20000 ELSE RatePerMonth END AS 'Actual Compensation' "); //5
        // ssstable.EmployeeContribution equals the inner sum when a bracket matches and is NULL
        // otherwise, so unmatched rows get a NULL CONT.
        sb.append("         ,ssstable.EmployeeContribution + EmployerContribution AS 'CONT' "); //6
        sb.append("         ,EmployeeCompensation AS 'ECC' "); //7
        sb.append("     FROM( ");
        sb.append("   SELECT BranchName ");
        sb.append("         ,DepartmentName ");
        sb.append("         ,LastName ");
        sb.append("         ,FirstName ");
        sb.append("         ,Suffix ");
        sb.append("         ,MiddleName ");
        sb.append("         ,SSSNo ");
        sb.append("         ,RatePerMonth ");
        sb.append("         ,SUM(Sss) AS 'EmployeeContribution' ");
        sb.append("     FROM payroll ");
        sb.append("     JOIN employee ");
        sb.append("       ON payroll.EmployeeCode = employee.EmployeeCode ");
        sb.append("LEFT JOIN branch ");
        sb.append("       ON branch.BranchCode = CostCenterBranch ");
        sb.append("LEFT JOIN department ");
        sb.append("       ON department.DepartmentCode = CostCenterDepartment ");
        sb.append("     JOIN period ");
        sb.append("       ON period.PeriodID = payroll.PeriodID ");
        // YearMonth is compared as a yyyyMM string, so a March period gives six digits ending in
        // 03. The form starts with last month picked; SimpleDateFormat.format throws on a null
        // date.
        sb.append("    WHERE YearMonth = '").append(new SimpleDateFormat("yyyyMM").format(yearMonthField.getDate())).append("' ");
        // Only employees with an SSS number and status A are listed. The first filter also keeps
        // column 0 non-null, which the download relies on when it calls toString.
        sb.append("      AND SssNo IS NOT NULL ");
        sb.append("      AND employee.Status = 'A' ");
        sb.append(" GROUP BY BranchName ");
        sb.append("         ,DepartmentName ");
        sb.append("         ,LastName ");
        sb.append("         ,FirstName ");
        sb.append("         ,SSSNo) AS temp ");
        sb.append("LEFT JOIN ssstable ");
        sb.append("       ON ssstable.EmployeeContribution = temp.EmployeeContribution ");
        // Sorts by SSS, last name, first name and suffix, the first four output columns.
        sb.append("  ORDER BY 1, 2, 3, 4 ");

        // getResultSet and amountRenderer are not declared in this class. Columns 5 and 6, Actual
        // Compensation and CONT, get the amount renderer.
        resultTable.loadResultSet(getResultSet(sb.toString()));
        resultTable.getColumnModel().getColumn(5).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(6).setCellRenderer(amountRenderer);

        // Totals are recomputed only here, after each load, so they describe the rows just loaded.
        refreshTotal();
    }

    /**
     * Turns every table row into one line of eleven semicolon-separated fields ended by CRLF, then
     * asks for a folder and writes the lines there as SSS_LIST.txt. Rows are read through the
     * table's view, so the file follows whatever sort the user applied. The text is built before
     * the dialog and is dropped if the user cancels.
     */
    private void downloadFilesButtonActionPerformed(ActionEvent evt) {

        StringBuilder employeeList = new StringBuilder();

        for(int i =0; i < resultTable.getRowCount(); i++){ // we start count in i at zero
            employeeList.append("0123456789").append(";"); // employer SSS no
            employeeList.append("000").append(";"); // branch code
            // Dashes are removed from the SSS number, so 12-3456789-0 becomes 1234567890.
            employeeList.append(resultTable.getValueAt(i, 0).toString().replace("-", "")).append(";"); // SSS
            // A non-null suffix is appended to the last name after a space, so Cruz with Jr.
            // becomes Cruz Jr.; a NULL suffix adds nothing.
            employeeList.append(resultTable.getValueAt(i, 1).toString() + (resultTable.getValueAt(i, 3) == null ? "" : " " + resultTable.getValueAt(i, 3).toString())).append(";"); // last name
            employeeList.append(resultTable.getValueAt(i, 2).toString()).append(";"); // first name
            employeeList.append("NULL").append(";"); // MI
            // Missing values are written as the literal text NULL rather than left empty.
            employeeList.append(resultTable.getValueAt(i, 5) == null ? "NULL" : resultTable.getValueAt(i, 5).toString()).append(";"); // actual compensation
            // CONT is written with two decimals and no grouping, so 1234.5 becomes 1234.50.
            employeeList.append(resultTable.getValueAt(i, 6) == null ? "NULL" : new DecimalFormat("0.00").format(resultTable.getValueAt(i, 6))).append(";"); // CONT
            employeeList.append("N").append(";"); // N or W
            employeeList.append("NULL").append(";"); // AE
            employeeList.append("NULL"); // AE reason
            employeeList.append("\r\n");
        }

        try {
            // Only folders can be picked; the file name inside the folder is fixed.
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // Nothing is written unless the user approves a folder.
            if (fileChooser.showDialog(this, "Load File") == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
                try {
                    File file = fileChooser.getSelectedFile();
                    // An existing SSS_LIST.txt in that folder is replaced, since FileOutputStream
                    // truncates by default.
                    String writeFile = file.getAbsolutePath() + "/" + "SSS_LIST" + ".txt";

                    // The text is encoded as Cp1252, with the CRLF line endings added above.
                    PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(writeFile), "Cp1252")));
                    out.print(employeeList.toString());
                    out.close();
                } catch (IOException ex) {
                    // Write errors, such as an unwritable folder, are shown to the user. Other
                    // exceptions reach the outer catch and only go to standard output.
                    JOptionPane.showMessageDialog(this, ex.getMessage());
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    private void paymentNoFieldActionPerformed(ActionEvent evt) {
    }

    /**
     * Left-justifies s in a field n characters wide and upper-cases the result, so padRight("abc",
     * 5) gives "ABC  ". Text longer than n is not cut.
     */
    public static String padRight(String s, int n) {
        return String.format("%1$-" + n + "s", s).toUpperCase();
    }

    /**
     * Formats d with exactly two decimals and no grouping, then left-justifies it:
     * padRight(1234.5, 10) gives "1234.50" followed by three spaces.
     */
    public static String padRight(Double d, int n) {
        return String.format("%1$-" + n + "s", new DecimalFormat("0.00").format(d));
    }

    /**
     * Works like the Double padRight but adds thousands grouping: 1234.5 at width 10 gives
     * "1,234.50" plus two spaces.
     */
    public static String padRightWithComma(Double d, int n) {
        return String.format("%1$-" + n + "s", new DecimalFormat("#,##0.00").format(d));
    }

    /**
     * Right-justifies the two-decimal form: padLeft(1234.5, 10) gives three spaces, then
     * "1234.50", so amounts of one width line up on the decimal point.
     */
    public static String padLeft(Double d, int n) {
        return String.format("%1$" + n + "s", new DecimalFormat("0.00").format(d));
    }

    /**
     * Right-justifies with grouping: 1234.5 at width 10 gives two spaces, then "1,234.50". As with
     * the other helpers, a value wider than n is not truncated.
     */
    public static String padLeftWithComma(Double d, int n) {
        return String.format("%1$" + n + "s", new DecimalFormat("#,##0.00").format(d));
    }

}
