/*
 * Draws one selectable preview tile for a settings picker; `type` picks the kind: 0 symbol set
 * (three sample cards), 1 card back, 2 card shader, 4 background, 5 colour swatch or colour
 * scheme, 9 game card with screenshot and name. The constructor loads the preview bitmap for the
 * type and id. For types 0, 1, 2 and 4, onDraw saves the matching static selection in
 * _BitmapEngine, writes this tile's id into it so the shared drawing code renders this option, and
 * then restores it. When the id equals the saved selection, an "s" glyph (white fill, black
 * outline) marks the tile as current.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ListAccess.CardListHelper;

public class _CardListView extends View {

    private GameActivity act = null;
    private final Rect rct = new Rect(0, 0, 0, 0);
    private final Rect rct2 = new Rect(0, 0, 0, 0);
    private final Paint p = new Paint();
    private final RectF rctf2 = new RectF(0, 0, 0, 0);
    private final RectF rctf = new RectF(0, 0, 0, 0);
    /**
     * Kind of tile: 0, 1, 2, 4, 5 and 9 have drawing branches in onDraw; other values draw
     * nothing.
     */
    public int type = 0;
    private int id = 1;

    /**
     * init runs first so act is set before the bitmap loads use it. Types 5 and 9 load no bitmap
     * and leave card null.
     */
    public _CardListView(Context context, int newid, int newtype) {

        super(context);
        init(context);
        id = newid;
        type = newtype;
        if (type == 1){
            // Id 6 is the one back read by file path (card_back_path); every other id builds a
            // "card_backs/<id>.jpg" path.
            if (id==6){
                card = _BitmapEngine.GetBitmapFromFile(_BitmapEngine.card_back_path,act,1);
            }
            else{
                card = _BitmapEngine.GetBitmap("card_backs/" + Integer.toString(id) + ".jpg", act,1);
            }
        }
        if (type == 0)
            card = _BitmapEngine.GetBitmap("card_symbol/" + Integer.toString(id) + "/k.png", act,1);
        if (type == 2)
            card = _BitmapEngine.GetBitmap("card_shader/" + Integer.toString(id) + ".png", act,1);
        if (type == 4)
            card = _BitmapEngine.GetBitmap("main_interface/" + Integer.toString(id)+".webp", act,16);
    }

    /**
     * Draws a card face scaled to rct's width. With a width of 100: a dark rounded rect shifted 3
     * px up and left, then a white rounded rect with corner radius 10, the rank at text size 44
     * with baseline at top+35, and the suit glyph at size 40, right-aligned 5 px from the edge.
     */
    private void DrawCard(Canvas canvas,Rect rct,_CardClass cardClass,boolean shadow){

        p.setStyle(Paint.Style.FILL);
        p.setTypeface(_BitmapEngine.font);
        rctf.set(rct.left, rct.top, rct.right, rct.bottom);
        rctf2.set(rctf);
        rctf2.offset(-rct.width() * 0.03f, -rct.width() * 0.03f);
        p.setColor(Color.argb(180, 20, 20, 20));
        canvas.drawRoundRect(rctf2, rct.width() * 0.1f, rct.width() * 0.1f, p);
        // setShadowLayer is only set here and never cleared, so it stays on the shared Paint p for
        // later draws.
        if (shadow)
            p.setShadowLayer(rct.width() / 28, -rct.width() / 56, -rct.width() / 56, Color.BLACK);
        p.setColor(Color.WHITE);
        canvas.drawRoundRect(rctf, rct.width() * 0.1f, rct.width() * 0.1f, p);

        if (act._BE.shader != null)
            canvas.drawBitmap(act._BE.shader, null, rct, p);

        p.setColor(cardClass.cardColor);
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(rct.width() * 0.44f);
        canvas.drawText(cardClass.cardText, rct.left +rct.width() * 0.05f, rct.top + rct.width() * 0.35f, p);

        p.setTextSize(rct.width() * 0.40f);
        // Measures only the first character of the suit string so its width can right-align it and
        // its height can place the baseline.
        p.getTextBounds(_BitmapEngine.card_type.get(cardClass.cardType),0,1,rct2);
        p.setStyle(Paint.Style.FILL);
        canvas.drawText(_BitmapEngine.card_type.get(cardClass.cardType), rct.right - (rct2.width() + rct.width() * 0.05f),
                rct.top + rct.width() * 0.05f + rct2.height(), p);
        if (cardClass.bmp != null) {
            // The card's own picture fills the lower-right area: it starts 20% of the width from
            // the left and 36% from the top, with 3% margins on the right and bottom.
            rct2.set(rct.left + (int) (rct.width() * 0.20f), rct.top + (int) (rct.width() * 0.33f) + (int) (rct.width() * 0.03f), rct.right - (int) (rct.width() * 0.03f), rct.bottom - (int) (rct.width() * 0.03f));
            canvas.drawBitmap(cardClass.bmp, null, rct2, p);
        }
    }

    /**
     * Game-picker tile: a base card face, the game's screenshot if one exists for this index, then
     * the game name along the bottom.
     */
    private void DrawGameCard(Canvas canvas,Rect rct, Paint p,int id) {

        // The base face cycles through the first four cards: id 6 uses card 2.
        DrawCard(canvas,rct,_BitmapEngine.cards.get(id%4),false);
        if (_BitmapEngine.game_menushots.size() > id && _BitmapEngine.game_menushots.get(id) !=null) {
            rct2.left = rct.left + (int) (rct.width() * 0.05f);
            rct2.right = rct.right - (int) (rct.width() * 0.05f);
            rct2.top = CardListHelper.addHeightShare(rct, 3,rct.top);
            // Keeps the screenshot's aspect ratio: a 300×600 image in a 180 px wide slot gets a
            // height of 360.
            rct2.bottom = rct2.top + (int) (((float) _BitmapEngine.game_menushots.get(id).getHeight() / (float) _BitmapEngine.game_menushots.get(id).getWidth()) * (float) rct2.width());
            // Alpha is lowered for the screenshot and set back to 255, because p is shared with
            // every later draw.
            p.setAlpha(220);
            canvas.drawBitmap(_BitmapEngine.game_menushots.get(this.id), null, rct2, p);
            p.setAlpha(255);
        }
        p.setTypeface(_BitmapEngine.intfont);
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(rct.width() * 0.10f);
        p.setColor(Color.argb(240, 10, 10, 10));
        p.getTextBounds(act.Games_names.get(id), 0, act.Games_names.get(id).length(), rct2);
        // The baseline sits one text-height above the tile's bottom edge.
        canvas.drawText(act.Games_names.get(id), CardListHelper.subtractWidthShare(rct2,2,CardListHelper.addWidthShare(rct, 2,rct.left)), rct.bottom - rct2.height(), p);
        p.setStyle(Paint.Style.FILL);
    }

    /**
     * In the layout editor init returns before the cast, so act stays null; otherwise the context
     * must be a GameActivity.
     */
    private void init(Context context) {
        if (isInEditMode())
            return;

        act = (GameActivity) context;
        // Without this, a plain View can skip onDraw.
        setWillNotDraw(false);

        p.setAntiAlias(true);
        p.setDither(true);
        p.setFilterBitmap(true);
        p.setTypeface(_BitmapEngine.font);

        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Pixel size of one preview card. Types 0–4 use it, and type 5 uses CardHeigth for glyph
     * sizes, so the owner must set both before drawing. The default 1 gives a 1 px card.
     */
    public int CardWidth = 1;
    public int CardHeigth = 1;

    @Override
    public void onDraw(Canvas canvas) {

        if (this.isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        // Inset by 4% of width on every side: a 250 px wide view gives a 10 px margin.
        if (type == 9){
            rct.set(0,0,getWidth(),getHeight());
            rct.inset((int)(getWidth()*0.04), (int)(getWidth()*0.04));
            DrawGameCard(canvas,rct,p,id);
            return;
        }

        if (type == 5){

            // Ids 3, 4 and 5 are swatches for TextColor, BGColor and BorderColor. A 200 px wide
            // view gives a 20 px inset and a 12 px outline, whose colour is Integer.MAX_VALUE
            // minus the swatch colour.
            if (id > 2){
                rct.set(0,0,getWidth(),getHeight());
                rct.inset((int)(getWidth()*0.1), (int)(getWidth()*0.1));
                p.setStyle(Paint.Style.FILL);
                if (id == 3)
                    p.setColor(act._BE.TextColor);
                if (id == 4)
                    p.setColor(act._BE.BGColor);
                if (id == 5)
                    p.setColor(act._BE.BorderColor);
                canvas.drawRect(rct,p);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth((int)(getWidth()*0.06));
                if (id == 3)
                    p.setColor(Integer.MAX_VALUE - act._BE.TextColor);
                if (id == 4)
                    p.setColor(Integer.MAX_VALUE - act._BE.BGColor);
                if (id == 5)
                    p.setColor(Integer.MAX_VALUE - act._BE.BorderColor);
                canvas.drawRect(rct,p);
            }

            // Ids 0–2 preview a colour scheme: a "j" glyph drawn twice, first stroked and then
            // filled and nudged by 1% of the width, plus an "a" glyph, each coloured by
            // GetColot(id, layer). An "s" mark is added when id equals ColorsID.
            if (id < 3){

                rct.set(0,0,getWidth(),getHeight());
                int fixedscale = rct.width();
                if (act._BE.ScreenWidth < act._BE.ScreenHeight)
                    fixedscale = (int) ((float) rct.width()*1.00f);
                p.setStrokeWidth(fixedscale * 0.008f);
                p.setStyle(Paint.Style.STROKE);
                p.setTextSize(fixedscale * 1.40f);
                p.setColor(act._BE.GetColot(id, 2));
                p.getTextBounds("j",0,1,rct2);
                canvas.drawText("j", CardListHelper.subtractWidthShare(rct2,2,CardListHelper.addWidthShare(rct, 2,rct.left)),
                        CardListHelper.addHeightShare(rct2, 2,CardListHelper.addHeightShare(rct, 2,rct.top) ), p);

                p.setStyle(Paint.Style.FILL);
                p.setTextSize(fixedscale * 1.4f);
                p.setColor(act._BE.GetColot(id, 1));
                canvas.drawText("j", rct.left + rct.width()/2 - rct2.width()/2 + rct.width()*0.01f,
                        CardListHelper.addHeightShare(rct2, 2,CardListHelper.addHeightShare(rct, 2,rct.top) ) + rct.width()*0.01f, p);

                p.setStyle(Paint.Style.FILL);
                p.setTextSize(CardHeigth * 0.8f);
                p.setColor(act._BE.GetColot(id, 0));
                p.getTextBounds("a",0,1,rct2);
                canvas.drawText("a", rct.left + rct.width()/2 - rct2.width()/2 + rct.width()*0.01f,
                        CardListHelper.addHeightShare(rct2, 2,CardListHelper.addHeightShare(rct, 2,rct.top) ), p);

                if (id == act._BE.ColorsID) {

                    p.setStyle(Paint.Style.FILL);
                    p.setTextSize(CardHeigth * 0.8f);
                    p.setColor(Color.WHITE);
                    p.getTextBounds("s",0,1,rct2);
                    canvas.drawText("s", rct.left + rct.width()/2 - rct2.width()/2 + rct.width()*0.01f,
                            CardListHelper.addHeightShare(rct2, 2,CardListHelper.addHeightShare(rct, 2,rct.top) ), p);

                    p.setStyle(Paint.Style.STROKE);
                    p.setStrokeWidth(CardHeigth * 0.02f);
                    p.setColor(Color.BLACK);
                    canvas.drawText("s", rct.left + rct.width()/2 - rct2.width()/2 + rct.width()*0.01f,
                            CardListHelper.addHeightShare(rct2, 2,CardListHelper.addHeightShare(rct, 2,rct.top) ), p);
                }
            }

            return;
        }

        // Save-swap-restore: BGID receives the current global selection, the global is set to this
        // id for the draw, and the globals are reset from BGID (savedBGID for type 4) after the
        // mark check.
        if (type > 0) {

            if (type == 1)
                BGID = _BitmapEngine.CardBackID;
            if (type == 2)
                BGID = _BitmapEngine.CardShaderID;
            if (type == 1)
                _BitmapEngine.CardBackID = id;
            if (type == 2)
                _BitmapEngine.CardShaderID = id;
            if (type == 4)
                BGID = _BitmapEngine.BGID;
            int savedBGID = _BitmapEngine.BGID;
            // With a non-white background colour, the mark test compares against Color.WHITE's int
            // value instead of the saved image id, while savedBGID still holds the real BGID for
            // the restore.
            if (type == 4 && _BitmapEngine.BG_Color != Color.WHITE)
                BGID = Color.WHITE;
            if (type == 4)
                _BitmapEngine.BGID = id;

            rct.set(0, 0, CardWidth, CardHeigth);
            if (type == 1)
                act._BE.DrawCardBackwithBMP(canvas, rct, false, card, type);
            // Types 2 and 4 draw only when a bitmap was loaded; type 1 draws even with a null
            // card.
            if (type == 2 && card != null)
                act._BE.DrawCardBackwithBMP(canvas, rct, false, card, type);
            if (type == 4 && card != null)
                act._BE.DrawCardBackwithBMP(canvas, rct, false, card, type);

            // Marks the option that was selected before the swap.
            if (id == BGID){
                rct.set(0, 0, CardWidth, CardHeigth);
                p.setStyle(Paint.Style.FILL);
                p.setTextSize(CardHeigth * 0.8f);
                p.setColor(Color.WHITE);
                p.getTextBounds("s",0,1,rct2);
                canvas.drawText("s", rct.left + rct.width()/2 - rct2.width()/2 + rct.width()*0.01f,
                        CardListHelper.addHeightShare(rct2, 2,CardListHelper.addHeightShare(rct, 2,rct.top) ), p);

                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(CardHeigth * 0.02f);
                p.setColor(Color.BLACK);
                canvas.drawText("s", rct.left + rct.width()/2 - rct2.width()/2 + rct.width()*0.01f,
                        CardListHelper.addHeightShare(rct2, 2,CardListHelper.addHeightShare(rct, 2,rct.top) ), p);
            }

            if (type == 1)
                _BitmapEngine.CardBackID = BGID;
            if (type == 2)
                _BitmapEngine.CardShaderID = BGID;
            if (type == 4)
                _BitmapEngine.BGID = savedBGID;
        }

        // Shows three sample cards, indexes 0, 18 and 50, side by side in a strip three card
        // widths wide; the mark is centred over the whole strip.
        if (type == 0) {

            BGID = _BitmapEngine.CardSymbolID;
            _BitmapEngine.CardSymbolID = id;

            // set_font is re-run after each change of CardSymbolID: here after the temporary id,
            // and at the end after the restore.
            act._BE.set_font();
            rct.set(0, 0, CardWidth, CardHeigth);
            act._BE.DrawCard(canvas, rct, _BitmapEngine.cards.get(0), false);
            rct.set(CardWidth, 0, CardWidth + CardWidth, CardHeigth);
            act._BE.DrawCard(canvas, rct, _BitmapEngine.cards.get(18), false);
            rct.set(CardWidth*2, 0, CardWidth*2 + CardWidth, CardHeigth);
            // Card 50 briefly shows this tile's symbol bitmap, then gets card_k back so the shared
            // card list is unchanged.
            _BitmapEngine.cards.get(50).bmp = card;
            act._BE.DrawCard(canvas, rct, _BitmapEngine.cards.get(50), false);
            _BitmapEngine.cards.get(50).bmp = act._BE.card_k;

            if (id == BGID){
                rct.set(0, 0, CardWidth*2 + CardWidth, CardHeigth);
                p.setStyle(Paint.Style.FILL);
                p.setTextSize(CardHeigth * 0.8f);
                p.setColor(Color.WHITE);
                p.getTextBounds("s",0,1,rct2);
                canvas.drawText("s", rct.left + rct.width()/2 - rct2.width()/2 + rct.width()*0.01f,
                        CardListHelper.addHeightShare(rct2, 2,CardListHelper.addHeightShare(rct, 2,rct.top) ), p);

                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(CardHeigth * 0.02f);
                p.setColor(Color.BLACK);
                canvas.drawText("s", rct.left + rct.width()/2 - rct2.width()/2 + rct.width()*0.01f,
                        CardListHelper.addHeightShare(rct2, 2,CardListHelper.addHeightShare(rct, 2,rct.top) ), p);
            }

            _BitmapEngine.CardSymbolID = BGID;
            act._BE.set_font();
        }
    }

    /**
     * Holds the saved global selection during onDraw; onDraw overwrites it before every read, so
     * the initial 1 never matters.
     */
    private int BGID = 1;
    public Bitmap card;

    /**
     * The layout constructors skip init and bitmap loading, so act and card stay null and type
     * stays 0.
     */
    public _CardListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public _CardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
