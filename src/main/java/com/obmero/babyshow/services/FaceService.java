/*
 * Maps emote positions 1 to 5 to drawable and string resource ids, looked up by name once at class
 * load. Lookups take 1-based positions and subtract one before indexing.
 */
package com.obmero.babyshow.services;

import android.content.res.Resources;

import com.obmero.babyshow.Global;

import java.util.ArrayList;
import java.util.List;

public class FaceService {
	
	private static List drawableResIds;
	private static List stringResIds;
	
	static {
		drawableResIds = new ArrayList();
		stringResIds = new ArrayList();
		Resources resources = Global.getContext().getResources();
		String packageName = Global.getContext().getApplicationInfo().packageName;
		String fileName = null;
		int drawableResId = 0;
		int stringResId =0;
		for(int i = 1; i <=5; i++){
			fileName = "emote_" + i;
			// getIdentifier returns 0 when no resource has the name, and that 0 is stored anyway,
			// so each list keeps five entries.
			drawableResId = resources.getIdentifier(fileName, "drawable", packageName);
			stringResId = resources.getIdentifier(fileName, "string", packageName);
			drawableResIds.add(drawableResId);
			stringResIds.add(stringResId);
		}
	}
	
	public int getResIdByPosition(int position) {
		int result = 0;
		// Position 1 maps to index 0. An out-of-range position yields 0 here, whereas
		// getDescResIdByPosition throws instead.
		position--;
		if(position>=0&&position<drawableResIds.size()){
			result = (Integer) drawableResIds.get(position);
		}
		return result;
	}
	
	public int getDescResIdByPosition(int position) {
		position--;
		if(position < 0 || position >= stringResIds.size()) {
			throw new IllegalArgumentException("the position " + position + " is out of range");
		}
			
		return (Integer) stringResIds.get(position);
	}
	
	public List getAllFaceResIds() {
		return drawableResIds;
	}
	
	public int getResIdByPosition(String position) {
		// Integer.parseInt throws NumberFormatException for a non-numeric string.
		return getResIdByPosition(Integer.parseInt(position));
	}
}
