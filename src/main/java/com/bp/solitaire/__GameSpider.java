package com.bp.solitaire;

import android.content.Context;

import java.util.ArrayList;

public class __GameSpider extends __GameLayout
{
	public int suits = 1;
	private volatile ArrayList cards_plot = new ArrayList();
	private volatile ArrayList cards_gather = new ArrayList();
	private volatile CardList cards_pack = new CardList(3, 0);

	public __GameSpider(Context context)
	{
		super(context);
		init(context);
	}

	static ArrayList getCardsPlot(__GameSpider game) { return game.cards_plot; }

	static ArrayList getCardsGather(__GameSpider game) { return game.cards_gather; }

	static CardList getCardsPack(__GameSpider game) { return game.cards_pack; }

	static int queryLeftHanded(__GameSpider game) { return game.setup_menu.get(0).value; }

	static void runCheckFormAutoGather(__GameSpider game) { }

	static void runAutoGatherNoop(__GameSpider game) { }
}
