/*
 * A ListView popup that lists _SetupClass rows and is placed near a given point, with (pos_x,
 * pos_y) acting as its anchor margins. On attach, onAttachedToWindow sizes the popup from the
 * screen or from the open _InGameMenu, chooses margins, and installs the adapter and the click
 * listener. On the main screen a click sets the activity's locale. Elsewhere, each row's vid
 * routes the click to a method on _InGameMenu. Attaching hides the blackbg_gone view and detaching
 * shows it again, and onDraw paints a font glyph as the popup's backdrop.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class _InGameSubMenu extends ListView {

  private GameActivity act = null;
  public Boolean MainMenu = false;
  private final Rect rct = new Rect( 0, 0, 0, 0 );
  private final Rect rct2 = new Rect( 0, 0, 0, 0 );
  private final Paint paint = new Paint();
  private ArrayList menu;
  private MenuAdapter arrayAdapter;
  private int pos_x, pos_y;

  /**
   * Static accessor that the anonymous click listener uses to reach the owning activity.
   */
  public static GameActivity getAct( final _InGameSubMenu m ) {
    return m.act;
  }

  public static ArrayList getMenu( final _InGameSubMenu m ) {
    return m.menu;
  }

  public _InGameSubMenu( final Context context ) {
    super( context );
    init( context );
  }

  public _InGameSubMenu( final Context context, final AttributeSet attrs ) {
    super( context, attrs );
    init( context );
  }

  public _InGameSubMenu( final Context context, final AttributeSet attrs, final int defStyle ) {
    super( context, attrs, defStyle );
    init( context );
  }

  /**
   * This is the only constructor that sets menu and the anchor point, and onAttachedToWindow reads
   * menu.get(0) from it.
   */
  public _InGameSubMenu( final Context context, final ArrayList src, final int x, final int y ) {
    super( context );
    menu = src;
    pos_x = x;
    pos_y = y;
    init( context );
  }

  private void init( final Context context ) {
    // In the layout editor there is no GameActivity to cast the context to, so setup stops here.
    if( this.isInEditMode() )
      return;

    this.setId(R.id.listview);
    // The context must be a GameActivity, or the cast throws.
    act = (GameActivity) context;
    this.setLayerType( View.LAYER_TYPE_SOFTWARE, null );
    paint.setAntiAlias( true );
    paint.setDither( true );
    paint.setFilterBitmap( true );
    this.setSoundEffectsEnabled(false);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    float tx;
    // An in-game menu means a parent menu is open, so the width derives from its size. Entry 0's vid
    // picks the factor.
    if( act.findViewById( R.id.Menu ) != null ) {
      // In portrait the parent menu's height scales the width, so a height of 100 gives 340, or
      // 370 when entry 0 has vid 1.
      if (act._BE.ScreenWidth < act._BE.ScreenHeight) {
        tx = (int) (( (_InGameMenu) act.findViewById( R.id.Menu ) ).getHeight() * 3.4f);
        if( ((_SetupClass) menu.get( 0 )).vid == 1 )
          tx = (int) (( (_InGameMenu) act.findViewById( R.id.Menu ) ).getHeight() * 3.7f);
      } else {
        tx = (int) (( (_InGameMenu) act.findViewById( R.id.Menu ) ).getWidth() * 3.4f);
        if( ((_SetupClass) menu.get( 0 )).vid == 2 )
          tx = (int) (( (_InGameMenu) act.findViewById( R.id.Menu ) ).getWidth() * 3.1f);
        if( ((_SetupClass) menu.get( 0 )).vid == 1 )
          tx = (int) (( (_InGameMenu) act.findViewById( R.id.Menu ) ).getWidth() * 3.65f);
      }
    } else {
      if( act._BE.ScreenWidth < act._BE.ScreenHeight ) {
        // This uses integer division before scaling, so a ScreenHeight of 1920 gives 213 * 3.4 =
        // 724.2.
        tx = (float) (act._BE.ScreenHeight / 9) * 3.4f;
      } else {
        tx = (float) (act._BE.ScreenHeight / 6) * 3.4f;
      }
    }

    // The MainMenu flag widens the popup by a further 10%.
    if( MainMenu ) tx = tx * 1.1f;

    RelativeLayout.LayoutParams params;
    int h_divider = 1;
    if( act._BE.ScreenWidth < act._BE.ScreenHeight ) {
      // The height is always 1.21 times the width.
      params = new RelativeLayout.LayoutParams( (int) tx, (int) ( tx * 1.21f ) );
      params.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, -1 );
      // If the popup would run past the right edge, its left margin is pulled back. With
      // ScreenWidth 1080, pos_x 700 and tx 500, the margin becomes 700 - (500 - 380) = 580, so the
      // popup ends at 1080.
      if( act._BE.ScreenWidth - pos_x < tx )
        params.setMargins( pos_x - ( (int) tx - ( act._BE.ScreenWidth - pos_x ) ), 0, 0, (int) ( pos_y * 1.05f ) );
      else
        params.setMargins( pos_x, 0, 0, (int) ( pos_y * 1.05f ) );
    } else {
      // In landscape the width is clamped so the height fits on screen. A ScreenHeight of 1080
      // gives tx ≈ 878 and a height of about 1062.
      if( (int) ( tx * 1.21f ) > act._BE.ScreenHeight ) tx = (float) act._BE.ScreenHeight / 1.23f;
      params = new RelativeLayout.LayoutParams( (int) tx, (int) ( tx * 1.21f ) );
      params.addRule( RelativeLayout.ALIGN_PARENT_LEFT, -1 );
      if( act.findViewById( R.id.Menu ) != null ) {
        // This is the vertical counterpart of the portrait shift, moving the top margin up so the
        // bottom edge lands at ScreenHeight.
        if( act._BE.ScreenHeight - pos_y < (int) ( tx * 1.21f ) )
          params.setMargins( (int) ( pos_x * 1.05f ), pos_y - ( (int) ( tx * 1.21f ) - ( act._BE.ScreenHeight - pos_y ) ), 0, 0 );
        else
          params.setMargins( (int) ( pos_x * 1.05f ), pos_y, 0, 0 );

      } else {
        // With no parent menu open, the popup anchors to the bottom-left, offset by the anchor
        // point.
        params.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, -1 );
        params.setMargins( pos_x, 0, 0, (int) ( pos_y * 1.05f ) );
      }
    }

    // Leaderboard lists (vid 2) get a larger top padding of 14% of the width instead of 4%.
    if( ((_SetupClass) menu.get( 0 )).vid == 2 ) {
      this.setPadding( (int) ( tx * 0.1f ), (int) ( tx * 0.14f ), (int) ( tx * 0.1f ), (int) ( tx * 0.08f ) );
    } else {
      this.setPadding( (int) ( tx * 0.1f ), (int) ( tx * 0.04f ), (int) ( tx * 0.1f ), (int) ( tx * 0.08f ) );
    }

    this.setLayoutParams( params );
    // The background is transparent so that the glyph drawn in onDraw shows behind the rows.
    this.setBackgroundColor( 0x00000000 );

    arrayAdapter = new MenuAdapter( act, android.R.layout.simple_list_item_1, menu );

    this.setAdapter( arrayAdapter );

    Drawable colorBorder = new ColorDrawable( act._BE.BorderColor );
    this.setDivider( colorBorder );
    // A one-pixel divider in the border colour separates the rows.
    this.setDividerHeight( h_divider );

    this.setOnItemClickListener( new OnItemClickListener() {
         @Override
         public void onItemClick( final AdapterView parent, final View view, int position, final long id ) {
           getAct( _InGameSubMenu.this ).play_sound_btn();
           // On the main screen the list is the language chooser and the clicked position becomes
           // the locale index.
           if( getAct(_InGameSubMenu.this).findViewById(R.id.MainGraphicsView) != null) {
             // The language-chooser layout is removed from its parent before the new locale is
             // applied.
             View qr = getAct(_InGameSubMenu.this).findViewById(R.id.choose_lang_layout);
             if(qr != null) ((RelativeLayout) qr.getParent()).removeView(qr);
             getAct(_InGameSubMenu.this).locale = position;
             getAct(_InGameSubMenu.this).change_locale_if();
             ((_BackgroundLayout) getAct(_InGameSubMenu.this).findViewById(R.id.MainGraphicsView)).RedrawAllViews();
           } else {
             // A submenu row closes this popup first, then passes its position to the parent menu.
             if( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).vid == 0 ) {
               ( (_InGameMenu) getAct( _InGameSubMenu.this ).findViewById( R.id.Menu ) ).removeSubMenu();
               ( (_InGameMenu) getAct( _InGameSubMenu.this ).findViewById( R.id.Menu ) ).SubMenuClick( position );
             }

             if( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).vid == 1 ) {
               // An on/off row flips its value between 0 and 1.
               if( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).type == 2 )
                 ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).value = 1 - ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).value;

               if( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).type == 1 ) {
                 ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).value++;
                 // A multiple-choice row cycles its value and wraps to 0. With 3 choices the value
                 // goes 0→1→2→0.
                 if( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).value > ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).list.size() - 1 )
                   ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).value = 0;
               }

               // The clicked row's check_true text is updated in place, not through the adapter.
               if( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).type == 2 ) {
                 if( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).value == 0 )
                   ((TextView) view.findViewById( R.id.check_true )).setText( "o" );
                 if( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).value == 1 )
                   ((TextView) view.findViewById( R.id.check_true )).setText( "n" );
               }

               // This shows the label of the newly selected choice.
               if( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).type == 1 )
                 ((TextView) view.findViewById( R.id.check_true )).setText( (CharSequence) ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).list.get( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).value ) );

               ( (_InGameMenu) getAct( _InGameSubMenu.this ).findViewById( R.id.Menu ) ).SetupMenuClick( position );
             }

             if( ((_SetupClass) getMenu( _InGameSubMenu.this ).get( position )).vid == 2 ) {
               ( (_InGameMenu) getAct( _InGameSubMenu.this ).findViewById( R.id.Menu ) ).removeSubMenu();
               ( (_InGameMenu) getAct( _InGameSubMenu.this ).findViewById( R.id.Menu ) ).LeaderBoardMenuClick( position );
             }
           }
         }
       }
    );

    // The blackbg_gone view stays hidden while this popup is attached.
    if( act.findViewById( R.id.blackbg_gone ) != null) {
      act.findViewById( R.id.blackbg_gone ).setVisibility( View.INVISIBLE );
    }
  }

  @Override
  public void onDetachedFromWindow() {
    // This restores the view hidden on attach.
    if( act.findViewById( R.id.blackbg_gone ) != null) {
      act.findViewById( R.id.blackbg_gone ).setVisibility( View.VISIBLE );
    }

    super.onDetachedFromWindow();
  }

  @Override
  public void onDraw( final Canvas canvas ) {
    if( this.isInEditMode() ) {
      super.onDraw( canvas );
      return;
    }

    rct.set( 0, 0, this.getWidth(), this.getHeight() );

    paint.setTypeface( _BitmapEngine.font );
    // The glyph is sized at 1.3 times the view width so it covers the whole area.
    paint.setTextSize( rct.width() * 1.3f );
    paint.setStyle( Paint.Style.FILL );
    paint.setColor( act._BE.BorderColor );
    // The glyph is drawn first in the border colour, then again in the background colour, nudged
    // by 0.5% of the width, so a thin border-coloured edge remains.
    canvas.drawText( "k", rct.left, rct.bottom, paint );
    paint.setColor( act._BE.BGColor );
    paint.getTextBounds( "k", 0, 1, rct2 );
    canvas.drawText( "k", rct.left + rct.width() * 0.005f, rct.bottom + rct.width() * 0.005f, paint );
  }
}
