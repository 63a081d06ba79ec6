/*
 * A plain record for one menu row, holding its kind, control type, current value and choices.
 */
package com.bp.solitaire;

import java.util.ArrayList;

class _SetupClass {

  public String title = "";
  public String title2 = "";
  public int vid = 0; //0 submenu  1 setup  2 leaderboard
  public int type = 0; //1 multiple  2 onoff
  public int value = 0;
  public final ArrayList list = new ArrayList();

  public _SetupClass() {}
}
