package ListAccess;

import android.graphics.Rect;

import com.bp.solitaire.CardList;

import java.util.ArrayList;
import java.util.List;

/**
 * List and rect arithmetic shared by the card views. Positions from the end count from 1, so n = 1
 * is the last element.
 */
public class CardListHelper {

	public static Object getFromEnd(List l, int n) {
		return l.get(l.size() - n);
	}

	/**
	 * The position is counted from the end of sizeOf and read from from.
	 */
	public static Object elementFromEnd(List sizeOf, int n, List from) {
		return from.get(sizeOf.size() - n);
	}

	public static void addCardList(ArrayList<CardList> l, int type, int visible) {
		l.add(new CardList(type, visible));
	}

	/**
	 * Left-handed twin of v + step * k: k is counted from the far end of l (n = 1 for the last
	 * column).
	 */
	public static int mirroredPosition(List l, int n, int k, int step, int v) {
		return v + step * (l.size() - n - k);
	}

	public static int addHeightShare(Rect r, int n, int v) {
		return v + r.height() / n;
	}

	public static int addWidthShare(Rect r, int n, int v) {
		return v + r.width() / n;
	}

	public static int subtractWidthShare(Rect r, int n, int v) {
		return v - r.width() / n;
	}

	public static int f(Rect r, int n, int v) {
		return addHeightShare(r, n, v);
	}

	public static int w(Rect r, int n, int v) {
		return addWidthShare(r, n, v);
	}

	public static int y(Rect r, int n, int v) {
		return subtractWidthShare(r, n, v);
	}

	public static int x(Rect r, int a, int b, int v) {
		return v + r.width() * a / b;
	}
}
