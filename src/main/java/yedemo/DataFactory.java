package yedemo;

import android.widget.ViewSwitcher;

/**
 * The items of a TextScroller: makes its text views and gives the text of each item.
 */
public interface DataFactory extends ViewSwitcher.ViewFactory {

    int getCount();

    CharSequence getText(int index);
}
