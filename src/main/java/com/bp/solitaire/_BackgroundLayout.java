/*
 * Builds and draws the game's root background layer and its pop-up panels from one RelativeLayout
 * subclass, with isDialogType choosing the role. In the main role (type 0), attaching to a window
 * adds the bottom button bar and the game menu, and drawing paints either the engine bitmap or a
 * flat color. In a panel role, drawing paints a frame glyph in the engine's border and fill
 * colors. The setup button opens a nested instance (Bl, type 2) holding background and color grids
 * that write straight into _BitmapEngine statics and act._BE fields, and SaveSettings stores these
 * when the panel's back button closes it. Touches that reach this layout close Bl or the language
 * menu, and every touch is consumed.
 */
package com.bp.solitaire;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.g1_2;

import com.bp.solitaire.colorpicker.ColorPicker;

import java.util.ArrayList;

public class _BackgroundLayout
        extends RelativeLayout {
    /**
     * The setup panel child while it is open, and null otherwise. Only ShowBGSetup sets it; the
     * panel's back button or a tap on this layout outside the panel clears it. The button guards
     * read it to block actions while the panel is visible.
     */
    public  _BackgroundLayout Bl;
    /**
     * Owning activity, cast from the constructor Context in init. The engine (_BE), sounds, ads
     * and the menu actions are all reached through it.
     */
    private GameActivity      act        = null;
    /**
     * Preallocated so onDraw creates no Rect objects per frame. rct holds the view bounds for the
     * frame glyph, and rct2 receives the glyph's text bounds.
     */
    private final Rect rct  = new Rect(0, 0, 0, 0);
    private final Rect rct2 = new Rect(0, 0, 0, 0);
    /**
     * Shared paint for bitmap and glyph drawing. Each dialog draw resets its typeface, size, style
     * and color.
     */
    private final Paint paint = new Paint();
    // 0 = main background, 2 = setup panel, other values = other dialogs
    public  int isDialogType = 0;

    /**
     * All three constructors delegate to init, so the activity reference and draw settings exist
     * before attachment. The creator must set isDialogType before the view is attached, because
     * onAttachedToWindow reads it.
     */
    public _BackgroundLayout(Context context) {
        super(context);
        init(context);
    }

    public _BackgroundLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public _BackgroundLayout(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        init(context);
    }

    /**
     * Writes the current background and color choices to SharedPref under six keys. BGID and
     * BG_Color come from _BitmapEngine statics, and the other four come from the activity's engine
     * instance. Being private, it runs only from the setup panel's back button, so grid and picker
     * changes stay in memory until then.
     */
    private void SaveSettings() {
        SharedPref.instance().setValue("BGID", _BitmapEngine.BGID);
        SharedPref.instance().setValue("BG_Color", _BitmapEngine.BG_Color);
        SharedPref.instance().setValue("ColorID", this.act._BE.ColorsID);
        SharedPref.instance().setValue("TextColor", this.act._BE.TextColor);
        SharedPref.instance().setValue("BGColor", this.act._BE.BGColor);
        SharedPref.instance().setValue("BorderColor", this.act._BE.BorderColor);
    }

    /**
     * Creates the setup panel as a nested _BackgroundLayout and adds it centered over this layout.
     * Views are stacked with BELOW rules by id: title, background grid, color label, color swatch,
     * colors title, colors grid. A back button sits at the bottom right. The button argument is
     * the setup button, which is set visible again on close.
     */
    private void ShowBGSetup(final _Button button) {
        this.Bl = new _BackgroundLayout(this.act);
        // Set before the addView at the end of this method, so the nested instance's
        // onAttachedToWindow takes the dialog branch and its onDraw draws glyph k.
        this.Bl.isDialogType = 2;
        // Panel width is 98% of the screen width in portrait, or the screen height divided by 1.2
        // in landscape. For example, 1080x2340 gives 1058 and 2340x1080 gives 900. Every size in
        // the panel scales from this value.
        int size = act._BE.ScreenWidth < act._BE.ScreenHeight ? (int) ((double) act._BE.ScreenWidth * 0.98) : (int) ((float) act._BE.ScreenHeight / 1.2f);
        _Button backButton = new _Button(this.act);
        backButton.setText("s");
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                act.play_sound_btn();
                // Removing Bl detaches it, which fires its onDetachedFromWindow and shows the game
                // menu again. Settings are saved once the panel is gone, and then this layout and
                // its children are redrawn with the new background and colors.
                removeView(Bl);
                Bl = null;
                button.setVisibility(View.VISIBLE);
                SaveSettings();
                RedrawAllViews();
            }
        });
        // Square button one seventh of the panel width, for example 151 px for a 1058 px panel. It
        // is inset size/8 from the right and size/24 from the bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size / 7, size / 7);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, size / 8, size / 24);
        this.Bl.addView(backButton, layoutParams);
        final TextView textView = new TextView(this.act);
        // The ids set on these views are targets of the BELOW rules of the views that follow, so
        // each id has to be in place before layout runs.
        textView.setId(R.id.bg_title);
        textView.setText(this.act.getString(R.string.background));
        textView.setTextColor(this.act._BE.TextColor);
        textView.setTypeface(_BitmapEngine.intfont);
        // Text size is given in pixels at 5% of the panel width, about 53 px for a 1058 px panel.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.05f * size);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams2.setMargins(size / 8, size / 18, 0, 0);
        this.Bl.addView(textView, layoutParams2);
        final GridView gridView = new GridView(this.act);
        gridView.setId(R.id.bg_grid);
        // Three columns over the six cells give two rows.
        gridView.setNumColumns(3);
        gridView.setVerticalSpacing(6);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        // Six empty placeholder strings back the six cells; the strings carry no data of their
        // own.
        ArrayList<String> arrayList = new ArrayList<String>();
        for (int i = 0; i < 6; ++i) {
            arrayList.add("");
        }
        gridView.setAdapter(new CardListAdapter(this.act, 0, arrayList, 4));
        // Color swatch with a white frame around it
        final g1_2 colorView = new g1_2(this.act, null){

            @Override
            public void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                // Draws a white frame over the swatch after its normal draw, with a stroke of
                // size/60 (17 px for 1058). It then restores the paint's fill style and prior
                // color, so later drawing with the same paint is unchanged.
                getPaint().setStyle(Paint.Style.STROKE);
                int color = getPaint().getColor();
                getPaint().setColor(Color.WHITE);
                getPaint().setStrokeWidth(size / 60);
                canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), getPaint());
                getPaint().setStyle(Paint.Style.FILL);
                getPaint().setColor(color);
            }
        };
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView view, View view2, int position, long l) {
                // Choosing a preset background sets BG_Color back to the -1 marker, so the main
                // layer's onDraw uses the bitmap again. The swatch's check mark is cleared and
                // FillBG(false) runs on the engine with the new BGID.
                _BitmapEngine.BGID = position;
                _BitmapEngine.BG_Color = -1;
                colorView.setText("");
                act._BE.FillBG(false);
                // invalidateViews rebinds and redraws every visible cell so they show the new
                // values.
                gridView.invalidateViews();
            }
        });
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.BELOW, R.id.bg_title);
        layoutParams3.setMargins(size / 8, size / 40, size / 10, 0);
        this.Bl.addView(gridView, layoutParams3);
        final TextView textView2 = new TextView(this.act);
        textView2.setId(View.generateViewId());
        textView2.setText(this.act.getString(R.string.bg_color));
        textView2.setTextColor(this.act._BE.TextColor);
        textView2.setTypeface(_BitmapEngine.intfont);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.05f * size);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.BELOW, R.id.bg_grid);
        layoutParams4.setMargins(size / 8, size / 24, 0, 0);
        this.Bl.addView(textView2, layoutParams4);
        colorView.setGravity(Gravity.CENTER);
        colorView.setTextColor(Color.WHITE);
        colorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.1f * size);
        // A stored custom color (any value but -1) is shown on the swatch with a check mark.
        // Otherwise the swatch shows the bg_default color resource and no mark.
        if (_BitmapEngine.BG_Color != -1) {
            colorView.setBackgroundColor(_BitmapEngine.BG_Color);
            // Below API 23 the check mark is set as a plain character; from 23 on it comes from an
            // HTML entity parsed by Html.fromHtml.
            if (Build.VERSION.SDK_INT < 23) {
                colorView.setText("\u2714");
            } else {
                colorView.setText(Html.fromHtml("&#x2713;"));
            }
        } else {
            colorView.setBackgroundColor(this.getResources().getColor(R.color.bg_default));
            colorView.setText("");
        }
        colorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap builds a new picker whose buttons match the panel's button size, five
                // per row. Choosing a color updates the swatch, stores it in BG_Color and shows
                // the mark, while cancel changes nothing.
                ColorPicker colorPicker = new ColorPicker(act);
                colorPicker.setColorButtonSize(size / 7, size / 7);
                colorPicker.setColumns(5);
                colorPicker.setDefaultColorButton(-65536);
                colorPicker.setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener(){

                    @Override
                    public void setOnFastChooseColorListener(int index, int color) {
                        colorView.setBackgroundColor(color);
                        if (Build.VERSION.SDK_INT < 23) {
                            colorView.setText("\u2714");
                        } else {
                            colorView.setText(Html.fromHtml("&#x2713;"));
                        }
                        // FillBG is not called on this path; the main layer reads BG_Color
                        // directly in onDraw.
                        _BitmapEngine.BG_Color = color;
                        gridView.invalidateViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                colorPicker.show();
            }
        });
        colorView.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(size / 7, size / 7);
        layoutParams5.addRule(RelativeLayout.BELOW, textView2.getId());
        layoutParams5.setMargins(size / 8, size / 36, 0, 0);
        this.Bl.addView(colorView, layoutParams5);
        final TextView textView3 = new TextView(this.act);
        textView3.setId(R.id.colors_title);
        textView3.setText(this.act.getString(R.string.colors));
        textView3.setTextColor(this.act._BE.TextColor);
        textView3.setTypeface(_BitmapEngine.intfont);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.05f * size);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams6.addRule(RelativeLayout.BELOW, colorView.getId());
        layoutParams6.setMargins(size / 8, size / 36, 0, 0);
        this.Bl.addView(textView3, layoutParams6);
        final GridView gridView2 = new GridView(this.act);
        gridView2.setId(R.id.colors_grid);
        gridView2.setNumColumns(3);
        gridView2.setVerticalSpacing(2);
        gridView2.setHorizontalSpacing(3);
        gridView2.setBackgroundColor(Color.TRANSPARENT);
        ArrayList<String> arrayList2 = new ArrayList<String>();
        for (int i = 0; i < 6; ++i) {
            arrayList2.add("");
        }
        gridView2.setAdapter(new CardListAdapter(this.act, 0, arrayList2, 5));
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView adapterView, View view, final int position, long l) {
                // The first three entries are preset color schemes, the rest pick a single color
                if (position < 3) {
                    // Presets 0 to 2 replace all colors through SetColors. The three titles are
                    // recolored by hand because their text color was copied when they were
                    // created.
                    act._BE.ColorsID = position;
                    act._BE.SetColors();
                    textView.setTextColor(act._BE.TextColor);
                    textView3.setTextColor(act._BE.TextColor);
                    textView2.setTextColor(act._BE.TextColor);
                    gridView.invalidateViews();
                } else {
                    ColorPicker colorPicker = new ColorPicker(act);
                    colorPicker.setColorButtonSize(size / 7, size / 7);
                    colorPicker.setColumns(5);
                    colorPicker.setDefaultColorButton(-65536);
                    colorPicker.setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener(){

                        @Override
                        public void setOnFastChooseColorListener(int index, int color) {
                            // Positions 3, 4 and 5 set the text, panel fill and panel border
                            // colors. onDraw reads BGColor and BorderColor each time it runs.
                            if (position == 3) {
                                act._BE.TextColor = color;
                            }
                            if (position == 4) {
                                act._BE.BGColor = color;
                            }
                            if (position == 5) {
                                act._BE.BorderColor = color;
                            }
                            textView.setTextColor(act._BE.TextColor);
                            textView3.setTextColor(act._BE.TextColor);
                            textView2.setTextColor(act._BE.TextColor);
                            gridView2.invalidateViews();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    colorPicker.show();
                }
            }
        });
        // The colors grid is narrower than the panel at 56% of its width, for example 592 px for
        // 1058.
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams((int) (size * 0.56f), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams7.addRule(RelativeLayout.BELOW, R.id.colors_title);
        layoutParams7.setMargins(size / 8, size / 50, size / 10, 0);
        this.Bl.addView(gridView2, layoutParams7);
        // Panel height is 1.21 times its width, for example 1058x1280, centered in this layout.
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(size, (int) (size * 1.21f));
        layoutParams8.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.addView(this.Bl, layoutParams8);
    }

    private void init(Context context) {
        // Returns early in the layout editor, so nothing below runs there, including the
        // GameActivity cast.
        if (this.isInEditMode()) {
            return;
        }
        // ViewGroups skip onDraw by default; clearing this flag lets onDraw paint the background
        // or the frame glyph.
        this.setWillNotDraw(false);
        // Every instance starts with the dialog_panel id, and the main layer swaps it for
        // MainGraphicsView when attached.
        this.setId(R.id.dialog_panel);
        // Throws ClassCastException if the view is built or inflated with any other Context.
        this.act = (GameActivity)context;
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.invalidate();
    }

    /**
     * Reads the real display size, including areas taken by system bars, into the engine's screen
     * fields, then calls FillBG(false). The min and ratio checks used for layout here come from
     * these fields.
     */
    public void ReSetOrientation() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.act.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        this.act._BE.ScreenHeight = displayMetrics.heightPixels;
        this.act._BE.ScreenWidth = displayMetrics.widthPixels;
        this.act._BE.FillBG(false);
    }

    /**
     * Only this layout and its direct children are invalidated and re-laid out; grandchildren are
     * not called directly.
     */
    public void RedrawAllViews() {
        this.invalidate();
        this.requestLayout();
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChildAt(i).invalidate();
            this.getChildAt(i).requestLayout();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // An exception while drawing children is caught and the pass ends there. Children after
        // the failing one are not drawn in that frame.
        try {
            super.dispatchDraw(canvas);
        }
        catch (Exception exception) {
            return;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // If the base dispatch throws, the event is reported as not handled (false).
        boolean handled = false;
        try {
            boolean result = super.dispatchTouchEvent(motionEvent);
            handled = result;
        }
        catch (Exception exception) {
            return handled;
        }
        return handled;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        // Builds the role-specific content when the view is attached rather than in the
        // constructor, so isDialogType can be set between construction and attachment.
        super.onAttachedToWindow();
        if (this.isInEditMode()) {
            return;
        }
        if (this.isDialogType == 0) {
            this.act.ShowAds(this);
            this.setId(R.id.MainGraphicsView);
            // Button sizes use the shorter screen side. For example, 1080 gives 154 px squares
            // with 18 px margins.
            int size = this.act._BE.ScreenWidth < this.act._BE.ScreenHeight ? this.act._BE.ScreenWidth : this.act._BE.ScreenHeight;
            final _Button exitButton = new _Button(this.getContext());
            exitButton.setText("w");
            // The exit_button and like_button ids anchor the neighbouring buttons. Music and
            // language line up to the right of exit on the left edge; mail and setup line up to
            // the left of like on the right edge.
            exitButton.setId(R.id.exit_button);
            exitButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    act.play_sound_btn();
                    // Ignore while the setup panel is open
                    if (!(isDialogType != 0 || Bl == null || Bl.getVisibility() != View.VISIBLE)) return;
                    act.ExitGame();
                }
            });
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size / 7, size / 7);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(size / 60, 0, 0, size / 60);
            this.addView(exitButton, layoutParams);
            final _Button musicButton = new _Button(this.getContext());
            // The label follows the stored music flag, which defaults to 1 when unset.
            if (SharedPref.instance().getValue("music", 1) == 1) {
                musicButton.setText("y");
            } else {
                musicButton.setText("z");
            }
            musicButton.setId(View.generateViewId());
            musicButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // The new state is computed first for the label and play_music. Music and
                    // sounds are then each flipped from their own stored value, so both toggle on
                    // every tap. For example, music 1 and sounds 1 become 0 and 0, MusicON and
                    // SoundON become false, and play_music(0) runs.
                    int newMusic = 1 - SharedPref.instance().getValue("music", 1);
                    if (newMusic == 1) {
                        musicButton.setText("y");
                    } else {
                        musicButton.setText("z");
                    }
                    musicButton.invalidate();
                    SharedPref.instance().setValue("music", 1 - SharedPref.instance().getValue("music", 1));
                    GameActivity.MusicON = SharedPref.instance().getValue("music", 1) == 1;
                    SharedPref.instance().setValue("sounds", 1 - SharedPref.instance().getValue("sounds", 1));
                    GameActivity.SoundON = SharedPref.instance().getValue("sounds", 1) == 1;
                    act.stop_music();
                    act.play_music(newMusic);
                    // The click sound call runs after SoundON has been updated.
                    act.play_sound_btn();
                }
            });
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(size / 7, size / 7);
            layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.exit_button);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams2.setMargins(size / 60, 0, 0, size / 60);
            this.addView(musicButton, layoutParams2);
            _Button likeButton = new _Button(this.getContext());
            likeButton.setText("b");
            likeButton.setId(R.id.like_button);
            likeButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    act.play_sound_btn();
                    // Returns only when this is the main layer and Bl exists and is visible. When
                    // the panel is closed or null, the action runs.
                    if (!(isDialogType != 0 || Bl == null || Bl.getVisibility() != View.VISIBLE)) return;
                    act.Likeme();
                }
            });
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(size / 7, size / 7);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams3.setMargins(0, 0, size / 60, size / 60);
            this.addView(likeButton, layoutParams3);
            final _Button mailButton = new _Button(this.getContext());
            mailButton.setText("@");
            mailButton.setId(View.generateViewId());
            mailButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    act.play_sound_btn();
                    if (!(isDialogType != 0 || Bl == null || Bl.getVisibility() != View.VISIBLE)) return;
                    // Opens a mail chooser with the address and subject through
                    // startActivityIfNeeded with request code 1. If no activity can take it, the
                    // exception is ignored and nothing happens.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("message/rfc822");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", _BackgroundLayout.this.getContext().getString(R.string.mail_subject));
                    try {
                        act.startActivityIfNeeded(Intent.createChooser(intent, _BackgroundLayout.this.getContext().getString(R.string.send_mail)), 1);
                        return;
                    }
                    catch (ActivityNotFoundException e) {
                    }
                }
            });
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(size / 7, size / 7);
            layoutParams4.addRule(RelativeLayout.LEFT_OF, R.id.like_button);
            layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams4.setMargins(0, 0, size / 60, size / 60);
            this.addView(mailButton, layoutParams4);
            final _Button setupButton = new _Button(this.getContext());
            setupButton.setText("x");
            setupButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    act.play_sound_btn();
                    if (!(isDialogType != 0 || Bl == null || Bl.getVisibility() != View.VISIBLE)) return;
                    // The setup button is passed in so the panel's back button can set it visible
                    // on close.
                    ShowBGSetup(setupButton);
                }

            });
            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(size / 7, size / 7);
            layoutParams5.addRule(RelativeLayout.LEFT_OF, mailButton.getId());
            layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams5.setMargins(0, 0, size / 60, size / 60);
            this.addView(setupButton, layoutParams5);
            _Button languageButton = new _Button(this.getContext());
            languageButton.setText("L");
            languageButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    act.play_sound_btn();
                    // The lookup searches the whole activity by id, so it finds the menu wherever
                    // it was added.
                    View languageSubMenu = act.findViewById(R.id.choose_lang_layout);
                    // Toggle the language menu
                    if (languageSubMenu == null) {
                        ArrayList<_SetupClass> languageList = new ArrayList<_SetupClass>();
                        languageList.add(new _SetupClass());
                        // Four entries are added in this order, each with vid 2, and the list goes
                        // to _InGameSubMenu as built.
                        languageList.get(languageList.size() - 1).title = "English";
                        languageList.get(languageList.size() - 1).vid = 2;
                        languageList.add(new _SetupClass());
                        languageList.get(languageList.size() - 1).title = "Български";
                        languageList.get(languageList.size() - 1).vid = 2;
                        languageList.add(new _SetupClass());
                        languageList.get(languageList.size() - 1).title = "Русский";
                        languageList.get(languageList.size() - 1).vid = 2;
                        languageList.add(new _SetupClass());
                        languageList.get(languageList.size() - 1).title = "Français";
                        languageList.get(languageList.size() - 1).vid = 2;
                        // The menu gets the button's x position and the height from the button's
                        // top to the screen bottom. For example, a button at y=2100 on a 2340 px
                        // screen gives 240.
                        int subMenuHeight = act._BE.ScreenHeight - (int)view.getY();
                        languageSubMenu = new _InGameSubMenu(act, languageList, (int)view.getX(), subMenuHeight);
                        // This id is how the next tap on this button and onTouchEvent find the
                        // menu and remove it.
                        languageSubMenu.setId(R.id.choose_lang_layout);
                        ((RelativeLayout)view.getParent()).addView(languageSubMenu);
                        ((RelativeLayout)view.getParent()).bringChildToFront(languageSubMenu);
                    } else {
                        ((RelativeLayout)view.getParent()).removeView(languageSubMenu);
                    }
                }
            });
            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(size / 7, size / 7);
            layoutParams6.addRule(RelativeLayout.RIGHT_OF, musicButton.getId());
            layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams6.setMargins(size / 60, 0, 0, size / 60);
            this.addView(languageButton, layoutParams6);
            final _Button signButton = new _Button(this.getContext());
            signButton.issign = true;
            if (this.act.isSignedIn()) {
                signButton.setText(this.act.getString(R.string.u_disconnect));
                // The tag holds the string resource id matching the label, so the shown state can
                // be read back from the view.
                signButton.setTag(R.string.u_disconnect);
            } else {
                signButton.setText(this.act.getString(R.string.u_connect));
                signButton.setTag(R.string.u_connect);
            }
            signButton.setId(R.id.btnstartmenuconnect);
            signButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    act.play_sound_btn();
                    if (!(isDialogType != 0 || Bl == null || Bl.getVisibility() != View.VISIBLE)) return;
                    act.Sing_in_out();
                }

            });
            // The button is size/2.9 by size/9, for example 372x120 for 1080. In portrait it sits
            // above the exit button at the right edge; in landscape it is centered at the bottom.
            RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams((int)((float)size / 2.9f), size / 9);
            if (((GameActivity)this.getContext())._BE.ScreenWidth < ((GameActivity)this.getContext())._BE.ScreenHeight) {
                layoutParams7.addRule(RelativeLayout.ABOVE, R.id.exit_button);
                layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams7.setMargins(size / 60, 0, 0, size / 70);
            } else {
                layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams7.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layoutParams7.setMargins(0, 0, 0, size / 100);
            }
            this.addView(signButton, layoutParams7);
            _GameMenu gameMenu = new _GameMenu(this.getContext());
            // The game menu reuses the language button's LayoutParams object, so it gets the same
            // rules, and any later change to that object applies to both views.
            this.addView(gameMenu, layoutParams6);
            this.invalidate();
        } else {
            // Dialog instances draw with a software layer in place of the hardware layer set in
            // init, take the dialog_panel id, and hide the game menu while attached.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.setId(R.id.dialog_panel);
            if (this.act.findViewById(R.id.GameMenu) != null) {
                this.act.findViewById(R.id.GameMenu).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Mirrors onAttachedToWindow: the main layer hides its ads, and a dialog instance shows
        // the game menu again.
        if (this.isDialogType == 0) {
            this.act.HideAds(this);
        } else if (this.act.findViewById(R.id.GameMenu) != null) {
            this.act.findViewById(R.id.GameMenu).setVisibility(View.VISIBLE);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.isInEditMode()) {
            super.onDraw(canvas);
            return;
        }
        this.paint.setDither(true);
        if (this.isDialogType > 0) {
            // Dialog frame is drawn as a font glyph: border first, then the fill slightly offset
            this.rct.set(0, 0, this.getWidth(), this.getHeight());
            // The setup panel (type 2) uses glyph k and other dialogs use l. Text size is 1.3
            // times the width, with the baseline on the bottom edge.
            String glyph = this.isDialogType == 2 ? "k" : "l";
            this.paint.setTypeface(_BitmapEngine.font);
            this.paint.setTextSize(this.rct.width() * 1.3f);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(this.act._BE.BorderColor);
            canvas.drawText(glyph, (float)this.rct.left, (float)this.rct.bottom, this.paint);
            this.paint.setColor(this.act._BE.BGColor);
            this.paint.getTextBounds(glyph, 0, 1, this.rct2);
            // The fill copy is shifted by 0.2% of the width in x and y, about 2 px for a 1058 px
            // panel, leaving an edge of the border copy visible.
            canvas.drawText(glyph, (float)this.rct.left + (float)this.rct.width() * 0.002f, (float)this.rct.bottom + (float)this.rct.width() * 0.002f, this.paint);
        } else if (_BitmapEngine.BG_Color == -1 && this.act._BE.bg != null) {
            canvas.drawBitmap(this.act._BE.bg, 0.0f, 0.0f, this.paint);
        } else {
            canvas.drawColor(_BitmapEngine.BG_Color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // On a touch-down while the fullscreen flag is cleared, hideSystemUI is called again.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && (this.act.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.act.hideSystemUI();
        }
        // A tap outside closes the setup panel, otherwise the language menu
        if (this.Bl != null && this.Bl.getVisibility() == View.VISIBLE) {
            // Closing Bl here skips the back button path, so SaveSettings is not called and the
            // panel's choices stay only in memory.
            this.Bl.removeAllViews();
            this.removeView(this.Bl);
            this.Bl = null;
            return true;
        }
        View subMenu = this.act.findViewById(R.id.choose_lang_layout);
        if (subMenu != null) {
            this.removeView(subMenu);
            return true;
        }
        // Returns true in every case, so this layout consumes every touch that reaches it and
        // views behind it get none.
        return true;
    }
}
