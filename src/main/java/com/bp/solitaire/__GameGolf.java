package com.bp.solitaire;

import android.content.Context;

public class __GameGolf extends __GameLayout
{
	public __GameGolf(Context context)
	{
		super(context);
		init(context);
	}
}
