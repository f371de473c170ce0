/*
 * Screen that drives a five-band equalizer plus bass-boost and virtualizer knobs for the playback
 * service, and lets the user save band settings as named presets. Each control change becomes an
 * Intent with an action string and extras, delivered through startService to PlayerService, while
 * the values are also kept in AppPreferences or in the preset database through CustomPresetDao.
 * The spinner lists the database presets: picking one animates the bars to its stored values, and
 * dragging a bar moves the spinner to its last entry and records the value in currentPreset. Bars
 * run from 0 to 3000 but values are stored and sent as -1500 to 1500 via convertProgress.
 * currentPreset is set in setupSpinner and written back from onPause and onDestroy.
 */
package com.calmedor.musicsplayer.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GenreSpinnerAdapter;
import app.adapter.SingleChoiceAdapter;
import app.data.CustomPresetDao;
import app.data.PresetDbHelper;
import app.events.AppPreferences;
import app.events.BannerAdHelper;
import app.events.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.CustomPreset;
import com.calmedor.musicsplayer.service.PlayerService;
import com.calmedor.musicsplayer.widget.VerticalSeekBar;
import com.calmedor.musicsplayer.widget.gaugeseekbar.GaugeSeekBar;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EqualizerActivity extends Activity {

    @BindView(R.id.mySeekBar0)
    public VerticalSeekBar slider1;

    @BindView(R.id.mySeekBar1)
    public VerticalSeekBar slider2;

    @BindView(R.id.mySeekBar2)
    public VerticalSeekBar slider3;

    @BindView(R.id.mySeekBar3)
    public VerticalSeekBar slider4;

    @BindView(R.id.mySeekBar4)
    public VerticalSeekBar slider5;

    @BindView(R.id.btn_back)
    public ImageView btn_back;

    @BindView(R.id.centerFreq0)
    public TextView tv_slider1;

    @BindView(R.id.centerFreq1)
    public TextView tv_slider2;

    @BindView(R.id.centerFreq2)
    public TextView tv_slider3;

    @BindView(R.id.centerFreq3)
    public TextView tv_slider4;

    @BindView(R.id.centerFreq4)
    public TextView tv_slider5;

    @BindView(R.id.btn_know)
    public TextView btnKnow;

    @BindView(R.id.tooltip_equalizer)
    public ConstraintLayout tooltip_equalizer;

    @BindView(R.id.transparent)
    public View transparent;

    @BindView(R.id.spinner)
    public Spinner spiner;

    @BindView(R.id.sw_equalizer)
    public Switch sw_equalizer;

    @BindView(R.id.sw_enable_bass)
    public Switch sw_EnableBass;

    @BindView(R.id.bassSlider)
    public GaugeSeekBar bassSlider;

    @BindView(R.id.virtualSlider)
    public GaugeSeekBar virtualSlider;

    @BindView(R.id.img_save_preset)
    public ImageView img_save_preset;

    @BindView(R.id.style_1)
    public ImageView style1;

    @BindView(R.id.style_2)
    public ImageView style2;

    @BindView(R.id.adView)
    public FrameLayout adView;

    /**
     * Display names for the spinner, kept index-aligned with customPresets so that a spinner
     * position picks the matching preset; refreshPresetSpinner clears and refills this same list
     * object.
     */
    public ArrayList<String> presetNames;
    public CustomPresetDao presetDao;
    public AppPreferences appPrefs;
    /**
     * Last knob step sent to the service; because it starts at 0, a first callback reporting 0
     * sends nothing.
     */
    public int lastBassStrength = 0;
    public int lastVirtualStrength = 0;
    public PresetDbHelper dbHelper;
    public GenreSpinnerAdapter spinnerAdapter;
    public ArrayList<CustomPreset> customPresets;
    /**
     * Preset that follows the user's drags; after setupSpinner it is the same object held in
     * customPresets at the selected position, so edits to it also change that list entry.
     */
    public CustomPreset currentPreset;
    /**
     * Kept in fields so that onDestroy can dismiss them if they are still showing.
     */
    public Dialog editDialog;
    public Dialog saveDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_equalizer);
        // initViews binds the views and creates appPrefs, and setupBassSwitch reads both next, so
        // this order is required.
        initViews();
        setupBassSwitch();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The banner is only loaded on displays at least 1280 pixels tall; on shorter screens
        // adView stays empty.
        if (displayMetrics.heightPixels >= 1280) {
            BannerAdHelper.getInstance().loadBannerAd(this, adView);
        }
    }

    @Override
    public void onDestroy() {
        // Written before dbHelper is closed below, since the DAO works through that helper.
        persistCustomPreset();
        // Dialogs still showing when the activity is destroyed would leak their windows, so both
        // are dismissed here.
        Dialog dialog = this.saveDialog;
        if (dialog != null && dialog.isShowing()) {
            this.saveDialog.dismiss();
        }
        Dialog dialog2 = this.editDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.editDialog.dismiss();
        }
        this.dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        persistCustomPreset();
        super.onPause();
    }

    // Stores the slider values when the custom preset is the active one
    public final void persistCustomPreset() {
        // Only the entry whose name equals the ef_custom string is written back on pause or
        // destroy. This needs currentPreset to be non-null, which setupSpinner ensures.
        if (this.currentPreset.name.equals(getString(R.string.ef_custom))) {
            this.presetDao.updatePreset(this.currentPreset);
        }
    }

    public final void initViews() {
        // Binding comes first because every later step here reads injected views.
        ButterKnife.bind(this, this);
        appPrefs = AppPreferences.getInstance(this);
        initBassSlider();
        initVirtualSlider();
        // Placeholder only; setupSpinner replaces it with the preset at the stored spinner
        // position.
        this.currentPreset = new CustomPreset();
        this.dbHelper = new PresetDbHelper(this);
        this.presetDao = new CustomPresetDao(this.dbHelper);
        // The spinner shows presetNames but its index is used to read customPresets, so both DAO
        // calls must list presets in the same order.
        this.presetNames = this.presetDao.getPresetNames();
        this.customPresets = this.presetDao.getAllPresets();
        setupSpinner();
        setupEqualizerControls();
        setupTooltip();

        // A thumb offset of 0 and 8-pixel padding on all sides give all five bars the same
        // geometry.
        slider1.setThumbOffset(0);
        slider2.setThumbOffset(0);
        slider3.setThumbOffset(0);
        slider4.setThumbOffset(0);
        slider5.setThumbOffset(0);

        slider1.setPadding(8, 8, 8, 8);
        slider2.setPadding(8, 8, 8, 8);
        slider3.setPadding(8, 8, 8, 8);
        slider4.setPadding(8, 8, 8, 8);
        slider5.setPadding(8, 8, 8, 8);
    }

    public void setupSpinner() {
        spinnerAdapter = new GenreSpinnerAdapter(this, presetNames);
        spiner.setAdapter(spinnerAdapter);
        // Restores the preset position last saved in preferences.
        spiner.setSelection(appPrefs.getSpinnerPosition());
        spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Send action to change preset
                Intent intent = new Intent(EqualizerActivity.this, PlayerService.class);
                intent.setAction("com.xturn.mp3equalizer.ACTION.CHANGEPRESET");
                // The service gets both the spinner index and, through PRESET_CUSTOM, the whole
                // preset object.
                intent.putExtra("NUMBER_PRESET", position);
                // Pass the preset values to the service
                CustomPreset selectedPreset = customPresets.get(position);
                intent.putExtra("PRESET_CUSTOM", selectedPreset);
                startService(intent);
                // Animated updates reach the bar listeners with fromUser false, so they refresh
                // the labels without sending band actions or moving the spinner again.
                applyPreset(selectedPreset);
                // Same object as selectedPreset, so later bar edits change this entry of
                // customPresets as well.
                currentPreset = customPresets.get(position);
                appPrefs.setSpinnerPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Sets currentPreset without waiting for a selection callback; throws
        // IndexOutOfBoundsException if the stored position is not below customPresets.size().
        this.currentPreset = this.customPresets.get(this.appPrefs.getSpinnerPosition());
    }

    public void applyPreset(CustomPreset preset) {
        // Each band gets its stored -1500..1500 value, which animateToPreset turns back into a
        // 0..3000 bar position.
        animateToPreset(slider1, preset.getSlider1());
        animateToPreset(slider2, preset.getSlider2());
        animateToPreset(slider3, preset.getSlider3());
        animateToPreset(slider4, preset.getSlider4());
        animateToPreset(slider5, preset.getSlider5());
    }

    public void setupEqualizerControls() {
        // Toggling the equalizer saves the flag, forwards it to the service and greys out or
        // restores the manual controls.
        sw_equalizer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            appPrefs.putBoolean("PREF_ENABLE_EQUALIZER", isChecked);
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("PREF_ENABLE_EQUALIZER");
            intent.putExtra("PREF_ENABLE_EQUALIZER", isChecked);
            startService(intent);
            setSlidersEnabled(isChecked);
        });
        slider1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Bar position to gain: 2300 becomes 800 and shows as 8db. Integer division
                // truncates toward zero, so -950 shows as -9db.
                int progressReal = convertProgress(progress);
                Log.e("hnv12345", "onProgressChanged1: " + progressReal);
                tv_slider1.setText((progressReal / 100) + "db");
                // Only changes made by the user send the band to the service; programmatic changes
                // such as preset animations only relabel.
                if (fromUser) {
                    sendEqualizerAction("com.xturn.mp3equalizer.ACTION.SLIDER1", progressReal);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is stored in currentPreset only when the drag ends, so every
                // sendEqualizerAction during the drag still sends and saves the preset's previous
                // value for this band.
                int progressReal = convertProgress(seekBar.getProgress());
                Log.e("hnv12345", "onStopTrackingTouch1: " + progressReal);
                currentPreset.setSlider1(progressReal);
            }
        });
        // Bands two to five repeat the first band's listener, each with its own label, action
        // string and setter.
        slider2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progressReal = convertProgress(progress);
                tv_slider2.setText((progressReal / 100) + "db");
                if (fromUser) {
                    sendEqualizerAction("com.xturn.mp3equalizer.ACTION.SLIDER2", progressReal);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progressReal = convertProgress(seekBar.getProgress());
                currentPreset.setSlider2(progressReal);
            }
        });
        slider3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progressReal = convertProgress(progress);
                tv_slider3.setText((progressReal / 100) + "db");
                if (fromUser) {
                    sendEqualizerAction("com.xturn.mp3equalizer.ACTION.SLIDER3", progressReal);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progressReal = convertProgress(seekBar.getProgress());
                currentPreset.setSlider3(progressReal);
            }
        });
        slider4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progressReal = convertProgress(progress);
                tv_slider4.setText((progressReal / 100) + "db");
                if (fromUser) {
                    sendEqualizerAction("com.xturn.mp3equalizer.ACTION.SLIDER4", progressReal);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progressReal = convertProgress(seekBar.getProgress());
                currentPreset.setSlider4(progressReal);
            }
        });
        slider5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progressReal = convertProgress(progress);
                tv_slider5.setText((progressReal / 100) + "db");
                if (fromUser) {
                    sendEqualizerAction("com.xturn.mp3equalizer.ACTION.SLIDER5", progressReal);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progressReal = convertProgress(seekBar.getProgress());
                currentPreset.setSlider5(progressReal);
            }
        });

        // setChecked fires the listener only when the state actually changes, so setSlidersEnabled
        // is called directly to cover a stored flag that matches the switch's current state.
        sw_equalizer.setChecked(appPrefs.getBoolean("PREF_ENABLE_EQUALIZER"));
        setSlidersEnabled(appPrefs.getBoolean("PREF_ENABLE_EQUALIZER"));
    }

    public void setupTooltip() {
        // The overlay shows until the user presses btnKnow once, and the stored flag skips it on
        // later visits; the equalizer switch stays hidden while the overlay is up.
        if (!AppPreferences.getInstance(this).getBoolean("PREP_TOOLTIP_EQ")) {
            sw_equalizer.setVisibility(View.GONE);
            transparent.setVisibility(View.VISIBLE);
            tooltip_equalizer.setVisibility(View.VISIBLE);

            btnKnow.setOnClickListener(v -> {
                AppPreferences.getInstance(this).putBoolean("PREP_TOOLTIP_EQ", true);
                tooltip_equalizer.setVisibility(View.GONE);
                sw_equalizer.setVisibility(View.VISIBLE);
                transparent.setVisibility(View.GONE);
            });

        } else {
            tooltip_equalizer.setVisibility(View.GONE);
            sw_equalizer.setVisibility(View.VISIBLE);
            transparent.setVisibility(View.GONE);
        }
    }

    public final void setupBassSwitch() {

        sw_EnableBass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // One switch controls both effects: it writes both preference flags with the same
                // value and sends one intent carrying both extras.
                appPrefs.putBoolean("PREF_ENABLE_BASSBOSSTER", isChecked);
                appPrefs.putBoolean("PREF_ENABLE_VITUARLIZER", isChecked);
                Intent intent = new Intent(EqualizerActivity.this, PlayerService.class);
                intent.setAction("PREF_ENABLE_BASSBOSSTER");
                intent.putExtra("PREF_ENABLE_BASSBOSSTER", isChecked);
                intent.setAction("PREF_ENABLE_VITUARLIZER");
                intent.putExtra("PREF_ENABLE_VITUARLIZER", isChecked);
                startService(intent);
                // Knob interactivity follows the switch, so the knobs can only be turned while the
                // effects are on.
                if (isChecked) {
                    bassSlider.setInteractive(true);
                    virtualSlider.setInteractive(true);
                    return;
                }
                bassSlider.setInteractive(false);
                virtualSlider.setInteractive(false);
            }
        });
        // Only the bass flag is read here; the listener above always writes both flags with the
        // same value.
        boolean isBaseBoosterEnable = appPrefs.getBoolean("PREF_ENABLE_BASSBOSSTER");
        sw_EnableBass.setChecked(isBaseBoosterEnable);
        if (isBaseBoosterEnable) {
            bassSlider.setInteractive(true);
            virtualSlider.setInteractive(true);
        } else {
            bassSlider.setInteractive(false);
            virtualSlider.setInteractive(false);
        }
        // Stored strengths are knob steps times 100, and dividing by 1000 gives the knob's float
        // progress, so a stored 500 restores as 0.5f.
        float bbSlider = (float) (appPrefs.getBbSlider() / 1000.0d);
        bassSlider.setProgress(bbSlider);
        float VirSlider = (float) (appPrefs.getVirSlider() / 1000.0d);
        virtualSlider.setProgress(VirSlider);
        btn_back.setOnClickListener(view -> onBackPressed());
    }

    @OnClick(R.id.img_save_preset)
    public void saveCustomPreset() {
        CustomPreset customPreset = new CustomPreset();
        // A fresh preset is filled from the bars' current positions, so naming it during the save
        // leaves currentPreset untouched.
        customPreset.setSlider1(convertProgress(slider1.getProgress()));
        customPreset.setSlider2(convertProgress(slider2.getProgress()));
        customPreset.setSlider3(convertProgress(slider3.getProgress()));
        customPreset.setSlider4(convertProgress(slider4.getProgress()));
        customPreset.setSlider5(convertProgress(slider5.getProgress()));
        showSavePresetDialog(customPreset);
    }

    public final void showSavePresetDialog(final CustomPreset preset) {
        // A new dialog is built on every tap; the field keeps only the latest one for onDestroy.
        this.saveDialog = new Dialog(this);
        this.saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.saveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.saveDialog.setContentView(R.layout.dialog_save_preset);
        final RecyclerView presetList = this.saveDialog.findViewById(R.id.rv_preset);
        // customPresetNames feeds the list and grows as names are created in this dialog;
        // allPresetNames is a separate snapshot that decides whether the save button updates an
        // existing preset.
        final ArrayList<String> customPresetNames = this.presetDao.getCustomPresetNames();
        final ArrayList<String> allPresetNames = this.presetDao.getPresetNames();
        ArrayList<String> names = this.presetDao.getPresetNames();
        TextView empty_preset = this.saveDialog.findViewById(R.id.empty_preset);
        // names.get(0) requires at least one stored preset. The default target is the first preset
        // name, replaced by the first custom name when any exist.
        final String[] preselectedPreset = {names.get(0)};
        if (names != null && customPresetNames.size() > 0) {
            preselectedPreset[0] = customPresetNames.get(0);
        }
        // One-element arrays let the anonymous listeners below change these values; positionUpdate
        // is the same array as positionSave and starts at 0.
        final int[] positionSave = new int[]{1};
        positionSave[0] = 0;
        final int[] positionUpdate = positionSave;
        TextView btnSave = this.saveDialog.findViewById(R.id.btnSave);
        this.saveDialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EqualizerActivity.this.saveDialog.dismiss();
            }
        });
        final SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, this.presetDao, customPresetNames, new SingleChoiceAdapter.OnItemSelectListener() {
            public void onItemSelect(String name) {
                // Picking a row stores the trimmed name and its index among the custom names;
                // indexOf gives -1 if trimming made the text differ from the listed entry.
                preselectedPreset[0] = name.trim();
                positionUpdate[0] = customPresetNames.indexOf(preselectedPreset[0]);
                // The button reads as an update for names already in the database snapshot and as
                // done otherwise.
                if (allPresetNames.contains(name.trim())) {
                    btnSave.setText(EqualizerActivity.this.getString(R.string.update_preset));
                } else {
                    btnSave.setText(EqualizerActivity.this.getString(R.string.done));
                }
            }
        }, new SingleChoiceAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // After the adapter deletes a preset, the spinner is rebuilt from the database,
                // and its selection and stored position are then moved.
                refreshPresetSpinner();
                if (position > spiner.getCount() - 1) {
                    spiner.setSelection(position);
                    appPrefs.setSpinnerPosition(position);
                } else {
                    spiner.setSelection(spiner.getCount() - 1);
                    appPrefs.setSpinnerPosition(spiner.getCount() - 1);
                }
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // The empty-list hint shows only when no custom presets exist.
        if (customPresetNames.size() > 0) {
            empty_preset.setVisibility(View.GONE);
        } else {
            empty_preset.setVisibility(View.VISIBLE);
        }
        presetList.setAdapter(adapter);
        presetList.setHasFixedSize(true);
        presetList.setLayoutManager(llm);
        presetList.setAdapter(adapter);

        this.saveDialog.findViewById(R.id.btn_add_new).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The name dialog is not cancelable, so the back key does not close it; only
                // create or cancel do, and both hide the keyboard first.
                editDialog = new Dialog(EqualizerActivity.this);
                editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                editDialog.setContentView(R.layout.dialog_editext);
                editDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Window window = editDialog.getWindow();
                editDialog.setCancelable(false);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                // Clearing FLAG_BLUR_BEHIND leaves the content behind the dialog unblurred.
                params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                window.setAttributes(params);
                editDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final EditText text = editDialog.findViewById(R.id.edt_name);
                text.requestFocus();
                editDialog.findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Blank or whitespace-only names are rejected. The duplicate check below
                        // compares the trimmed text.
                        if (text.getText().toString().trim().isEmpty()) {
                            ToastUtil.showWarningToast(EqualizerActivity.this, EqualizerActivity.this.getString(R.string.please_enter_playlist));
                        } else {
                            String newPreset = text.getText().toString().trim();
                            // Duplicates are checked only against custom preset names, including
                            // names added earlier in this same dialog.
                            if (customPresetNames.contains(newPreset)) {
                                ToastUtil.showWarningToast(EqualizerActivity.this, EqualizerActivity.this.getString(R.string.preset_duplicate));
                            } else {
                                // The new name is added to the list, selected and scrolled into
                                // view before it is written, so the list shows it even if the
                                // insert then reports a duplicate.
                                btnSave.setText(EqualizerActivity.this.getString(R.string.done));
                                customPresetNames.add(newPreset);
                                adapter.selectPosition(customPresetNames.size() - 1);
                                presetList.scrollToPosition(customPresetNames.size() - 1);
                                preselectedPreset[0] = newPreset.trim();
                                empty_preset.setVisibility(View.GONE);
                                // The default entry is removed before the insert and inserted
                                // again by savePresetAndSelect, which then selects spinner
                                // position count - 2, the slot just before the last entry.
                                presetDao.deleteDefaultPreset();
                                savePresetAndSelect(saveDialog, preset, preselectedPreset[0]);

                            }
                            // Runs after both a duplicate warning and a save, so the name dialog
                            // closes either way once the text is non-blank.
                            hideKeyboard(text);
                            editDialog.dismiss();
                        }
                    }
                });
                editDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        hideKeyboard(text);
                        editDialog.dismiss();
                    }
                });
                // The keyboard opens together with the name field.
                editDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                editDialog.show();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty target warns. With no custom presets, or with a name missing from the
                // database snapshot, the dialog just closes. An existing name is updated.
                if (preselectedPreset[0].equals("")) {
                    ToastUtil.showWarningToastResource(EqualizerActivity.this, R.string.select_preset_to_save);
                } else if (customPresetNames.size() <= 0) {
                    saveDialog.dismiss();
                } else if (allPresetNames.contains(preselectedPreset[0])) {
                    presetDao.deleteDefaultPreset();
                    // The spinner position is the custom index plus 10: the third custom name,
                    // index 2, selects position 12.
                    updatePresetAndSelect(saveDialog, preset, preselectedPreset[0], positionUpdate[0] + 10);
                } else {
                    saveDialog.dismiss();
                }
            }
        });
        this.saveDialog.show();
        this.saveDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void updatePresetAndSelect(Dialog dialog, CustomPreset preset, String presetName, int position) {
        // The snapshot taken in saveCustomPreset gets the chosen name before it is written.
        preset.setName(presetName);
        // The DAO gives the number of rows updated, so 0 means the update failed: the default entry
        // comes back, and the spinner is left unchanged.
        if (this.presetDao.updatePreset(preset) < 1) {
            ToastUtil.showToastResource(this, R.string.cant_update);
            this.presetDao.insertDefaultPreset();
            return;
        }
        // On success the default entry deleted by the caller is inserted again, the spinner is
        // rebuilt, and the given position is selected; if that changes the selection, the spinner
        // listener applies the preset's values.
        ToastUtil.showErrorToastResource(this, R.string.preset_update_successfully);
        this.presetDao.insertDefaultPreset();
        refreshPresetSpinner();
        this.spiner.setSelection(position);
    }

    public void savePresetAndSelect(Dialog dialog, CustomPreset preset, String newPreset) {
        preset.setName(newPreset);
        // A return of -1 from insertPreset is reported as a duplicate name; on both paths the
        // default entry deleted by the caller is inserted again.
        if (this.presetDao.insertPreset(preset) == -1) {
            ToastUtil.showWarningToastResource(this, R.string.preset_duplicate);
            this.presetDao.insertDefaultPreset();
        } else {
            ToastUtil.showErrorToastResource(this, R.string.save_preset_success);
            this.presetDao.insertDefaultPreset();
            refreshPresetSpinner();
            // Selects the second-to-last spinner entry, which the selection listener then applies
            // and makes currentPreset.
            this.spiner.setSelection(this.spiner.getCount() - 2);
        }
    }

    public void refreshPresetSpinner() {
        // customPresets is replaced with a fresh list from the DAO, while presetNames is cleared
        // and refilled in place from it, which keeps the two index-aligned.
        this.customPresets.clear();
        this.presetNames.clear();
        this.customPresets = this.presetDao.getAllPresets();
        for (int i = 0; i < this.customPresets.size(); i++) {
            this.presetNames.add(this.customPresets.get(i).name);
        }
        // Setting a new adapter makes the spinner read the rebuilt names.
        this.spinnerAdapter = new GenreSpinnerAdapter(this, this.presetNames);
        this.spiner.setAdapter(this.spinnerAdapter);
        this.spinnerAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the given field's window token, so it also works for the EditText inside the name
     * dialog.
     */
    public void hideKeyboard(EditText editText) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void initVirtualSlider() {
        // The callback gets the knob's integer step and rotates the knob image by 10 degrees per
        // step. Only when the step differs from the last one does it store step times 100 and send
        // that strength to the service: step 7 gives 70 degrees and strength 700.
        this.virtualSlider.setProgressChangedCallback(new Function1<Integer, Unit>() {
            public Unit invoke(Integer integer) {
                EqualizerActivity.this.style2.setRotation(integer.intValue() * 10);
                if (EqualizerActivity.this.lastVirtualStrength != integer.intValue()) {
                    EqualizerActivity.this.appPrefs.setVirSlider(integer.intValue() * 100);
                    Intent intent = new Intent(EqualizerActivity.this, PlayerService.class);
                    intent.setAction("com.xturn.mp3equalizer.ACTION.STRENGTH_VITUARLIZER");
                    intent.putExtra("STRENGTH_VTUARLIZER", integer.intValue() * 100);
                    EqualizerActivity.this.startService(intent);
                    EqualizerActivity.this.lastVirtualStrength = integer.intValue();
                }
                return null;
            }
        });
    }

    public void initBassSlider() {
        // Same flow as the virtualizer knob, using the bass image, preference, action and extra.
        this.bassSlider.setProgressChangedCallback(new Function1<Integer, Unit>() {
            public Unit invoke(Integer integer) {
                EqualizerActivity.this.style1.setRotation(integer.intValue() * 10);
                if (EqualizerActivity.this.lastBassStrength != integer.intValue()) {
                    EqualizerActivity.this.appPrefs.setBbSlider(integer.intValue() * 100);
                    Intent intent = new Intent(EqualizerActivity.this, PlayerService.class);
                    intent.setAction("com.xturn.mp3equalizer.ACTION.STRENGTH_BASS");
                    intent.putExtra("STRENGTH_BASSBOOSTER", integer.intValue() * 100);
                    EqualizerActivity.this.startService(intent);
                    EqualizerActivity.this.lastBassStrength = integer.intValue();
                }
                return null;
            }
        });
    }

    // Method to change track color
    public void setSliderColor(SeekBar slider, int color) {
        // Requires the progress drawable to be a LayerDrawable with a ClipDrawable layer of id
        // progressshape: another drawable type throws ClassCastException, and a missing layer
        // throws NullPointerException. SRC_IN tints only the filled part of the track.
        LayerDrawable layerDrawable = (LayerDrawable) slider.getProgressDrawable();
        ((ClipDrawable) layerDrawable.findDrawableByLayerId(R.id.progressshape)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Enables or disables the five bars, the spinner and the save button together and tints the
     * filled tracks teal or gray, so changing or saving presets is blocked while the equalizer is
     * off.
     */
    public final void setSlidersEnabled(boolean enabled) {
        if (enabled) {
            slider1.setEnabled(true);
            slider2.setEnabled(true);
            slider3.setEnabled(true);
            slider4.setEnabled(true);
            slider5.setEnabled(true);
            int color = Color.parseColor("#13A3C2");
            setSliderColor(slider1, color);
            setSliderColor(slider2, color);
            setSliderColor(slider3, color);
            setSliderColor(slider4, color);
            setSliderColor(slider5, color);
            spiner.setEnabled(true);
            img_save_preset.setEnabled(true);
        } else {
            slider1.setEnabled(false);
            slider2.setEnabled(false);
            slider3.setEnabled(false);
            slider4.setEnabled(false);
            slider5.setEnabled(false);
            int color = Color.GRAY;
            setSliderColor(slider1, color);
            setSliderColor(slider2, color);
            setSliderColor(slider3, color);
            setSliderColor(slider4, color);
            setSliderColor(slider5, color);
            spiner.setEnabled(false);
            img_save_preset.setEnabled(false);
        }
    }

    public final void animateProgress(SeekBar seekBar, int toValue) {
        // Animates the progress property from its current value over one second, slowing toward
        // the end; the bar's listener sees each step with fromUser false.
        ObjectAnimator animator = ObjectAnimator.ofInt(seekBar, "progress", seekBar.getProgress(), toValue);
        animator.setDuration(1000L); // Set the duration of the animation
        animator.setInterpolator(new DecelerateInterpolator()); // Smooth the animation
        animator.start();
        seekBar.clearAnimation();
    }

    public final void animateToPreset(final VerticalSeekBar slider, int presetValue) {
        // Both branches yield 1500 + presetValue: a stored -600 becomes bar position 900, which
        // convertProgress maps back to -600.
        if (presetValue != 0) {
            animateProgress(slider, 1500 + presetValue);
        } else {
            animateProgress(slider, 1500);
        }
    }

    public void sendEqualizerAction(String action, int strengthEqualizer) {
        // A user drag while any other entry is selected moves the spinner to its last entry and
        // stores that position; the selection listener then applies that entry's values and makes
        // it currentPreset.
        if (this.spiner.getSelectedItemPosition() != this.presetNames.size() - 1) {
            this.spiner.setSelection(this.presetNames.size() - 1);
            this.appPrefs.setSpinnerPosition(this.presetNames.size() - 1);
        }

        // The band value is sent along with the whole currentPreset, which is then written to the
        // database on every progress step of a drag.
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(action);
        intent.putExtra("STRENGTH_EQUALIZER", strengthEqualizer);
        intent.putExtra("PRESET_CUSTOM", this.currentPreset);
        startService(intent);
        this.presetDao.updatePreset(this.currentPreset);
    }

    public int convertProgress(int progress) {
        // If progress is 0, convert to -1500, and if progress is 3000, convert to 1500
        // If progress is at the center (1500), keep it as 0
        // Reduce the progress range between -1500 and 1500
        if (progress == -1500) {
            return -1500;
        } else if (progress > 1500) {
            // Map 1500 -> 3000 to 0 -> 1500
            return 1500 - (3000 - progress);
        } else if (progress < 1500) {
            // Map 0 -> 1500 to -1500 -> 0
            return progress - 1500;
        } else {
            // Progress == 1500
            return 0;
        }
    }
}
