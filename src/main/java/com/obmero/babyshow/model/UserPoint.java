/*
 * Credit record for a user: total credit, level, rank and credit2Next. Each is a plain int that
 * defaults to 0 and has a getter and setter.
 */
package com.obmero.babyshow.model;

/**
 * 积分信息
 */
public class UserPoint extends DatabaseModel {
	public int getCredit() {
		return credit;
	}

	public int getCredit2Next() {
		return credit2Next;
	}

	public int getCreditLvl() {
		return creditLvl;
	}

	public int getCreditRank() {
		return creditRank;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public void setCredit2Next(int credit2Next) {
		this.credit2Next = credit2Next;
	}

	public void setCreditLvl(int creditLvl) {
		this.creditLvl = creditLvl;
	}

	public void setCreditRank(int creditRank) {
		this.creditRank = creditRank;
	}

	private int credit;
	private int creditLvl;
	private int creditRank;
	private int credit2Next;

}
