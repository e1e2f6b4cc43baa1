/*
 * A Resource whose data string packs height and weight as text joined by one ';'. getData builds
 * that string and setData splits it back, so the two fields travel together. The int setters store
 * the decimal text.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.utils.StringUtils;

/**
 * 
 * 宝宝的成长记录以身高和体重表示
 */
public class GrowResource extends Resource{
	private String height;
	private String weight;
	
	public GrowResource() {
		super();
	}
	
	/**
	 * A null resource gives an empty record. Otherwise resource.copyTo is handed this object to
	 * fill.
	 */
	public GrowResource(Resource resource){
		if(resource != null){
			resource.copyTo(this);
		}
	}

	@Override
	public String getData() {
		return new StringBuilder().append(this.height).append(";").append(this.weight).toString();
	}

	public String getHeight() {
		return height;
	}



	public String getWeight() {
		return weight;
	}



	/**
	 * Data that StringUtils.isBlank accepts is ignored. For "170;8", height becomes "170" and
	 * weight "8". "170;" throws because split drops the trailing empty piece, leaving one piece;
	 * "1;2;3" throws for having three.
	 */
	@Override
	public void setData(String data) {
		if(!StringUtils.isBlank(data)){
			if( !data.contains(";")){
				throw new RuntimeException("data don't contain the separator:;");
			}
			String[] durations = data.split(";");
			if( durations.length != 2){
				throw new RuntimeException("data don't contain the right size;");
			}
			this.height = durations[0];
			this.weight = durations[1];
		}
	}



	public void setHeight(int height) {
		this.height = String.valueOf(height);
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setWeight(int weight) {
		this.weight = String.valueOf(weight);
	}
	
	public void setWeight(String weight) {
		this.weight = weight;
	}

}
