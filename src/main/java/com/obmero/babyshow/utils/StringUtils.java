/*
 * Null-tolerant string helpers, where blankness treats the literal text "null" like an empty
 * string.
 */
package com.obmero.babyshow.utils;

public class StringUtils {
	public static final String EMPTY_STR = "";
	public static final String NULL_STR = "null";
	
	public static boolean equals(String string1, String string2) {
		// The same reference, including two nulls, counts as equal, and a single null counts as
		// unequal.
		if (string1 == string2) {
			 return true;
		}
		 
		if (string1 != null) {
			return (string1.equals(string2) ? true : false);
		}
		 
		return (string2.equals(string1) ? true : false); 
	}
	
	public static String getString(String str, String defaultStr){
    	if(!isBlank(str)){
    		return str;
    	}
    	return defaultStr;
    }
	
	public static boolean isBlank(String str){
        // Blank means null, "null", or empty after trim, so "  " and "null" are blank but " null "
        // is not.
        return str == null || EMPTY_STR.equals(str) || NULL_STR.equals(str) || EMPTY_STR.equals(str.trim());
    }
	
	public static boolean isNotBlank(String str){
		return !isBlank(str);
	}
	
	public static String addString(String base, int posIndex, String targetStr){
		// addString("abc", 1, "X") gives "aXbc". An index outside 0 to length throws
		// StringIndexOutOfBoundsException.
		StringBuffer baseString = new StringBuffer(base);
	    baseString.insert(posIndex, targetStr);
	    return baseString.toString();
	}
}
