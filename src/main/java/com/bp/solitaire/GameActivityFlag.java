/*
 * Holds a mutable public boolean, starting false, tied to a fixed GameActivity reference.
 */
package com.bp.solitaire;

public class GameActivityFlag
{
	final GameActivity activity;
	public boolean value;
	public GameActivityFlag(final GameActivity activity) {
		super();
		this.activity = activity;
        this.value = false;
	}
}
