/*
 * Builds a dialog for choosing what one renderer of a DefaultTrackSelector plays. The constructor
 * copies the selector's current mapped tracks and parameters into isDisabled and override, then
 * adds one check row per track. refresh draws every check mark from those two fields, and each row
 * click rewrites them and calls refresh again. Only applySelection writes back to the selector,
 * and only once a click has set changed. The selector must already have mapped track info, or the
 * constructor fails when it reads the track groups.
 */
package com.obbeza.freehdmovieshdo.app.constan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.obbeza.freehdmovieshdo.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Lists the tracks of one renderer as check rows: "Disable" (only if shown), "Auto" and one row
 * per track. Nothing changes until applySelection, which the dialog's OK button calls.
 */
public class MyTrackSelectionView extends LinearLayout {

    public final DefaultTrackSelector trackSelector;
    public final int rendererIndex;
    public final MappingTrackSelector.MappedTrackInfo trackInfo;
    public final TrackGroupArray trackGroups;
    /**
     * Both rows carry a null tag, which onRowClick reads as "no override".
     */
    public final CheckedTextView disableView, defaultView;
    /**
     * Holds only the track rows, in group-then-track order; refresh reads each one's {group,
     * track} tag.
     */
    public final ArrayList<CheckedTextView> trackViews = new ArrayList<>();
    public boolean allowAdaptiveSelections, isDisabled, changed;
    /**
     * null means Auto: no override, and the selector chooses.
     */
    public SelectionOverride override;

    /**
     * Returns the view along with the dialog so its options can be set before showing. The
     * ScrollView keeps long track lists reachable. Pass Format.NO_VALUE as currentBitrate to skip
     * marking the playing track.
     */
    public static Pair<AlertDialog, MyTrackSelectionView> createDialog(Activity activity,
            DefaultTrackSelector trackSelector, int rendererIndex, int currentBitrate) {
        MyTrackSelectionView view = new MyTrackSelectionView(activity, trackSelector, rendererIndex,
                currentBitrate);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(view);
        // OK applies the choice. Cancel has no listener, so a pending choice is simply dropped.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.player_track_title)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, (d, which) -> view.applySelection())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return Pair.create(dialog, view);
    }

    public MyTrackSelectionView(Context context, DefaultTrackSelector trackSelector,
            int rendererIndex, int currentBitrate) {
        super(context);
        setOrientation(VERTICAL);
        this.trackSelector = trackSelector;
        this.rendererIndex = rendererIndex;
        trackInfo = trackSelector.getCurrentMappedTrackInfo();
        trackGroups = trackInfo.getTrackGroups(rendererIndex);
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        // Starts from the selector's saved state: whether the renderer is disabled, and any
        // explicit override for these groups.
        isDisabled = parameters.getRendererDisabled(rendererIndex);
        override = parameters.getSelectionOverride(rendererIndex, trackGroups);

        disableView = addRow(context.getString(R.string.player_track_disable), null);
        // Created hidden; setShowDisableOption makes it visible.
        disableView.setVisibility(GONE);
        defaultView = addRow(context.getString(R.string.player_track_auto), null);
        for (int group = 0; group < trackGroups.length; group++) {
            for (int track = 0; track < trackGroups.get(group).length; track++) {
                Format format = trackGroups.get(group).getFormat(track);
                CheckedTextView row = addRow(describe(format, track), new int[]{group, track});
                // A track the device cannot handle still gets a row, but the row is disabled and
                // ignores clicks.
                row.setEnabled(RendererCapabilities.getFormatSupport(
                        trackInfo.getTrackSupport(rendererIndex, group, track)) == C.FORMAT_HANDLED);
                trackViews.add(row);
                // Without an override, the track now playing is the one shown as chosen.
                if (override == null && !isDisabled && currentBitrate != Format.NO_VALUE
                        && format.bitrate == currentBitrate) {
                    // override is no longer null after this, so the first track with the playing
                    // bitrate wins. changed stays false, so this guess alone is never applied.
                    override = new SelectionOverride(group, track);
                }
            }
        }
        refresh();
    }

    public void setShowDisableOption(boolean showDisableOption) {
        disableView.setVisibility(showDisableOption ? VISIBLE : GONE);
    }

    /** With adaptive selections, several tracks of one group can be checked together. */
    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        this.allowAdaptiveSelections = allowAdaptiveSelections;
    }

    /**
     * tag is null for Disable and Auto and {group, track} for track rows; every row shares
     * onRowClick.
     */
    private CheckedTextView addRow(String text, int[] tag) {
        CheckedTextView row = (CheckedTextView) LayoutInflater.from(getContext()).inflate(
                android.R.layout.simple_list_item_multiple_choice, this, false);
        row.setText(text);
        row.setTag(tag);
        row.setOnClickListener(this::onRowClick);
        addView(row);
        return row;
    }

    private void onRowClick(View row) {
        changed = true;
        int[] tag = (int[]) row.getTag();
        // Set on every click: true only for the Disable row, so a click on any other row turns the
        // renderer back on.
        isDisabled = row == disableView;
        // Auto and Disable both clear the override.
        if (tag == null) {
            override = null;
        } else if (allowAdaptiveSelections && override != null && override.groupIndex == tag[0]
                && trackInfo.getAdaptiveSupport(rendererIndex, tag[0], false)
                != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED) {
            // A track is toggled only inside the group already overridden, and only when the
            // renderer can adapt across that group. Any other track click replaces the whole
            // override with that one track.
            override = toggle(override, tag[1]);
        } else {
            override = new SelectionOverride(tag[0], tag[1]);
        }
        refresh();
    }

    /** Adds track to the override, or removes it; removing the last one leaves Auto. */
    private static SelectionOverride toggle(SelectionOverride current, int track) {
        // Allows one extra slot in case the track is added. With tracks {0,2}, toggling 2 leaves
        // count 1 and gives {0}. Toggling 1 leaves count at 2, equal to the length, so 1 is
        // appended, giving {0,2,1}.
        int[] tracks = new int[current.length + 1];
        int count = 0;
        for (int t : current.tracks) {
            if (t != track) {
                tracks[count++] = t;
            }
        }
        if (count == current.length) {
            tracks[count++] = track;
        }
        // Removing the only track leaves count 0 and returns null, which refresh shows as Auto.
        return count == 0 ? null : new SelectionOverride(current.groupIndex, Arrays.copyOf(tracks, count));
    }

    private void refresh() {
        disableView.setChecked(isDisabled);
        // Auto is checked exactly when the renderer is enabled and has no override.
        defaultView.setChecked(!isDisabled && override == null);
        for (CheckedTextView row : trackViews) {
            int[] tag = (int[]) row.getTag();
            row.setChecked(!isDisabled && override != null && override.groupIndex == tag[0]
                    && override.containsTrack(tag[1]));
        }
    }

    /** Hands the choice to the track selector; an untouched dialog changes nothing. */
    public void applySelection() {
        if (!changed) {
            return;
        }
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters()
                .setRendererDisabled(rendererIndex, isDisabled);
        // An override is stored only for an enabled renderer. Auto or Disable clears every
        // override on this renderer.
        if (override != null && !isDisabled) {
            builder.setSelectionOverride(rendererIndex, trackGroups, override);
        } else {
            builder.clearSelectionOverrides(rendererIndex);
        }
        trackSelector.setParameters(builder);
    }

    /** "1280x720, 2.5 Mbps" for video; label, language, channels and bitrate otherwise. */
    private static String describe(Format format, int track) {
        ArrayList<String> parts = new ArrayList<>();
        // An audio track with language "en", 2 channels and 128000 bps gives "en, 2ch, 0.1 Mbps",
        // since 0.128 rounds to one decimal.
        if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
            parts.add(format.width + "x" + format.height);
        }
        if (!TextUtils.isEmpty(format.label)) {
            parts.add(format.label);
        }
        // "und" is the undetermined-language code, so it adds nothing to the label.
        if (!TextUtils.isEmpty(format.language) && !"und".equals(format.language)) {
            parts.add(format.language);
        }
        if (format.channelCount != Format.NO_VALUE) {
            parts.add(format.channelCount + "ch");
        }
        if (format.bitrate != Format.NO_VALUE) {
            // Locale.US keeps the decimal point a dot whatever the device locale.
            parts.add(String.format(Locale.US, "%.1f Mbps", format.bitrate / 1000000f));
        }
        // When none of these fields is known, the name is 1-based: track 0 becomes "Track 1".
        return parts.isEmpty() ? "Track " + (track + 1) : TextUtils.join(", ", parts);
    }
}
