package app.events;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.data.PlaylistDbHelper;

import com.google.android.material.textfield.TextInputLayout;
import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Playlist;
import com.calmedor.musicsplayer.model.Song;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/*
 * Classe que contém métodos para exibir diálogos de criação e manipulação de playlists.
 */
public class PlaylistDialogs {

    /**
     * Método estático que exibe um diálogo de criação de uma nova playlist.
     *
     * @param context      recebe um contexto.
     * @param names        recebe a lista de nomes.
     * @param songsToAdd   recebe a lista de músicas para adicionar à nova playlist.
     */
    public static void showNewPlaylistDialog(Context context, List names, List songsToAdd) {
        buildNewPlaylistDialog(context, names, songsToAdd);
    }

    /**
     * Método estático que valida se o nome da playlist digitado é válido.
     *
     * @param context       recebe o contexto.
     * @param names         recebe a lista de nomes já salvos
     * @param inputLayout   recebe o objeto referente ao campo onde é digitado o nome.
     * @param name          recebe o nome para validar
     * @return true se o nome for válido | false caso contrário.
     */
    public static boolean isValidPlaylistName(Context context, List names,
                                              TextInputLayout inputLayout, String name) {
        return validatePlaylistName(context, names, inputLayout, name);
    }

    /**
     * Método que exibe um diálogo para adicionar as músicas à playlist.
     * @param context     recebe o contexto.
     * @param songsToAdd  recebe a lista de músicas para adicionar à playlist.
     */
    public static void showAddToPlaylistDialog(final Context context, final List<Song> songsToAdd) {

        // An empty selection shows no dialog at all.
        if (songsToAdd.isEmpty()) {
            return;
        }

        final HashMap<String, Integer> playlistIds = PlaylistDbHelper.getInstance().getPlaylistIds();

        // Names come from the map's key set, so the list follows HashMap iteration order, not
        // creation or alphabetical order.
        final String[] names = new String[playlistIds.size()];
        playlistIds.keySet().toArray(names);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialog);
        builder.setTitle(R.string.add_to_playlist);
        builder.setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // which is an index into names, mapped back to the stored playlist id.
                int id = playlistIds.get(names[which]);
                Playlist playlist = PlaylistDbHelper.getInstance().getPlaylist(id);
                if (playlist != null) {
                    boolean updated = false;
                    // Songs already in the playlist are skipped; the match relies on Song's
                    // equals.
                    for (Song song : songsToAdd) {
                        if (playlist.getSongs().contains(song)) {
                            continue;
                        }
                        updated = true;
                        playlist.getSongs().add(song);
                    }

                    // Writes and posts only if at least one song was new. Picking a playlist that
                    // already holds every song just dismisses.
                    if (updated) {
                        PlaylistDbHelper.getInstance().updatePlaylist(playlist);
                        // Observers receive the playlist and the full songsToAdd list, including
                        // songs that were already present.
                        EventCenter.post(EventCenter.PLAYLIST_CHANGED_EVENT, playlist, songsToAdd);
                    }
                }

                dialog.dismiss();

            }
        });
        builder.setPositiveButton(R.string.new_playlist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Existing names are passed on so the new dialog rejects duplicates.
                showNewPlaylistDialog(context, Arrays.asList(names), songsToAdd);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Método que cria o diálogo
     * @param context  recebe o contexto.
     * @param names    recebe a lista de nomes já salvos.
     * @param songsToAdd  recebe a lista de músicas para adicionar à nova playlist.
     */
    public static void buildNewPlaylistDialog(final Context context, final List<String> names, final List<Song> songsToAdd) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialog);
        builder.setTitle(R.string.new_playlist);
        builder.setView(R.layout.dialog_edit_text);
        // The null listener is replaced after show. The default handler would dismiss even when
        // validation fails; the replacement keeps the dialog open.
        builder.setPositiveButton(R.string.ok, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int qual) {
                dialog.cancel();
            }
        });
        // The layout is inflated on show, so the view lookups and getButton below must come after
        // this call.
        final AlertDialog dialog = builder.show();

        final TextInputLayout inputLayout = dialog.findViewById(R.id.text_input_layout);
        final EditText text = dialog.findViewById(R.id.edit_text);
        text.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validates the untrimmed text on every keystroke, so " a" is shown as valid while
                // typing; the click handler trims before checking.
                validatePlaylistName(context, names, inputLayout, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The trimmed name is written back with the cursor at the end, so the field shows
                // exactly what is validated and saved.
                String name = text.getText().toString().trim();
                text.setText(name);
                text.setSelection(name.length());

                if (!validatePlaylistName(context, names, inputLayout, name)) {
                    return;
                }

                Playlist playlist = new Playlist();
                playlist.setName(name);
                playlist.setSongs(songsToAdd);

                PlaylistDbHelper.getInstance().insertPlaylist(playlist);
                EventCenter.post(EventCenter.PLAYLIST_CHANGED_EVENT, playlist, songsToAdd);

                dialog.dismiss();
            }
        });
    }

    /**
     * Método que valida o nome da playlist digitado
     * @param context      recebe o contexto.
     * @param names        recebe a lista de nomes já salvos
     * @param inputLayout  recebe o objeto referente ao campo onde é digitado o nome.
     * @param name         recebe o nome para validar
     * @return true se o nome for válido | false caso contrário.
     */
    public static boolean validatePlaylistName(Context context, List<String> names,
                                               TextInputLayout inputLayout, String name) {

        // isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(name)) {
            inputLayout.setError(context.getString(R.string.msg_not_be_empty));
            return false;
        }

        // The favorite label is reserved. The comparison is exact and case-sensitive, so a name
        // differing only in case passes.
        if (context.getString(R.string.favorite).equals(name) || names.contains(name)) {
            inputLayout.setError(context.getString(R.string.msg_playlist_already_exists));
            return false;
        }

        // Clears an error left by an earlier failed check.
        inputLayout.setError(null);
        return true;
    }
}
