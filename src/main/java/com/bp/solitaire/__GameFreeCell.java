package com.bp.solitaire;

import android.content.Context;

import java.util.ArrayList;

public class __GameFreeCell extends __GameLayout
{
	private volatile ArrayList cards_plot = new ArrayList();
	private volatile ArrayList cards_gather = new ArrayList();
	private volatile ArrayList cards_freecell = new ArrayList();
	private final CardList allcards = new CardList(0, 0);
	private int Xmulti = 1;

	public __GameFreeCell(Context context)
	{
		super(context);
		init(context);
	}

	static ArrayList getCardsPlot(__GameFreeCell game) { return game.cards_plot; }

	static ArrayList getCardsGather(__GameFreeCell game) { return game.cards_gather; }

	static ArrayList getCardsFreecell(__GameFreeCell game) { return game.cards_freecell; }

	static CardList getAllCards(__GameFreeCell game) { return game.allcards; }

	static int queryLeftHanded(__GameFreeCell game) { return game.setup_menu.get(0).value; }

	static int getXmulti(__GameFreeCell game) { return game.Xmulti; }

	static void setXmulti(__GameFreeCell game, int value) { game.Xmulti = value; }

	static void invokeCheckFormAutoGather(__GameFreeCell game) { }

	static void invokeCheckAutoGather(__GameFreeCell game) { }

	static void invokeGotoWin(__GameFreeCell game) { }
}
