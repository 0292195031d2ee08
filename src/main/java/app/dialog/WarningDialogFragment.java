/*
 * Shows a warning alert with an icon, a title taken from a string resource id, and an OK button.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import net.mivira.android.takemeback.R;

public class WarningDialogFragment extends DialogFragment {

    /**
     * The id is stored in the fragment arguments under "title", so it survives when the fragment
     * is recreated.
     */
    public static WarningDialogFragment newInstance(int messageId) {
        WarningDialogFragment frag = new WarningDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", messageId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // OK has no handler, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                        .setIcon(R.drawable.warning_icon)
                        .setTitle(getArguments().getInt("title"))
                        .setPositiveButton(android.R.string.ok, null).create();
    }
}
