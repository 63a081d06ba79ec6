/*
 * Runs a Klondike solitaire table as a view, with seven tableau piles, four foundations, a stock
 * and a waste, all dealt, played, laid out and painted here on top of the base layout. Touches
 * arrive through Click, CheckAndDragDown and CheckAndDragUP, which test a move against the pile
 * rules, animate the cards and then record the move with AddMoves. AddMoves keeps the undo stack,
 * the move count and the score in step and checks for a win, and UndoMoves plays those entries
 * back in reverse. Dealing, the winnability test and auto-gathering run off the UI thread and post
 * their view work back through GameActivity.ExecCodeUI, so the pile fields are shared between
 * threads. The whole game is serialized to a Base64 string in shared preferences when the view
 * detaches and restored on attach, keyed by the draw count.
 */
package com.bp.solitaire;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.UUID;

/**
 * Relies on the base layout for act, menu, setup_menu, undoList, moves, score, timer and the plot
 * geometry. The card lists hold _CardClass entries without generics and are cast on every access.
 */
public class __GameSolitaire extends __GameLayout {

    /**
     * Scratch list used only while FillCards shuffles the card objects; it is emptied again once
     * they have been copied into the stock.
     */
    private final CardList allcards=new CardList(0,0);
    /**
     * Holds four CardLists created with type 1, and the Vegas scoring in AddMoves and UndoMoves
     * recognizes a foundation by that type. LoadGame replaces this list, and the deal and
     * auto-gather threads read it; volatile makes such reassignments visible across threads.
     */
    private volatile ArrayList cards_gather=new ArrayList(); //foundation piles
    /**
     * Holds seven CardLists of type 2. Foundation i is placed above tableau pile i, and
     * left-handed mode mirrors the columns so that pile 0 is rightmost.
     */
    private volatile ArrayList cards_plot=new ArrayList(); //tableau
    /**
     * Cards are drawn from the end of this list, which is the top of the stock.
     */
    private volatile CardList cards_pack=new CardList(3,0); //stock, draw pile
    /**
     * The offset of the waste is the horizontal fan step used when more than one waste card is
     * shown.
     */
    private volatile CardList cards_pack_flipped=new CardList(4,2); //waste, discard pile
    /**
     * Counts the draws in this deal that emptied the stock. In Vegas mode, recycling stops once
     * this count equals flipped_count, which allows one pass for draw-one and three for
     * draw-three. It is saved with the game and decremented when such a draw is undone.
     */
    private int flipped_times=0;
    /**
     * Also the suffix of the save key, so draw-one and draw-three games keep separate saves.
     * onDraw fans out this many waste cards.
     */
    public int flipped_count=1; //1 or 3 draw

    /**
     * Reused by onDraw to collect the visible waste cards without allocating a list on every
     * frame.
     */
    private final CardList cards_temp=new CardList(0,0);

    /**
     * Set by ReSetTimer to the height of the timer view. In landscape, onDraw pushes the score box
     * down by this amount, and it stays 0 while no timer is shown.
     */
    private int timer_height=0;

    /**
     * Package-level static bridges that give other classes in this package access to the private
     * piles and private methods of a given game.
     */
    static ArrayList getCardsPlot(__GameSolitaire game){ return game.cards_plot; }

    static ArrayList getCardsGather(__GameSolitaire game){ return game.cards_gather; }

    static CardList getCardsPack(__GameSolitaire game){ return game.cards_pack; }

    /**
     * Returns the left-handed setup value, which is 1 when set.
     */
    static int callIsLeftHanded(__GameSolitaire game){ return game.IsLeftHanded(); }

    static void CheckFormAutoGather(__GameSolitaire game){ game.CheckFormAutoGather(); }

    static void CheckFormPrivateAutoGather(__GameSolitaire game){ game._CheckFormAutoGather(); }

    static void gotoWin(__GameSolitaire game){ game.GotoWin(); }

    /**
     * All three view constructors end with init, which sets the save tag, the menu items, the
     * setup entries and the plot area.
     */
    public __GameSolitaire(Context context){
        super(context);
        init(context);
    }

    public __GameSolitaire(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public __GameSolitaire(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Reverts the newest undo entry. Both piles are found by UUID, any card the move turned up is
     * hidden again, count cards are returned from the destination to the source, and then the
     * score is taken back and the entry is popped. An entry whose piles cannot be found stays on
     * the stack, and nothing changes.
     */
    @Override
    public void UndoMoves(){

        // Nothing is undone while act.MovingCards is non-empty. The call then has no effect, and
        // the entry stays.
        if(act.MovingCards.size()>0) return;

        // AddMoves and this method grow and shrink moves and undoList together. If the two
        // disagree, or nothing has been played, the undo is refused.
        if(moves <= 0 || moves != undoList.size()) return;

        CardList fromlist = GetListFromUID(((_UndoClass) undoList.get(undoList.size()-1)).fromList);
        CardList tolist = GetListFromUID(((_UndoClass) undoList.get(undoList.size()-1)).toList);
        if(fromlist==null) return;
        if(tolist==null) return;
        // Undoing the draw that emptied the stock takes back the pass it counted.
        if(fromlist==cards_pack && tolist==cards_pack_flipped && fromlist.size()==0) flipped_times--;

        // flip_fromlist is 1 when the move turned the source's new top card face up. That card is
        // turned face down again before the moved cards are laid back on top of it.
        if(((_UndoClass) undoList.get(undoList.size()-1)).flip_fromlist==1 && fromlist.size()>0){
            ((_CardClass) fromlist.get(fromlist.size()-1)).SetVisible(0,false);
        }

        // With reverse 0, cards come back one at a time from the top, which reverses their order;
        // draws, recycles and foundation moves use this. If the waste ends with a, b, c and c on
        // top, they return as c, b, a, which leaves a on top of the stock again.
        if(((_UndoClass) undoList.get(undoList.size()-1)).reverse==0){
            for(int c = 1; c<= ((_UndoClass) undoList.get(undoList.size()-1)).count; c++){
                // Each returned card gets the entry's old_visible. Draws record 0, so drawn cards
                // go back face down, and the other moves record 1.
                if(tolist.size()>0){
                    ((_CardClass) tolist.get(tolist.size()-1)).SetVisible(((_UndoClass) undoList.get(undoList.size()-1)).old_visible,false);
                    fromlist.addCard((_CardClass)tolist.get(tolist.size()-1));
                    tolist.removeCard(tolist.size()-1);
                }
            }
        }else{
            // With reverse 1, a moved block keeps its order. Say a, b, c lie on top of the
            // destination and count is 3. c=3 takes the card three from the end, a; after that
            // removal, c=2 takes b and c=1 takes c. The source therefore gets a, b, c in their
            // original order.
            for(int c= ((_UndoClass) undoList.get(undoList.size()-1)).count; c>= 1; c--){
                if(tolist.size()>0){
                    ((_CardClass) tolist.get(tolist.size()-c)).SetVisible(((_UndoClass) undoList.get(undoList.size()-1)).old_visible,false);
                    _CardClass _c=(_CardClass)tolist.get(tolist.size()-c);
                    tolist.removeCard(tolist.size()-c);
                    fromlist.addCard(_c);
                }
            }
        }
        // Refreshes the auto-gather menu item, since an undo can bring back a face-down card or
        // refill the stock or waste.
        _CheckFormAutoGather();

        // In Vegas mode a card placed on a type 1 list (a foundation) scored +5 and one taken off
        // it -5. Undo takes those back and rewrites the persisted VEGAS_SCORE. The other modes
        // subtract the entry's recorded score and never go below 0.
        if(cards_mode==2){
            // Vegas undo reverses the ±5 that AddMoves applied. A card taken back off a foundation
            // loses 5, a card returned to one regains 5, and the persisted VEGAS_SCORE is
            // rewritten each time.
            if(tolist.type==1){
                score-=5;
                act.Set_Field(GameIndex,"VEGAS_SCORE",score);
            }
            if(fromlist.type==1){
                score+=5;
                act.Set_Field(GameIndex,"VEGAS_SCORE",score);
            }
        }else{ score-=((_UndoClass) undoList.get(undoList.size()-1)).score; score=Math.max(score,0); }

        // The entry is popped only after the score has been taken back from it.
        undoList.remove(undoList.size()-1);

        moves--;
        invalidate();
    }

    /**
     * Starts a drag. The first tableau pile, then the first non-empty foundation, then the waste
     * whose rectangle holds the touch supplies the cards chosen by GetDragList. Those cards are
     * wrapped in a _DragCards view, which is added to this layout with _owner set to the source
     * pile. Only tableau drags pass the pile's offset, so a dragged run keeps its spacing, and the
     * view is placed a tenth of a card width up and left of the picked cards.
     */
    @Override
    public void CheckAndDragDown(int x, int y){
        for(int i = 0; i< cards_plot.size(); i++){
            if(((CardList)cards_plot.get(i)).rct.contains(x,y)){
                CardList dlist = ((CardList)cards_plot.get(i)).GetDragList(x,y,card_width,card_height);
                if(dlist.size()>0){
                    dragcards=new _DragCards(act,dlist,card_width,card_height,((CardList)cards_plot.get(i)).offset);
                    dragcards.setX(dlist.rct.left-(card_width*0.1f));
                    dragcards.setY(dlist.rct.top-(card_width*0.1f));
                    dragcards._owner=((CardList)cards_plot.get(i));
                    this.addView(dragcards);
                }
                // A touch inside a tableau pile ends the search even when no card could be picked
                // there.
                return;
            }
        }
        for(int i = 0; i< cards_gather.size(); i++){
            if(((CardList)cards_gather.get(i)).size()>0){
                if(((CardList)cards_gather.get(i)).rct.contains(x,y)){
                    CardList dlist = ((CardList)cards_gather.get(i)).GetDragList(x,y,card_width,card_height);
                    if(dlist.size()>0){
                        dragcards=new _DragCards(act,dlist,card_width,card_height,0);

                        dragcards.setX(dlist.rct.left-(card_width*0.1f));
                        dragcards.setY(dlist.rct.top-(card_width*0.1f));
                        dragcards._owner=((CardList)cards_gather.get(i));
                        this.addView(dragcards);
                    }
                    return;
                }
            }
        }
        //waste
        if(cards_pack_flipped.rct.contains(x,y)){
            // An empty waste never starts a drag, but a touch on its rectangle still ends the
            // search.
            if(cards_pack_flipped.size()>0){
                CardList dlist = cards_pack_flipped.GetDragList(x,y,card_width,card_height);
                if(dlist.size()>0){
                    dragcards=new _DragCards(act,dlist,card_width,card_height,0);

                    dragcards.setX(dlist.rct.left-(card_width*0.1f));
                    dragcards.setY(dlist.rct.top-(card_width*0.1f));
                    dragcards._owner=cards_pack_flipped;
                    this.addView(dragcards);
                }
            }
            return;
        }
        // Reached only when the touch missed every pile; the table is then just redrawn.
        invalidate();
    }

    /**
     * Drops the dragged cards on the first tableau pile or foundation under the release point
     * whose rules they satisfy. On success, the cards join the target, the source's exposed
     * face-down top is turned up, the move is recorded, and the drag view is removed and cleared.
     * When nothing fits, the method returns without touching dragcards.
     */
    @Override
    public void CheckAndDragUP(int x, int y){
        int flipped_score=0;

        for(int i = 0; i< cards_plot.size(); i++){
            CardList plot=(CardList)cards_plot.get(i);
            if(plot.rct.contains(x,y)){
                _CardClass first=(_CardClass)dragcards._cards.get(0);
                // An ace is never dropped on a tableau pile.
                if(first.cardText.equalsIgnoreCase("A")) return;

                // Tableau scoring gives 5 for a move that exposes a face-down card in the source
                // pile or for a card from the waste, 0 for other moves, and -15 for a card taken
                // back from a foundation. This is decided from the owner's top card as it is now,
                // before that card is turned up below.
                int score=5;
                boolean fits=false;
                if(plot.size()>0){
                    // A card fits when its colour differs from the pile top's colour and the pile
                    // top's index in act._BE.AllCardsList is one higher than the dragged card's
                    // index.
                    _CardClass last=(_CardClass)plot.get(plot.size()-1);
                    if(last.cardColor!=first.cardColor &&
                            act._BE.AllCardsList.indexOf(last.cardText)==act._BE.AllCardsList.indexOf(first.cardText)+1){
                        fits=true;
                    }
                }
                // Only a king can start an empty pile.
                if(plot.size()==0 && first.cardText.equalsIgnoreCase("K")){
                    fits=true;
                }
                if(fits){
                    // The waste bonus is set first, so the check below can fall back to it.
                    if(cards_pack_flipped==dragcards._owner){ flipped_score=5; }
                    // This branch covers a drag from the waste, from a foundation, from an emptied
                    // pile, or from a pile whose new top is already face up. Nothing was exposed,
                    // so only the waste bonus remains.
                    if(!cards_plot.contains(dragcards._owner) || dragcards._owner.size()<=0
                            || ((_CardClass)dragcards._owner.get(dragcards._owner.size()-1)).GetVisible()!=0){
                        score=flipped_score;
                    }
                    if(cards_gather.contains(dragcards._owner)){ score=-15; }

                    plot.addAllCard(dragcards._cards);
                    // A face-down card left on top of the source is turned up, and the entry
                    // records flip_fromlist 1 so that UndoMoves can hide it again. reverse is 1,
                    // so the run returns in order on undo.
                    if(dragcards._owner.size()>0 && ((_CardClass)dragcards._owner.get(dragcards._owner.size()-1)).GetVisible()==0){
                        ((_CardClass)dragcards._owner.get(dragcards._owner.size()-1)).SetVisible(1,true);
                        AddMoves(dragcards._owner,plot,dragcards._cards.size(),1,1,1,score);
                    }else{
                        AddMoves(dragcards._owner,plot,dragcards._cards.size(),0,1,1,score);
                    }
                    // The drag view's card list is emptied before the view is removed, and
                    // dragcards is set to null so the next drag starts fresh.
                    dragcards._cards.clear();
                    dragcards.Remove();
                    removeView(dragcards);
                    dragcards=null;
                    return;
                }
            }
        }
        // Foundations accept only a single dragged card.
        for(int i = 0; i< cards_gather.size(); i++){
            CardList gather=(CardList)cards_gather.get(i);
            if(gather.rct.contains(x,y) && dragcards._cards.size()==1){
                _CardClass first=(_CardClass)dragcards._cards.get(0);

                // Foundation scoring gives 15 when the move also exposes a face-down tableau card,
                // and 10 otherwise.
                int score=15;
                boolean fits=false;
                // An empty foundation takes an ace. A non-empty one takes a card with the same
                // cardType as its bottom card whose AllCardsList index is one above the index of
                // its top card.
                if(gather.size()==0 && first.cardText.equalsIgnoreCase("A")){
                    fits=true;
                }else if(gather.size()>0 && first.cardType==((_CardClass)gather.get(0)).cardType &&
                        act._BE.AllCardsList.indexOf(((_CardClass)gather.get(gather.size()-1)).cardText)==act._BE.AllCardsList.indexOf(first.cardText)-1){
                    fits=true;
                }
                if(fits){
                    if(!cards_plot.contains(dragcards._owner) || dragcards._owner.size()<=0
                            || ((_CardClass)dragcards._owner.get(dragcards._owner.size()-1)).GetVisible()!=0){
                        score=10;
                    }
                    // The card is added before AddMoves, whose CheckWin counts every foundation
                    // card. A drag of the 52nd card therefore starts the win from here.
                    gather.addCard(first);
                    if(dragcards._owner.size()>0 && ((_CardClass)dragcards._owner.get(dragcards._owner.size()-1)).GetVisible()==0){
                        ((_CardClass)dragcards._owner.get(dragcards._owner.size()-1)).SetVisible(1,true);
                        // A single card returns the same way under either reverse value.
                        AddMoves(dragcards._owner,gather,dragcards._cards.size(),1,0,1,score);
                    }else{
                        AddMoves(dragcards._owner,gather,dragcards._cards.size(),0,0,1,score);
                    }
                    dragcards._cards.clear();
                    dragcards.Remove();
                    removeView(dragcards);
                    dragcards=null;
                    return;
                }
            }
        }
        cards_pack_flipped.rct.contains(x,y);
    }

    /**
     * Handles a tap. With auto-move on, a tapped waste top goes to the first foundation it fits,
     * or else to the first tableau pile it fits. A tapped tableau card goes to a foundation if it
     * is its pile's top card, or else to another pile. A tap on the stock draws cards, and a tap
     * on the empty stock recycles the waste. Taps are ignored while any card is moving.
     */
    @Override
    public void Click(int x, int y){

        // Nothing reacts while act.MovingCards is non-empty.
        if(act.MovingCards.size()>0) return;

        int i;

        if(IsAutoMove()==1){

            // The waste branch needs auto-move to be on; without it, the waste top can only be
            // dragged.
            if(cards_pack_flipped.ismoovingcard() == false && cards_pack_flipped.rct.contains(x,y) && cards_pack_flipped.size()>0){

                // clickable debounces taps. It is cleared here and a runnable is posted to run 300
                // ms later, and any tap before then returns at once.
                if(clickable==false) return;
                clickable=false;
                postDelayed(new EnableClickRunnable(this), 300);

                // Foundations are tried before the tableau, so a card that fits both goes home.
                for(i = 0; i< cards_gather.size(); i++){
                    if(
                            (((CardList)cards_gather.get(i)).size()==0 &&
                                    ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardText.equalsIgnoreCase("A"))
                                    ||

                                    (((CardList)cards_gather.get(i)).size()>0 &&
                                            ((_CardClass)((CardList)cards_gather.get(i)).get(((CardList)cards_gather.get(i)).size()-1)).cardType==((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardType &&
                                            act._BE.AllCardsList.indexOf(((_CardClass)((CardList)cards_gather.get(i)).get(((CardList)cards_gather.get(i)).size()-1)).cardText)==act._BE.AllCardsList.indexOf(((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardText)-1)
                    ){

                        // The card is turned face up, marked disabled and animated to the
                        // foundation's corner with the foundation as its target list. It is
                        // removed from the waste at once, and the move scores 10. onDraw skips
                        // disabled waste cards, so the card is not also painted on the waste.
                        int startx=((CardList)cards_gather.get(i)).rct.left;
                        int starty=((CardList)cards_gather.get(i)).rct.top;

                        ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).SetVisible(1,false);
                        ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).disabled=1;

                        ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).MoveCard(startx, starty,((CardList)cards_gather.get(i)),false,false,1,300);

                        cards_pack_flipped.removeCard(cards_pack_flipped.size()-1);

                        AddMoves(cards_pack_flipped,(CardList)cards_gather.get(i),1,0,0,1,10);

                        return;

                    }
                }

                // A waste card fits a tableau pile by the same rules as a drag: a king on an empty
                // pile, or otherwise the other colour and one rank lower. Such a move scores 5.
                for(i = 0; i< cards_plot.size(); i++){
                    if((((CardList)cards_plot.get(i)).size()==0 &&
                            ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardText.equalsIgnoreCase("K"))
                            ||
                            (((CardList)cards_plot.get(i)).size()>0 &&
                                    ((_CardClass)((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).size()-1)).cardColor!=((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardColor &&
                                    act._BE.AllCardsList.indexOf(((_CardClass)((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).size()-1)).cardText)==act._BE.AllCardsList.indexOf(((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardText)+1)
                    ){
                        // A non-empty pile's landing point is one offset below its top card, and
                        // an empty pile's landing point is its own corner.
                        int startx=((CardList)cards_plot.get(i)).rct.left;
                        int starty=((CardList)cards_plot.get(i)).rct.top;
                        if(((CardList)cards_plot.get(i)).size()>0){ startx=((_CardClass)((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).size()-1)).cardRect.left; starty=((_CardClass)((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).size()-1)).cardRect.top+((CardList)cards_plot.get(i)).offset; }

                        ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).SetVisible(1,false);
                        ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).disabled=1;

                        ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).MoveCard(startx, starty,((CardList)cards_plot.get(i)),false,false,1,300);

                        cards_pack_flipped.removeCard(cards_pack_flipped.size()-1);

                        AddMoves(cards_pack_flipped,(CardList)cards_plot.get(i),1,0,0,1,5);

                        return;
                    }
                }

                ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).Shake();

                return;
            }
        }

        // Tableau taps also need auto-move, and only a non-empty pile that is not animating
        // responds.
        for(i = 0; i< cards_plot.size(); i++){
            if(IsAutoMove()==1 && ((CardList)cards_plot.get(i)).ismoovingcard()==false && ((CardList)cards_plot.get(i)).size()>0){
                if(((CardList)cards_plot.get(i)).rct.contains(x,y)){

                    if(clickable==false) return;
                    clickable=false;
                    postDelayed(new EnableClickRunnable(this), 300);

                    // GetClickedCard picks the tapped card. A null result means no card was hit,
                    // and the tap is used up without effect.
                    _CardClass c=((CardList)cards_plot.get(i)).GetClickedCard(x,y,card_width,card_height);
                    if(c!=null){

                        int j;
                        for(j = 0; j< cards_gather.size(); j++){
                            if(
                                    (((CardList)cards_gather.get(j)).size()==0 &&
                                            c.cardText.equalsIgnoreCase("A"))
                                            ||

                                            (((CardList)cards_gather.get(j)).size()>0 &&
                                                    ((_CardClass)((CardList)cards_gather.get(j)).get(((CardList)cards_gather.get(j)).size()-1)).cardType==c.cardType &&
                                                    act._BE.AllCardsList.indexOf(((_CardClass)((CardList)cards_gather.get(j)).get(((CardList)cards_gather.get(j)).size()-1)).cardText)==act._BE.AllCardsList.indexOf(c.cardText)-1)
                            ){

                                // Only a pile's top card may go to a foundation. A deeper card
                                // leaves the foundation search and is then tried against the other
                                // tableau piles.
                                if(((CardList)cards_plot.get(i)).indexOf(c)!=((CardList)cards_plot.get(i)).size()-1){
                                    break;
                                }

                                int startx=((CardList)cards_gather.get(j)).rct.left;
                                int starty=((CardList)cards_gather.get(j)).rct.top;

                                // The move scores 10, or 15 when the card beneath is face down and
                                // will be exposed. flip=1 lets UndoMoves turn that card back over.
                                int flip=0;
                                int score = 10;

                                if(((CardList)cards_plot.get(i)).indexOf(c)>0 &&
                                        ((_CardClass)((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).indexOf(c)-1)).GetVisible()==0){
                                    flip=1;
                                    score+=5;
                                }
                                // MovePack animates the card, together with everything above it,
                                // to the target and returns how many cards moved. The foundation
                                // move is recorded only when exactly one card moved.
                                int cnt=((CardList)cards_plot.get(i)).MovePack(x,y,c.cardX,c.cardY,startx,starty,((CardList)cards_gather.get(j)),1,250);
                                if(cnt==1){
                                    AddMoves(((CardList)cards_plot.get(i)),(CardList)cards_gather.get(j),cnt,flip,0,1, score);
                                }

                                return;
                            }
                        }
                        // Tableau to tableau, skipping the source pile. An empty pile takes a
                        // king; otherwise the target's top must be the other colour and one rank
                        // higher.
                        for(j = 0; j< cards_plot.size(); j++){

                            if(j==i) continue;

                            if(
                                    (((CardList)cards_plot.get(j)).size()==0 &&
                                            c.cardText.equalsIgnoreCase("K"))
                                            || (((CardList)cards_plot.get(j)).size()>0 &&
                                            ((_CardClass)((CardList)cards_plot.get(j)).get(((CardList)cards_plot.get(j)).size()-1)).cardColor!=c.cardColor &&
                                            act._BE.AllCardsList.indexOf(((_CardClass)((CardList)cards_plot.get(j)).get(((CardList)cards_plot.get(j)).size()-1)).cardText)==act._BE.AllCardsList.indexOf(c.cardText)+1)

                            ){

                                int startx=((CardList)cards_plot.get(j)).rct.left;
                                int starty=((CardList)cards_plot.get(j)).rct.top;
                                if(((CardList)cards_plot.get(j)).size()>0){ startx=((_CardClass)((CardList)cards_plot.get(j)).get(((CardList)cards_plot.get(j)).size()-1)).cardRect.left; starty=((_CardClass)((CardList)cards_plot.get(j)).get(((CardList)cards_plot.get(j)).size()-1)).cardRect.top+((CardList)cards_plot.get(j)).offset; }

                                int flip=0;
                                // A tableau-to-tableau move scores 5 only when it exposes a
                                // face-down card, and 0 otherwise.
                                int score = 0;

                                if(((CardList)cards_plot.get(i)).indexOf(c)>0 && ((_CardClass)((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).indexOf(c)-1)).GetVisible()==0){
                                    flip=1;
                                    score=5;
                                }
                                // Any positive count is recorded, with reverse 1 so that the run
                                // returns in order on undo.
                                int cnt=((CardList)cards_plot.get(i)).MovePack(x,y,c.cardX,c.cardY,startx,starty,((CardList)cards_plot.get(j)),1,250);
                                if(cnt>0){
                                    AddMoves(((CardList)cards_plot.get(i)),(CardList)cards_plot.get(j),cnt,flip,1,1, score);
                                }

                                return;
                            }
                        }

                        // Only a top card shakes when it has nowhere to go; a tapped deeper card
                        // stays still.
                        if(((CardList)cards_plot.get(i)).indexOf(c)==((CardList)cards_plot.get(i)).size()-1){ c.Shake(); }
                        return;
                    }

                }
            }
        }

        // A stock tap draws flipped_count cards, or fewer when the stock holds less.
        if(cards_pack.ismoovingcard()==false && cards_pack.rct.contains(x,y) && cards_pack.size()>0){
            if(cards_pack.rct.contains(x,y) && cards_pack.size()>0){

                if(cards_pack.size() >= Math.min(flipped_count,cards_pack.size())){

                    if(clickable==false) return;
                    clickable=false;
                    postDelayed(new EnableClickRunnable(this), 300);

                    // With draw-three and four cards left, cnt is 3, and with two left it is 2.
                    // Each card is taken from the stock top, turned face up, marked disabled and
                    // animated toward the waste.
                    int cnt = Math.min(flipped_count,cards_pack.size());

                    ArrayList c = new ArrayList();

                    for(int i1 = 1; i1 <= cnt; i1++){
                        cards_pack.clickable=false;

                        // Cards fan toward the waste corner, with card i1 landing (cnt-i1) offsets
                        // to its left. With cnt 3 and an offset of 20, the cards go to left-40,
                        // left-20 and left, so the last card drawn lands rightmost.
                        int dx=cards_pack_flipped.rct.left - (((cnt-i1)*cards_pack_flipped.offset));
                        int dy=cards_pack_flipped.rct.top;

                        c.add((_CardClass) cards_pack.get(cards_pack.size()-1)) ;
                        ((_CardClass) cards_pack.get(cards_pack.size()-1)).SetVisible(1,false);
                        ((_CardClass) cards_pack.get(cards_pack.size()-1)).disabled=1;

                        _CardClass cc=((_CardClass) cards_pack.get(cards_pack.size()-1));
                        cards_pack.remove(cards_pack.size()-1);

                        // Start delays of i1*70+50 ms, which are 120, 190 and 260 ms for three
                        // cards, stagger the draws in order.
                        cc.MoveCard(dx,dy,cards_pack_flipped,false,false,1,i1*70+50);
                    }
                    // A draw that empties the stock counts as one pass through the deck.
                    if(cards_pack.size()==0){ flipped_times++; }
                    // Recorded with reverse 0, old_visible 0 and no score, so an undo returns the
                    // cards face down and costs nothing.
                    AddMoves(cards_pack,cards_pack_flipped,cnt,0,0,0,0);
                    cards_pack.clickable=true;

                    return;
                }
            }
        }else if(cards_pack.ismoovingcard()==false && cards_pack.rct.contains(x,y) && cards_pack.size()==0){

            if(clickable==false) return;
            clickable=false;
            postDelayed(new EnableClickRunnable(this), 300);

            // A tap on the empty stock recycles the waste. In Vegas mode this stops once
            // flipped_times has reached flipped_count, and an empty waste also does nothing.
            if(cards_mode==2 && flipped_count==flipped_times){ return; }

            if(cards_pack_flipped.size()==0) return;

            cards_pack.clickable=false;

            // The waste is reversed, so the former waste top is sent first and its bottom card
            // last. Each card is turned face down, marked disabled and animated to the stock, with
            // a start delay of i*40+20 ms.
            Collections.reverse(cards_pack_flipped);
            for(i=0; i<=cards_pack_flipped.size()-1; i++){

                int dx=cards_pack.rct.left;
                int dy=cards_pack.rct.top;

                ((_CardClass)cards_pack_flipped.get(i)).SetVisible(0,false);

                ((_CardClass)cards_pack_flipped.get(i)).disabled=1;
                ((_CardClass)cards_pack_flipped.get(i)).MoveCard(dx, dy,cards_pack,true,false,0,i*40+20);
            }
            // A draw-one recycle costs 100 points, and draw-three recycles cost nothing. AddMoves
            // clamps the penalty to the current score, so a player with 60 points records -60 and
            // drops to 0.
            int last_score=0;
            if(flipped_count==1){ last_score=-100; }
            // Recorded with the waste's size before it is cleared, reverse 0 and old_visible 1, so
            // an undo deals the cards back face up.
            AddMoves(cards_pack_flipped,cards_pack,cards_pack_flipped.size(),0,0,1,last_score);
            // The waste is emptied now. Each card rejoins the stock when its animation ends. Only a
            // Vegas score may stay below 0.
            cards_pack_flipped.clear();
            if(cards_mode!=2) score=Math.max(score,0);

            cards_pack.clickable=true;

            invalidate();
        }
    }

    /**
     * Moves tableau cards to the foundations from a background thread. Each pass scans the piles
     * from the first for a top card that fits any foundation, records that move, posts its
     * animation to the UI thread, waits in 20 ms sleeps until the card's ismoving flag clears, and
     * then removes the card from its pile. Passes repeat while any card is left in the tableau.
     */
    private void CheckFormAutoGather(){
        try{
            int i,j;
            int k;
            // t is the total number of cards left across all tableau piles.
            int t=0;
            for(i = 0; i< cards_plot.size(); i++){
                t+=((CardList)cards_plot.get(i)).size();
            }
            int exit;

            while(t>0){

                exit=0;

                for(i = 0; i< cards_plot.size(); i++){

                    k=((CardList)cards_plot.get(i)).size()-1;
                    // An empty pile has no top card to try.
                    if(k<0) continue;

                    for(j = 0; j< cards_gather.size(); j++){
                        if(
                                (((CardList)cards_gather.get(j)).size()==0 &&
                                        ((_CardClass)((CardList)cards_plot.get(i)).get(k)).cardText.equalsIgnoreCase("A"))
                                        ||
                                        (((CardList)cards_gather.get(j)).size()>0 &&
                                                ((_CardClass)((CardList)cards_gather.get(j)).get(((CardList)cards_gather.get(j)).size()-1)).cardType==((_CardClass)((CardList)cards_plot.get(i)).get(k)).cardType &&
                                                act._BE.AllCardsList.indexOf(((_CardClass)((CardList)cards_gather.get(j)).get(((CardList)cards_gather.get(j)).size()-1)).cardText)==act._BE.AllCardsList.indexOf(((_CardClass)((CardList)cards_plot.get(i)).get(k)).cardText)-1)
                        ){

                            int startx=((CardList)cards_gather.get(j)).rct.left;
                            int starty=((CardList)cards_gather.get(j)).rct.top;

                            _CardClass c=(_CardClass)((CardList)cards_plot.get(i)).get(k);
                            // ismoving is set before the UI thread is asked to animate, so the
                            // wait below cannot pass before the animation has been handed over.
                            c.ismoving=true;

                            // Final copies for the exec object, which also receives the foundation
                            // index j and the source pile index i.
                            final _CardClass c1=c;
                            final int startx1=startx;
                            final int starty1=starty;
                            final int cgi = j;

                            // The move is counted before it lands, because the landing of the
                            // last card shows the win screen with the moves and score.
                            AddMoves(((CardList)cards_plot.get(i)),(CardList)cards_gather.get(j),1,0,0,1,10);
                            // The exec runs on the UI thread, while this thread blocks in the loop
                            // below.
                            GameActivity.ExecCodeUI(new GameSolitaireMoveExec(this, c1, startx1, starty1, cgi, i));

                            //wait for the animation on the UI thread to finish
                            while(c.ismoving){
                                try { Thread.sleep(20); } catch (InterruptedException e) { }
                            }

                            ((CardList)cards_plot.get(i)).removeCard(k);

                            // exit breaks out of both loops, so the next pass rescans from the
                            // first pile with fresh sizes.
                            exit=1;
                            break;
                        }
                    }
                    if(exit==1) break;
                }
                // t is recounted after every moved card, and the loop ends when the tableau is
                // empty.
                t=0;
                for(i = 0; i< cards_plot.size(); i++){
                    t+=((CardList)cards_plot.get(i)).size();
                }
            }

            // With every card home the win screen is shown; it switches layouts, so it is posted
            // to the UI thread. A failed gather only redraws.
            GameActivity.ExecCodeUI(new GameSolitaireGotoWinExec(this));

        }catch (Exception ex){
            // Any exception ends the gather and only requests a redraw on the UI thread.
            GameActivity.ExecCodeUI(new GameSolitaireInvalidateExec(this));
        }
    }

    /**
     * Shows or hides the "q" menu item. The item is added, with btn_count set to 6 and the menu
     * made visible, only when the stock and waste are empty and no tableau card is face down.
     * Otherwise it is removed and btn_count goes back to 5. Nothing changes while autogather is 1.
     */
    private void _CheckFormAutoGather(){
        if(autogather==1) return;

        // Auto-gather is offered only when no card is left in the stock or the waste.
        if(cards_pack.size()==0 && cards_pack_flipped.size()==0){
            int hidden=0;
            for(int i = 0; i< cards_plot.size(); i++){
                for(int j = 0; j< ((CardList)cards_plot.get(i)).size(); j++){
                    if(((_CardClass)((CardList)cards_plot.get(i)).get(j)).GetVisible()==0){
                        hidden++;
                    }
                }
            }
            //every card is face up, offer the auto gather button
            if(hidden==0){
                // The item is added at most once, however often the check runs.
                if(menu.menu_items.indexOf("q")<0) menu.menu_items.add("q");
                menu.btn_count=6;
                menu.invalidate();
                if(menu.getVisibility()==View.INVISIBLE){
                    menu.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        // Reached whenever the offer conditions fail; an item shown earlier, for instance before
        // an undo, is taken away again.
        if(menu.menu_items.indexOf("q")>-1){
            menu.menu_items.remove(menu.menu_items.indexOf("q"));
            menu.btn_count=5;
            menu.invalidate();
        }
    }

    /**
     * Counts the foundation cards, and 52 means the deal is won. The first such call runs GotoWin
     * and returns true; after GotoWin is set, later calls return false.
     */
    @Override
    public Boolean CheckWin(){
        int _count=0;
        int i =0;

        for(i = 0; i< cards_gather.size(); i++){
            _count+=((CardList)cards_gather.get(i)).size();
        }
        if(_count==52){
            if(GotoWin) return false;
            GotoWin();
        }

        return (_count==52);
    }

    /**
     * Id 2 shows the next_game_msg notice, and Id 0 lays the table out again through
     * ReSetOrientation without animation. Every Id, handled or not, ends with SaveSettings, so the
     * choice persists.
     */
    @Override
    public void SetupMenuClick(int Id){
        super.SetupMenuClick(Id);
        switch (Id){
            case 2:
                SetAlert();
                break;
            case 0:
                ReSetOrientation(false);
                break;
        }
        SaveSettings();
    }

    private void SetAlert(){
        ShowFastMessage(act.getString(R.string.next_game_msg));
    }

    /**
     * Id 3 asks for a hint, Id 4 undoes one move, and Id 5 starts the auto-gather.
     */
    @Override
    public void MenuClick(int Id){
        super.MenuClick(Id);
        switch (Id){
            case 3:
                HintHelp();
                break;
            case 4:
                // act.isUndoClicked guards the undo, so a second press while the call runs is
                // ignored. The flag is cleared again right after the call.
                if(act.isUndoClicked) return;
                act.isUndoClicked=true;
                UndoMoves();
                act.isUndoClicked=false;
                break;
            case 5:
                // The auto-gather gets its own thread because it sleeps while each card's
                // animation runs.
                new Thread(new GameSolitaireAutoGatherRunnable(this)).start();
                break;
        }
    }

    /**
     * Shows a new-game dialog over the table: a list with random, winnable and Vegas deal entries
     * and a Vegas score reset, handled by GameSolitaireItemClickListener. The dialog is 85% of the
     * smaller screen side wide and 82% of that width tall. On a 1080 by 1920 screen that is 918 by
     * 752 pixels, with an 826-pixel list and side margins of 91 and 137.
     */
    @Override
    public void NewGame(){
        super.NewGame();

        Bl=new _BackgroundLayout(act);
        Bl.isDialogType=1;

        int w=act._BE.ScreenWidth;
        int h=act._BE.ScreenHeight;
        final int dialog_width=(int)((w<h ? w : h)*0.85);
        float f=dialog_width;
        int dialog_height=(int)(0.82f*f);

        ListView view=new ListView(act);
        ArrayList<String> items=new ArrayList<String>();
        items.add(act.getString(R.string.random_deal)+" >>");
        items.add(act.getString(R.string.winnable_deal)+" >>");
        items.add(act.getString(R.string.vegas_deal)+" >>");
        items.add(act.getString(R.string.reset_vegas_score));

        view.setAdapter(new GameSolitaireAdapter(this,act,R.layout.solitarelist_item,items,dialog_width,items));
        view.setDivider(new ColorDrawable(act._BE.BorderColor));
        view.setDividerHeight(1);
        view.setOnItemClickListener(new GameSolitaireItemClickListener(this));

        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)(0.9f*f),RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        params.setMargins((int)(0.1f*f),0,(int)(f*0.15f),0);
        Bl.addView(view,params);

        RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(dialog_width,dialog_height);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        addView(Bl,params1);
    }

    /**
     * Unwinds the undo stack, then restarts the clock. Each entry gets one try, so an undo refused
     * while a card moves cannot keep the loop running.
     */
    @Override
    public void Restart(){
        super.Restart();
        for(int i=undoList.size();i>0;i--){
            UndoMoves();
        }
        time_game_start=-1;
    }

    /**
     * Starts a deal. It resets the score, undo list, move count and win flag, counts the game in
     * the statistics, sizes the cards, and fills and shuffles the deck, reshuffling in winnable
     * mode until CheckIsWinnable passes. The deal animation is then handed to a background thread.
     * The method returns at once while clickable is false, and it clears clickable itself.
     */
    @Override
    public void initCards(){
        super.initCards();

        if(clickable==false) return;
        clickable=false;

        /* flags */
        score=0;

        undoList.clear();

        moves=0;

        GotoWin=false;

        // Every deal counts toward TOTALGAMES, and one of three per-mode counters is incremented
        // as well.
        act.Inc_Stat_Field(GameIndex,"TOTALGAMES");

        if(cards_mode==0){
            act.Inc_Stat_Field(GameIndex,"RANDOM_STARTED");
        }
        if(cards_mode==1){
            act.Inc_Stat_Field(GameIndex,"WIN_STARTED");
        }
        if(cards_mode==2){

            act.Inc_Stat_Field(GameIndex,"VEGAS_STARTED");

            // In Vegas mode, the persisted running score is loaded, charged 52 for this deal and
            // written back at once; a stored 10 becomes -42.
            score=act.Select_Field(GameIndex,"VEGAS_SCORE");

            score-=52;
            act.Set_Field(GameIndex,"VEGAS_SCORE",score);

        }
        // A new deal starts without the auto-gather item.
        if(menu.menu_items.indexOf("q")>-1){
            menu.menu_items.remove(menu.menu_items.indexOf("q"));
            menu.btn_count=5;
            menu.invalidate();
        }

        // Cards are a 7.5th of the plot width and 1.35 times as tall (1.28 in landscape), but no
        // taller than a fifth of the plot height. Portrait on 1080 by 1920 gives 144 by 194.
        // Landscape with a 1280-wide, 1080-high plot gives 170 by 217, which is capped to a height
        // of 216 and so becomes 160 by 216.
        card_width=(int)((plot_width/7.5f));
        card_height=(int)(card_width*1.35f);
        if(act.getScreenOrientation()== Configuration.ORIENTATION_LANDSCAPE){
            card_height=(int)(card_width*1.28f);
        }

        if(card_height>plot_height/5){
            card_height=plot_height/5;
            card_width=(int)(card_height/1.35f);
        }

        flipped_times=0;
        // The timed-game setting is captured per deal, so toggling it mid-game has no effect until
        // the next deal.
        iSTimedCurrentGame=IsTimedGame();
        time_game_start=-1;

        //reset timer
        if(timer!=null){
            if(timer_view!=null){
                if(timer_view.getVisibility()==View.VISIBLE){
                    timer_view.time=0;
                    timer_view.invalidate();
                }
            }
            // The old timer is cancelled and dropped, and the visible timer view shows 0 again.
            timer.cancel();
            timer=null;
        }

        //init cards
        FillCards();

        // Winnable mode reshuffles until the simulation in CheckIsWinnable gathers all 52 cards;
        // the number of tries is not limited.
        if(cards_mode==1){
            while(CheckIsWinnable()==false){
                FillCards();
            }
        }

        // candraw is cleared and the moving-card list is emptied before the deal thread starts.
        candraw=false;

        act.MovingCards.clear();

        //deal the tableau from the stock
        Thread thread=new Thread(new GameSolitaireDealRunnable(this));
        // Any uncaught exception in the deal thread goes to GameSolitaireExceptionHandler.
        thread.setUncaughtExceptionHandler(new GameSolitaireExceptionHandler(this));
        thread.start();
    }

    /**
     * Rebuilds the piles for a new deal: four empty foundations, seven empty tableau piles, and a
     * stock holding every card from _BitmapEngine.cards, shuffled and face down. Each pile's
     * rectangle is then computed from the plot area, card size, orientation and handedness.
     */
    private void FillCards(){

        //gather piles
        cards_gather.clear();
        cards_gather.add(new CardList(1,0));
        cards_gather.add(new CardList(1,0));
        cards_gather.add(new CardList(1,0));
        cards_gather.add(new CardList(1,0));
        //end

        //plot piles
        cards_plot.clear();
        cards_plot.add(new CardList(2,1));
        cards_plot.add(new CardList(2,1));
        cards_plot.add(new CardList(2,1));
        cards_plot.add(new CardList(2,1));
        cards_plot.add(new CardList(2,1));
        cards_plot.add(new CardList(2,1));
        cards_plot.add(new CardList(2,1));
        //end

        //generate default cards
        for (int i = 0; i < _BitmapEngine.cards.size(); i++) {
            ((_CardClass)_BitmapEngine.cards.get(i)).cardX=0;
            ((_CardClass)_BitmapEngine.cards.get(i)).cardY=0;
            ((_CardClass)_BitmapEngine.cards.get(i)).cardWidth=card_width;
            ((_CardClass)_BitmapEngine.cards.get(i)).cardHeight=card_height;
        }
        // The card objects are shared, so their size is reset and their position zeroed before
        // they are copied in and shuffled.
        allcards.clear();
        allcards.addAllCard(_BitmapEngine.cards);

        Collections.shuffle(allcards);
        Collections.shuffle(allcards);

        cards_pack.clear();
        // The stock holds the shuffled order; allcards is emptied once the copy is made.
        cards_pack.addAllCard(allcards);
        allcards.clear();
        //end

        int sx=0;
        int sy=0;

        int ph = plot_height;
        // When left-handed, the stock sits at the left edge; otherwise it sits over the seventh
        // column, six columns of plot_width/7 to the right. With a 1080-wide portrait plot,
        // 144-pixel cards and a 4-pixel margin, that is 4 + 6*10 + 6*144 = 928.
        if(IsLeftHanded() ==1) {
            sx=plot_x+(int)(ph*0.0025f);
        }else sx=(plot_x+(int)(ph*0.0025f))+(int)((plot_width/7.0f)-card_width)*6+6*card_width;
        // The top margin is 6.5% of the plot height in portrait and 1.5% in landscape, and the
        // foundations and waste share this row.
        if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
            sy=plot_y+(int)(plot_height*0.065f);
        }else sy=plot_y+(int)(plot_height*0.015f);

        cards_pack.rct.set(sx,sy,sx+card_width,sy+card_height);


        for (int i = 0; i < cards_pack.size(); i++) {
            ((_CardClass)cards_pack.get(i)).SetVisible(0,false);
            ((_CardClass)cards_pack.get(i)).cardX=sx;
            ((_CardClass)cards_pack.get(i)).cardY=sy;
            ((_CardClass)cards_pack.get(i)).cardWidth=card_width;
            ((_CardClass)cards_pack.get(i)).cardHeight=card_height;
        }

        // Columns are one card width plus half a percent of the plot height apart. Left-handed
        // mode counts them from the right.
        for (int i = 0; i < cards_plot.size(); i++) {
            sx=0;
            if(IsLeftHanded() ==1) {
                //columns are laid out from the right edge
                sx=((cards_plot.size()-1)-i)*(int)(ph*0.005f)+(plot_x+(int)(ph*0.0025f));
                sx=((cards_plot.size()-1)-i)*card_width+sx;
            }else sx=(plot_x+(int)(ph*0.0025f))+((i*(int)(ph*0.005f))+(i*card_width));
            sy=0;
            // The tableau row starts just below the stock, 1.5% of the plot height lower in
            // portrait and 2.5% in landscape.
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
                sy=cards_pack.rct.bottom+(int)(plot_height*0.015f);
            }else sy=cards_pack.rct.bottom+(int)(plot_height*0.025f);

            ((CardList)cards_plot.get(i)).rct.set(sx,sy,sx+card_width,sy+card_height);
            // offset is the vertical step between stacked cards, 30% of a card height in portrait
            // and 25% in landscape, and Click aims moved cards one offset below a pile's top card.
            // invisibleoffest is 2% of the plot height.
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT) {
                ((CardList)cards_plot.get(i)).offset = (int) (card_height * 0.3f);
            }else ((CardList)cards_plot.get(i)).offset=(int)(card_height*0.25f);
            ((CardList)cards_plot.get(i)).invisibleoffest=(int)(plot_height*0.02f);
        }
        // Foundation i sits above tableau pile i, so the foundations follow the tableau's
        // handedness.
        for (int i = 0; i < cards_gather.size(); i++) {
            sx=((CardList)cards_plot.get(i)).rct.left;
            sy=0;
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
                sy=plot_y+(int)(plot_height*0.065f);
            }else sy=plot_y+(int)(plot_height*0.015f);
            ((CardList)cards_gather.get(i)).rct.set(sx,sy,sx+card_width,sy+card_height);
        }


        cards_pack_flipped.clear();
        // When left-handed, the waste goes to the right of the stock, one card width plus
        // flipped_count+1 steps of 1.5% of the plot width away. Otherwise it sits one card width
        // plus 2.5% of the width to the left of the stock.
        if(IsLeftHanded() ==1){
            sx= cards_pack.rct.left+(int)(plot_width*0.015f)*(flipped_count+1)+card_width;
        }
        else sx= cards_pack.rct.left-(card_width+((int)(plot_width*0.025f)));
        sy=0;
        if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
            sy=plot_y+(int)(plot_height*0.065f);
        }else sy=plot_y+(int)(plot_height*0.015f);

        cards_pack_flipped.rct.set(sx,sy,sx + card_width, sy + card_height);
        // The waste fan step is 2.5% of the plot height.
        cards_pack_flipped.offset=(int)(plot_height*0.025f);

    }

    /**
     * Serializes the four pile objects, the undo list and ten ints, in the exact order LoadGame
     * reads them back, so changing either method means changing both. The bytes are stored as
     * Base64 under SaveLoadTag plus flipped_count, for instance solitaire21 for draw-one. Any
     * failure is only logged.
     */
    @Override
    public void SaveGame(){
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(outputStream);

            os.writeObject(cards_pack);
            os.writeObject(cards_gather);
            os.writeObject(cards_plot);
            os.writeObject(cards_pack_flipped);

            os.writeObject(undoList);

            os.writeInt(moves);
            os.writeInt(score);
            os.writeInt(time_game_start);
            os.writeInt(flipped_times);
            os.writeInt(cards_mode);
            os.writeInt(iSTimedCurrentGame);
            os.writeInt(CHALLENGE_GAME_TYPE);
            os.writeInt(DDAY);
            os.writeInt(DMONTH);
            os.writeInt(DYEAR);

            os.close();

            String serialized = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);

            SharedPref.instance().setValue( SaveLoadTag +Integer.toString(flipped_count),serialized);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the save for the current draw count; the other draw count's save stays.
     */
    @Override
    public void ClearSavedGame(){

        try{
            SharedPref.instance().removeValue(SaveLoadTag +Integer.toString(flipped_count));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The three setup readers rely on the order in which init adds the entries: 0 is left-handed,
     * 1 is auto-move and 2 is the timed game.
     */
    private int IsAutoMove(){
        return ((_SetupClass) setup_menu.get(1)).value;
    }

    private int IsLeftHanded(){
        return ((_SetupClass) setup_menu.get(0)).value;
    }

    private int IsTimedGame(){
        return ((_SetupClass) setup_menu.get(2)).value;
    }

    /**
     * Shows one hint by animating a card toward a legal target with a null target list and a 1000
     * ms duration, without recording anything. The priority is the waste top to a foundation, then
     * the waste top to a tableau pile. After that, for each tableau pile in turn, its top card to
     * a foundation is tried, then its first face-up card to another pile.
     */
    @Override
    public void HintHelp(){

        int i;

        // The waste is checked first and, when it offers a move, that hint ends the call.
        if(cards_pack_flipped.size()>0){
            for(i = 0; i< cards_gather.size(); i++){
                if(
                        (((CardList)cards_gather.get(i)).size()==0 &&
                                ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardText.equalsIgnoreCase("A"))
                                ||
                        (((CardList)cards_gather.get(i)).size()>0 &&
                        ((_CardClass)((CardList)cards_gather.get(i)).get(((CardList)cards_gather.get(i)).size()-1)).cardType==((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardType &&
                        act._BE.AllCardsList.indexOf(((_CardClass)((CardList)cards_gather.get(i)).get(((CardList)cards_gather.get(i)).size()-1)).cardText)==act._BE.AllCardsList.indexOf(((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardText)-1)
                ){

                    int startx=((CardList)cards_gather.get(i)).rct.left;
                    int starty=((CardList)cards_gather.get(i)).rct.top;

                    ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).MoveCard(startx, starty,null,false,false,1,1000);

                    return;

                }
            }

            for(i = 0; i< cards_plot.size(); i++){
                if((((CardList)cards_plot.get(i)).size()==0 &&
                        ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardText.equalsIgnoreCase("K"))
                        ||
                        (((CardList)cards_plot.get(i)).size()>0 &&
                                ((_CardClass)((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).size()-1)).cardColor!=((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardColor &&
                                act._BE.AllCardsList.indexOf(((_CardClass)((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).size()-1)).cardText)==act._BE.AllCardsList.indexOf(((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).cardText)+1)
                ){
                    int startx=((CardList)cards_plot.get(i)).rct.left;
                    int starty=((CardList)cards_plot.get(i)).rct.top;
                    if(((CardList)cards_plot.get(i)).size()>0){ startx=((_CardClass)((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).size()-1)).cardRect.left; starty=((_CardClass)((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).size()-1)).cardRect.top+((CardList)cards_plot.get(i)).offset; }

                    ((_CardClass) cards_pack_flipped.get(cards_pack_flipped.size()-1)).MoveCard(startx, starty,null,false,false,1,1000);

                    return;
                }
            }
        }

        // Piles that are animating or empty are skipped.
        for(i = 0; i< cards_plot.size(); i++){
            if(((CardList)cards_plot.get(i)).ismoovingcard()==false && ((CardList)cards_plot.get(i)).size()>0){

                _CardClass c=((_CardClass) ((CardList)cards_plot.get(i)).get(((CardList)cards_plot.get(i)).size()-1));

                if(c!=null){

                    int j;
                    for(j = 0; j< cards_gather.size(); j++){
                        if(
                                (((CardList)cards_gather.get(j)).size()==0 &&
                                        c.cardText.equalsIgnoreCase("A"))
                                        ||

                                        (((CardList)cards_gather.get(j)).size()>0 &&
                                                ((_CardClass)((CardList)cards_gather.get(j)).get(((CardList)cards_gather.get(j)).size()-1)).cardType==c.cardType &&
                                                act._BE.AllCardsList.indexOf(((_CardClass)((CardList)cards_gather.get(j)).get(((CardList)cards_gather.get(j)).size()-1)).cardText)==act._BE.AllCardsList.indexOf(c.cardText)-1)
                        ){

                            if(((CardList)cards_plot.get(i)).indexOf(c)!=((CardList)cards_plot.get(i)).size()-1){
                                break;
                            }

                            int startx=((CardList)cards_gather.get(j)).rct.left;
                            int starty=((CardList)cards_gather.get(j)).rct.top;

                            ((CardList)cards_plot.get(i)).MovePack(c.cardX,c.cardY,c.cardX,c.cardY,startx,starty,null,1,1000);

                            return;
                        }
                    }

                    //first face-up card of the pile
                    int first_visible=0;
                    // If no card is face up, c stays the top card and first_visible stays 0.
                    for(int z=0;z<((CardList)cards_plot.get(i)).size();z++){
                        if(((_CardClass)((CardList)cards_plot.get(i)).get(z)).GetVisible()==1){
                            c=(_CardClass)((CardList)cards_plot.get(i)).get(z);
                            first_visible=z;
                            break;
                        }
                    }

                    for(j = 0; j< cards_plot.size(); j++){

                        if(j==i) continue;

                        // An empty pile is suggested only when first_visible is above 0, so a king
                        // already at the bottom of its pile is never hinted to another empty pile.
                        if(
                                (((CardList)cards_plot.get(j)).size()==0 && first_visible>0 &&
                                        c.cardText.equalsIgnoreCase("K"))
                                        ||
                                        (((CardList)cards_plot.get(j)).size()>0 &&
                                                ((_CardClass)((CardList)cards_plot.get(j)).get(((CardList)cards_plot.get(j)).size()-1)).cardColor!=c.cardColor &&
                                                act._BE.AllCardsList.indexOf(((_CardClass)((CardList)cards_plot.get(j)).get(((CardList)cards_plot.get(j)).size()-1)).cardText)==act._BE.AllCardsList.indexOf(c.cardText)+1)
                        ){

                            int startx=((CardList)cards_plot.get(j)).rct.left;
                            int starty=((CardList)cards_plot.get(j)).rct.top;
                            if(((CardList)cards_plot.get(j)).size()>0){ startx=((_CardClass)((CardList)cards_plot.get(j)).get(((CardList)cards_plot.get(j)).size()-1)).cardRect.left; starty=((_CardClass)((CardList)cards_plot.get(j)).get(((CardList)cards_plot.get(j)).size()-1)).cardRect.top+((CardList)cards_plot.get(j)).offset; }

                            ((CardList)cards_plot.get(i)).MovePack(c.cardX,c.cardY,c.cardX,c.cardY,startx,starty,null,1,1000);

                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Persists the three setup values under fixed keys. LoadSettings reads them back with defaults
     * of 0, 1 and 1, matching the values init gives.
     */
    @Override
    public void SaveSettings(){
        super.SaveSettings();

        SharedPref.instance().setValue("solitaiere_LeftHanded", ((_SetupClass) setup_menu.get(0)).value);
        SharedPref.instance().setValue("solitaiere_AutoMove", ((_SetupClass) setup_menu.get(1)).value);
        SharedPref.instance().setValue("solitaiere_TimerMode", ((_SetupClass) setup_menu.get(2)).value);
    }

    /**
     * Loads the base settings first, then the three solitaire setup values by index.
     */
    @Override
    public void LoadSettings() {
        super.LoadSettings();
        ((_SetupClass) setup_menu.get(0)).value = SharedPref.instance().getValue("solitaiere_LeftHanded", 0);
        ((_SetupClass) setup_menu.get(1)).value = SharedPref.instance().getValue("solitaiere_AutoMove", 1);
        ((_SetupClass) setup_menu.get(2)).value = SharedPref.instance().getValue("solitaiere_TimerMode", 1);
    }

    /**
     * Records a move as an undo entry and applies its score. A move onto its own pile is ignored.
     * After the score is applied, moves is incremented, the auto-gather menu check is scheduled,
     * and CheckWin runs last, counting whatever the foundations hold at that moment.
     */
    private void AddMoves(CardList fromlist, CardList tolist, int count, int flip_fromlist, int reverse, int old_visible, int score ){

        if(fromlist==tolist) return;

        _UndoClass u=new _UndoClass();
        u.fromList=fromlist.uId;
        u.toList=tolist.uId;
        u.count=count;
        u.flip_fromlist=flip_fromlist;
        u.reverse=reverse;

        // Negative scores are clamped so that they never take the score below 0. With 60 points, a
        // -100 entry is stored as -60, and undoing it restores exactly 60.
        if(score<0){
            u.score=Math.max(score,0-this.score);
        }else u.score=score;
        u.old_visible=old_visible;

        // The entry is pushed before scoring, keeping undoList.size() equal to moves once moves is
        // incremented below.
        undoList.add(u);

        // Vegas scores +5 per card placed on a foundation and -5 per card taken off one, and
        // persists it at once. Tableau moves and draws are worth nothing there.
        if(cards_mode==2){
            if(tolist.type==1){ this.score+=5; act.Set_Field(GameIndex,"VEGAS_SCORE",this.score); }
            if(fromlist.type==1){ this.score-=5; act.Set_Field(GameIndex,"VEGAS_SCORE",this.score); }
        }else this.score+=u.score;

        // The auto-gather menu check is delayed 250 ms. Most move animations in this class run for
        // 250 to 300 ms.
        moves++; postDelayed(new GameSolitaireCheckFormRunnable(this), 250);

        CheckWin();

    }

    /**
     * Finds the live pile with the given UUID, checking the stock, waste, tableau and foundations
     * in that order. It returns null when none matches, and UndoMoves then does nothing.
     */
    private CardList GetListFromUID(UUID id){
        if(cards_pack.uId.compareTo(id)==0) return cards_pack;
        if(cards_pack_flipped.uId.compareTo(id)==0) return cards_pack_flipped;
        int i=0;
        for(i = 0; i< cards_plot.size(); i++){
            if(((CardList)cards_plot.get(i)).uId.compareTo(id)==0){
                return ((CardList)cards_plot.get(i));
            }
        }
        for(i = 0; i< cards_gather.size(); i++){
            if(((CardList)cards_gather.get(i)).uId.compareTo(id)==0){
                return ((CardList)cards_gather.get(i));
            }
        }
        return null;
    }

    /**
     * Tells whether the current shuffle can be won by a fixed greedy play-through, without
     * animation. It deals the tableau, plays until no rule applies and counts the foundation
     * cards. It then clears every pile, restores the stock from a copy and turns all cards face
     * down, so the deal that is animated afterwards is unchanged. False only means that this order
     * of moves did not gather every card.
     */
    private boolean CheckIsWinnable(){

        int i,j,k;

        // The stock order before dealing is the only state restored afterwards.
        CardList cards_pack_copy=new CardList(3,0);
        cards_pack_copy.addAll(cards_pack);

        //try to tell if the layout is winning...
        //move stock cards to the piles
        for(j = 0; j< 7; j++) {
            for(i=j; i < cards_plot.size(); i++) {
                ((CardList)cards_plot.get(i)).add((_CardClass)cards_pack.get(cards_pack.size()-1));
                cards_pack.removeCard(cards_pack.size()-1);
            }
        }

        //turn up the last card of every pile
        for(i = 0; i< cards_plot.size(); i++){
            CardList plot=(CardList)cards_plot.get(i);
            ((_CardClass)plot.get(plot.size()-1)).SetVisible(1,false);
        }
        //end

        boolean gatherchanged=true;
        int flipped=0;

        while(gatherchanged){

            gatherchanged=false;
            int idx=0;

            while(true){
                if(idx< cards_plot.size()){
                    CardList plot=(CardList)cards_plot.get(idx);
                    // Empty piles are skipped. idx walks the piles, and the code falls through to
                    // the waste only once every pile has been tried.
                    if(plot.size()==0){ idx++; continue; }

                    if(((_CardClass)plot.get(plot.size()-1)).cardText.equalsIgnoreCase("A")){
                        for(k = 0; k< cards_gather.size(); k++) {
                            CardList gather=(CardList)cards_gather.get(k);
                            if ( gather.size()==0 ) {
                                gather.addCard( (_CardClass)plot.get(plot.size()-1) );
                                plot.removeCard(plot.size()-1);
                                // Each move turns up the card it leaves on top, as in real play.
                                if(plot.size()>0){
                                    ((_CardClass)plot.get(plot.size()-1)).SetVisible(1,false);
                                }
                                gatherchanged=true;
                                break;
                            }
                        }
                    }
                    if(gatherchanged==false){ //1
                        if( ((_CardClass)plot.get(plot.size()-1)).cardText.equalsIgnoreCase("A") == false){
                            for(k = 0; k< cards_gather.size(); k++) {
                                CardList gather=(CardList)cards_gather.get(k);
                                if ( gather.size() > 0 ) {
                                    if ( ((_CardClass)gather.get(gather.size()-1)).cardType ==
                                            ((_CardClass)plot.get(plot.size()-1)).cardType &&
                                            act._BE.AllCardsList.indexOf(((_CardClass)gather.get(gather.size()-1)).cardText) == act._BE.AllCardsList.indexOf(((_CardClass)plot.get(plot.size()-1)).cardText) - 1) {
                                        gather.addCard( (_CardClass)plot.get(plot.size()-1) );
                                        plot.removeCard(plot.size()-1);
                                        if(plot.size()>0){
                                            ((_CardClass)plot.get(plot.size()-1)).SetVisible(1,false);
                                        }
                                        gatherchanged=true;
                                        break;
                                    }
                                }
                            }
                        }
                        if(gatherchanged==false){//2
                            // q finds the first face-up card of the pile, falling back to 0 when
                            // none is face up.
                            int q=0;
                            while(true){
                                if(q>=plot.size()){ q=0; break; }
                                if(((_CardClass)plot.get(q)).GetVisible()==1) break;
                                q++;
                            }
                            for(j = 0; j< cards_plot.size(); j++) {
                                if(idx==j) continue;
                                CardList target=(CardList)cards_plot.get(j);
                                // A face-up run led by a king moves to an empty pile only when
                                // face-down cards lie under it, that is when q is above 0.
                                // Otherwise the target's top must be the other colour and one rank
                                // higher. The run moves card by card from index q, keeping its
                                // order, and the card left on top is turned up.
                                if(target.size()==0 && ((_CardClass)plot.get(q)).cardText.equalsIgnoreCase("K") && q>0){
                                    while(plot.size()>q){
                                        target.addCard( (_CardClass)plot.get(q) );
                                        plot.removeCard(q);
                                    }
                                    if(plot.size()>0){
                                        ((_CardClass)plot.get(plot.size()-1)).SetVisible(1,false);
                                    }
                                }else{
                                    if(target.size()<=0) continue;
                                    if(((_CardClass)target.get(target.size()-1)).cardColor==((_CardClass)plot.get(q)).cardColor) continue;
                                    if(act._BE.AllCardsList.indexOf(((_CardClass)target.get(target.size()-1)).cardText)!=act._BE.AllCardsList.indexOf(((_CardClass)plot.get(q)).cardText)+1) continue;
                                    while(plot.size()>q){
                                        target.addCard( (_CardClass)plot.get(q) );
                                        plot.removeCard(q);
                                    }
                                    if(plot.size()>0){
                                        ((_CardClass)plot.get(plot.size()-1)).SetVisible(1,false);
                                    }
                                }
                                gatherchanged=true;
                                break;
                            }
                            // Nothing moved from this pile, so the next one is tried.
                            if(gatherchanged==false){ idx++; continue; }
                        }
                    }
                }

                // A tableau move restarts the outer pass at the first pile.
                if(gatherchanged==true){ break; }//3

                // The waste top is tried only after no tableau move was found.
                if(cards_pack_flipped.size()>0) {

                    _CardClass c=(_CardClass)cards_pack_flipped.get(cards_pack_flipped.size()-1);

                    if (c.cardText.equalsIgnoreCase("A")){  //4
                        for (k = 0; k < cards_gather.size(); k++) {
                            if (((CardList)cards_gather.get(k)).size() == 0) {
                                ((CardList)cards_gather.get(k)).addCard( (_CardClass)cards_pack_flipped.get(cards_pack_flipped.size()-1) );
                                cards_pack_flipped.removeCard(cards_pack_flipped.size()-1);
                                gatherchanged = true;
                                break;
                            }
                        }
                    }
                    if (gatherchanged == true) break;
                    if ( c.cardText.equalsIgnoreCase("A") == false) {
                        for (k = 0; k < cards_gather.size(); k++) {
                            CardList gather=(CardList)cards_gather.get(k);
                            if (gather.size() > 0) {
                                if (((_CardClass)gather.get(gather.size()-1)).cardType == c.cardType &&
                                        act._BE.AllCardsList.indexOf(((_CardClass)gather.get(gather.size()-1)).cardText) == act._BE.AllCardsList.indexOf(c.cardText) - 1) {
                                    gather.addCard( (_CardClass)cards_pack_flipped.get(cards_pack_flipped.size()-1) );
                                    cards_pack_flipped.removeCard(cards_pack_flipped.size()-1);
                                    gatherchanged=true;
                                    break;
                                }
                            }
                        }
                    }
                    if (gatherchanged == true) break;
                    if ( c.cardText.equalsIgnoreCase("K")) {  //5
                        for (j = 0; j < cards_plot.size(); j++) {
                            if (((CardList)cards_plot.get(j)).size() == 0) {
                                ((CardList)cards_plot.get(j)).addCard( (_CardClass)cards_pack_flipped.get(cards_pack_flipped.size()-1) );
                                cards_pack_flipped.removeCard(cards_pack_flipped.size()-1);
                                gatherchanged=true;
                                break;
                            }
                        }
                    }
                    if (gatherchanged == true) break;
                    if ( c.cardText.equalsIgnoreCase("K") == false) {
                        for (j = 0; j < cards_plot.size(); j++) {
                            CardList target=(CardList)cards_plot.get(j);
                            if (target.size() > 0) {
                                if ( ((_CardClass)target.get(target.size()-1)).cardColor!= c.cardColor &&
                                        act._BE.AllCardsList.indexOf(((_CardClass)target.get(target.size()-1)).cardText) ==
                                                act._BE.AllCardsList.indexOf(c.cardText) + 1) {
                                    target.addCard((_CardClass)cards_pack_flipped.get(cards_pack_flipped.size()-1));
                                    cards_pack_flipped.removeCard(cards_pack_flipped.size()-1);
                                    gatherchanged=true;
                                    break;
                                }
                            }
                        }
                    }
                    if (gatherchanged == true) break;

                }
                // A draw moves up to flipped_count cards from the stock to the waste one at a
                // time, like the draw in Click.
                if(cards_pack.size()>0){ //6
                    int cnt= Math.min(flipped_count, cards_pack.size());
                    for (k = 1; k <= cnt; k++) {
                        cards_pack_flipped.addCard( (_CardClass)cards_pack.get(cards_pack.size()-1) );
                        cards_pack.removeCard(cards_pack.size()-1);
                    }
                }else{ //7
                    // Recycling is allowed at most three times. With an empty stock and waste, or
                    // after three recycles, the inner loop breaks with gatherchanged false, and
                    // that ends the simulation.
                    if(flipped >= 3 || cards_pack.size()!=0 || cards_pack_flipped.size()<=0) break;
                    final int cntflipped= Math.min(flipped_count, cards_pack.size());
                    // The waste is copied from its top down, so the new stock top is the waste's
                    // bottom card, the first one drawn.
                    for ( k = cards_pack_flipped.size()-1 ; k >= 0; k-- ) {
                        cards_pack.addCard((_CardClass)cards_pack_flipped.get(k));
                    }
                    cards_pack_flipped.clear();
                    flipped++;
                }

                // A draw or recycle counts as progress, so the simulation keeps drawing until a
                // recycle is refused.
                gatherchanged=true;
                break;
            }
        }

        //if gather size < 52
        int count_gather=0;

        // The simulated foundations are counted before the piles are cleared.
        for(j = cards_gather.size() - 1; j >= 0; j--) {
            count_gather+=((CardList)cards_gather.get(j)).size();
        }

        //restore the layout because moves will break the layout
        for(k = cards_gather.size() - 1; k >= 0; k--) {
            ((CardList)cards_gather.get(k)).clear();
        }
        for(k = cards_plot.size() - 1; k >= 0; k--) {
            ((CardList)cards_plot.get(k)).clear();
        }
        cards_pack_flipped.clear();
        cards_pack.clear();
        cards_pack.addAllCard(cards_pack_copy);

        // Cards turned up by the simulation are shared objects, so they are all set face down
        // again.
        for (k = cards_pack.size()-1; k >= 0;  k--) {
            ((_CardClass)cards_pack.get(k)).SetVisible(0,false);
        }

        // True only when all 52 cards reached the foundations.
        return (count_gather==52);

    }

    /**
     * Runs once per deal: GotoWin is checked and set first, so a CheckWin during the win handling
     * or the auto-gather's own call does not run it twice.
     */
    private void GotoWin(){
        if(GotoWin) return;
        GotoWin=true;
        // Win statistics are kept per mode, and only random-deal wins go to the wins leaderboard.
        if(cards_mode==0){
            act.Inc_Stat_Field(GameIndex,"RANDOM_WIN");
            IncrementLeaderBoardScore( RandomWinsLeaderBoard,1);
        }
        if(cards_mode==1){
            act.Inc_Stat_Field(GameIndex,"WIN_WIN");
        }
        if(cards_mode==2){
            act.Inc_Stat_Field(GameIndex,"VEGAS_WIN");
        }

        // The timer is cancelled, so time_game_start keeps its final value for the end screen.
        if(timer!=null){ timer.cancel(); }

        final __EndGameLayout __e=new __EndGameLayout(act);
        __e.CHALLENGE_GAME_TYPE=CHALLENGE_GAME_TYPE;
        __e.Challenge_time=Challenge_time;
        __e.ScoreLeaderBoard=ScoreLeaderBoard;
        __e.TimeLeaderBoard=TimeLeaderBoard;
        __e.RandomWinsLeaderBoard=RandomWinsLeaderBoard;

        __e.cards_mode=cards_mode;
        __e.GameIndex=GameIndex;
        __e.Title=Title;
        __e.moves=moves;
        __e.score=score;
        // A new best score is stored, and flagged for the end screen, only in random and winnable
        // modes.
        if(cards_mode==0){
            if(act.Select_Field(GameIndex,"RANDOM_BESTSCORE") < __e.score){
                act.Set_Field(GameIndex,"RANDOM_BESTSCORE",__e.score);
                __e.IsBestScore=true;
            }
        }
        if(cards_mode==1){
            if(act.Select_Field(GameIndex,"WIN_BESTSCORE") < __e.score){
                act.Set_Field(GameIndex,"WIN_BESTSCORE",__e.score);
                __e.IsBestScore=true;
            }
        }
        // Timed games outside Vegas earn a bonus of 700000 divided by time_game_start, and only
        // when that value is above 30. A value of 350 gives 2000.
        __e.bonus_points =0;
        if(iSTimedCurrentGame==1 && cards_mode < 2){
            if(time_game_start > 30){
                __e.bonus_points =(700000/time_game_start);
            }
        }
        // total_score adds the bonus to the game score, and best totals are kept only in random
        // and winnable modes.
        __e.total_score=__e.score+ __e.bonus_points;

        if(cards_mode==0) {
            if (act.Select_Field(GameIndex, "RANDOM_BESTTOTALSCORE") < __e.total_score) {
                act.Set_Field(GameIndex, "RANDOM_BESTTOTALSCORE",__e.total_score);
                __e.IsBestTotalScore = true;
            }
        }
        if(cards_mode==1){
            if(act.Select_Field(GameIndex,"WIN_BESTTOTALSCORE") < __e.total_score){
                act.Set_Field(GameIndex,"WIN_BESTTOTALSCORE", __e.total_score);
                __e.IsBestTotalScore=true;
            }
        }

        // Leaderboards get the total score in random and winnable modes. They also get
        // time_game_start times 1000 when the game was timed and that value is above 30.
        if(cards_mode < 2){
            SubmitLeaderBoardScore(ScoreLeaderBoard,__e.total_score);
            if(iSTimedCurrentGame==1){
                if(time_game_start > 30){
                    SubmitLeaderBoardScore(TimeLeaderBoard,time_game_start*1000);
                }
            }
        }

        __e.time_game_start= time_game_start;
        // The best time is the lowest one. A stored 0 means none has been recorded yet, so the
        // first timed win in a mode always sets it.
        if(iSTimedCurrentGame==1 && cards_mode < 2){
            if(cards_mode==0){
                if(act.Select_Field(GameIndex,"RANDOM_BESTTIME")> __e.time_game_start || act.Select_Field(GameIndex,"RANDOM_BESTTIME")==0){
                    act.Set_Field(GameIndex,"RANDOM_BESTTIME", __e.time_game_start);
                    __e.IsBestTime=true;
                }
            }
            if(cards_mode==1){
                if(act.Select_Field(GameIndex,"WIN_BESTTIME")> __e.time_game_start || act.Select_Field(GameIndex,"WIN_BESTTIME")==0){
                    act.Set_Field(GameIndex,"WIN_BESTTIME", __e.time_game_start);
                    __e.IsBestTime=true;
                }
            }
        }

        UpdateDailyChalange( __e.total_score);

        // The end screen is built here but attached on the UI thread, because GotoWin also runs on
        // the auto-gather thread through AddMoves and CheckWin.
        GameActivity.ExecCodeUI(new GameSolitaireEndGameExec(this, __e));

    }

    /**
     * Restores the saved game for the current draw count. The plot area and card size are
     * recomputed first. Then the piles, the undo list and the ints are read in SaveGame's order,
     * and every card is re-bound to the activity with ReSet. Returns false when nothing is saved
     * or any read fails, and fields read before a failure keep their new values.
     */
    @Override
    public Boolean LoadGame(){
        // Calls the base loader rather than this class's LoadSettings, so the three solitaire
        // setup values are not reread here.
        super.LoadSettings();

        // Portrait uses the whole screen. Landscape uses the middle four sixths, for example x 320
        // and width 1280 on a 1920-wide screen.
        if(act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT){
            plot_height=act._BE.ScreenHeight;
            plot_width=act._BE.ScreenWidth;
            plot_x=0;
            plot_y=0;
        }else{
            plot_height=act._BE.ScreenHeight;
            plot_width=(act._BE.ScreenWidth*4)/6;
            plot_x=(act._BE.ScreenWidth)/6;
            plot_y=0;
        }

        card_width=(int)((plot_width/7.5f));
        card_height=(int)(card_width*1.35f);
        if(act.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE){
            card_height=(int)(card_width*1.28f);
        }
        if(card_height>plot_height/5){
            card_height=plot_height/5;
            card_width=(int)(card_height/1.35f);
        }

        String serialized;

        // Rank lookups for the three leaderboards are requested on every load attempt, before the
        // save is read.
        GetRank(TimeLeaderBoard);
        GetRank(ScoreLeaderBoard);
        GetRank(RandomWinsLeaderBoard);

        serialized= SharedPref.instance().getValue( SaveLoadTag +Integer.toString(flipped_count),"");
        if(serialized!=""){
            ObjectInputStream os;
            try {
                byte[] buf= Base64.decode(serialized,Base64.DEFAULT);

                os = new ObjectInputStream(new ByteArrayInputStream(buf));

                // Each pile object is replaced by the deserialized one, so UUIDs in the restored
                // undo list match the restored piles.
                cards_pack = ((CardList)os.readObject());
                for (int i=0; i<cards_pack.size(); i++) {
                    ((_CardClass)cards_pack.get(i)).ReSet(act);
                }

                cards_gather = ((ArrayList)os.readObject());
                for (int i=0; i<cards_gather.size(); i++){
                    for (int j=0; j<((CardList)cards_gather.get(i)).size(); j++) {
                        ((_CardClass)((CardList)cards_gather.get(i)).get(j)).ReSet(act);
                    }
                }

                cards_plot=((ArrayList)os.readObject());
                for (int i=0; i<cards_plot.size(); i++){
                    for (int j=0; j<((CardList)cards_plot.get(i)).size(); j++) {
                        ((_CardClass)((CardList)cards_plot.get(i)).get(j)).ReSet(act);
                    }
                }

                cards_pack_flipped=((CardList)os.readObject());
                for (int i=0; i<cards_pack_flipped.size(); i++) {
                    ((_CardClass)cards_pack_flipped.get(i)).ReSet(act);
                }

                undoList=((ArrayList)os.readObject());

                // The ints come back in the order SaveGame wrote them, ending with the date
                // fields.
                moves = os.readInt();
                score = os.readInt();
                time_game_start = os.readInt();
                flipped_times = os.readInt();
                cards_mode = os.readInt();
                iSTimedCurrentGame = os.readInt();
                CHALLENGE_GAME_TYPE=os.readInt();
                DDAY=os.readInt();
                DMONTH=os.readInt();
                DYEAR=os.readInt();

                os.close();

                return true;

            } catch (ClassNotFoundException e) {
                return false;
            } catch (ClassCastException e){
                return false;
            } catch (OptionalDataException e) {
                return false;
            } catch (StreamCorruptedException e) {
                return false;
            } catch (IOException e) {
                return false;
            }
        }else{ return false; }
    }

    /**
     * Reloads the bitmap of each card in all four pile groups after a load.
     */
    @Override
    public void ReSetCardsBMPAfterLoad() {

        int i;

        for (i=0;i<cards_pack.size();i++) {
            ((_CardClass)cards_pack.get(i)).ReSetBMP(act);
        }
        for (i=0;i<cards_pack_flipped.size();i++) {
            ((_CardClass)cards_pack_flipped.get(i)).ReSetBMP(act);
        }
        for (i=0;i<cards_gather.size();i++){
            for (int j=0;j<((CardList)cards_gather.get(i)).size();j++) {
                ((_CardClass)((CardList)cards_gather.get(i)).get(j)).ReSetBMP(act);
            }
        }
        for (i=0;i<cards_plot.size();i++){
            for (int j=0;j<((CardList)cards_plot.get(i)).size();j++) {
                ((_CardClass)((CardList)cards_plot.get(i)).get(j)).ReSetBMP(act);
            }
        }
    }

    /**
     * Rebuilds the game timer. The old one is cancelled and a new Timer is always created, but the
     * timer view and the one-second task are added only for a timed game outside Vegas.
     */
    @Override
    public void ReSetTimer(){

        super.ReSetTimer();

        if(timer!=null){ timer.cancel(); timer=null; }

        //init timer
        timer=new Timer();

        // Only a visible timer view is removed before a new one may be added.
        if(timer_view!=null && timer_view.getVisibility()==View.VISIBLE){
            this.removeView(timer_view);
            timer_view=null;
        }

        if(iSTimedCurrentGame == 1 && cards_mode < 2){

            timer_view=new _timerView(act);

            paint.setTypeface(_BitmapEngine.intfont);
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
                paint.setTextSize((int)(plot_width*0.06f));
            }else paint.setTextSize((int)(plot_width*0.04f));
            // The view's size is measured from the text W00:00 at the timer font size, and its
            // height is 1.3 times the text height in portrait and 1.4 times in landscape.
            paint.getTextBounds("W00:00",0,6,rct2);

            int timerw=rct2.width();
            int timerh=(int)(rct2.height()*1.3f);

            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
                timerh=(int)(rct2.height()*1.3f);
            }else timerh=(int)(rct2.height()*1.4f);

            timer_height=timerh;

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(timerw,timerh);
            // Portrait centres the timer 12 pixels from the top. Landscape places it just to the
            // right of the stock, or of the first foundation when left-handed, the same spot where
            // onDraw puts the score box below it.
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
                param.topMargin=12;
                param.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
            }else{
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
                param.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
                _SerRect r=cards_pack.rct;
                if(IsLeftHanded() ==1){ r=((CardList)cards_gather.get(0)).rct; }
                param.leftMargin=r.right+(int)(plot_height*0.01f);
            }
            param.addRule(RelativeLayout.ALIGN_TOP,-1);
            this.addView(timer_view,param);

            // The task runs every 1000 ms after a 1 ms start delay.
            timer.scheduleAtFixedRate(new GameSolitaireTimerTask(this), 1, 1000);

        }

    }

    /**
     * Lays the table out again for the current screen and handedness without redealing. The plot
     * area and card size are recomputed, every card is resized, and each pile is moved with
     * ReSetNewPostition in the order stock, tableau, foundations, waste. That order matters
     * because the tableau row hangs from the stock's bottom edge and the foundations from the
     * tableau columns.
     */
    @Override
    public void ReSetOrientation(final boolean play_animation){

        super.ReSetOrientation(play_animation);

        int sx,sy;

        if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
            plot_height=act._BE.ScreenHeight;
            plot_width=act._BE.ScreenWidth;
            plot_x=0;
            plot_y=0;
        }else{
            plot_height=act._BE.ScreenHeight;
            plot_width=(act._BE.ScreenWidth*4)/6;
            plot_x=(act._BE.ScreenWidth)/6;
            plot_y=0;
        }

        int ph = plot_height;

        card_width=(int)((plot_width/7.5f));
        card_height=(int)(card_width*1.35f);
        if(act.getScreenOrientation()== Configuration.ORIENTATION_LANDSCAPE){
            card_height=(int)(card_width*1.28f);
        }

        if(card_height>plot_height/5){
            card_height=plot_height/5;
            card_width=(int)(card_height/1.35f);
        }

        // Every card object gets the new size, including those in the stock and waste.
        for (int i=0;i<_BitmapEngine.cards.size();i++){
            ((_CardClass)_BitmapEngine.cards.get(i)).cardWidth=card_width;
            ((_CardClass)_BitmapEngine.cards.get(i)).cardHeight=card_height;
        }

        if(IsLeftHanded() ==1) {
            sx=plot_x+(int)(ph*0.0025f);
        }else sx=(plot_x+(int)(ph*0.0025f))+(int)((plot_width/7.0f)-card_width)*6+6*card_width;
        if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
            sy=plot_y+(int)(plot_height*0.065f);
        }else sy=plot_y+(int)(plot_height*0.015f);

        // The stock comes first, because the tableau's y position is read from its rectangle.
        cards_pack.ReSetNewPostition(sx,sy,card_width,card_height);


        for (int i=0;i<cards_plot.size();i++){
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT) {
                ((CardList)cards_plot.get(i)).offset = (int) (card_height * 0.3f);
            }else ((CardList)cards_plot.get(i)).offset=(int)(card_height*0.25f);
            ((CardList)cards_plot.get(i)).invisibleoffest=(int)(plot_height*0.02f);

            sx=0;
            if(IsLeftHanded() ==1) {
                sx=plot_x+(int)(ph*0.0025f);
                // Here the column gap is plot_width/7 minus a card width, so seven columns fill
                // the plot width. A 1080-wide plot with 144-pixel cards gives a 10-pixel gap.
                int subp= ((int)(( (plot_width/7.0f)-card_width)));
                //columns are laid out from the right edge
                sx = ((cards_plot.size()-1)-i)*subp+sx;
                sx = ((cards_plot.size()-1)-i)*card_width+sx;
            }else sx=(plot_x+(int)(ph*0.0025f))+(i*(int)(((plot_width/7.0f)-card_width))+(i*card_width));
            sy=0;
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
                sy=cards_pack.rct.bottom+(int)(plot_height*0.015f);
            }else sy=cards_pack.rct.bottom+(int)(plot_height*0.025f);

            ((CardList)cards_plot.get(i)).ReSetNewPostition(sx,sy,card_width,card_height);
        }
        for (int i=0;i<cards_gather.size();i++){
            sx=((CardList)cards_plot.get(i)).rct.left;
            sy=0;
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
                sy=plot_y+(int)(plot_height*0.065f);
            }else sy=plot_y+(int)(plot_height*0.015f);
            ((CardList)cards_gather.get(i)).ReSetNewPostition(sx,sy,card_width,card_height);
        }


        // When left-handed, the waste sits to the right of the stock with room for flipped_count+1
        // fan steps of 3.5% (portrait) or 2% (landscape) of the plot width.
        if(IsLeftHanded() ==1){
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT) {
                sx= cards_pack.rct.left+((int)(plot_width*0.035f)*(flipped_count+1))+card_width;
            }else sx= cards_pack.rct.left+((int)(plot_width*0.02f)*(flipped_count+1))+card_width;
        }
        else sx= cards_pack.rct.left-(card_width+((int)(plot_width*0.025f)));
        sy=0;
        if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
            sy=plot_y+(int)(plot_height*0.065f);
        }else sy=plot_y+(int)(plot_height*0.015f);

        cards_pack_flipped.offset=(int)(plot_height*0.025f);
        cards_pack_flipped.ReSetNewPostition(sx,sy,card_width,card_height);


    }

    /**
     * Paints the table: the score box, the moves box outside Vegas, the stock with stacked edges,
     * the fanned waste, the foundations and the tableau. Each pile rectangle is copied into rctf
     * before drawing, and any exception ends the frame silently.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if(canvas==null) return;

        if(isInEditMode()){
            super.onDraw(canvas);
        }else{

        super.onDraw(canvas);

        try{

            int i, j, c;
            String msg;

            paint.setTypeface(_BitmapEngine.intfont);

            //score and moves
            msg=act.getString(R.string.score) + ": " + "000";
            if(cards_mode==2){
                msg=act.getString(R.string.score)+": "+"000000";
            }
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
                paint.setTextSize((int)(plot_width*0.045f));
            }else paint.setTextSize((int)(plot_width*0.033f));
            paint.getTextBounds(msg,0,msg.length(),rct2);
            rctf.set(rct2);

            _SerRect r;
            r=cards_pack.rct;
            if(IsLeftHanded() ==1){ r=((CardList)cards_gather.get(0)).rct; }

            int current_offset_y=0;

            // Portrait puts the score box at the top left. Landscape puts it beside the stock, or
            // beside the first foundation when left-handed, below the timer.
            if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
                rctf.left=plot_x+(int)(plot_height*0.005f);
                rctf.top=plot_y+15+(int)(plot_width*0.002f);
                current_offset_y=15;
            }else{
                rctf.left=r.right+(int)(plot_height*0.01f);
                rctf.top=r.top+timer_height;
            }

            rctf.right=rctf.left+Math.abs(rct2.width())+(int)(rct2.height()*0.4f);
            rctf.bottom=rctf.top+Math.abs(rct2.height())+(int)(rct2.height()*0.5f);

            // h, the score box height, also sizes the moves box and in landscape places it below
            // the score box.
            int h=(int)rctf.height();

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(170,255,255,255));
            canvas.drawRoundRect(rctf,rctf.height()*0.2f,rctf.height()*0.2f,paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.argb(170, 10, 10, 10));
            paint.setStrokeWidth(Math.min(rct.width(), rct.height()) * 0.003f);
            canvas.drawRoundRect(rctf,rctf.height()*0.2f,rctf.height()*0.2f,paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(170,10,10,10));
            msg=act.getString( R.string.score)+":";
            paint.getTextBounds(msg,0,msg.length(),rct2);
            canvas.drawText(msg,rctf.left+(rctf.width()*0.03f),rctf.top+(rctf.height()/2)+(rct2.height()/2),paint);

            msg=Integer.toString(score);
            paint.getTextBounds(msg,0,msg.length(),rct2);
            canvas.drawText(msg,(rctf.right-(rctf.width()*0.05f))-rct2.width(),rctf.top+(rctf.height()/2)+(rct2.height()/2),paint);

            // Moves are shown only outside Vegas, and portrait right-aligns the box at the plot's
            // top edge.
            if(cards_mode < 2){
                msg=act.getString(R.string.moves)+": "+"000";
                paint.getTextBounds(msg,0,msg.length(),rct2);

                rctf.set(rct2);
                if(act.getScreenOrientation()== Configuration.ORIENTATION_PORTRAIT){
                    rctf.left=plot_x+plot_width-rct2.width()-(int)(rct2.height()*0.1f);
                    rctf.top=plot_y+current_offset_y+(int)(plot_width*0.002f);
                }else{
                    rctf.left=r.right+(int)(plot_height*0.01f);
                    rctf.top=r.top+timer_height+h+(int)(plot_width*0.006f);
                }
                rctf.right=rctf.left+Math.abs(rct2.width());
                rctf.bottom=rctf.top+h;

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.argb(170,255,255,255));
                canvas.drawRoundRect(rctf,rctf.height()*0.2f,rctf.height()*0.2f,paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.argb(170, 10, 10, 10));
                paint.setStrokeWidth(Math.min(rct.width(), rct.height()) * 0.003f);
                canvas.drawRoundRect(rctf,rctf.height()*0.2f,rctf.height()*0.2f,paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.argb(170,10,10,10));
                msg=act.getString(R.string.moves)+":";
                paint.getTextBounds(msg,0,msg.length(),rct2);
                canvas.drawText(msg,rctf.left+(rctf.width()*0.03f),(int)(rctf.top+(rctf.height()/2)+(rct2.height()/2)),paint);

                msg=Integer.toString(moves);
                paint.getTextBounds(msg,0,msg.length(),rct2);
                canvas.drawText(msg,(rctf.right-(rctf.width()*0.04f))-rct2.width(),rctf.top+(rctf.height()/2)+(rct2.height()/2),paint);
            }

            //end score and other


            //stock
            cards_pack.rct.setTo(rctf);

            paint.setStyle(Paint.Style.FILL);

            //draw stack extra cards
            if(cards_pack.size()<25){
                float cnt=10;
                float mx=(cards_pack.rct.width()/(int)cnt)/24f;
                for (i = cards_pack.size()-1; i >= 0; i--){
                    c=(i+150);
                    paint.setColor(Color.argb(255,c,c,c));
                    rctf2.set(rctf);
                    if(IsLeftHanded() ==1) {
                        rctf2.right+=i*mx;
                    }else rctf2.right-=i*mx;
                    rctf2.bottom+=i*mx;
                    if(IsLeftHanded() ==1) {
                        rctf2.left+=i*mx;
                    }else rctf2.left-=i*mx;
                    rctf2.top+=i*mx;

                    paint.setColor(Color.argb(255, c, c, c));
                    canvas.drawRoundRect(rctf2, rctf2.width() * 0.1f, rctf2.width() * 0.1f, paint);
                    paint.setColor(Color.argb(255,(c-50),(c-50),(c-50)));
                    canvas.drawLine(rctf2.left,rctf2.top+(rctf2.height()*0.05f),rctf2.left,rctf2.bottom-(rctf2.height()*0.05f),paint);
                    paint.setColor(Color.argb(255,(c+50),(c+50),(c+50)));
                    canvas.drawLine(rctf2.left+(rctf2.width()*0.05f),rctf2.bottom,rctf2.right-(rctf2.width()*0.05f),rctf2.bottom,paint);

                }
            }
            //end draw stack extra cards

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(170,255,255,255));
            canvas.drawRoundRect(rctf,rctf.width()*0.1f,rctf.width()*0.1f,paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.argb(100, 10, 10, 10));
            paint.setStrokeWidth(Math.min(rct.width(), rct.height()) * 0.003f);
            canvas.drawRoundRect(rctf,rctf.width()*0.1f,rctf.width()*0.1f,paint);

            if(cards_pack.size()>0){
                if(cards_pack.size()==1){
                    act._BE.DrawCardBack(canvas,rctf,(_CardClass)cards_pack.get(cards_pack.size()-1),true);
                }else act._BE.DrawCardBack(canvas,rctf,(_CardClass)cards_pack.get(cards_pack.size()-1),false);
            }else{

                // An empty stock shows the glyph "h", which becomes "r" in Vegas once no recycle
                // is left, the same condition Click checks.
                String v="h";

                if(cards_mode==2 && flipped_count==flipped_times){ v="r"; }

                paint.setTypeface(_BitmapEngine.font);

                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(rctf.width()*1f);
                paint.getTextBounds(v,0,1,rct2);

                paint.setColor(Color.argb(100,10,10,10));
                canvas.drawText(v,rctf.left+(rctf.width()/2)-(rct2.width()/2),rctf.bottom-((rctf.height()/2)-(rct2.height()/2)),paint);

                paint.setTypeface(null);
            }

            //draw flipped cards
            if(cards_pack_flipped.size()>0){

                // Only draw-one also shows stacked waste edges, and only when fewer than 25 cards
                // lie there.
                if(cards_pack_flipped.size()<25){
                    if(flipped_count==1){
                        float cnt=10;
                        float mx=(cards_pack_flipped.rct.width()/(int)cnt)/24f;
                        for (i = cards_pack_flipped.size()-1; i >= 0; i--){
                            c=(i+150);
                            paint.setColor(Color.argb(255,c,c,c));
                            cards_pack_flipped.rct.setTo(rctf2);
                            rctf2.right-=i*mx;
                            rctf2.bottom+=i*mx;
                            rctf2.left-=i*mx;
                            rctf2.top+=i*mx;
                            paint.setColor(Color.argb(255, c, c, c));
                            canvas.drawRoundRect(rctf2, rctf2.width() * 0.1f, rctf2.width() * 0.1f, paint);
                            paint.setColor(Color.argb(255,(c-50),(c-50),(c-50)));
                            canvas.drawLine(rctf2.left,rctf2.top+(rctf2.height()*0.05f),rctf2.left,rctf2.bottom-(rctf2.height()*0.05f),paint);
                            paint.setColor(Color.argb(255,(c+50),(c+50),(c+50)));
                            canvas.drawLine(rctf2.left+(rctf2.width()*0.05f),rctf2.bottom,rctf2.right-(rctf2.width()*0.05f),rctf2.bottom,paint);

                        }
                    }
                }

                // cards_temp gathers up to flipped_count top waste cards, skipping disabled ones
                // still on their way in.
                cards_temp.clear();

                int mx=Math.min(flipped_count,cards_pack_flipped.size());
                i=cards_pack_flipped.size()-1;
                j=0;
                for(;i>=0;i--){
                    if(mx==j) break;
                    if(((_CardClass)cards_pack_flipped.get(i)).disabled==1) continue;
                    cards_temp.add((_CardClass)cards_pack_flipped.get(i));
                    j++;
                }

                // Card i is shifted i offsets to the left and painted deepest first, so the top
                // card is drawn last and unshifted at the waste corner.
                for(i=cards_temp.size()-1;i>=0;i--){
                    cards_pack_flipped.rct.setTo(rct);
                    rct.left-=i*cards_pack_flipped.offset;
                    rct.right-=i*cards_pack_flipped.offset;

                    if(((_CardClass)cards_temp.get(i)).GetVisible()==1){
                        act._BE.DrawCard(canvas,rct,(_CardClass)cards_temp.get(i),false);
                    }else act._BE.DrawCardBack(canvas,rct,(_CardClass)cards_temp.get(i),false);
                }

                cards_temp.clear();
            }
            //end draw

            paint.setTypeface(_BitmapEngine.font);

            // The A and K placeholders use a text size of 74% of the card width, measured on the
            // last rctf.
            paint.setTextSize(rctf.width()*0.74f);
            paint.getTextBounds("A",0,1,rct2);

            //cards gather, home piles, foundations
            for (i = 0; i< cards_gather.size(); i++){
                ((CardList)cards_gather.get(i)).rct.setTo(rctf);
                // An empty foundation shows an outlined A; otherwise only its top card is painted.
                if(((CardList)cards_gather.get(i)).size()==0){

                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.argb(170,255,255,255));
                    canvas.drawRoundRect(rctf,rctf.width()*0.1f,rctf.width()*0.1f,paint);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.argb(100, 10, 10, 10));
                    paint.setStrokeWidth(Math.min(rct.width(), rct.height()) * 0.003f);
                    canvas.drawRoundRect(rctf,rctf.width()*0.1f,rctf.width()*0.1f,paint);

                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.argb(100,10,10,10));
                    canvas.drawText("A",rctf.left+(rctf.width()/2)-(rct2.width()/2),rctf.top+(rctf.height()/2)+(rct2.height()/2),paint);
                }else{
                    act._BE.DrawCard(canvas,((CardList)cards_gather.get(i)).rct,(_CardClass)((CardList)cards_gather.get(i)).get(((CardList)cards_gather.get(i)).size()-1),true);
                }
            }
            //end cards gather

            //cards plot
            for (i = 0; i< cards_plot.size(); i++){
                CardList plot=(CardList)cards_plot.get(i);
                plot.rct.setTo(rctf);
                // An empty tableau pile shows a K. Otherwise each card is painted at its own cardX
                // and cardY, and disabled cards are left out.
                if(plot.size()==0){

                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.argb(170,255,255,255));
                    canvas.drawRoundRect(rctf,rctf.width()*0.1f,rctf.width()*0.1f,paint);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.argb(100, 10, 10, 10));
                    paint.setStrokeWidth(Math.min(rct.width(), rct.height()) * 0.003f);
                    canvas.drawRoundRect(rctf,rctf.width()*0.1f,rctf.width()*0.1f,paint);

                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(rctf.width()*0.74f);
                    paint.setColor(Color.argb(100,10,10,10));
                    paint.getTextBounds("K",0,1,rct2);
                    canvas.drawText("K",rctf.left+(rctf.width()/2)-(rct2.width()/2),rctf.top+(rctf.height()/2)+(rct2.height()/2),paint);
                }else
                    for (j = 0; j< plot.size(); j++) {
                        _CardClass card=(_CardClass)plot.get(j);
                        rct.set(card.cardX, card.cardY, card.cardX + card.cardWidth, card.cardY + card.cardHeight);
                        if (card.disabled != 1) {
                            if (card.GetVisible() == 1) {
                                act._BE.DrawCard(canvas, rct, card, true);
                            } else {
                                act._BE.DrawCardBack(canvas, rct, card, true);
                            }
                        }
                    }
            }

            paint.setTypeface(null);
        }catch (Exception e){}

        }
    }

    /**
     * Sets the save tag, two menu items, the challenge time of 150 and the three game setup
     * entries before the common ones, because the setup readers and SaveSettings index entries 0
     * to 2. The plot area comes from the display's real metrics: the full screen in portrait, the
     * middle four sixths in landscape.
     */
    @Override
    public void init(Context context){

        super.init(context);

        SaveLoadTag =  "solitaire2";

        menu.btn_count =5;
        menu.menu_items.add("i");
        menu.menu_items.add("e");

        Challenge_time=150;

        //settings
        setup_menu.add(new _SetupClass());
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).title=act.getString(R.string.left_handed);
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).vid=1;
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).type=2;
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).value=0;

        setup_menu.add(new _SetupClass());
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).title=act.getString(R.string.auto_move);
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).vid=1;
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).type=2;
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).value=1;

        setup_menu.add(new _SetupClass());
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).title=act.getString(R.string.timed_game);
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).vid=1;
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).type=2;
        ((_SetupClass) setup_menu.get(setup_menu.size()-1)).value=1;

        AddCommonSettings();
        //end settings

        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics gives the full display size, the same values ReSetOrientation later takes
        // from act._BE.
        act.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        if(act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT){
            plot_width=dm.widthPixels;
            plot_height=dm.heightPixels;
            plot_x=0;
            plot_y=0;
        }else{
            plot_width=(dm.widthPixels*4)/6;
            plot_height=dm.heightPixels;
            plot_x=(dm.widthPixels)/6;
            plot_y=0;
        }

        invalidate();
    }

    /**
     * On attach, loads the settings, picks the three leaderboard IDs by GameIndex, and restores
     * the save for the current draw count, laying it out again and restarting its timer. With no
     * save, or a save that fails to load, a new game is dealt instead. AfterAttachtoScreen runs
     * last in both cases.
     */
    @Override
    public void onAttachedToWindow(){

        super.onAttachedToWindow();

        LoadSettings();

        if(GameIndex==0){
            TimeLeaderBoard = "YOUR_TIME_LEADERBOARD_ID_0";
            ScoreLeaderBoard ="YOUR_SCORE_LEADERBOARD_ID_0";
            RandomWinsLeaderBoard="YOUR_WINS_LEADERBOARD_ID_0";
        }
        if(GameIndex==1){
            TimeLeaderBoard = "YOUR_TIME_LEADERBOARD_ID_1";
            ScoreLeaderBoard ="YOUR_SCORE_LEADERBOARD_ID_1";
            RandomWinsLeaderBoard="YOUR_WINS_LEADERBOARD_ID_1";
        }

        // This reads the same key that LoadGame and SaveGame use.
        String t= SharedPref.instance().getValue( SaveLoadTag +Integer.toString(flipped_count),"");
        if(t!=""){
            if(LoadGame()==true){
                ReSetOrientation(true);
                ReSetTimer();
            }else initCards();
        }else initCards();

        AfterAttachtoScreen();

    }

    /**
     * The game is saved on every detach, before the base class detaches.
     */
    @Override
    public void onDetachedFromWindow() {

        SaveGame();

        super.onDetachedFromWindow();
    }


    /**
     * The back key is consumed here and never reaches the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
