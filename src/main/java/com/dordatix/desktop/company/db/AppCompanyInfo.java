/*
 * Holds one COMPANY_INFO row as a plain bean: an id and seven bank text fields, each named by
 * @Fields and repeated on its setter by @Column. These column names match the ones on AppCompany's
 * bank setters. The accessors only read and assign, with no checks.
 */
package com.dordatix.desktop.company.db;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "COMPANY_INFO")
public class AppCompanyInfo {

	@Fields(column = "ID")
	long id = 0;

	/**
	 * Bank text starts as "", so the getters return "" rather than null unless a setter assigns
	 * null.
	 */
	@Fields(column = "BANK_AC_NUMBER")
	private String bankAcNo = "";
	@Fields(column = "BANK_NAME")
	private String bankName = "";
	@Fields(column = "BANK_AC_HOLDER")
	private String bankAcHolder = "";
	@Fields(column = "BANK_BRANCH_NAME")
	private String bankBranchName = "";
	@Fields(column = "BANK_IFSC")
	private String bankIFSC = "";
	@Fields(column = "BANK_UPI_ID")
	private String bankUpiId = "";
	@Fields(column = "BANK_UPI_HOLDER")
	private String bankUpiHolder = "";

	@Column(name = "ID")
	public void setId(long id) {
		this.id = id;
	}

	@Column(name = "BANK_AC_NUMBER")
	public void setBankAcNo(String bankAcNo) {
		this.bankAcNo = bankAcNo;
	}

	@Column(name = "BANK_NAME")
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	@Column(name = "BANK_AC_HOLDER")
	public void setBankAcHolder(String bankAcHolder) {
		this.bankAcHolder = bankAcHolder;
	}

	@Column(name = "BANK_BRANCH_NAME")
	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	@Column(name = "BANK_IFSC")
	public void setBankIFSC(String bankIFSC) {
		this.bankIFSC = bankIFSC;
	}
	
	@Column(name = "BANK_UPI_ID")
	public void setBankUpiId(String bankUpiId) {
		this.bankUpiId = bankUpiId;
	}
	
	@Column(name = "BANK_UPI_HOLDER")
	public void setBankUpiHolder(String bankUpiHolder) {
		this.bankUpiHolder = bankUpiHolder;
	}

	/**
	 * Returns 0 until an id is assigned.
	 */
	public long getId() {
		return id;
	}

	public String getBankAcNo() {
		return bankAcNo;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankAcHolder() {
		return bankAcHolder;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public String getBankIFSC() {
		return bankIFSC;
	}

	public String getBankUpiId() {
		return bankUpiId;
	}

	public String getBankUpiHolder() {
		return bankUpiHolder;
	}

}
