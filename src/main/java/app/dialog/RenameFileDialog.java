/*
 * Shows a modal prompt for a new file name inside a fixed directory and hands the resulting full
 * path to a listener when the user confirms. The field starts with the preset name, or a timestamp
 * when there is none, and a counter is added until that name is free. The caller builds the
 * dialog, optionally sets a listener and a preset name, then calls show, which stores the dialog
 * and field and wires all handlers. validateName does every check: when the field is filled, on
 * each keystroke and on confirm.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.calmedor.musicsplayer.R;

import java.io.File;

public class RenameFileDialog {

    public Context context;

    public AlertDialog dialog;

    public OnRenameListener listener;

    public String presetName;

    public EditText editText;

    public File directory;

    public String extension;

    public interface OnRenameListener {
        /**
         * Receives the directory path, a slash and the confirmed name with the extension ensured,
         * and only after validation passes.
         */
        void onRename(String filePath);
    }

    public RenameFileDialog(Context context, File directory, String extension) {
        this.context = context;
        this.directory = directory;
        this.extension = extension;
    }

    public RenameFileDialog setListener(OnRenameListener listener) {
        this.listener = listener;
        return this;
    }

    public RenameFileDialog setPresetName(String presetName) {
        this.presetName = presetName;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.name)
                .setView(R.layout.dialog_rename_file)
                .setPositiveButton(R.string.alert_ok_button, null)
                .setNegativeButton(R.string.alert_cancel_button, null)
                .setCancelable(false);

        // The view and button lookups below only find anything once the dialog is shown, so they
        // follow show.
        dialog = builder.show();
        TextInputLayout textInputLayout = dialog.findViewById(R.id.text_input_layout);
        editText = dialog.findViewById(R.id.et_file_name);
        ImageView close = dialog.findViewById(R.id.iv_close);

        editText.requestFocus();
        showKeyboard();

        // With no preset, the current time in milliseconds becomes the base name, so the name is
        // never empty and the loop below can end.
        String baseName = TextUtils.isEmpty(presetName) ? (System.currentTimeMillis() + "") : presetName;
        String name = baseName;
        int count = 1;

        // Append a counter until the name no longer collides with an existing file
        while (!validateName(name, textInputLayout)) {
            // E.g. with song.mp3 present, base "song" and extension ".mp3", the first check fails
            // and the name becomes "song 1"; if that also exists, "song 2", and so on.
            name = baseName + " " + count;
            count++;
        }

        editText.setText(name);
        editText.setSelection(name.length());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int count, int after) {
                String name = sequence.toString();
                // Revalidating on each keystroke shows or clears the error under the field as the
                // user types, and the clear icon is hidden only while the field is empty.
                validateName(name, textInputLayout);

                if (sequence.toString().isEmpty()) {
                    close.setVisibility(View.GONE);
                } else {
                    close.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which shows the empty-name error and
                // hides this icon.
                editText.setText(null);
            }
        });

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slashes become dashes so the name cannot add a path segment, and the cleaned
                // text is written back so the user sees what was checked.
                String name = editText.getText().toString().replaceAll("/", "-").trim();

                editText.setText(name);
                editText.setSelection(name.length());

                editText.requestFocus();
                focusAndHideKeyboard(editText);

                // On a bad name the dialog stays open with the error shown, because this button
                // handler replaces the default one that would close it.
                if (!validateName(name, textInputLayout))
                    return;

                dialog.dismiss();

                // E.g. directory /music, name "mix" and extension ".mp3" give "/music/mix.mp3",
                // while "mix.mp3" is kept as it is.
                if (listener != null) listener.onRename(directory + "/" + (name.endsWith(extension) ? name : (name + extension)));
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                focusAndHideKeyboard(editText);
                dialog.dismiss();
            }
        });
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void focusAndHideKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Passes only a non-empty name that matches no child name, ignoring case, once the extension
     * is added where missing; if listFiles returns null, any non-empty name passes.
     */
    public final boolean validateName(String name, TextInputLayout til) {
        if (TextUtils.isEmpty(name)) {
            til.setError(context.getString(R.string.msg_not_be_empty));
            return false;
        }
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (name.endsWith(extension)) {
                    if (child.getName().equalsIgnoreCase(name)) {
                        til.setError(context.getString(R.string.msg_file_already_exists));
                        return false;
                    }
                } else {
                    if (child.getName().equalsIgnoreCase(name + extension)) {
                        til.setError(context.getString(R.string.msg_file_already_exists));
                        return false;
                    }
                }
            }
        }
        til.setError(null);
        return true;
    }
}
