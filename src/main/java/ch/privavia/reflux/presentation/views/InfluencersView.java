package ch.privavia.reflux.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.privavia.reflux.R;

import java.util.List;

/**
 * Lists what may have caused the reflux, one line per influencer with the number of reports that
 * name it, in the order given.
 */
public class InfluencersView extends LinearLayout {

    public static class Item {
        public final String name;
        public final int value;

        public Item(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    public InfluencersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItems(List<Item> items) {
        removeAllViews();
        if (items != null) {
            for (Item item : items) {
                TextView textView = new TextView(getContext());
                textView.setTextColor(getResources().getColor(R.color.secondary_text_color));
                textView.setText(item.value + " × " + item.name);
                addView(textView);
            }
        }
    }
}
