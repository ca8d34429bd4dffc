/*
 * Draws the letters A to Z evenly down the view and maps a touch at height y to one of them. While
 * the finger is down or moving, the letter shows in the TextView passed to setTextView, and the
 * ListView passed to setListView jumps to the position its SectionIndexer adapter reports. Any
 * other action hides the letter. Either collaborator may be left unset, and that half of the work
 * is then skipped.
 */
package com.dalvino.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条: 按住时在浮动的 TextView 里显示当前字母, 并跳到列表里该字母的第一项; 松手后隐藏浮动字母
 */
public class SideBar extends View {
	/**
	 * The order here fixes both the drawing slot in onDraw and the touch slot in onTouchEvent, so
	 * index i is the same letter in both.
	 */
	private char[] letters = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
			'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
			'Y', 'Z' };
	private TextView mDialogText;
	private ListView list;
	private Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView mDialogText) {
		this.mDialogText = mDialogText;
	}

	public void setListView(ListView list) {
		this.list = list;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The touch height is taken as a fraction of the view's height and scaled to the 26 slots.
		// For example, with a height of 520, y = 100 gives 100/520*26 = 5, which is 'F'.
		int idx = (int) (event.getY() / getHeight() * letters.length);
		// A finger dragged above the top or below the bottom gives an index outside 0..25, so it
		// is clamped and keeps reporting A or Z.
		if (idx < 0) {
			idx = 0;
		} else if (idx >= letters.length) {
			idx = letters.length - 1;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			if (mDialogText != null) {
				mDialogText.setVisibility(View.VISIBLE);
				mDialogText.setText(String.valueOf(letters[idx]));
			}
			// 每次都取列表当前的 adapter, 搜索过滤后 adapter 会被换掉
			if (list != null && list.getAdapter() instanceof SectionIndexer) {
				// The char is widened to int, so the adapter receives the letter's char code as
				// the section, for example 70 for 'F'. A result of -1 leaves the list where it is.
				int position = ((SectionIndexer) list.getAdapter()).getPositionForSection(letters[idx]);
				if (position != -1) {
					list.setSelection(position);
				}
			}
		} else if (mDialogText != null) {
			mDialogText.setVisibility(View.INVISIBLE);
		}
		// Returning true claims the gesture, so the MOVE and UP events keep arriving here, and UP
		// hides the letter.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each letter gets an equal slot. Text is 80% of the slot, and the baseline sits 20% above
		// the slot's bottom. For example, a height of 520 gives 20 px slots, 16 px text, and a
		// baseline of 16 for 'A' and 36 for 'B'.
		float itemHeight = getHeight() / (float) letters.length;
		paint.setTextSize(itemHeight * 0.8f);
		for (int i = 0; i < letters.length; i++) {
			canvas.drawText(String.valueOf(letters[i]), getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
		}
		super.onDraw(canvas);
	}
}
