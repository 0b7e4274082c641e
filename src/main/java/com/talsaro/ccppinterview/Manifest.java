/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.talsaro.ccppinterview;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.talsaro.ccppinterview.permission.C2D_MESSAGE"
;
  }
}
