/*
 * Shows an alert with a list of photo sources and reports either the index of the tapped item or a
 * cancellation to a listener set by the caller.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import net.mivira.android.takemeback.R;

public class PhotoSourceDialogFragment extends DialogFragment {

    /**
     * Kept only in this field, not in the arguments, so a fragment rebuilt by the system has no
     * listener and its callbacks do nothing.
     */
    private Listener listener;

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    /**
     * Reached when the dialog is cancelled by back press or an outside touch; the Cancel button
     * sends the same callback from its own handler.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if(listener != null) listener.onCancelled();
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select);
        builder.setItems(R.array.photo_sources,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        dialog.dismiss();
                        // The index is the item's position in the photo_sources array resource.
                        if (listener != null)
                            listener.onSourceSelected(item);
                    }
                });
        builder.setCancelable(true);
        
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(listener != null)
                    listener.onCancelled();
            }
        });
        return builder.create();
    }

    public interface Listener {
        void onSourceSelected(int source);
        void onCancelled();
    }

}
