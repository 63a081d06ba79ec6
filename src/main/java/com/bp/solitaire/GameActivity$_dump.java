package com.bp.solitaire;

/**
 * Holds a boolean flag for one activity. The flag starts false.
 */
public class GameActivity$_dump
{
	final GameActivity activity;
	public boolean value;
	public GameActivity$_dump(final GameActivity activity) {
		super();
		this.activity = activity;
        this.value = false;
	}
}
