package net.mivira.android.takemeback.view;

/**
 * Defines the interface receiving notifications from horizontal view when scrolled
 */
public interface ScrollListener {
	
	/**
	 * Notifies listener that scroll position in horizontal view has been changed
	 * @param view that scrolled
	 */
	public void onScrollChanged(ObservableHorizontalScrollView view, int l, int t, int oldl, int oldt);
}
