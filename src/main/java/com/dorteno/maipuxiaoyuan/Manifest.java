/*
 * Declares one permission name as a string constant.
 */
package com.dorteno.maipuxiaoyuan;

public final class Manifest {
  public final static class permission {
    public static final String C2D_MESSAGE = "com.easemob.chatuidemo.permission.C2D_MESSAGE";
  }
}
