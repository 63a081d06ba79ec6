/*
 * Transparent view that carries cards being dragged or animated above the table. It holds the
 * moving run (_cards) and its source list (_owner). onAttachedToWindow sizes and places the view,
 * onDraw paints the run upright, and Remove hands the cards back to _owner. _owner must be set
 * before Remove, and _cards must not be empty when the view is attached. The Paint is static, so
 * all instances share it.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class _DragCards extends View {

    public final CardList _cards;

    /**
     * Static, so settings made here or in DrawCard carry over between every drag view.
     */
    private final static Paint p = new Paint();
    private GameActivity _act;
    private final Rect rct = new Rect(0,0,0,0);
    private RectF rctf = new RectF(0.0f,0.0f,0.0f,0.0f);
    private int _width;
    private int _height;
    private int _heightoffset;
    public CardList _owner;
    public boolean BackCard = false;
    public boolean withShadow = true;

    public _DragCards(Context c, CardList orgclist, int width, int heigth, int heigthoffset) {

        super(c);

        _cards = orgclist;
        _width = width;
        _height = heigth;
        _heightoffset = heigthoffset;
        init(c);
    }

    private void init(Context context) {

        if (isInEditMode())
            return;

        this._act = (GameActivity) context;

        p.setAntiAlias(true);
    }

    /**
     * Cards go back in list order. For a type 7 owner each card is put at index 0, so A,B returns
     * as B,A at the front.
     */
    public void Remove() {

        for (int i = 0; i < _cards.size(); i++) {

            // type 7 lists take returned cards at the front
            if (_owner.type != 7)
                _owner.addCard(_cards.get(i));
            else
                _owner.addCard(0, _cards.get(i));
        }

        // Emptied so the drag view no longer holds cards that now belong to _owner.
        _cards.clear();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Exceptions raised while drawing are caught and dropped.
        try {
            super.dispatchDraw(canvas);
        }catch (Exception e){}
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that throws is reported as not handled.
        try {
            return super.dispatchTouchEvent(ev);
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public void onAttachedToWindow() {

        RelativeLayout.LayoutParams params2;
        // Adds 15% of a card width to each dimension for shadow and inset room. A 100×200 run with
        // _width 100 gives a 115×215 view.
        if (_cards.rct.height() > 0)
            params2 = new RelativeLayout.LayoutParams((int) (_cards.rct.width() + _width * 0.15f), (_cards.rct.height() + (int)(_width * 0.15f)));
        else
            params2 = new RelativeLayout.LayoutParams((int) (_width + _width * 0.15f), (_height + (int)(_width * 0.15f)));

        // Moving or shaking cards put the view at the first card's position, pulled back by 10% of
        // the card width to match the 10% inset in onDraw.
        if (_cards.get(0).ismoving || _cards.get(0).isshaking)
            params2.setMargins((int)(_cards.get(0).cardX-(float)_cards.get(0).cardWidth*0.1f), (int)(_cards.get(0).cardY- (float)_cards.get(0).cardWidth*0.1f), 0, 0);
        setLayoutParams(params2);

        setBackgroundColor(Color.TRANSPARENT);
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        if (BackCard == false) {
            for (int i = 0; i < _cards.size(); i++) {

                // Card i is inset 10% and stacked down by _heightoffset. With width 100, height
                // 140 and offset 30, card 2 gets (10, 70, 111, 211), including the extra 1.2%.
                rct.set((int) (_width * 0.1f), _heightoffset * i + (int) (_width * 0.1f),
                        _width + (int) (_width * 0.1f) + (int) (_width * 0.012f), _heightoffset * i + (int) (_width * 0.1f) + _height + (int) (_width * 0.012f));
                // The angle is zeroed only for this draw so the dragged card appears upright, then
                // restored on the card.
                int oldangle = _cards.get(i).angle;
                _cards.get(i).angle = 0;
                _act._BE.DrawCard(canvas, rct, _cards.get(i), withShadow);
                _cards.get(i).angle = oldangle;
            }
        }
        else{
            // Back mode draws only the first card's back, with a height of 1.35 × width.
            rct.set((int)(_width * 0.1f), (int)(_width * 0.1f), (int)(_width + _width * 0.1f), (int)(_width * 1.35f) + (int)(_width * 0.1f));
            int oldangle = _cards.get(0).angle;
            _cards.get(0).angle = 0;
            _act._BE.DrawCardBack(canvas, rct, _cards.get(0), withShadow);
            _cards.get(0).angle = oldangle;
        }
    }
}
