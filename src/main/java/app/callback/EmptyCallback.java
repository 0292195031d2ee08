/*
 * Item callback whose onSelect does nothing.
 */
package app.callback;

import core.ItemActions;

public final class EmptyCallback implements ItemActions.ItemCallback {

    @Override
    public final void onSelect(int itemIndex) {
    }

}
