/*
 * Keeps a family's members as a raw list of Member objects. Every accessor recreates the list when
 * it is null, so the getters never hand back null, even after setMemberList(null).
 */
package com.obmero.babyshow.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Family implements Serializable {

	private List memberList;

	public Family() {
		if (this.memberList == null) {
			this.memberList = new ArrayList();
		}
	}

	public int getMemberCount() {
		if (this.memberList == null) {
			this.memberList = new ArrayList();
		}
		return this.memberList.size();
	}

	public List getMemberList() {
		if (this.memberList == null) {
			this.memberList = new ArrayList();
		}
		return this.memberList;
	}

	/**
	 * Clears this list and fills it with fresh Member copies made through Member.setData. Later
	 * edits to the other family's members therefore don't show up here. Each element must be a
	 * Member, or the cast fails.
	 */
	public void setData(Family another) {
		this.getMemberList().clear();
		List list = another.getMemberList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Member element = (Member) iterator.next();
			Member copyMember = new Member();
			copyMember.setData(element);
			this.memberList.add(copyMember);
		}
	}

	public void setMemberList(List memberList) {
		this.memberList = memberList;
	}

}
