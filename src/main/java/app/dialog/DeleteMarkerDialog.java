/*
 * Confirmation dialog for deleting one marker. The caller sets a listener and a list position
 * before showing it, and the OK button hands that same position back.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import net.mivira.android.takemeback.R;

/**
 * Asks whether to delete the marker at the given list position. Confirming passes the position to
 * the listener; cancelling does nothing.
 */
public class DeleteMarkerDialog extends DialogFragment {

    private DeleteMarkerListener listener;
    /**
     * Stays 0 if setPosition is never called, so OK would then report the first list position.
     */
    private int position;

    public void setListener(DeleteMarkerListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.delete_marker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, OK only closes the dialog.
                        if (listener != null)
                            listener.onMarkerDeleted(position);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    public interface DeleteMarkerListener {
        void onMarkerDeleted(int position);
    }
}
