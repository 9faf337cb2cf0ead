/*
 * Builds a tab indicator by inflating the tab_item layout into this frame, then filling its image
 * with the icon and its text with the label.
 */
package br.com.renvavex.bikesalvador.activities.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvavex.bikesalvador.R;

/** A tab's indicator: its icon over its label. */
public class TabItemWidget extends FrameLayout {

	public TabItemWidget(Context context, LayoutInflater inflater, String label, Drawable icon) {
		super(context);
		// Inflating with this frame as the root attaches the layout, so the findViewById calls
		// below find ivTab and tvTab inside it.
		inflater.inflate(R.layout.tab_item, this);
		((ImageView) findViewById(R.id.ivTab)).setImageDrawable(icon);
		((TextView) findViewById(R.id.tvTab)).setText(label);
	}
}
