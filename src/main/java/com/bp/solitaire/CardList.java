/*
 * Keeps one pile of cards and lays it out on screen: each card's cardX, cardY and cardRect are
 * derived from rct, offset, invisibleoffest, vid, type and the shrinked flag whenever cards enter
 * or leave through addAllCard, addCard or removeCard, which also refresh LastUsableIndex.
 * GetClickedCard and GetDragList turn a touch point into the card hit or the cards lifted off the
 * pile. MovePack lifts cards with GetDragList and animates them in a _DragCards view. Its end
 * action then hands them to the target pile, or back to this one, and may flip the new top card.
 * isChanging and the cards' moving, flipping and shaking flags let ismoovingcard report the pile
 * busy while this runs.
 */
package com.bp.solitaire;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

/**
 * ArrayList of _CardClass items. The add and remove methods reposition cards relative to rct, so
 * cards should enter and leave through addCard, addAllCard and removeCard.
 */
public class CardList extends ArrayList<_CardClass> implements Serializable
{
	private static final long serialVersionUID = 777777;
    /**
     * Target pile of the running MovePack, read in its end action; null there means the cards come
     * back to this pile. Transient, so it is not serialized.
     */
    private transient CardList _newOwner = null;
    /**
     * Chooses hit testing and layout: 2 is a column where any face-up card can be picked, 1, 4 and
     * 5 expose only the top card, and 7 places each card by its own index and rectangle.
     */
    public int type = 0;
    /**
     * 1 makes cards cascade down from rct.top and rct.bottom follow the last card; 0 stacks every
     * card at rct's top-left corner.
     */
    private int vid = 0;
    public boolean clickable = true;
    public boolean iSShrinkable = false;// is the cards in this list shuld collapsed if necessary 
    /**
     * When set, cards up to the start of the ordered run at the top (GetInRowIndex) are spaced by
     * invisibleoffest instead of offset, so a long column fits on screen.
     */
    private boolean shrinked = false;
    private boolean isChanging = false;
    public int offset = 0; // offset for visable cards
    public int invisibleoffest = 0;// offset for invisible cardS
    /**
     * 1 asks the MovePack end action to turn this pile's new top card face up.
     */
    private int fliptop_card = 0;
    private final Random rnd = new Random();
    /**
     * Start index of the same-suit ordered run at the top of the pile, refreshed by every add and
     * remove.
     */
    public int LastUsableIndex = 0;
    private transient _DragCards dragCards = null;
    /**
     * Pile area; left and top anchor the cards, bottom tracks the last card when vid is 1.
     */
    public final _SerRect rct = new _SerRect();
    public final UUID uId;
    private transient Handler handler;

    public CardList(int type_1, int visable)
    {
        type = type_1;
        vid = visable;
        uId = UUID.randomUUID();
    }

    /**
     * A pile is itself, whatever cards it holds: lookups in lists of piles must find this very
     * pile.
     */
    @Override
    public boolean equals(Object o)
    {
        return this == o;
    }

    /**
     * Identity hash to match equals; ArrayList's content hash would change each time a card enters
     * or leaves.
     */
    @Override
    public int hashCode()
    {
        return System.identityHashCode(this);
    }

    /**
     * Toggles the compressed layout and lays out every card again at card 0's size; with fewer
     * than two cards it just forces the normal layout.
     */
    private void ChangeShrink()
    {
        if (this.size() < 2) {
            shrinked = false;
            return;
        }
        shrinked = !shrinked;
        ReSetNewPostition(rct.left, rct.top, ((_CardClass) get(0)).cardWidth, ((_CardClass) get(0)).cardHeight);
    }

    /**
     * Turns the last card face up only if it is face down; an empty pile is left alone.
     */
    private void FlipTopCard()
    {
        if (this.size() > 0) {
            if (((_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1)).GetVisible() == 0)
                ((_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1)).SetVisible(1, true);
        }
    }

    /**
     * Detaches the drag view only while it is visible, but always clears isChanging so the pile
     * stops reporting busy.
     */
    private void RemoveFlipViews()
    {
        if (dragCards != null && dragCards.getVisibility() == View.VISIBLE) {
            ((__GameLayout) dragCards.getParent()).removeView(dragCards);
            dragCards = null;
        }
        isChanging = false;
    }

    /**
     * Static accessors that expose private state to the Runnables built in MovePack.
     */
    public static CardList getNewOwner(CardList list)
    {
        return list._newOwner;
    }

    public static int getFliptopCard(CardList list)
    {
        return list.fliptop_card;
    }

    public static Handler getHandler(CardList list)
    {
        return list.handler;
    }

    public static void clearNewOwner(CardList list)
    {
        list._newOwner = null;
    }

    public static void clearChanging(CardList list)
    {
        list.isChanging = false;
    }

    public static void flipTopCardOf(CardList list)
    {
        list.FlipTopCard();
    }

    public static void removeFlipViewsOf(CardList list)
    {
        list.RemoveFlipViews();
    }

    /**
     * Returns the card under x, y or null. For type 2 the last matching face-up card wins, so
     * where cards overlap the one drawn on top is chosen; 999 marks no hit.
     */
    public _CardClass GetClickedCard(int x, int y, @SuppressWarnings("unused") int offset_x, @SuppressWarnings("unused") int offset_y)
    {
        int a;
        _CardClass card = null;
        if (this.type == 2) {
            for (a = 0; a < this.size(); a++) {
                if (((_CardClass) this.get(a)).GetVisible() == 1)
                    ;
            }
            int b = 999;
            for (a = 0; a < this.size(); a++) {
                if (((_CardClass) this.get(a)).GetVisible() == 1 && ((_CardClass) this.get(a)).cardRect.contains(x, y)) {
                    b = a;
                }
            }
            if (b < 999)
                card = (_CardClass) this.get(b);
            // here can the user klick for shrink the cards in a row
            if (iSShrinkable && b < GetInRowIndex())
                ChangeShrink();
        }
        // Types 5, 4 and 1 answer with the top card wherever the pile is touched.
        if (this.type == 5 && this.size() > 0)
            card = (_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1);
        if (this.type == 4 && this.size() > 0)
            card = (_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1);
        // Type 7 takes the first face-up card containing the point.
        if (this.type == 7) {
            for (a = 0; a < this.size(); a++) {
                if (((_CardClass) this.get(a)).GetVisible() == 1 && ((_CardClass) this.get(a)).cardRect.contains(x, y)) {
                    card = (_CardClass) this.get(a);
                    break;
                }

            }
        }
        if (this.type == 1 && this.size() > 0) {
            card = (_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1);
        }

        return card;
    }

    /**
     * Removes the lifted cards from this pile and returns them in a new type 0 cascading list
     * whose rct is set after they are added. Type 2 example: five cards with a hit at index 2
     * moves cards 2 to 4, count is 3, and the last card is removed three times. With no hit b
     * stays 999, nothing is copied, count is negative and the list comes back empty with a zero
     * rect.
     */
    public CardList GetDragList(int x, int y, int bitWidth, int bitHeight)
    {
        CardList list = new CardList(0, 1);
        if (this.type == 2) {
            int b = 999;
            for (int a = 0; a < this.size(); a++) {
                if (((_CardClass) this.get(a)).GetVisible() == 1 && ((_CardClass) this.get(a)).cardRect.contains(x, y)) {
                    b = a;
                }
            }
            for (int a = b; a < this.size(); a++) {
                list.add((_CardClass) this.get(a));
            }
            int count = this.size() - b;
            for (int a = 0; a < count; a++) {
                this.removeCard(this.size() - 1);
            }

            if (list.size() > 0)
                list.rct.set(((_CardClass) list.get(0)).cardRect.left, ((_CardClass) list.get(0)).cardRect.top, ((_CardClass) ListAccess.CardListHelper.getFromEnd(list, 1)).cardRect.right, ((_CardClass) ListAccess.CardListHelper.getFromEnd(list, 1)).cardRect.bottom);
            else
                list.rct.set(0, 0, 0, 0);
        }
        if (this.type == 4) {
            list.addCard((_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1));
            // For type 4 the drag rect is the right-most card-width slice of the pile.
            list.rct.set(this.rct.right - bitWidth, this.rct.top, this.rct.right, this.rct.bottom);
            this.removeCard(this.size() - 1);
        }
        if (this.type == 5) {
            list.addCard((_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1));
            list.rct.set(this.rct.left, this.rct.top, this.rct.right, this.rct.bottom);
            this.removeCard(this.size() - 1);
        }
        if (this.type == 1) {
            list.addCard((_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1));
            list.rct.set(this.rct.left, this.rct.top, this.rct.right, this.rct.bottom);
            this.removeCard(this.size() - 1);
        }

        // Type 7 lifts only the first face-up card under the point, keeping its rectangle as the
        // drag rect.
        if (this.type == 7) {
            for (int a = 0; a < this.size(); a++) {
                if (((_CardClass) this.get(a)).GetVisible() == 1 && ((_CardClass) this.get(a)).cardRect.contains(x, y)) {
                    list.rct.set(((_CardClass) this.get(a)).cardRect.left, ((_CardClass) this.get(a)).cardRect.top, ((_CardClass) this.get(a)).cardRect.right, ((_CardClass) this.get(a)).cardRect.bottom);
                    list.addCard((_CardClass) this.get(a));
                    this.removeCard(a);
                    break;

                }

            }
        }
        return list;
    }

    /**
     * Walks down from the top while each card differs in colour from the one beneath and sits one
     * place before it in AllCardsList, and returns where that run starts. Example: with four cards
     * where only cards 2 and 3 pair up, the result is 2. One card gives 0 and an empty pile gives
     * -1.
     */
    public int GetInRowIndex()
    {
        int resoult = this.size() - 1;

        if (this.size() == 1)
            resoult = 0;
        else for (int a = this.size() - 1; a >= 1; a--)
        {
            if (((_CardClass) get(a)).cardColor != ((_CardClass) this.get(a - 1)).cardColor && ((_CardClass) this.get(a))._act._BE.AllCardsList.indexOf(((_CardClass) this.get(a)).cardText) == ((_CardClass) this.get(a))._act._BE.AllCardsList.indexOf(((_CardClass) this.get(a - 1)).cardText) - 1) {
                resoult = a - 1;
            } else
                break;

        }
        return resoult;

    }

    /**
     * Same walk as GetInRowIndex, but the cards must share cardType instead of differing in
     * colour.
     */
    public int GetInRowIndexSameType()
    {
        int resoult = this.size() - 1;
        if (this.size() == 1)
            resoult = 0;
        else for (int a = this.size() - 1; a >= 1; a--)
        {
            if (((_CardClass) get(a)).cardType == ((_CardClass) this.get(a - 1)).cardType && ((_CardClass) this.get(a))._act._BE.AllCardsList.indexOf(((_CardClass) this.get(a)).cardText) == ((_CardClass) this.get(a))._act._BE.AllCardsList.indexOf(((_CardClass) this.get(a - 1)).cardText) - 1)
                resoult = a - 1;
            else
                break;
        }
        return resoult;
    }

    /**
     * Returns how many cards were lifted. The cards travel from selected_card_x, selected_card_y
     * to the _to point over speed milliseconds, and stay in the activity's MovingCards until the
     * animation ends.
     */
    public int MovePack(final int x, final int y, int selected_card_x, int selected_card_y, final int selected_card_x_to, final int selected_card_y_to, final CardList NewOwner, int fliptopCard, int speed)
    {
        // Set before the drag list is taken, so ismoovingcard reports the pile busy until
        // clearChanging runs in the end action, or at once when nothing lies at x, y. get(0)
        // requires a non-empty list.
        isChanging = true;
        final _CardClass first_card = (_CardClass) get(0);
        final CardList movelist = GetDragList(x, y, first_card.cardWidth, first_card.cardHeight);
        if (movelist.size() == 0) {
            isChanging = false;
            return 0;
        }
        first_card._act.MovingCards.addAll(movelist);
        _newOwner = NewOwner;
        fliptop_card = fliptopCard;

        // Main-looper handler that the end action uses to remove the drag view on a later pass.
        handler = new Handler(first_card._act.getMainLooper());
        ViewGroup game_lay = (RelativeLayout) first_card._act.getWindow().getDecorView().getRootView().findViewById(R.id.mainlayout1);
        // mark the first card as moving
        ((_CardClass) movelist.get(0)).ismoving = true;
        dragCards = new _DragCards(first_card._act, movelist, first_card.cardWidth, first_card.cardHeight, offset);
        // put the first card to the start position
        ((_CardClass) movelist.get(0)).cardX = selected_card_x;
        ((_CardClass) movelist.get(0)).cardY = selected_card_y;
        dragCards.withShadow = false;
        dragCards.setVisibility(View.VISIBLE);
        game_lay.addView(dragCards);
        // Translation is relative to the view's current place, so only the difference between
        // start and target points is applied.
        dragCards.animate().setDuration(speed).translationXBy(selected_card_x_to - selected_card_x).translationYBy(selected_card_y_to - selected_card_y).withEndAction(new Runnable() {
            public void run()
            {
                // set stop state at first card in list
                ((_CardClass) movelist.get(0)).ismoving = false;
                // Takes each moved card back out of MovingCards by its index.
                for (int a = 0; a < movelist.size(); a++)
                    if (((_CardClass) movelist.get(0))._act.MovingCards.indexOf(movelist.get(a)) > -1)
                        ((_CardClass) movelist.get(0))._act.MovingCards.remove(((_CardClass) movelist.get(0))._act.MovingCards.indexOf(movelist.get(a)));
                // Re-adding through addAllCard lays the cards out again at their final pile's
                // positions.
                if (getNewOwner(CardList.this) != null)
                    getNewOwner(CardList.this).addAllCard(movelist);
                else
                    CardList.this.addAllCard(movelist);

                clearNewOwner(CardList.this);

                if (getFliptopCard(CardList.this) == 1)
                    flipTopCardOf(CardList.this);

                // The drag view is removed 5 ms later, after the cards have been placed in their
                // pile.
                getHandler(CardList.this).postDelayed(new Runnable() {
                    public void run()
                    {
                        removeFlipViewsOf(CardList.this);
                    }
                }, 5);
                // The pile stops being busy at once; RemoveFlipViews clears the flag again when it
                // runs.
                clearChanging(CardList.this);
                // Win check and redraw run only if the main layout is still found in the activity.
                if ((__GameLayout) ((_CardClass) movelist.get(0))._act.findViewById(R.id.mainlayout1) != null) {
                    ((__GameLayout) ((_CardClass) movelist.get(0))._act.findViewById(R.id.mainlayout1)).CheckWin();
                    ((__GameLayout) ((_CardClass) movelist.get(0))._act.findViewById(R.id.mainlayout1)).invalidate();
                }
                movelist.clear();
            }
        }).withStartAction(new Runnable() {
            public void run()
            {
                ((_CardClass) movelist.get(0))._act.play_sound_slide();
            }

        }).start();

        // Runs before the end action, so this is the count of cards lifted.
        return movelist.size();
    }

    /**
     * Moves the pile to x, y, gives every card size w by h, then re-adds all cards so addAllCard
     * recomputes each position.
     */
    public void ReSetNewPostition(int x, int y, int w, int h)
    {
        rct.set(x, y, x + w, y + h);
        for (int a = 0; a < this.size(); a++) {
            ((_CardClass) this.get(a)).cardHeight = h;
            ((_CardClass) this.get(a)).cardWidth = w;
        }
        CardList newlist = new CardList(0, 0);
        newlist.addAll(this);
        this.clear();
        this.addAllCard(newlist);
        newlist.clear();
    }

    /**
     * Lays out every card from scratch. Example: top 100, offset 30, invisibleoffest 10, cards
     * down, down, up, up give y 100, 110, 120, 150, and rct.bottom is 150 plus the card height.
     */
    public boolean addAllCard(CardList list)
    {
        // before the list filled set
        boolean big = false;
        // Measured before adding, so only a pile that already held more than four cards may shrink
        // itself.
        if (this.size() > 4)
            big = true;
        this.addAll(list);
        for (int a = 0; a < this.size(); a++) {
            ((_CardClass) this.get(a)).cardX = (int) rct.left;
            ((_CardClass) this.get(a)).cardY = (int) rct.top;
            if (vid == 1) {
                if (a > 0) {
                    if (((_CardClass) this.get(a - 1)).GetVisible() == 0)
                        ((_CardClass) this.get(a)).cardY = ((_CardClass) this.get(a - 1)).cardY + invisibleoffest;
                    else if (shrinked && a <= GetInRowIndex() )
                        ((_CardClass) this.get(a)).cardY = ((_CardClass) this.get(a - 1)).cardY + invisibleoffest;
                    else
                        ((_CardClass) this.get(a)).cardY = ((_CardClass) this.get(a - 1)).cardY + offset;

                }
                rct.bottom = ((_CardClass) this.get(a)).cardY + ((_CardClass) this.get(a)).cardHeight;
            }


            ((_CardClass) this.get(a)).cardRect.set(((_CardClass) this.get(a)).cardX, ((_CardClass) this.get(a)).cardY, ((_CardClass) this.get(a)).cardX + ((_CardClass) this.get(a)).cardWidth, ((_CardClass) this.get(a)).cardY + ((_CardClass) this.get(a)).cardHeight);
            ((_CardClass) this.get(a)).isfliping = false;
            ((_CardClass) this.get(a)).ismoving = false;
        }
        // there is first time here any change shrink alowed

        if (iSShrinkable && big) {
            // The re-layout inside ReSetNewPostition calls this method on an empty pile, so big is
            // false there and it does not shrink again.
            if (rct.bottom > ((_CardClass) this.get(0))._act._BE.ScreenHeight) {
                shrinked = true;
                ReSetNewPostition(rct.left, rct.top, ((_CardClass) this.get(0)).cardWidth, ((_CardClass) this.get(0)).cardHeight);

            }
        }
        LastUsableIndex = this.GetInRowIndexSameType();
        return true;
    }

    /**
     * Inserts without moving the other cards; angle is a random tilt from -1 to 2.
     */
    public void addCard(int index, _CardClass card)
    {
        this.add(index, card);
        card.angle = rnd.nextInt(4) - 1;
        card.cardX = (int) this.rct.left;
        card.cardY = (int) this.rct.top;
        // Type 7 cards keep the position of their own rectangle.
        if (this.type == 7) {
            card.cardX = (int) card.cardRect.left;
            card.cardY = (int) card.cardRect.top;
        }
    }

    /**
     * Each card's drawbmp is recycled and set to null before the list is emptied, unless it was
     * already recycled.
     */
    @Override
    public void clear()
    {
        for (int a = 0; a < this.size(); a++) {
            if (((_CardClass) this.get(a)).drawbmp != null) {
                if (!((_CardClass) this.get(a)).drawbmp.isRecycled()) {
                    ((_CardClass) this.get(a)).drawbmp.recycle();
                    ((_CardClass) this.get(a)).drawbmp = null;
                }
            }
        }
        super.clear();
    }

    /**
     * Any card but the last being moved, flipped or shaken makes the pile busy; otherwise the
     * MovePack flag decides.
     */
    public boolean ismoovingcard()
    {
        int a;
        for (a = 0; a < this.size() - 1; a++) {
            if (((_CardClass) this.get(a)).ismoving || ((_CardClass) this.get(a)).isfliping || ((_CardClass) this.get(a)).isshaking) {
                return true;

            }

        }
        return isChanging;

    }

    /**
     * An index at or past the end returns false and changes nothing. For cascading piles other
     * than type 7, only the new last card is placed again.
     */
    public boolean removeCard(int index)
    {
        if (this.size() <= index) {
            return false;

        }
        this.remove(index);
        if (vid == 1 && this.type != 7) {
            // Face-down cards and shrunk run cards step by invisibleoffest, other face-up cards by
            // offset. Example: top 100, remaining down, up, up gives cardTurned 1 and gap 1, so
            // the last card lands at 100 + 30 + 10 = 140, matching addAllCard.
            int cardTurned = 0;

            for (int a = 0; a < this.size() - 1; a++) {
                if (((_CardClass) this.get(a)).GetVisible() == 0)
                    cardTurned++;
            }
            int gap = 0;
            for (int a = 0; a < this.size() - 1; a++) {
                if (((_CardClass) this.get(a)).GetVisible() == 1) {
                    if (shrinked && a <= GetInRowIndex()) {
                        cardTurned += 1;
                    } else {
                        gap++;
                    }

                }
            }
            if (this.size() > 0) {
                gap =  Math.max(gap, 0);
                ((_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1)).cardY = (int) rct.top + (gap * offset) + (invisibleoffest * (cardTurned));
                rct.bottom = ((_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1)).cardY + ((_CardClass) ListAccess.CardListHelper.getFromEnd(this, 1)).cardHeight;
            } else {
                // An empty pile keeps a card-shaped area, its height 1.35 times its width.
                rct.bottom = (int) (rct.top + (rct.width() * 1.35f));
            }
        }
        LastUsableIndex = this.GetInRowIndexSameType();
        return true;
    }

    /**
     * Appends one card and places only it. Its y walks every earlier card with the same spacing
     * rules as addAllCard.
     */
    public boolean addCard(_CardClass card)
    {
        this.add(card);
        card.angle = rnd.nextInt(4) - 1;
        card.cardX = (int) rct.left;
        card.cardY = (int) rct.top;
        if (vid == 1 && this.type != 7) {
            for (int a = 1; a < this.size(); a++) {
                if (((_CardClass) this.get(a - 1)).GetVisible() == 0)
                    card.cardY += invisibleoffest;
                else if (shrinked && a <= GetInRowIndex())
                    card.cardY += invisibleoffest;
                else
                    card.cardY += offset;

            }
            rct.bottom = card.cardY + card.cardHeight;
        }
        // Type 7 fans cards out from rct.bottom: invisibleoffest per card to the right and offset
        // per card downward.
        if (this.type == 7) {
            card.cardX = (int) rct.left + (this.size() - 1) * invisibleoffest;
            card.cardY = (int) rct.bottom + (this.size() - 1) * offset;
        }
        // Type 0 lists, such as drag lists, do not update cardRect here.
        if (this.type > 0)
            card.cardRect.set(card.cardX, card.cardY, card.cardX + card.cardWidth, card.cardY + card.cardHeight);

        LastUsableIndex = this.GetInRowIndexSameType();
        return true;
    }
}
