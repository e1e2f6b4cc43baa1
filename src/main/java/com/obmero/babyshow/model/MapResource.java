/*
 * A Resource holding a latitude and longitude that travel as a data string of the two numbers
 * joined by ';'. getData writes them in Double's default text form and setData reads them back
 * with Double.parseDouble, so the pair survives a round trip.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.utils.StringUtils;

/**
 * 
 * 地理位置以纬度和经度表示
 */
public class MapResource extends Resource{
	
	private double latitude2;
	private double longitude2;
	
	public MapResource() {
		super();
	}
	
	public MapResource(Resource resource){
		resource.copyTo(this);
	}


	@Override
	public String getData() {
		return new StringBuilder().append(this.latitude2).append(";").append(this.longitude2).toString();
	}
	
	@Override
	public double getLatitude() {
		return latitude2;
	}

	/**
	 * Scales degrees to millionths and truncates toward zero. For example, 31.5 gives 31500000 and
	 * -0.0000015 gives -1.
	 */
	@Override
	public int getLatitudeE6() {
		return Double.valueOf(this.latitude2*1E6).intValue();
	}

	@Override
	public double getLongitude() {
		return longitude2;
	}
	
	@Override
	public int getLongitudeE6() {
		return Double.valueOf(this.longitude2*1E6).intValue();
	}

	/**
	 * Blank data is ignored. A missing ';', a piece count other than two, or a non-numeric piece
	 * throws, the last as NumberFormatException. A bad second piece leaves latitude already
	 * changed.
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
			this.latitude2 = Double.parseDouble(durations[0]);
			this.longitude2 = Double.parseDouble(durations[1]);
		}
	}


	@Override
	public void setLatitude(double latitude) {
		this.latitude2 = latitude;
	}

	
	@Override
	public void setLongitude(double longitude) {
		this.longitude2 = longitude;
	}
}
