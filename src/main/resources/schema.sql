-- Payroll database schema for MariaDB.
-- Run as root: mariadb -uroot < src/main/resources/schema.sql
-- It drops and recreates database `payroll`, creates the application user and loads the seed rows.
-- Column names follow the JPA annotations of the entity classes exactly.
-- All date and time columns are DATE or DATETIME (never TIMESTAMP); times of day (punches, shift
-- times) are kept on 1970-01-01.

DROP DATABASE IF EXISTS payroll;
CREATE DATABASE payroll CHARACTER SET utf8mb4;

-- Application user (persistence unit PU connects as payroll/payroll).
CREATE USER IF NOT EXISTS 'payroll'@'localhost' IDENTIFIED BY 'payroll';
CREATE USER IF NOT EXISTS 'payroll'@'127.0.0.1' IDENTIFIED BY 'payroll';
GRANT ALL ON payroll.* TO 'payroll'@'localhost';
GRANT ALL ON payroll.* TO 'payroll'@'127.0.0.1';

USE payroll;

-- ---------------------------------------------------------------------------------------------
-- Master files
-- ---------------------------------------------------------------------------------------------

-- Users who can log in (entity User).
CREATE TABLE user (
    UserCode VARCHAR(15) NOT NULL,
    Password VARCHAR(50) NULL,
    PRIMARY KEY (UserCode)
) ENGINE = InnoDB;

CREATE TABLE department (
    DepartmentCode VARCHAR(10) NOT NULL,
    DepartmentName VARCHAR(50) NULL,
    PRIMARY KEY (DepartmentCode)
) ENGINE = InnoDB;

CREATE TABLE section (
    SectionCode VARCHAR(10) NOT NULL,
    PRIMARY KEY (SectionCode)
) ENGINE = InnoDB;

CREATE TABLE branch (
    BranchCode VARCHAR(10) NOT NULL,
    BranchName VARCHAR(50) NULL,
    PRIMARY KEY (BranchCode)
) ENGINE = InnoDB;

CREATE TABLE position (
    PositionCode VARCHAR(10) NOT NULL,
    PositionName VARCHAR(50) NULL,
    PRIMARY KEY (PositionCode)
) ENGINE = InnoDB;

CREATE TABLE bank (
    BankCode VARCHAR(10) NOT NULL,
    PRIMARY KEY (BankCode)
) ENGINE = InnoDB;

-- Work shifts; In1..Out2 are times of day on 1970-01-01.
CREATE TABLE shift (
    ShiftCode VARCHAR(10) NOT NULL,
    In1 DATETIME NULL,
    Out1 DATETIME NULL,
    In2 DATETIME NULL,
    Out2 DATETIME NULL,
    BreakTime DOUBLE NULL,
    PRIMARY KEY (ShiftCode)
) ENGINE = InnoDB;

-- Payroll periods (quincenas); YearMonth is 'yyyyMM'.
CREATE TABLE period (
    PeriodID INT NOT NULL,
    PeriodStart DATE NULL,
    PeriodEnd DATE NULL,
    Quincena INT NOT NULL,
    YearMonth CHAR(6) NULL,
    PRIMARY KEY (PeriodID)
) ENGINE = InnoDB;

-- Program settings; PeriodID is the current period.
CREATE TABLE settings (
    SettingsID INT NOT NULL,
    PeriodID INT NOT NULL,
    SssRatio DOUBLE NOT NULL DEFAULT 0,
    PhilhealthRatio DOUBLE NOT NULL DEFAULT 0,
    PagibigRatio DOUBLE NOT NULL DEFAULT 0,
    PRIMARY KEY (SettingsID),
    CONSTRAINT fk_settings_period FOREIGN KEY (PeriodID) REFERENCES period (PeriodID)
) ENGINE = InnoDB;

CREATE TABLE holiday (
    Date DATE NOT NULL,
    Type VARCHAR(10) NULL,           -- 'Legal' or 'Special'
    PRIMARY KEY (Date)
) ENGINE = InnoDB;

CREATE TABLE leavetype (
    LeaveTypeCode VARCHAR(10) NOT NULL,
    Paid TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (LeaveTypeCode)
) ENGINE = InnoDB;

CREATE TABLE adjustmenttype (
    AdjustmentTypeCode VARCHAR(15) NOT NULL,
    Description VARCHAR(100) NULL,
    Monthly DOUBLE NOT NULL DEFAULT 0,
    Ratio DOUBLE NOT NULL DEFAULT 0,
    Taxable TINYINT(1) NOT NULL DEFAULT 0,
    Deduction TINYINT(1) NOT NULL DEFAULT 0,
    Type CHAR(1) NOT NULL,           -- 'A' allowance, 'L' loan, 'S' one-off
    Status CHAR(1) NOT NULL DEFAULT 'A',
    CreatedID VARCHAR(15) NULL,
    CreatedDate DATETIME NULL,
    UpdatedID VARCHAR(15) NULL,
    UpdatedDate DATETIME NULL,
    PRIMARY KEY (AdjustmentTypeCode)
) ENGINE = InnoDB;

-- SSS contribution brackets: a bracket holds rate r when RangeFrom <= r < RangeTo.
CREATE TABLE ssstable (
    SssTableID INT NOT NULL AUTO_INCREMENT,
    RangeFrom DOUBLE NOT NULL DEFAULT 0,
    RangeTo DOUBLE NOT NULL DEFAULT 0,
    EmployeeContribution DOUBLE NOT NULL DEFAULT 0,
    EmployerContribution DOUBLE NOT NULL DEFAULT 0,    -- read by report SQL only
    EmployeeCompensation DOUBLE NOT NULL DEFAULT 0,    -- read by report SQL only
    PRIMARY KEY (SssTableID)
) ENGINE = InnoDB;

-- Withholding tax table (no entity): a row holds amount a when RangeFrom <= a < RangeTo;
-- tax = BaseTax + Rate * (a - RangeFrom). Monthly = 1 monthly table, 0 semi-monthly.
CREATE TABLE withholdingtax (
    WithholdingTaxID INT NOT NULL AUTO_INCREMENT,
    Status VARCHAR(5) NULL,
    Monthly TINYINT(1) NOT NULL DEFAULT 0,
    RangeFrom DOUBLE NULL,
    RangeTo DOUBLE NULL,
    BaseTax DOUBLE NULL,
    Rate DOUBLE NULL,
    PRIMARY KEY (WithholdingTaxID)
) ENGINE = InnoDB;

-- Document number series (no entity); rows are made on first use.
CREATE TABLE series (
    Prefix VARCHAR(10) NOT NULL,
    LastNumber INT NOT NULL,
    PRIMARY KEY (Prefix)
) ENGINE = InnoDB;

-- ---------------------------------------------------------------------------------------------
-- Employees and what hangs on them
-- ---------------------------------------------------------------------------------------------

CREATE TABLE employee (
    EmployeeCode VARCHAR(15) NOT NULL,
    IDNo VARCHAR(15) NULL,
    LastName VARCHAR(50) NULL,
    FirstName VARCHAR(50) NULL,
    MiddleName VARCHAR(50) NULL,
    Suffix VARCHAR(10) NULL,
    CostCenterDepartment VARCHAR(10) NULL,
    SectionCode VARCHAR(10) NULL,
    CostCenterBranch VARCHAR(10) NULL,
    PositionCode VARCHAR(10) NULL,
    LevelCode VARCHAR(30) NULL,
    EmployeeStatus CHAR(1) NULL,     -- R Regular, P Probationary, T OJT, S Separated
    Status CHAR(1) NOT NULL DEFAULT 'A',
    DateHired DATE NULL,
    DateSeparated DATE NULL,
    EffectivityDate DATE NULL,
    BirthDate DATE NULL,
    MovementType CHAR(1) NOT NULL DEFAULT 'H',
    ShiftCode VARCHAR(10) NULL,
    Monday TINYINT(1) NOT NULL DEFAULT 0,
    Tuesday TINYINT(1) NOT NULL DEFAULT 0,
    Wednesday TINYINT(1) NOT NULL DEFAULT 0,
    Thursday TINYINT(1) NOT NULL DEFAULT 0,
    Friday TINYINT(1) NOT NULL DEFAULT 0,
    Saturday TINYINT(1) NOT NULL DEFAULT 0,
    Sunday TINYINT(1) NOT NULL DEFAULT 0,
    Cola DOUBLE NULL,
    Salary DOUBLE NULL,
    PayType CHAR(1) NOT NULL,        -- 'D' daily, 'M' monthly
    SSSNo VARCHAR(20) NULL,
    PhilhealthNo VARCHAR(20) NULL,
    PagibigNo VARCHAR(20) NULL,
    TIN VARCHAR(20) NULL,
    PagibigContribution DOUBLE NULL,
    WtaxStatus VARCHAR(5) NULL,
    BankCode VARCHAR(10) NULL,
    BankAccountNo VARCHAR(30) NULL,
    Address VARCHAR(200) NULL,
    ContactNo VARCHAR(30) NULL,
    CreatedID VARCHAR(15) NULL,
    CreatedDate DATETIME NULL,
    UpdatedID VARCHAR(15) NULL,
    UpdatedDate DATETIME NULL,
    PRIMARY KEY (EmployeeCode),
    CONSTRAINT fk_employee_department FOREIGN KEY (CostCenterDepartment) REFERENCES department (DepartmentCode),
    CONSTRAINT fk_employee_section FOREIGN KEY (SectionCode) REFERENCES section (SectionCode),
    CONSTRAINT fk_employee_branch FOREIGN KEY (CostCenterBranch) REFERENCES branch (BranchCode),
    CONSTRAINT fk_employee_position FOREIGN KEY (PositionCode) REFERENCES position (PositionCode),
    CONSTRAINT fk_employee_shift FOREIGN KEY (ShiftCode) REFERENCES shift (ShiftCode),
    CONSTRAINT fk_employee_bank FOREIGN KEY (BankCode) REFERENCES bank (BankCode)
) ENGINE = InnoDB;

-- Leave balance of one employee for one leave type.
CREATE TABLE employeeleave (
    EmployeeLeaveID INT NOT NULL AUTO_INCREMENT,
    EmployeeCode VARCHAR(15) NOT NULL,
    LeaveTypeCode VARCHAR(10) NULL,
    Allocated FLOAT NOT NULL DEFAULT 0,
    Used FLOAT NOT NULL DEFAULT 0,
    Available FLOAT NOT NULL DEFAULT 0,
    Status CHAR(1) NOT NULL DEFAULT 'A',
    CreatedID VARCHAR(15) NULL,
    CreatedDate DATETIME NULL,
    UpdatedID VARCHAR(15) NULL,
    UpdatedDate DATETIME NULL,
    PRIMARY KEY (EmployeeLeaveID),
    CONSTRAINT fk_employeeleave_employee FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode),
    CONSTRAINT fk_employeeleave_leavetype FOREIGN KEY (LeaveTypeCode) REFERENCES leavetype (LeaveTypeCode)
) ENGINE = InnoDB;

-- Allowances, loans and one-off adjustments given to an employee.
CREATE TABLE employeeadjustment (
    EmployeeAdjustmentID INT NOT NULL AUTO_INCREMENT,
    EmployeeCode VARCHAR(15) NOT NULL,
    AdjustmentTypeCode VARCHAR(15) NOT NULL,
    Amount DOUBLE NOT NULL DEFAULT 0,
    Paid DOUBLE NOT NULL DEFAULT 0,
    Monthly DOUBLE NOT NULL DEFAULT 0,
    Ratio DOUBLE NOT NULL DEFAULT 0,
    PeriodStart INT NULL,
    Remarks VARCHAR(200) NULL,
    CreatedID VARCHAR(15) NULL,
    CreatedDate DATETIME NULL,
    UpdatedID VARCHAR(15) NULL,
    UpdatedDate DATETIME NULL,
    PRIMARY KEY (EmployeeAdjustmentID),
    CONSTRAINT fk_employeeadjustment_employee FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode),
    CONSTRAINT fk_employeeadjustment_type FOREIGN KEY (AdjustmentTypeCode) REFERENCES adjustmenttype (AdjustmentTypeCode),
    CONSTRAINT fk_employeeadjustment_period FOREIGN KEY (PeriodStart) REFERENCES period (PeriodID)
) ENGINE = InnoDB;

CREATE TABLE employeemovement (
    EmployeeMovementID INT NOT NULL AUTO_INCREMENT,
    EmployeeCode VARCHAR(15) NOT NULL,
    EffectivityDate DATE NULL,
    CreatedID VARCHAR(15) NULL,
    CreatedDate DATETIME NULL,
    UpdatedID VARCHAR(15) NULL,
    UpdatedDate DATETIME NULL,
    PRIMARY KEY (EmployeeMovementID),
    CONSTRAINT fk_employeemovement_employee FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode)
) ENGINE = InnoDB;

CREATE TABLE employeefingerprint (
    EmployeeFingerprintID INT NOT NULL AUTO_INCREMENT,
    EmployeeCode VARCHAR(15) NOT NULL,
    FingerNo INT NULL,
    FingerPrint LONGBLOB NULL,
    CreatedID VARCHAR(15) NULL,
    CreatedDate DATETIME NULL,
    UpdatedID VARCHAR(15) NULL,
    UpdatedDate DATETIME NULL,
    PRIMARY KEY (EmployeeFingerprintID),
    CONSTRAINT fk_employeefingerprint_employee FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode)
) ENGINE = InnoDB;

-- Weight records, tied to an employee by ID No only (no foreign key).
CREATE TABLE employeeweight (
    EmployeeWeightID INT NOT NULL AUTO_INCREMENT,
    Date DATETIME NOT NULL,
    IDNo VARCHAR(15) NOT NULL,
    Weight DOUBLE NOT NULL,
    BP1 DOUBLE NULL,
    BP2 DOUBLE NULL,
    PRIMARY KEY (EmployeeWeightID)
) ENGINE = InnoDB;

-- Time clock punches, matched to employees by ID No.
CREATE TABLE dtr (
    DtrID INT NOT NULL AUTO_INCREMENT,
    IDNo VARCHAR(15) NULL,
    Date DATETIME NULL,
    PRIMARY KEY (DtrID),
    KEY ix_dtr_idno_date (IDNo, Date)
) ENGINE = InnoDB;

-- Expense items to reimburse; UserId holds the employee's ID No.
CREATE TABLE tt_expense_items (
    Id INT NOT NULL AUTO_INCREMENT,
    UserId VARCHAR(15) NULL,
    InvoiceId INT NULL,
    PRIMARY KEY (Id),
    KEY ix_tt_expense_items_userid (UserId)
) ENGINE = InnoDB;

-- ---------------------------------------------------------------------------------------------
-- Payroll
-- ---------------------------------------------------------------------------------------------

-- One payroll per employee per period. PreviousPayroll is the same employee's payroll of the
-- preceding period, or NULL.
CREATE TABLE payroll (
    PayrollNo VARCHAR(15) NOT NULL,
    DocumentDate DATETIME NOT NULL,
    RatePerDay DOUBLE NOT NULL DEFAULT 0,
    RatePerMonth DOUBLE NULL,
    Regular DOUBLE NOT NULL DEFAULT 0,
    RegularWork DOUBLE NOT NULL DEFAULT 0,
    RegularOT DOUBLE NOT NULL DEFAULT 0,
    Rest DOUBLE NOT NULL DEFAULT 0,
    RestWork DOUBLE NOT NULL DEFAULT 0,
    RestOT DOUBLE NOT NULL DEFAULT 0,
    Legal DOUBLE NOT NULL DEFAULT 0,
    LegalWork DOUBLE NOT NULL DEFAULT 0,
    LegalOT DOUBLE NOT NULL DEFAULT 0,
    Special DOUBLE NOT NULL DEFAULT 0,
    SpecialWork DOUBLE NOT NULL DEFAULT 0,
    SpecialOT DOUBLE NOT NULL DEFAULT 0,
    RegularWorkNight DOUBLE NOT NULL DEFAULT 0,
    RegularOTNight DOUBLE NOT NULL DEFAULT 0,
    RestWorkNight DOUBLE NOT NULL DEFAULT 0,
    RestOTNight DOUBLE NOT NULL DEFAULT 0,
    LegalWorkNight DOUBLE NOT NULL DEFAULT 0,
    LegalOTNight DOUBLE NOT NULL DEFAULT 0,
    SpecialWorkNight DOUBLE NOT NULL DEFAULT 0,
    SpecialOTNight DOUBLE NOT NULL DEFAULT 0,
    Leaves DOUBLE NOT NULL DEFAULT 0,
    TotalWages DOUBLE NOT NULL DEFAULT 0,
    SSS DOUBLE NOT NULL DEFAULT 0,
    Philhealth DOUBLE NOT NULL DEFAULT 0,
    Pagibig DOUBLE NOT NULL DEFAULT 0,
    SssInclude TINYINT(1) NOT NULL DEFAULT 0,
    PhilhealthInclude TINYINT(1) NOT NULL DEFAULT 0,
    PagibigInclude TINYINT(1) NOT NULL DEFAULT 0,
    TaxInclude TINYINT(1) NOT NULL DEFAULT 0,
    SSSEmp DOUBLE NOT NULL DEFAULT 0,
    PagibigEmp DOUBLE NOT NULL DEFAULT 0,
    PhilhealthEmp DOUBLE NOT NULL DEFAULT 0,
    Tax DOUBLE NOT NULL DEFAULT 0,
    Vale DOUBLE NOT NULL DEFAULT 0,
    Cola DOUBLE NOT NULL DEFAULT 0,
    Late DOUBLE NOT NULL DEFAULT 0,
    Overbreak DOUBLE NOT NULL DEFAULT 0,
    Undertime DOUBLE NOT NULL DEFAULT 0,
    Absent DOUBLE NOT NULL DEFAULT 0,
    NET DOUBLE NOT NULL DEFAULT 0,
    CreatedID VARCHAR(15) NOT NULL,
    CreatedDate DATETIME NOT NULL,
    UpdatedID VARCHAR(15) NULL,
    UpdatedDate DATETIME NULL,
    PreviousPayroll VARCHAR(15) NULL,
    EmployeeCode VARCHAR(15) NOT NULL,
    PeriodID INT NOT NULL,
    PreparedBy VARCHAR(15) NOT NULL,
    PRIMARY KEY (PayrollNo),
    CONSTRAINT fk_payroll_previous FOREIGN KEY (PreviousPayroll) REFERENCES payroll (PayrollNo),
    CONSTRAINT fk_payroll_employee FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode),
    CONSTRAINT fk_payroll_period FOREIGN KEY (PeriodID) REFERENCES period (PeriodID),
    CONSTRAINT fk_payroll_user FOREIGN KEY (PreparedBy) REFERENCES user (UserCode)
) ENGINE = InnoDB;

-- One payroll's share of an employee adjustment.
CREATE TABLE adjustment (
    AdjustmentID INT NOT NULL AUTO_INCREMENT,
    EmployeeAdjustmentID INT NOT NULL,
    PayrollNo VARCHAR(15) NOT NULL,
    Amount DOUBLE NOT NULL DEFAULT 0,
    PRIMARY KEY (AdjustmentID),
    CONSTRAINT fk_adjustment_employeeadjustment FOREIGN KEY (EmployeeAdjustmentID) REFERENCES employeeadjustment (EmployeeAdjustmentID),
    CONSTRAINT fk_adjustment_payroll FOREIGN KEY (PayrollNo) REFERENCES payroll (PayrollNo)
) ENGINE = InnoDB;

-- Leaves taken, charged against an employeeleave balance.
CREATE TABLE leaves (
    LeaveID INT NOT NULL AUTO_INCREMENT,
    EmployeeCode VARCHAR(15) NOT NULL,
    EmployeeLeaveID INT NOT NULL,
    PeriodID INT NOT NULL,
    LeaveStart DATE NOT NULL,
    LeaveEnd DATE NOT NULL,
    Hours DOUBLE NOT NULL DEFAULT 0,
    Remarks VARCHAR(200) NOT NULL,
    Paid TINYINT(1) NOT NULL DEFAULT 0,
    Planned TINYINT(1) NOT NULL DEFAULT 0,
    DateApplied DATE NOT NULL,
    Amount DOUBLE NOT NULL DEFAULT 0,
    Status CHAR(1) NOT NULL,
    CreatedID VARCHAR(15) NOT NULL,
    CreatedDate DATETIME NOT NULL,
    UpdatedID VARCHAR(15) NULL,
    UpdatedDate DATETIME NULL,
    PRIMARY KEY (LeaveID),
    CONSTRAINT fk_leaves_employee FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode),
    CONSTRAINT fk_leaves_employeeleave FOREIGN KEY (EmployeeLeaveID) REFERENCES employeeleave (EmployeeLeaveID),
    CONSTRAINT fk_leaves_period FOREIGN KEY (PeriodID) REFERENCES period (PeriodID)
) ENGINE = InnoDB;

-- One payroll day; punches In1..Out3 are times of day (an after-midnight out is on 1970-01-02).
CREATE TABLE payrollhours (
    PayrollHoursID BIGINT NOT NULL AUTO_INCREMENT,
    PayrollDate DATETIME NOT NULL,
    In1 DATETIME NULL,
    Out1 DATETIME NULL,
    In2 DATETIME NULL,
    Out2 DATETIME NULL,
    In3 DATETIME NULL,
    Out3 DATETIME NULL,
    Total DOUBLE NULL,
    OvertimeActual DOUBLE NULL,
    OvertimeApproved DOUBLE NULL,
    OvertimeApprovedEarly DOUBLE NULL,
    Overbreak DOUBLE NULL,
    Late DOUBLE NULL,
    Undertime DOUBLE NULL,
    Night DOUBLE NOT NULL DEFAULT 0,
    Legal TINYINT(1) NOT NULL DEFAULT 0,
    Special TINYINT(1) NOT NULL DEFAULT 0,
    Rest TINYINT(1) NOT NULL DEFAULT 0,
    CreatedID VARCHAR(15) NOT NULL,
    CreatedDate DATETIME NOT NULL,
    UpdatedID VARCHAR(15) NULL,
    UpdatedDate DATETIME NULL,
    PayrollNo VARCHAR(15) NOT NULL,
    ShiftCode VARCHAR(10) NULL,
    LeaveID INT NULL,
    PRIMARY KEY (PayrollHoursID),
    CONSTRAINT fk_payrollhours_payroll FOREIGN KEY (PayrollNo) REFERENCES payroll (PayrollNo),
    CONSTRAINT fk_payrollhours_shift FOREIGN KEY (ShiftCode) REFERENCES shift (ShiftCode),
    CONSTRAINT fk_payrollhours_leaves FOREIGN KEY (LeaveID) REFERENCES leaves (LeaveID)
) ENGINE = InnoDB;

-- Logged edits of a payroll day's punches. Type is the punch: I1, O1, I2, O2, I3 or O3.
CREATE TABLE dtradjustment (
    DtrAdjustmentID INT NOT NULL AUTO_INCREMENT,
    PayrollHoursID BIGINT NOT NULL,
    Type VARCHAR(2) NULL,
    OriginalTime DATETIME NULL,
    EditedTime DATETIME NULL,
    Status CHAR(1) NOT NULL,
    CreatedID VARCHAR(15) NULL,
    CreatedDate DATETIME NULL,
    UpdatedID VARCHAR(15) NULL,
    UpdatedDate DATETIME NULL,
    PRIMARY KEY (DtrAdjustmentID),
    CONSTRAINT fk_dtradjustment_payrollhours FOREIGN KEY (PayrollHoursID) REFERENCES payrollhours (PayrollHoursID)
) ENGINE = InnoDB;

-- ---------------------------------------------------------------------------------------------
-- Seed rows
-- ---------------------------------------------------------------------------------------------

INSERT INTO user (UserCode, Password) VALUES ('admin', 'admin');

-- Periods of 2026: odd ids are the 1st to the 15th (quincena 1), even ids the 16th to the last day.
INSERT INTO period (PeriodID, PeriodStart, PeriodEnd, Quincena, YearMonth) VALUES
    ( 1, '2026-01-01', '2026-01-15', 1, '202601'),
    ( 2, '2026-01-16', '2026-01-31', 2, '202601'),
    ( 3, '2026-02-01', '2026-02-15', 1, '202602'),
    ( 4, '2026-02-16', '2026-02-28', 2, '202602'),
    ( 5, '2026-03-01', '2026-03-15', 1, '202603'),
    ( 6, '2026-03-16', '2026-03-31', 2, '202603'),
    ( 7, '2026-04-01', '2026-04-15', 1, '202604'),
    ( 8, '2026-04-16', '2026-04-30', 2, '202604'),
    ( 9, '2026-05-01', '2026-05-15', 1, '202605'),
    (10, '2026-05-16', '2026-05-31', 2, '202605'),
    (11, '2026-06-01', '2026-06-15', 1, '202606'),
    (12, '2026-06-16', '2026-06-30', 2, '202606'),
    (13, '2026-07-01', '2026-07-15', 1, '202607'),
    (14, '2026-07-16', '2026-07-31', 2, '202607'),
    (15, '2026-08-01', '2026-08-15', 1, '202608'),
    (16, '2026-08-16', '2026-08-31', 2, '202608'),
    (17, '2026-09-01', '2026-09-15', 1, '202609'),
    (18, '2026-09-16', '2026-09-30', 2, '202609'),
    (19, '2026-10-01', '2026-10-15', 1, '202610'),
    (20, '2026-10-16', '2026-10-31', 2, '202610'),
    (21, '2026-11-01', '2026-11-15', 1, '202611'),
    (22, '2026-11-16', '2026-11-30', 2, '202611'),
    (23, '2026-12-01', '2026-12-15', 1, '202612'),
    (24, '2026-12-16', '2026-12-31', 2, '202612');

-- Current period 24; half of each monthly contribution is taken in the first quincena.
INSERT INTO settings (SettingsID, PeriodID, SssRatio, PhilhealthRatio, PagibigRatio) VALUES
    (1, 24, 0.5, 0.5, 0.5);

-- REST has no times (rest day); REG and MGR are 08:00-12:00 / 13:00-17:00 with a 1-hour break.
INSERT INTO shift (ShiftCode, In1, Out1, In2, Out2, BreakTime) VALUES
    ('REST', NULL, NULL, NULL, NULL, NULL),
    ('REG', '1970-01-01 08:00:00', '1970-01-01 12:00:00', '1970-01-01 13:00:00', '1970-01-01 17:00:00', 1),
    ('MGR', '1970-01-01 08:00:00', '1970-01-01 12:00:00', '1970-01-01 13:00:00', '1970-01-01 17:00:00', 1);

INSERT INTO leavetype (LeaveTypeCode, Paid) VALUES
    ('VL', 1),
    ('SL', 1),
    ('LWOP', 0);

-- SSS brackets: plain sample rows, not the official table.
INSERT INTO ssstable (RangeFrom, RangeTo, EmployeeContribution, EmployerContribution, EmployeeCompensation) VALUES
    (0, 5000, 225, 485, 10),
    (5000, 10000, 450, 960, 10),
    (10000, 15000, 675, 1435, 10),
    (15000, 20000, 900, 1910, 30),
    (20000, 1e12, 1000, 2130, 30);

-- Withholding tax for status 'S': plain sample rows, not the official table.
INSERT INTO withholdingtax (Status, Monthly, RangeFrom, RangeTo, BaseTax, Rate) VALUES
    -- monthly
    ('S', 1, 0, 20833, 0, 0),
    ('S', 1, 20833, 33333, 0, 0.15),
    ('S', 1, 33333, 66667, 1875, 0.20),
    ('S', 1, 66667, 166667, 8541.80, 0.25),
    ('S', 1, 166667, 666667, 33541.80, 0.30),
    ('S', 1, 666667, 1e12, 183541.80, 0.35),
    -- semi-monthly
    ('S', 0, 0, 10417, 0, 0),
    ('S', 0, 10417, 16667, 0, 0.15),
    ('S', 0, 16667, 33333, 937.50, 0.20),
    ('S', 0, 33333, 83333, 4270.70, 0.25),
    ('S', 0, 83333, 333333, 16770.70, 0.30),
    ('S', 0, 333333, 1e12, 91770.70, 0.35);

INSERT INTO department (DepartmentCode, DepartmentName) VALUES ('ADM', 'Administration');
INSERT INTO branch (BranchCode, BranchName) VALUES ('MAIN', 'Main Branch');
INSERT INTO position (PositionCode, PositionName) VALUES ('CLERK', 'Clerk');
INSERT INTO section (SectionCode) VALUES ('GEN');
INSERT INTO bank (BankCode) VALUES ('BDO');
