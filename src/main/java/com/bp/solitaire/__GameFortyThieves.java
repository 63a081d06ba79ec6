package com.bp.solitaire;

import android.content.Context;

public class __GameFortyThieves extends __GameLayout
{
	public __GameFortyThieves(Context context)
	{
		super(context);
		init(context);
	}
}
