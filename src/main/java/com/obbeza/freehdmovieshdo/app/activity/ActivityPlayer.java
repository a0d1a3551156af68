/*
 * Plays one media URL from the launching intent full-screen with ExoPlayer, with custom buttons, a
 * subtitle panel, a track-quality dialog and touch gestures. onCreate reads the intent extras
 * "idmov", "furl", "Title", "Subtitle" and "Cookie", sends a count request in the background when
 * online, and rewrites the subtitle table so it holds only this movie's entry before listing it.
 * It then builds the player around a DefaultTrackSelector, chooses a DASH, SmoothStreaming, HLS or
 * progressive source from the URL path, prepares it and starts playback. The player field created
 * there is shared by the button lambdas, the gesture listener, the back dialog and onPause, so
 * they all rely on onCreate having finished. Leaving through back needs a confirmation that stops
 * and releases the player before finish.
 */
package com.obbeza.freehdmovieshdo.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.movies.client.main.activity.GestureListener;
import app.movies.client.main.activity.PlayerListener;
import app.movies.client.main.activity.adapter.SubtitleAdapter;
import app.database.ApiUrls;
import app.database.SubtitleDatabase;
import app.model.TextPair;
import common.net.NetworkUtil;

import com.obbeza.freehdmovieshdo.app.R;
import com.obbeza.freehdmovieshdo.app.constan.MyTrackSelectionView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlayer extends AppCompatActivity implements PlayerControlView.VisibilityListener, View.OnClickListener {

    public PlayerView playerView;
    public SimpleExoPlayer player;

    public DefaultTrackSelector trackSelector;

    public MediaSource mediaSource;

    /**
     * Set near the end of onCreate from the default display's width in pixels.
     */
    public int screenWidth;

    public ProgressBar loadingBar;

    public String mediaUrl;
    public ImageButton playButton, pauseButton, rewindButton,
            forwardButton, subtitleButton, settingsButton;
    public LinearLayout playLayout, controlsRoot;

    public LinearLayout subtitleLayout;
    public RecyclerView subtitleList;
    public TextView titleView, emptyView, errorView;
    public Button closeSubtitleButton;
    public ArrayList<TextPair> subtitles;
    public SubtitleAdapter subtitleAdapter;

    public SubtitleDatabase subtitleDb;
    public String title;

    public String subtitleBaseUrl;

    /**
     * Null unless the intent carries a "Cookie" extra; only then is the Cookie header sent.
     */
    public String cookie;

    /**
     * Taken from the "idmov" extra; it becomes part of the count URL and is the id stored in the
     * subtitle row.
     */
    public String movieId;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);
        // Full-screen window flag plus hidden navigation; onWindowFocusChanged later applies the
        // complete immersive flag set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_player);

        View rootView = findViewById(R.id.rootLayout);
        rootView.setOnClickListener(this);

        subtitleDb = new SubtitleDatabase(getApplicationContext());

        movieId = getIntent().getStringExtra("idmov");

        // The count request runs only when a network is available; if "idmov" is missing, string
        // concatenation puts the text "null" into the URL.
        if (NetworkUtil.isNetworkAvailable(this)) {
            String url = ApiUrls.baseUrl + "countshow=" + movieId;
            ShowCountTask showCountTask = new ShowCountTask();
            showCountTask.execute(url);
        }

        mediaUrl = getIntent().getStringExtra("furl");
        title = getIntent().getStringExtra("Title");

        // Without a "Cookie" extra the field stays null, and the plain data source factory is used
        // further down.
        if (getIntent().getStringExtra("Cookie") != null) {
            cookie  = getIntent().getStringExtra("Cookie");
        }

        subtitleBaseUrl = "https://pastebin.com/raw/";

        controlsRoot = (LinearLayout) findViewById(R.id.controls_root);
        subtitleLayout = (LinearLayout) findViewById(R.id.lay_sub);
        subtitleLayout.setVisibility(View.GONE);
        closeSubtitleButton = (Button) findViewById(R.id.btnclosesub);

        subtitleButton = (ImageButton) findViewById(R.id.btn_subtitle);
        settingsButton = (ImageButton) findViewById(R.id.btn_settings);

        playButton = (ImageButton) findViewById(R.id.exo_play);
        pauseButton = (ImageButton) findViewById(R.id.exo_pause);
        rewindButton = (ImageButton) findViewById(R.id.exo_rew);
        forwardButton = (ImageButton) findViewById(R.id.exo_ffwd);
        playLayout = (LinearLayout) findViewById(R.id.rel_play);
        errorView = (TextView) findViewById(R.id.errorsource);

        titleView = (TextView) findViewById(R.id.titlemov);
        titleView.setText(title);
        titleView.setMaxLines(1);

        subtitleList = (RecyclerView) rootView.findViewById(R.id.subview);
        subtitleList.setHasFixedSize(false);
        subtitleList.setNestedScrollingEnabled(false);
        LinearLayoutManager llm = new LinearLayoutManager(ActivityPlayer.this,
                RecyclerView.VERTICAL, false);
        subtitleList.setLayoutManager(llm);

        // Only this movie's subtitle is listed: earlier rows are dropped, then its row is recorded.
        String subtitleUrl = getIntent().getStringExtra("Subtitle");
        // delete with a null where clause removes every row, and the insert uses bound arguments,
        // so titles or URLs with quotes need no escaping.
        SQLiteDatabase subtitleWriter = subtitleDb.getWritableDatabase();
        subtitleWriter.delete("subtitle", null, null);
        if (subtitleUrl != null && !subtitleUrl.isEmpty()) {
            subtitleWriter.execSQL("INSERT INTO subtitle(id,title,url) VALUES(?,?,?)",
                    new Object[]{movieId, title, subtitleUrl});
        }

        Cursor cursor = subtitleDb.getReadableDatabase()
                .rawQuery("SELECT  * FROM subtitle", null);

        // The table was just cleared, so the count is 1 when a non-empty "Subtitle" extra was
        // inserted and 0 otherwise; a missing or empty extra leads to the "Subtitle not found"
        // toast.
        int count = cursor.getCount();
        cursor.close();
        if (count >= 1) {

            SQLiteOpenHelper helper = subtitleDb;
            ArrayList<TextPair> list = new ArrayList<>();
            SQLiteDatabase database = helper.getWritableDatabase();
            Cursor subtitleCursor = database.rawQuery("SELECT *  FROM subtitle", null);
            if (subtitleCursor.moveToFirst()) {
                do {
                    TextPair subtitle = new TextPair();
                    subtitleCursor.getInt(subtitleCursor.getColumnIndexOrThrow("id"));
                    // Each TextPair holds the row's title as key and its URL as value, in the form
                    // SubtitleAdapter receives them.
                    subtitle.key = subtitleCursor.getString(subtitleCursor.getColumnIndexOrThrow("title"));
                    subtitle.value = subtitleCursor.getString(subtitleCursor.getColumnIndexOrThrow("url"));
                    list.add(subtitle);
                } while (subtitleCursor.moveToNext());
            }
            // Both the cursor and the database handle are closed once the list is built; the
            // adapter works only on the copied TextPair list.
            subtitleCursor.close();
            database.close();
            subtitles = list;
            subtitleAdapter = new SubtitleAdapter(ActivityPlayer.this, list);
            subtitleList.setAdapter(subtitleAdapter);

        } else {
            Toast.makeText(ActivityPlayer.this, "Subtitle not found",
                    Toast.LENGTH_SHORT).show();
        }

        // Opening the subtitle panel pauses playback and closing it resumes it. These lambdas use
        // player, which is assigned later in onCreate, but they only run on clicks after onCreate
        // has returned.
        subtitleButton.setOnClickListener(view -> {
            player.setPlayWhenReady(false);
            subtitleLayout.setVisibility(View.VISIBLE);
        });
        closeSubtitleButton.setOnClickListener(view -> {

            player.setPlayWhenReady(true);
            subtitleLayout.setVisibility(View.GONE);

        });

        settingsButton.setOnClickListener(view -> {

            // Nothing happens until the selector has mapped tracks; getCurrentMappedTrackInfo is
            // null before the source has been prepared far enough.
            if (trackSelector != null) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector
                        .getCurrentMappedTrackInfo();
                if (mappedTrackInfo == null) {
                    return;
                }
                int firstRendererType = mappedTrackInfo.getRendererType(0);
                // Adaptive selection is allowed when the first renderer is a video one. If it is
                // audio, it is allowed only when every video renderer returns 0 from
                // getRendererSupport(index). Any other first type turns it off.
                boolean allowAdaptiveSelections = true;
                if (firstRendererType != C.TRACK_TYPE_VIDEO) {
                    if (firstRendererType == C.TRACK_TYPE_AUDIO) {
                        int videoRendererSupport = 0;
                        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                            if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                                videoRendererSupport = Math.max(videoRendererSupport, mappedTrackInfo.getRendererSupport(rendererIndex));
                            }
                        }
                        if (videoRendererSupport != 0) {
                            allowAdaptiveSelections = false;
                        }
                    } else {
                        allowAdaptiveSelections = false;
                    }
                }
                // The dialog is built for renderer index 0 and is given the bitrate of the current
                // video format.
                Pair<AlertDialog, MyTrackSelectionView> dialogPair = MyTrackSelectionView
                        .createDialog(ActivityPlayer.this, trackSelector, 0,
                                player.getVideoFormat().bitrate);
                dialogPair.second.setShowDisableOption(false);
                dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);

                dialogPair.second.animate();
                Log.d(ContentValues.TAG, "dialogPair.first.getListView()" + dialogPair.first.getListView());
                dialogPair.first.show();

            }
        });

        // Forward and rewind move by the same SEEK_MS step that the gesture listener uses.
        forwardButton.setOnClickListener(view -> player.seekTo(player.getCurrentPosition() + GestureListener.SEEK_MS));
        rewindButton.setOnClickListener(view -> player.seekTo(player.getCurrentPosition() - GestureListener.SEEK_MS));

        loadingBar = (ProgressBar) findViewById(R.id.load);

        emptyView = (TextView) findViewById(R.id.empty);

        playerView = (PlayerView) findViewById(R.id.surface_view);
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();


        // Assigned here, after the settings listener above was registered, which is why that
        // listener checks it for null.
        trackSelector = new DefaultTrackSelector(this);

        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(this);

        DefaultLoadControl loadControl = new DefaultLoadControl();
        // The singleton bandwidth meter is shared process-wide rather than created per player.
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);

        // Built on the current thread's looper, or on the main looper when the thread has none, so
        // player calls have to come from that thread.
        player = new SimpleExoPlayer.Builder(this,
                defaultRenderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .setAnalyticsCollector(new AnalyticsCollector(Clock.DEFAULT))
                .setClock(Clock.DEFAULT)
                .setLooper(Util.getCurrentOrMainLooper()).build();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Uri mp4VideoUri = Uri.parse(mediaUrl);
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);
        // Yellow text on a black background, a transparent window, no edge,
        // black edge colour, and the default typeface.
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.YELLOW, Color.BLACK, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, null));

        // Produces DataSource instances through which media data is loaded.
        String userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
        HttpDataSource.BaseFactory httpDataSourceFactory;
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        // With a cookie, the data source factory is rebuilt around an HTTP factory whose default
        // request properties carry the Cookie header, so every HTTP request for this media sends
        // it. Without one, the factory built just above with only the user agent is used.
        if (cookie != null) {

            httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null);
            httpDataSourceFactory.getDefaultRequestProperties().set("Cookie",cookie);

            defaultDataSourceFactory = new DefaultDataSourceFactory(
                    getApplicationContext(), null, httpDataSourceFactory);


        }

        // Produces Extractor instances for parsing the media data.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // Only the progressive source below is given this policy; the other three source types use
        // their factory defaults.
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

        int type;
        // The type comes from the path suffix after lowercasing, and the query string is not part
        // of the path. "/v/A.M3U8?t=1" gives HLS, "/x.ism/Manifest" gives SmoothStreaming, and a
        // null path falls back to other.
        String path = mp4VideoUri.getPath();
        if (path != null) {
            String lowerPath = path.toLowerCase(Locale.US);
            if (lowerPath.endsWith(".mpd")) {
                type = C.TYPE_DASH;
            } else if (lowerPath.endsWith(".m3u8")) {
                type = C.TYPE_HLS;
            } else if (lowerPath.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
                type = C.TYPE_SS;
            } else {
                type = C.TYPE_OTHER;
            }
        } else {
            type = C.TYPE_OTHER;
        }
        switch (type) {
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(defaultDataSourceFactory).createMediaSource(MediaItem.fromUri(mp4VideoUri));
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(defaultDataSourceFactory).createMediaSource(MediaItem.fromUri(mp4VideoUri));
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(defaultDataSourceFactory).createMediaSource(MediaItem.fromUri(mp4VideoUri));
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory, extractorsFactory)
                        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                        .setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES)
                        .createMediaSource(MediaItem.fromUri(mp4VideoUri));
                break;
            // Unreachable in practice, because the path check above sets only these four values.
            default: {

                throw new IllegalStateException("Unsupported type: " + type);

            }

        }

        // The two true flags reset both the position and the state, so playback starts from the
        // beginning of this source; setPlayWhenReady(true) starts it once enough has buffered.
        player.prepare(mediaSource, true, true);
        player.setPlayWhenReady(true);

        Display display = ((WindowManager) getApplication()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        screenWidth = metrics.widthPixels;

        // The gesture listener gets the player directly, and the touch listener reports an event
        // as consumed only when the detector handles it.
        GestureDetector gestureDetector = new GestureDetector(getApplicationContext(),
                new GestureListener(this, player));

        playerView.setOnTouchListener((view, motionEvent) ->
                gestureDetector.onTouchEvent(motionEvent));

        // Shown while the first load is under way; nothing else in this class changes it again.
        loadingBar.setVisibility(View.VISIBLE);

        PlayerListener listener = new PlayerListener(this);
        // Registered after prepare, so the listener is added once the source is already loading.
        player.addListener(listener);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied on every focus change, gained or lost, so the immersive sticky full-screen state
        // comes back after dialogs such as the exit prompt or the track dialog.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    @Override
    public void onVisibilityChange(int visibility) {
        // The controller's visibility value is passed through unchanged, so the custom controls
        // root shows and hides together with the built-in controller.
        controlsRoot.setVisibility(visibility);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {

        player.setPlayWhenReady(false);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit player?")
                .setCancelable(true)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // The player is stopped and then released before finish; once
                                // released it must not be used again, which is why finish comes
                                // immediately afterwards.
                                player.stop();
                                // Release the player and its resources before leaving.
                                player.release();
                                finish();

                            }
                        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        player.setPlayWhenReady(true);
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onPause() {
        // Playback is only paused here, not released, so returning to the activity finds the same
        // player with its position kept.
        super.onPause();
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    @SuppressLint("StaticFieldLeak")
    public class ShowCountTask extends AsyncTask<String, Integer, String> {

        public ShowCountTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            // Only the first argument is used; execute is called with exactly one URL.
            return NetworkUtil.getJson(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A null or empty response skips parsing, and a response that is not a valid JSON
            // object only has its stack trace printed.
            if (result != null && result.length() != 0) {
                try {
                    new JSONObject(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
