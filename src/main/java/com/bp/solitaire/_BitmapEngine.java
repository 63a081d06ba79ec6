package com.bp.solitaire;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Card deck, fonts, colours and bitmaps of the current look, and the card drawing. Built on the
 * startup worker thread, with the first FillBG, so those touch no view; everything else runs on
 * the UI thread.
 */
public class _BitmapEngine {

	public static Typeface intfont;
	public static Typeface font;
	/**
	 * The 52 cards, rank-major: index = rank * 4 + suit, rank 0 = A ... 12 = K.
	 */
	public static CardList cards;
	public static List<String> card_type;
	public static List<Bitmap> game_menushots;
	public static String card_back_path;
	/**
	 * Solid table colour, or -1 (Color.WHITE) to draw bg instead.
	 */
	public static int BG_Color = -1;
	public static int BGID = 0;
	public static int CardBackID = 1;
	public static int CardShaderID = 1;
	public static int CardSymbolID = 1;

	/**
	 * Preset colour schemes: {text, panel fill, panel border}.
	 */
	private static final int[][] SCHEMES = {
			{Color.WHITE, Color.argb(210, 20, 70, 40), Color.rgb(230, 200, 90)},
			{Color.rgb(30, 30, 30), Color.argb(235, 240, 238, 225), Color.rgb(90, 90, 90)},
			{Color.rgb(255, 225, 130), Color.argb(225, 20, 32, 64), Color.rgb(140, 165, 255)}};

	public int ScreenWidth;
	public int ScreenHeight;
	public int TextColor;
	public int BGColor;
	public int BorderColor;
	public int ColorsID;
	public List<String> AllCardsList = Arrays.asList("A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K");
	public Bitmap bg;
	public Bitmap shader;
	public Bitmap card_j;
	public Bitmap card_q;
	public Bitmap card_k;
	public Bitmap gsign;
	public Bitmap fb_bitmap;
	public final Rect tempRect2 = new Rect();

	private final GameActivity act;
	private Bitmap cardback;
	private Typeface cardfont;
	private final Paint p = new Paint();
	private final Path path = new Path();
	private final Rect rct2 = new Rect();
	private final Rect rctd = new Rect();
	private final RectF rctf = new RectF();
	private final RectF rctf2 = new RectF();
	private final RectF rctb = new RectF();

	public _BitmapEngine(GameActivity act) {
		this.act = act;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
		ScreenWidth = displayMetrics.widthPixels;
		ScreenHeight = displayMetrics.heightPixels;

		intfont = Typeface.createFromAsset(act.getAssets(), "fonts/text.ttf");
		font = Typeface.createFromAsset(act.getAssets(), "fonts/symbols.ttf");
		card_back_path = new File(act.getFilesDir(), "card_back.png").getPath();
		p.setAntiAlias(true);
		p.setDither(true);
		p.setFilterBitmap(true);

		CardShaderID = SharedPref.instance().getValue("card_shader", 1);
		CardBackID = SharedPref.instance().getValue("card_back", 1);
		CardSymbolID = SharedPref.instance().getValue("card_symbols", 1);
		FillCardBacks();
		FillCardShader();

		// Suits 1 and 2 are the red ones.
		card_type = Arrays.asList("\u2660", "\u2665", "\u2666", "\u2663");
		cards = new CardList(0, 0);
		for (String rank : AllCardsList)
			for (int suit = 0; suit < 4; suit++) {
				_CardClass card = new _CardClass(act, 0, 0);
				card.cardText = rank;
				card.cardType = suit;
				card.cardColor = suit == 1 || suit == 2 ? Color.rgb(205, 0, 0) : Color.BLACK;
				cards.add(card);
			}
		FillCardBitmaps();

		// One tile per game, in Games_names order: the number of tableau columns of each game.
		int[] columns = {7, 7, 8, 10, 10, 10, 7, 10, 10};
		game_menushots = new ArrayList<Bitmap>();
		for (int game = 0; game < columns.length; game++)
			game_menushots.add(MenuShot(game, columns[game]));
		gsign = Logo(Color.WHITE, Color.rgb(66, 133, 244), "G");
		fb_bitmap = Logo(Color.rgb(59, 89, 152), Color.WHITE, "f");
	}

	/**
	 * first is true only for the startup call, which also reads back the saved background and
	 * colour choices. bg is the BGID picture cropped to fill exactly ScreenWidth x ScreenHeight.
	 */
	public void FillBG(boolean first) {
		if (first) {
			BGID = SharedPref.instance().getValue("BGID", 0);
			BG_Color = SharedPref.instance().getValue("BG_Color", -1);
			ColorsID = SharedPref.instance().getValue("ColorID", 0);
			TextColor = SharedPref.instance().getValue("TextColor", GetColot(ColorsID, 0));
			BGColor = SharedPref.instance().getValue("BGColor", GetColot(ColorsID, 1));
			BorderColor = SharedPref.instance().getValue("BorderColor", GetColot(ColorsID, 2));
		}
		Bitmap src = GetBitmap("main_interface/" + BGID + ".webp", act, 1);
		if (src == null) {
			bg = null;
			return;
		}
		float scale = Math.max(ScreenWidth / (float) src.getWidth(), ScreenHeight / (float) src.getHeight());
		int w = (int) (ScreenWidth / scale);
		int h = (int) (ScreenHeight / scale);
		Rect crop = new Rect((src.getWidth() - w) / 2, (src.getHeight() - h) / 2, (src.getWidth() + w) / 2, (src.getHeight() + h) / 2);
		Bitmap b = Bitmap.createBitmap(ScreenWidth, ScreenHeight, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		new Canvas(b).drawBitmap(src, crop, new Rect(0, 0, ScreenWidth, ScreenHeight), paint);
		src.recycle();
		bg = b;
	}

	public void FillCardBacks() {
		if (CardBackID == 6)
			cardback = GetBitmapFromFile(card_back_path, act, 1);
		else
			cardback = GetBitmap("card_backs/" + CardBackID + ".jpg", act, 1);
	}

	/**
	 * Loads the J, Q and K pictures of CardSymbolID and hands them to the deck's court cards.
	 */
	public void FillCardBitmaps() {
		card_j = GetBitmap("card_symbol/" + CardSymbolID + "/j.png", act, 1);
		card_q = GetBitmap("card_symbol/" + CardSymbolID + "/q.png", act, 1);
		card_k = GetBitmap("card_symbol/" + CardSymbolID + "/k.png", act, 1);
		set_font();
		for (_CardClass card : cards) {
			if (card.cardText.equals("J"))
				card.bmp = card_j;
			if (card.cardText.equals("Q"))
				card.bmp = card_q;
			if (card.cardText.equals("K"))
				card.bmp = card_k;
		}
	}

	public void FillCardShader() {
		shader = GetBitmap("card_shader/" + CardShaderID + ".png", act, 1);
	}

	/**
	 * Typeface of the card ranks and suits for CardSymbolID: bold, regular, bold italic, italic.
	 */
	public void set_font() {
		Typeface base = CardSymbolID % 2 == 1 ? font : intfont;
		cardfont = CardSymbolID > 2 ? Typeface.create(base, Typeface.ITALIC) : base;
	}

	public int GetColot(int scheme, int role) {
		return SCHEMES[scheme][role];
	}

	public void SetColors() {
		TextColor = GetColot(ColorsID, 0);
		BGColor = GetColot(ColorsID, 1);
		BorderColor = GetColot(ColorsID, 2);
	}

	public static Bitmap GetBitmap(String assetPath, GameActivity ctx, int sample) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		try (InputStream in = ctx.getAssets().open(assetPath)) {
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap GetBitmapFromFile(String path, GameActivity ctx, int sample) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Decodes the picked picture, scales it to dst and stores it at card_back_path, the file of
	 * back 6.
	 */
	public static Bitmap ScaleBitmap(String path, Rect dst, GameActivity ctx, _BitmapEngine be) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= dst.width() && options.outHeight / (sample * 2) >= dst.height())
			sample *= 2;
		Bitmap src = GetBitmapFromFile(path, ctx, sample);
		if (src == null)
			return null;
		Bitmap b = Bitmap.createScaledBitmap(src, dst.width(), dst.height(), true);
		if (b != src)
			src.recycle();
		try (FileOutputStream out = new FileOutputStream(card_back_path)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
		}
		return b;
	}

	/**
	 * Face layout as in _CardListView.DrawCard: dark plate 3% up-left, white face, shader, rank
	 * top-left, suit top-right, court picture below.
	 */
	public void DrawCard(Canvas canvas, Rect rct, _CardClass card, boolean shadow) {
		canvas.save();
		canvas.rotate(card.angle, rct.exactCenterX(), rct.exactCenterY());
		DrawFace(canvas, rct, shadow, shader);
		float w = rct.width();
		p.setTypeface(cardfont);
		p.setColor(card.cardColor);
		p.setTextSize(w * 0.44f);
		canvas.drawText(card.cardText, rct.left + w * 0.05f, rct.top + w * 0.35f, p);
		String suit = card_type.get(card.cardType);
		p.setTextSize(w * 0.40f);
		p.getTextBounds(suit, 0, 1, rct2);
		canvas.drawText(suit, rct.right - (rct2.width() + w * 0.05f), rct.top + w * 0.05f + rct2.height(), p);
		if (card.bmp != null) {
			rct2.set(rct.left + (int) (w * 0.20f), rct.top + (int) (w * 0.33f) + (int) (w * 0.03f), rct.right - (int) (w * 0.03f), rct.bottom - (int) (w * 0.03f));
			canvas.drawBitmap(card.bmp, null, rct2, p);
		}
		canvas.restore();
	}

	public void DrawCard(Canvas canvas, _SerRect rct, _CardClass card, boolean shadow) {
		rct.setTo(rctd);
		DrawCard(canvas, rctd, card, shadow);
	}

	public void DrawCardBack(Canvas canvas, RectF rct, _CardClass card, boolean shadow) {
		canvas.save();
		canvas.rotate(card.angle, rct.centerX(), rct.centerY());
		DrawBack(canvas, rct, shadow, cardback);
		canvas.restore();
	}

	public void DrawCardBack(Canvas canvas, Rect rct, _CardClass card, boolean shadow) {
		rctb.set(rct);
		DrawCardBack(canvas, rctb, card, shadow);
	}

	/**
	 * Draws a preview bitmap in card shape: type 1 as a card back, 2 as a face overlay on a white
	 * card, 4 as a background thumbnail.
	 */
	public void DrawCardBackwithBMP(Canvas canvas, Rect rct, boolean shadow, Bitmap bmp, int type) {
		rctb.set(rct);
		if (type == 1)
			DrawBack(canvas, rctb, shadow, bmp);
		if (type == 2)
			DrawFace(canvas, rct, shadow, bmp);
		if (type == 4)
			DrawClipped(canvas, bmp, rctb, rctb.width() * 0.05f);
	}

	private void DrawFace(Canvas canvas, Rect rct, boolean shadow, Bitmap overlay) {
		rctf.set(rct);
		DrawBlank(canvas, rctf, shadow);
		if (overlay != null)
			canvas.drawBitmap(overlay, null, rct, p);
	}

	/**
	 * White card with the back picture inset by 6% of the width; a missing picture leaves a grey
	 * field.
	 */
	private void DrawBack(Canvas canvas, RectF rct, boolean shadow, Bitmap back) {
		float w = rct.width();
		DrawBlank(canvas, rct, shadow);
		rctf2.set(rct);
		rctf2.inset(w * 0.06f, w * 0.06f);
		DrawClipped(canvas, back, rctf2, w * 0.06f);
	}

	/**
	 * The white card over a dark plate offset 3% of the width up and left, with a shadow if asked.
	 */
	private void DrawBlank(Canvas canvas, RectF rct, boolean shadow) {
		float w = rct.width();
		p.setStyle(Paint.Style.FILL);
		rctf2.set(rct);
		rctf2.offset(-w * 0.03f, -w * 0.03f);
		p.setColor(Color.argb(180, 20, 20, 20));
		canvas.drawRoundRect(rctf2, w * 0.1f, w * 0.1f, p);
		if (shadow)
			p.setShadowLayer(w / 28, -w / 56, -w / 56, Color.BLACK);
		p.setColor(Color.WHITE);
		canvas.drawRoundRect(rct, w * 0.1f, w * 0.1f, p);
		p.clearShadowLayer();
	}

	private void DrawClipped(Canvas canvas, Bitmap bmp, RectF rct, float radius) {
		if (bmp == null) {
			p.setColor(Color.GRAY);
			canvas.drawRoundRect(rct, radius, radius, p);
			return;
		}
		canvas.save();
		path.reset();
		path.addRoundRect(rct, radius, radius, Path.Direction.CW);
		canvas.clipPath(path);
		canvas.drawBitmap(bmp, null, rct, p);
		canvas.restore();
	}

	/**
	 * Game tile: columns of cards on a green table, each column some backs and a face on top.
	 */
	private Bitmap MenuShot(int game, int columns) {
		Bitmap b = Bitmap.createBitmap(160, 60, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		canvas.drawColor(Color.rgb(10, 100, 45));
		int w = 150 / columns;
		int h = (int) (w * 1.35f);
		Rect r = new Rect();
		RectF rf = new RectF();
		for (int col = 0; col < columns; col++) {
			int x = 5 + col * w;
			int backs = col % 3;
			for (int i = 0; i < backs; i++) {
				rf.set(x + 1, 5 + i * h / 4, x + w - 1, 5 + i * h / 4 + h);
				DrawBack(canvas, rf, false, cardback);
			}
			r.set(x + 1, 5 + backs * h / 4, x + w - 1, 5 + backs * h / 4 + h);
			DrawCard(canvas, r, cards.get((col * 7 + game * 5) % 52), false);
		}
		return b;
	}

	private Bitmap Logo(int fill, int textColor, String letter) {
		Bitmap b = Bitmap.createBitmap(110, 60, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(fill);
		canvas.drawRoundRect(new RectF(0, 0, 110, 60), 12, 12, paint);
		paint.setColor(textColor);
		paint.setTypeface(font);
		paint.setTextSize(48);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(letter, 55, 47, paint);
		return b;
	}
}
