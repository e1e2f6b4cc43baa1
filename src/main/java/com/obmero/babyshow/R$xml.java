/*
 * Holds the integer resource ID of the widget provider XML.
 */
package com.obmero.babyshow;

public final class R$xml {
  public static final int widget_provider = 2131034112;
}
