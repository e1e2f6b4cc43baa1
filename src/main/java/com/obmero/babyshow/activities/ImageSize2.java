/*
 * Mutable width and height pair; the constructor takes width before height and does not keep the
 * activity it is given.
 */
package com.obmero.babyshow.activities;

final class ImageSize2
{
	int height;
	int width;
	
	public ImageSize2(TakePhotoV2Activity activity, int width, int height) 
	{
		this.height = height;
		this.width = width;
	}

	public final int getHeight() {
		return height;
	}

	public final int getWidth() 
	{
		return width;
	}

	public final void setHeight(int height) 
	{
		this.height = height;
	}

	public final void setWidth(int width) 
	{
		this.width = width;
	}
}
