package core;

/**
 * Actions on the items of a list.
 */
public interface ItemActions {

    interface ItemCallback {
        void onSelect(int itemIndex);
    }
}
