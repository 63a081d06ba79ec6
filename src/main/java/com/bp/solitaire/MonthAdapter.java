package com.bp.solitaire;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Month grid for a 7-column GridView: one row of weekday titles, then six weeks of day cells.
 * Every cell is a _CalendarTextView; onDate is called for each cell as it is shown, with null for
 * cells outside the month.
 */
public abstract class MonthAdapter extends BaseAdapter {

	private final GameActivity act;
	private final int cellHeight;
	public int mTitleHeight;
	public int mMonth;
	public int mYear;
	public int clickedday = -1;

	public MonthAdapter(GameActivity act, int month, int year, DisplayMetrics metrics, int cellHeight) {
		this.act = act;
		this.cellHeight = cellHeight;
		mMonth = month;
		mYear = year;
		mTitleHeight = cellHeight * 2 / 3;
	}

	public abstract void onDate(int[] date, int position, View view);

	public int GetDaysinMonth() {
		return firstOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public void PrevMonth() {
		if (--mMonth < 0) {
			mMonth = 11;
			mYear--;
		}
		clickedday = -1;
	}

	public void NextMonth() {
		if (++mMonth > 11) {
			mMonth = 0;
			mYear++;
		}
		clickedday = -1;
	}

	/**
	 * {day, month, year} of the cell, or null for a title cell or a cell outside the month.
	 */
	public int[] getDate(int position) {
		int day = position - 7 - leadingCells() + 1;
		if (position < 7 || day < 1 || day > GetDaysinMonth())
			return null;
		return new int[]{day, mMonth, mYear};
	}

	/**
	 * True for a day after today, and for every cell that is not a day.
	 */
	public boolean isGreaterToday(int position) {
		int[] date = getDate(position);
		if (date == null)
			return true;
		Calendar today = Calendar.getInstance();
		int y = today.get(Calendar.YEAR);
		int m = today.get(Calendar.MONTH);
		return date[2] != y ? date[2] > y : date[1] != m ? date[1] > m : date[0] > today.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public int getCount() {
		return 7 + 6 * 7;
	}

	@Override
	public Object getItem(int position) {
		return getDate(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		_CalendarTextView cell = new _CalendarTextView(act);
		cell.setGravity(Gravity.CENTER);
		cell.setTypeface(_BitmapEngine.intfont);
		cell.setTextColor(act._BE.TextColor);
		int height = position < 7 ? mTitleHeight : cellHeight;
		cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.45f);
		int[] date = getDate(position);
		if (position < 7)
			cell.setText(new DateFormatSymbols().getShortWeekdays()[(Calendar.getInstance().getFirstDayOfWeek() - 1 + position) % 7 + 1]);
		else if (date != null)
			cell.setText(Integer.toString(date[0]));
		onDate(date, position, cell);
		return cell;
	}

	private Calendar firstOfMonth() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(mYear, mMonth, 1);
		return c;
	}

	/**
	 * Empty cells before day 1 in the first week row.
	 */
	private int leadingCells() {
		Calendar c = firstOfMonth();
		return (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
	}
}
