package com.bp.solitaire;

import java.io.Serializable;
import java.util.UUID;

class _UndoClass implements Serializable {

  /**
   * A fixed ID keeps previously serialized undo records readable while the fields stay compatible.
   */
  private static final long serialVersionUID = 555555L;

  public int count;
  public int flip_fromlist = 0, reverse = 0, old_visible = 0, score = 0;
  /**
   * 1: undone together with the entry before it (multi-pile moves of Spider).
   */
  public int link = 0;
  /**
   * Identify the source and target lists of the undone move.
   */
  public UUID fromList, toList;

  public _UndoClass() {}
}
