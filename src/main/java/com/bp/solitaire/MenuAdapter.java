package com.bp.solitaire;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The row count comes from _menu, not from ArrayAdapter storage, since super gets no items. The
 * context must be a GameActivity, because the constructor casts it.
 */
class MenuAdapter extends ArrayAdapter {

	private GameActivity act = null;
	private final ArrayList _menu;

	public MenuAdapter(Context context, int resource, ArrayList menu) {
		super(context, resource);
		this._menu = menu;
		act = (GameActivity) context;
	}

	@Override
	public int getCount() {
		return _menu.size();
	}

	// Rows use three layouts, and the list recycles a view only into a row of the same layout.
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		_SetupClass s = (_SetupClass) _menu.get(position);
		if (act.findViewById(R.id.Menu) == null || s.vid == 0) return 0;
		if (s.type == 2) return 1;
		return position == 6 ? 0 : 2;
	}

	@Override
	public View getView(int position, View convertView,
	                    ViewGroup parent) {
		// A layout is picked only for a new view; a recycled view keeps the one it was inflated
		// with.
		if (convertView == null) {

			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// With the in-game menu: vid 0 or position 6 uses the plain layout, type 2 uses
			// the sw layout, and other rows use rb. Without it, every row is plain.
			if (act.findViewById(R.id.Menu) != null) {
				if (((_SetupClass) _menu.get(position)).vid == 0) {
					convertView = vi.inflate(R.layout.ingamesettingsel, null);
				} else {
					if (((_SetupClass) _menu.get(position)).type == 2) {
						convertView = vi.inflate(R.layout.ingamesettingselsw, null);
					} else {
						if (position == 6) {
							convertView = vi.inflate(R.layout.ingamesettingsel, null);
						} else {
							convertView = vi.inflate(R.layout.ingamesettingselrb, null);
						}
					}
				}
			} else {
				convertView = vi.inflate(R.layout.ingamesettingsel, null);
			}
		}

		TextView tf = convertView.findViewById(R.id.maintextview);
		tf.setTypeface(_BitmapEngine.intfont);
		tf.setText(((_SetupClass) _menu.get(position)).title);
		tf.setTextColor(act._BE.TextColor);

		// Portrait, no in-game menu, ScreenHeight 1800 gives rowheight 200; landscape divides by 5
		// instead.
		int rowheight = 0;
		if (act.findViewById(R.id.Menu) != null) {
			if (act._BE.ScreenWidth < act._BE.ScreenHeight) {
				rowheight = ((_InGameMenu) (act.findViewById(R.id.Menu))).getHeight();
			} else {
				rowheight = ((_InGameMenu) (act.findViewById(R.id.Menu))).getWidth();
			}
		} else {
			if (act._BE.ScreenWidth < act._BE.ScreenHeight) {
				rowheight = act._BE.ScreenHeight / 9;
			} else {
				rowheight = act._BE.ScreenHeight / 5;
			}
		}

		if (((_SetupClass) _menu.get(position)).type == 1) {
			tf.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheight * 0.22f);
		} else {
			tf.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheight * 0.25f);
		}
		// The last setMinimumHeight wins. With rowheight 200, mincomp is 100, or 120 for type 1.
		// vid 2 with type 0 gives 170. Without the in-game menu, 130 (or 156 for type 1) replaces
		// either.
		int mincomp = (int) (rowheight * 0.5f);
		if (((_SetupClass) _menu.get(position)).type == 1) {
			mincomp = (int) (mincomp * 1.2f);
		}
		convertView.setMinimumHeight(mincomp);
		if (((_SetupClass) _menu.get(position)).vid == 2 && ((_SetupClass) _menu.get(position)).type == 0) {
			convertView.setMinimumHeight((int) (mincomp * 1.7f));
		}
		if (act.findViewById(R.id.Menu) == null) {
			convertView.setMinimumHeight((int) (mincomp * 1.3f));
		}

		convertView.setBackgroundColor(Color.TRANSPARENT);

		// Only layouts with check_true get a second text. It is cleared first so a recycled view
		// drops its old text.
		if (convertView.findViewById(R.id.check_true) != null) {
			TextView tfx = convertView.findViewById(R.id.check_true);
			tfx.setTextColor(act._BE.TextColor);
			tfx.setText("");
			if (((_SetupClass) _menu.get(position)).vid == 2 && ((_SetupClass) _menu.get(position)).type == 0) {
				tfx.setText(((_SetupClass) _menu.get(position)).title2);
				tfx.setTypeface(_BitmapEngine.intfont);
				tfx.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheight * 0.25f);
			}
			if (((_SetupClass) _menu.get(position)).type == 2) {
				tfx.setTypeface(_BitmapEngine.font);
				// For type 2, values other than 0 or 1 leave the text empty.
				if (((_SetupClass) _menu.get(position)).value == 0) {
					tfx.setText("o");
				}
				if (((_SetupClass) _menu.get(position)).value == 1) {
					tfx.setText("n");
				}
			}
			if (((_SetupClass) _menu.get(position)).type == 1) {
				tfx.setTypeface(null);
				// value must be a valid index into list.
				tfx.setText((CharSequence) ((_SetupClass) _menu.get(position)).list.get(((_SetupClass) _menu.get(position)).value));
				tfx.setTypeface(_BitmapEngine.intfont);
			}
			if (((_SetupClass) _menu.get(position)).type == 2) {
				tfx.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheight * 0.3f);
			} else {
				tfx.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheight * 0.28f);
			}
		}
		return convertView;
	}
}
