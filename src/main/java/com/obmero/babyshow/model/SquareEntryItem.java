package com.obmero.babyshow.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so any list put in tabItems must hold serializable elements for the item to be
 * serialized.
 */
public class SquareEntryItem implements Serializable {
	private List tabItems;
	private String updateTime;
	private String description;
	private String title;
	private String logo;
	private int newCount;
	private int id;
	private String titleColor;
	
	public SquareEntryItem() {
		
	}

	/**
	 * Arguments follow field order. title and description are both Strings, so swapping them
	 * compiles unnoticed.
	 */
	public SquareEntryItem(List tabItems, String updateTime,
			String description, String title, String logo, int newCount,
			int id, String titleColor) {
		super();
		this.tabItems = tabItems;
		this.updateTime = updateTime;
		this.description = description;
		this.title = title;
		this.logo = logo;
		this.newCount = newCount;
		this.id = id;
		this.titleColor = titleColor;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the logo
	 */
	public String getLogo() {
		return logo;
	}

	/**
	 * @return the newCount
	 */
	public int getNewCount() {
		return newCount;
	}

	/**
	 * @return the tabItems
	 */
	public List getTabItems() {
		// A null list yields a fresh empty list on each call; items added to it are not stored.
		return tabItems == null ? new ArrayList() : tabItems;
	}
	
	public int getTabItemsCount() {
		// Reports 0 for a null list without creating one.
		return tabItems == null ? 0 : tabItems.size();
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the titleColor
	 */
	public String getTitleColor() {
		return titleColor;
	}

	/**
	 * @return the updateTime
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param logo the logo to set
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * @param newCount the newCount to set
	 */
	public void setNewCount(int newCount) {
		this.newCount = newCount;
	}

	/**
	 * @param tabItems the tabItems to set
	 */
	public void setTabItems(List tabItems) {
		this.tabItems = tabItems;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param titleColor the titleColor to set
	 */
	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}

	/**
	 * @param updateTime the updateTime to set
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	
}
