/*
 * Integer IDs for an ad view's attributes. The array holds attribute IDs, and each index constant
 * points to a slot in it.
 */
package com.obmero.babyshow;

public final class R$styleable {
  public static final int[] com_mobisage_android_MobiSageAdView = { 2130771968, 2130771969, 2130771970 };
  public static final int com_mobisage_android_MobiSageAdView_adsize = 0;
  /**
   * Index 2 comes before keyword's index 1, so declaration order does not match array order.
   */
  public static final int com_mobisage_android_MobiSageAdView_customdata = 2;
  public static final int com_mobisage_android_MobiSageAdView_keyword = 1;
}
