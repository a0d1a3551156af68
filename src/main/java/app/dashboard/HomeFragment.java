/*
 * Builds the home dashboard: onCreateView inflates the layout, finds every section view, gives
 * each horizontal RecyclerView a layout manager and spacing, wires the click handlers and, when a
 * network is available, starts LoadHomeTask on ApiUrls.HOME_URL. The task hides the scroll content
 * behind a progress bar and fetches the JSON text off the main thread. It then parses one array
 * per section into the matching ChannelInfo list and hands the fragment to refreshAdapters, which
 * attaches an adapter to each non-empty row and hides each empty section. Lists, adapters and
 * views belong to the current view and are rebuilt by each onCreateView, while the seven cid
 * strings are static and outlive it.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;

import common.net.NetworkUtil;
import app.adapter.ChannelListAdapter;
import app.database.ApiUrls;
import app.model.ChannelInfo;
import app.model.SpacingItemDecoration;

import com.obbeza.freehdmovieshdo.app.R;
import com.obbeza.freehdmovieshdo.app.activity.ActivityGenre;
import com.obbeza.freehdmovieshdo.app.activity.ActivityLatest;
import com.obbeza.freehdmovieshdo.app.activity.ActivityMostWatch;
import com.obbeza.freehdmovieshdo.app.activity.ActivitySplash;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per genre the fragment keeps four parallel members, a RecyclerView, a ChannelInfo list, an
 * adapter and a section layout, and refreshAdapters pairs them only by name. Adding a section
 * therefore means a field of each kind, a lookup and a row setup in onCreateView, a parse loop in
 * onPostExecute and a branch in refreshAdapters. Leaving out any one step makes either a
 * NullPointerException or a section that never appears.
 */
public class HomeFragment extends Fragment {

    /**
     * Horizontal rows, one per section; onCreateView looks up each one and gives it a horizontal
     * LinearLayoutManager long before refreshAdapters attaches an adapter, so a row shows nothing
     * until the load has finished.
     */
    public RecyclerView popularList;
    public RecyclerView featuredList;
    public RecyclerView latestList;
    public RecyclerView actionList;
    public RecyclerView adventureList;
    public RecyclerView animationList;
    public RecyclerView scifiList;
    public RecyclerView biographyList;
    public RecyclerView horrorList;
    public RecyclerView historyList;
    public RecyclerView crimeList;
    public RecyclerView documentaryList;
    public RecyclerView familyList;
    public RecyclerView fantasyList;
    public RecyclerView musicalList;
    public RecyclerView mysteryList;
    public RecyclerView romanceList;
    public RecyclerView sportList;
    public RecyclerView thrillerList;
    public RecyclerView warList;
    public RecyclerView westernList;
    public RecyclerView dramaList;
    public RecyclerView comedyList;
    /**
     * Built fresh by refreshAdapters on every successful load and null until then. A field stays
     * null, or keeps an older adapter, when its list came back empty. The featured row has no
     * adapter field; its adapter lives only inside the RecyclerView.
     */
    public ChannelListAdapter popularAdapter;
    public ChannelListAdapter latestAdapter;
    public ChannelListAdapter actionAdapter;
    public ChannelListAdapter adventureAdapter;
    public RecyclerView categoryList;
    public ChannelListAdapter animationAdapter;
    public ChannelListAdapter biographyAdapter;
    public ChannelListAdapter crimeAdapter;
    public ChannelListAdapter documentaryAdapter;
    public ChannelListAdapter familyAdapter;
    public ChannelListAdapter fantasyAdapter;
    public ChannelListAdapter historyAdapter;
    public ChannelListAdapter musicalAdapter;
    public ChannelListAdapter mysteryAdapter;
    public ChannelListAdapter romanceAdapter;
    public ChannelListAdapter sportAdapter;
    public ChannelListAdapter thrillerAdapter;
    public ChannelListAdapter warAdapter;
    public ChannelListAdapter westernAdapter;
    public ChannelListAdapter scifiAdapter;
    public ChannelListAdapter horrorAdapter;
    public ChannelListAdapter dramaAdapter;
    public ChannelListAdapter comedyAdapter;
    /**
     * Shown by onPreExecute while the home JSON loads and hidden first thing in onPostExecute,
     * whatever the response turns out to be.
     */
    public ProgressBar progressBar;
    public RelativeLayout messageLayout;
    public RelativeLayout updateLayout;
    /**
     * Made visible in place of homeScroll when the response is null or of length zero; it is
     * hidden again whenever non-empty text arrives.
     */
    public LinearLayout notFoundLayout;
    /**
     * Created empty in onCreateView and filled only by onPostExecute; refreshAdapters reads
     * isEmpty() on each one to decide whether its section is shown. Nothing in this class clears
     * them, so a recreated view starts from new, empty instances rather than appending to old
     * ones.
     */
    public ArrayList<ChannelInfo> latestItems;
    public ArrayList<ChannelInfo> featuredItems;
    public ArrayList<ChannelInfo> popularItems;
    public ArrayList<ChannelInfo> actionItems;
    public ArrayList<ChannelInfo> animationItems;
    public ArrayList<ChannelInfo> biographyItems;
    public ArrayList<ChannelInfo> adventureItems;
    public ArrayList<ChannelInfo> crimeItems;
    public ArrayList<ChannelInfo> documentaryItems;
    public ArrayList<ChannelInfo> familyItems;
    public ArrayList<ChannelInfo> fantasyItems;
    public ArrayList<ChannelInfo> historyItems;
    public ArrayList<ChannelInfo> musicalItems;
    public ArrayList<ChannelInfo> mysteryItems;
    public ArrayList<ChannelInfo> romanceItems;
    public ArrayList<ChannelInfo> sportItems;
    public ArrayList<ChannelInfo> thrillerItems;
    public ArrayList<ChannelInfo> warItems;
    public ArrayList<ChannelInfo> westernItems;
    public ArrayList<ChannelInfo> scifiItems;
    public ArrayList<ChannelInfo> horrorItems;
    public ArrayList<ChannelInfo> dramaItems;
    public ArrayList<ChannelInfo> comedyItems;
    /**
     * Section containers that refreshAdapters sets to VISIBLE or GONE according to their list, and
     * that onCreateView makes clickable to open a fuller listing for that section.
     */
    public RelativeLayout newReleaseLayout;
    public RelativeLayout mostWatchLayout;
    public RelativeLayout actionLayout;
    public RelativeLayout adventureLayout;
    public RelativeLayout animationLayout;
    public RelativeLayout scifiLayout;
    public RelativeLayout biographyLayout;
    public RelativeLayout horrorLayout;
    public RelativeLayout dramaLayout;
    public RelativeLayout crimeLayout;
    public RelativeLayout comedyLayout;
    public RelativeLayout documentaryLayout;
    public RelativeLayout familyLayout;
    public RelativeLayout fantasyLayout;
    public RelativeLayout historyLayout;
    public RelativeLayout musicalLayout;
    public RelativeLayout mysteryLayout;
    public RelativeLayout romanceLayout;
    public RelativeLayout sportLayout;
    public RelativeLayout thrillerLayout;
    public RelativeLayout warLayout;
    public RelativeLayout westernLayout;
    /**
     * Static, so they are shared by every instance and keep their value across views. Each is
     * overwritten for every element of its JSON array and ends up holding the "cid" of the last
     * element. An empty array leaves the earlier value in place, which is null if no load has ever
     * filled it.
     */
    public static String adventureCid;
    public static String animationCid;
    public static String scifiCid;
    public static String horrorCid;
    public static String dramaCid;
    public static String comedyCid;
    public static String actionCid;
    /**
     * Made visible only when ActivitySplash.frontBanner equals "ada" exactly; for any other value
     * its visibility stays as the inflated layout defines it.
     */
    public RelativeLayout updateAppLayout;
    /**
     * Its label comes from ActivitySplash.positiveButtonText, and a tap opens the store details
     * page for ActivitySplash.packageName.
     */
    public Button installButton;
    /**
     * Filled once from ActivitySplash.frontUpdateText when the view is created; later changes to
     * that static field do not show until onCreateView runs again.
     */
    public TextView updateMessageText;
    /**
     * Receives ActivitySplash.frontLogo through Glide, with the launcher icon shown as placeholder
     * while that image loads.
     */
    public ImageView iconImage;
    public Button dismissButton;
    public Button updateButton;
    public TextView noticeTitleText;
    public TextView linkText;
    public ImageView updatePicture;
    public Button actionButton;
    public Button adventureButton;
    public Button animationButton;
    public Button scifiButton;
    public Button horrorButton;
    public Button dramaButton;
    public Button comedyButton;
    /**
     * Holds all sections. It is hidden during loading and after a null or empty response, and
     * shown once non-empty text has arrived, even if parsing that text later fails.
     */
    public NestedScrollView homeScroll;
    public static int loadCount = 0;
    /**
     * The load started at the end of onCreateView. It stays null when no network was reported,
     * which is why onDestroyView checks it before cancelling.
     */
    public LoadHomeTask loadTask;

    /**
     * Must run on the main thread after the lists are filled, because it calls setAdapter and
     * setVisibility; onPostExecute calls it once per load with HomeFragment.this. Every genre
     * follows one rule: a non-empty list gets a new ChannelListAdapter built from getActivity()
     * and that list, and its layout becomes VISIBLE, while an empty list only sets its layout
     * GONE. For example, with 0 war items and 3 western items, the war section disappears and the
     * western row shows three cards.
     */
    public static void refreshAdapters(HomeFragment homeFragment) {
        // The featured row differs from the rest: it has no section layout to hide and no adapter
        // field, so an empty featuredItems list simply leaves the row without any adapter.
        // onPostExecute fills featuredItems from the "popular_channels" array.
        if (!homeFragment.featuredItems.isEmpty()) {
            homeFragment.featuredList.setAdapter(new ChannelListAdapter(homeFragment.getActivity(), homeFragment.featuredItems));
        }
        // latestItems comes from the "new_channels" array; tapping newReleaseLayout opens
        // ActivityLatest.
        if (!homeFragment.latestItems.isEmpty()) {
            homeFragment.latestAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.latestItems);
            homeFragment.latestList.setAdapter(homeFragment.latestAdapter);
            homeFragment.newReleaseLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.newReleaseLayout.setVisibility(View.GONE);
        }

        // popularItems was filled from "mostwatch_channels", which is why this branch toggles
        // mostWatchLayout, whose tap opens ActivityMostWatch.
        if (!homeFragment.popularItems.isEmpty()) {
            homeFragment.popularAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.popularItems);
            homeFragment.popularList.setAdapter(homeFragment.popularAdapter);
            homeFragment.mostWatchLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.mostWatchLayout.setVisibility(View.GONE);
        }
        // From here each genre branch repeats the same pattern. The lists are independent, so one
        // genre coming back empty never hides or changes another genre's section.
        if (!homeFragment.actionItems.isEmpty()) {
            homeFragment.actionAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.actionItems);
            homeFragment.actionList.setAdapter(homeFragment.actionAdapter);
            homeFragment.actionLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.actionLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.adventureItems.isEmpty()) {
            homeFragment.adventureAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.adventureItems);
            homeFragment.adventureList.setAdapter(homeFragment.adventureAdapter);
            homeFragment.adventureLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.adventureLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.animationItems.isEmpty()) {
            homeFragment.animationAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.animationItems);
            homeFragment.animationList.setAdapter(homeFragment.animationAdapter);
            homeFragment.animationLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.animationLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.biographyItems.isEmpty()) {
            homeFragment.biographyAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.biographyItems);
            homeFragment.biographyList.setAdapter(homeFragment.biographyAdapter);
            homeFragment.biographyLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.biographyLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.crimeItems.isEmpty()) {
            homeFragment.crimeAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.crimeItems);
            homeFragment.crimeList.setAdapter(homeFragment.crimeAdapter);
            homeFragment.crimeLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.crimeLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.documentaryItems.isEmpty()) {
            homeFragment.documentaryAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.documentaryItems);
            homeFragment.documentaryList.setAdapter(homeFragment.documentaryAdapter);
            homeFragment.documentaryLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.documentaryLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.familyItems.isEmpty()) {
            homeFragment.familyAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.familyItems);
            homeFragment.familyList.setAdapter(homeFragment.familyAdapter);
            homeFragment.familyLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.familyLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.fantasyItems.isEmpty()) {
            homeFragment.fantasyAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.fantasyItems);
            homeFragment.fantasyList.setAdapter(homeFragment.fantasyAdapter);
            homeFragment.fantasyLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.fantasyLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.historyItems.isEmpty()) {
            homeFragment.historyAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.historyItems);
            homeFragment.historyList.setAdapter(homeFragment.historyAdapter);
            homeFragment.historyLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.historyLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.musicalItems.isEmpty()) {
            homeFragment.musicalAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.musicalItems);
            homeFragment.musicalList.setAdapter(homeFragment.musicalAdapter);
            homeFragment.musicalLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.musicalLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.mysteryItems.isEmpty()) {
            homeFragment.mysteryAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.mysteryItems);
            homeFragment.mysteryList.setAdapter(homeFragment.mysteryAdapter);
            homeFragment.mysteryLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.mysteryLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.romanceItems.isEmpty()) {
            homeFragment.romanceAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.romanceItems);
            homeFragment.romanceList.setAdapter(homeFragment.romanceAdapter);
            homeFragment.romanceLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.romanceLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.sportItems.isEmpty()) {
            homeFragment.sportAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.sportItems);
            homeFragment.sportList.setAdapter(homeFragment.sportAdapter);
            homeFragment.sportLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.sportLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.thrillerItems.isEmpty()) {
            homeFragment.thrillerAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.thrillerItems);
            homeFragment.thrillerList.setAdapter(homeFragment.thrillerAdapter);
            homeFragment.thrillerLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.thrillerLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.warItems.isEmpty()) {
            homeFragment.warAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.warItems);
            homeFragment.warList.setAdapter(homeFragment.warAdapter);
            homeFragment.warLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.warLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.westernItems.isEmpty()) {
            homeFragment.westernAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.westernItems);
            homeFragment.westernList.setAdapter(homeFragment.westernAdapter);
            homeFragment.westernLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.westernLayout.setVisibility(View.GONE);
        }
        // scifiItems was parsed from the JSON key "sci-fi", which is written with a hyphen, unlike
        // the field names.
        if (!homeFragment.scifiItems.isEmpty()) {
            homeFragment.scifiAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.scifiItems);
            homeFragment.scifiList.setAdapter(homeFragment.scifiAdapter);
            homeFragment.scifiLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.scifiLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.horrorItems.isEmpty()) {
            homeFragment.horrorAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.horrorItems);
            homeFragment.horrorList.setAdapter(homeFragment.horrorAdapter);
            homeFragment.horrorLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.horrorLayout.setVisibility(View.GONE);
        }
        if (!homeFragment.dramaItems.isEmpty()) {
            homeFragment.dramaAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.dramaItems);
            homeFragment.dramaList.setAdapter(homeFragment.dramaAdapter);
            homeFragment.dramaLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.dramaLayout.setVisibility(View.GONE);
        }
        // The last branch; apart from the featured row, each section has now been set either
        // VISIBLE or GONE.
        if (!homeFragment.comedyItems.isEmpty()) {
            homeFragment.comedyAdapter = new ChannelListAdapter(homeFragment.getActivity(), homeFragment.comedyItems);
            homeFragment.comedyList.setAdapter(homeFragment.comedyAdapter);
            homeFragment.comedyLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.comedyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here: every view lookup and every list creation come before the task starts at
     * the end. onPreExecute touches homeScroll and progressBar as soon as execute is called, and
     * onPostExecute appends to the lists. Rows get their layout managers here, but their adapters
     * only later in refreshAdapters.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; attaching it here as well would try to give it a second parent.
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

        homeScroll = (NestedScrollView)rootView.findViewById(R.id.fronthome);

        messageLayout = (RelativeLayout) rootView.findViewById(R.id.msgfront);

        latestList = (RecyclerView) rootView.findViewById(R.id.rv_latest);
        actionList = (RecyclerView) rootView.findViewById(R.id.rv_action);
        animationList = (RecyclerView) rootView.findViewById(R.id.rv_animation);

        // Resets the host activity's title to the app name each time this view is created,
        // overriding any title the activity set before.
        getActivity().setTitle(R.string.app_name);

        progressBar = rootView.findViewById(R.id.progressBar);
        updateLayout = rootView.findViewById(R.id.l_update);
        notFoundLayout = rootView.findViewById(R.id.lyt_not_found);
        newReleaseLayout = (RelativeLayout) rootView.findViewById(R.id.newrelease);
        mostWatchLayout = (RelativeLayout) rootView.findViewById(R.id.mostwatch);
        biographyLayout = (RelativeLayout) rootView.findViewById(R.id.biography);
        crimeLayout = (RelativeLayout) rootView.findViewById(R.id.crime);
        actionLayout = (RelativeLayout) rootView.findViewById(R.id.action);
        adventureLayout = (RelativeLayout) rootView.findViewById(R.id.adventure);
        animationLayout = (RelativeLayout) rootView.findViewById(R.id.animation);
        familyLayout = (RelativeLayout) rootView.findViewById(R.id.family);
        fantasyLayout = (RelativeLayout) rootView.findViewById(R.id.fantasy);
        historyLayout = (RelativeLayout) rootView.findViewById(R.id.history);
        musicalLayout = (RelativeLayout) rootView.findViewById(R.id.musical);
        mysteryLayout = (RelativeLayout) rootView.findViewById(R.id.mystery);
        romanceLayout = (RelativeLayout) rootView.findViewById(R.id.romance);
        sportLayout = (RelativeLayout) rootView.findViewById(R.id.sport);
        warLayout = (RelativeLayout) rootView.findViewById(R.id.war);
        westernLayout = (RelativeLayout) rootView.findViewById(R.id.western);
        thrillerLayout = (RelativeLayout) rootView.findViewById(R.id.thriller);
        scifiLayout = (RelativeLayout) rootView.findViewById(R.id.scifi);
        horrorLayout = (RelativeLayout) rootView.findViewById(R.id.hororthriler);
        dramaLayout = (RelativeLayout) rootView.findViewById(R.id.dramaromance);
        comedyLayout = (RelativeLayout) rootView.findViewById(R.id.comedycrime);

        installButton = (Button) rootView.findViewById(R.id.installapp);
        documentaryLayout = (RelativeLayout) rootView.findViewById(R.id.documentary);
        updateAppLayout = (RelativeLayout) rootView.findViewById(R.id.updateapp);
        // The comparison is exact and case-sensitive. Any other value, including "Ada", leaves
        // updateAppLayout with the visibility given in the layout.
        if (ActivitySplash.frontBanner.equals("ada")) {
            updateAppLayout.setVisibility(View.VISIBLE);
        }
        categoryList = (RecyclerView) rootView.findViewById(R.id.rv_category);
        popularList = (RecyclerView) rootView.findViewById(R.id.rv_populerwatch);
        adventureList = (RecyclerView) rootView.findViewById(R.id.rv_adventure);
        biographyList = (RecyclerView) rootView.findViewById(R.id.rv_biography);
        crimeList = (RecyclerView) rootView.findViewById(R.id.rv_crime);
        familyList = (RecyclerView) rootView.findViewById(R.id.rv_family);
        fantasyList = (RecyclerView) rootView.findViewById(R.id.rv_fantasy);
        historyList = (RecyclerView) rootView.findViewById(R.id.rv_history);
        musicalList = (RecyclerView) rootView.findViewById(R.id.rv_musical);
        mysteryList = (RecyclerView) rootView.findViewById(R.id.rv_mystery);
        romanceList = (RecyclerView) rootView.findViewById(R.id.rv_romance);
        sportList = (RecyclerView) rootView.findViewById(R.id.rv_sport);
        thrillerList = (RecyclerView) rootView.findViewById(R.id.rv_thriller);
        warList = (RecyclerView) rootView.findViewById(R.id.rv_war);
        westernList = (RecyclerView) rootView.findViewById(R.id.rv_western);
        scifiList = (RecyclerView) rootView.findViewById(R.id.rv_scifi);

        horrorList = (RecyclerView) rootView.findViewById(R.id.rv_horthri);
        dramaList = (RecyclerView) rootView.findViewById(R.id.rv_drarom);
        comedyList = (RecyclerView) rootView.findViewById(R.id.rv_comcrime);

        documentaryList = (RecyclerView) rootView.findViewById(R.id.rv_documentary);
        featuredList = (RecyclerView) rootView.findViewById(R.id.rv_featured);

        updatePicture = (ImageView) rootView.findViewById(R.id.pic_update);
        noticeTitleText = (TextView) rootView.findViewById(R.id.psn);
        linkText = (TextView) rootView.findViewById(R.id.link);
        updateMessageText = (TextView) rootView.findViewById(R.id.pesanupdate);
        // This id comes from androidx.media's R class rather than the app's own R, so it resolves
        // only if the inflated layout really uses that id.
        iconImage = (ImageView) rootView.findViewById(androidx.media.R.id.icon);
        dismissButton = (Button) rootView.findViewById(R.id.dismiss);
        updateButton = (Button) rootView.findViewById(R.id.tomupdate);

        actionButton = (Button) rootView.findViewById(R.id.btn_action);
        adventureButton = (Button) rootView.findViewById(R.id.btn_adventure);
        animationButton = (Button) rootView.findViewById(R.id.btn_animation);
        scifiButton = (Button) rootView.findViewById(R.id.btn_scifi);
        horrorButton = (Button) rootView.findViewById(R.id.btn_horthri);
        dramaButton = (Button) rootView.findViewById(R.id.btn_drarom);
        comedyButton = (Button) rootView.findViewById(R.id.btn_comcrime);

        // Fresh, empty lists for this view. onPostExecute appends to these exact instances, so
        // they must exist before the task is started below; without them the first add would throw
        // a NullPointerException.
        popularItems = new ArrayList<>();
        latestItems = new ArrayList<>();
        actionItems = new ArrayList<>();
        animationItems = new ArrayList<>();
        biographyItems = new ArrayList<>();
        adventureItems = new ArrayList<>();
        crimeItems = new ArrayList<>();
        documentaryItems = new ArrayList<>();
        familyItems = new ArrayList<>();
        fantasyItems = new ArrayList<>();
        historyItems = new ArrayList<>();
        musicalItems = new ArrayList<>();
        mysteryItems = new ArrayList<>();
        romanceItems = new ArrayList<>();
        sportItems = new ArrayList<>();
        thrillerItems = new ArrayList<>();
        warItems = new ArrayList<>();
        westernItems = new ArrayList<>();
        scifiItems = new ArrayList<>();
        horrorItems = new ArrayList<>();
        dramaItems = new ArrayList<>();
        comedyItems = new ArrayList<>();

        featuredItems = new ArrayList<>();

        // The update panel's text and icon are read once from static fields of ActivitySplash; the
        // panel reflects their values at the time the view is created.
        updateMessageText.setText(ActivitySplash.frontUpdateText);
        installButton.setText(ActivitySplash.positiveButtonText);
        // Glide ties the request to the activity's lifecycle and shows the launcher mipmap in
        // iconImage until frontLogo has loaded.
        Glide.with(getActivity()).load(ActivitySplash.frontLogo).placeholder(R.mipmap.ic_launcher).into(iconImage);
        // Fires an ACTION_VIEW intent for the store link built from packageName, so whichever
        // installed app handles such links opens it. If no app can handle it, startActivity throws
        // ActivityNotFoundException.
        installButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ActivitySplash.packageName)));
            }
        });

        // Every row is set up the same way: setHasFixedSize(false) because its contents change
        // once an adapter arrives, nested scrolling off so the row stays out of homeScroll's
        // nested scrolling, and a horizontal LinearLayoutManager that is not reversed, so position
        // 0 is the first item in reading order.
        latestList.setHasFixedSize(false);
        latestList.setNestedScrollingEnabled(false);
        latestList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // One decoration instance is shared by all rows and built from the item_offset dimension,
        // so changing that resource changes the spacing in every row at once.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getActivity(), R.dimen.item_offset);

        latestList.addItemDecoration(itemDecoration);

        popularList.setHasFixedSize(false);
        popularList.setNestedScrollingEnabled(false);
        popularList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        popularList.addItemDecoration(itemDecoration);

        // The featured row is set up like the others, and in addition gets the snap helper defined
        // below.
        featuredList.setHasFixedSize(false);
        featuredList.setNestedScrollingEnabled(false);
        featuredList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        featuredList.addItemDecoration(itemDecoration);

        // Moves the featured row by exactly one item per fling
        SnapHelper snapHelper = new LinearSnapHelper() {
            // Overrides LinearSnapHelper's choice of target after a fling. Instead of a position
            // derived from the fling's speed, it takes the item that findSnapView picks, the one
            // nearest the row's centre, and steps one position in the fling's direction. Returning
            // NO_POSITION when no such view exists means the helper supplies no snap target, and
            // the fling runs as an ordinary scroll.
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,  int velocityY) {
                View centerView = findSnapView(layoutManager);
                if (centerView == null)
                    return RecyclerView.NO_POSITION;

                // Worked example: with the centre item at position 3, a velocityX of -1200 gives 2
                // and a velocityX of 800 gives 4. A velocityX of exactly 0 falls into the else
                // branch and also moves forward, to 4.
                int position = layoutManager.getPosition(centerView);
                // -1 survives only if the manager scrolls in neither direction; the clamp below
                // then turns it into 0.
                int targetPosition = -1;
                if (layoutManager.canScrollHorizontally()) {
                    if (velocityX < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                // For a manager that scrolls both ways this vertical check runs second and
                // replaces the horizontal result. featuredList's manager is horizontal only, so
                // this branch does not run for it.
                if (layoutManager.canScrollVertically()) {
                    if (velocityY < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                // Clamps to the range from 0 to itemCount - 1. With 6 items and the centre item at
                // 5, a forward fling gives 6, which is clamped back to 5, so the row stays on its
                // last item instead of asking for a position that does not exist.
                final int firstItem = 0;
                final int lastItem = layoutManager.getItemCount() - 1;
                targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));
                return targetPosition;
            }
        };

        // Attaching installs the helper as featuredList's OnFlingListener. A RecyclerView accepts
        // only one such listener, so attaching a second helper to the same row throws
        // IllegalStateException.
        snapHelper.attachToRecyclerView(featuredList);

        // Each genre row below repeats the setup of latestList, sharing the same itemDecoration
        // instance.
        actionList.setHasFixedSize(false);
        actionList.setNestedScrollingEnabled(false);
        actionList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        actionList.addItemDecoration(itemDecoration);

        adventureList.setHasFixedSize(false);
        adventureList.setNestedScrollingEnabled(false);
        adventureList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adventureList.addItemDecoration(itemDecoration);

        animationList.setHasFixedSize(false);
        animationList.setNestedScrollingEnabled(false);
        animationList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        animationList.addItemDecoration(itemDecoration);

        biographyList.setHasFixedSize(false);
        biographyList.setNestedScrollingEnabled(false);
        biographyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        biographyList.addItemDecoration(itemDecoration);

        crimeList.setHasFixedSize(false);
        crimeList.setNestedScrollingEnabled(false);
        crimeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        crimeList.addItemDecoration(itemDecoration);

        documentaryList.setHasFixedSize(false);
        documentaryList.setNestedScrollingEnabled(false);
        documentaryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        documentaryList.addItemDecoration(itemDecoration);

        familyList.setHasFixedSize(false);
        familyList.setNestedScrollingEnabled(false);
        familyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        familyList.addItemDecoration(itemDecoration);

        fantasyList.setHasFixedSize(false);
        fantasyList.setNestedScrollingEnabled(false);
        fantasyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fantasyList.addItemDecoration(itemDecoration);

        historyList.setHasFixedSize(false);
        historyList.setNestedScrollingEnabled(false);
        historyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        historyList.addItemDecoration(itemDecoration);

        musicalList.setHasFixedSize(false);
        musicalList.setNestedScrollingEnabled(false);
        musicalList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        musicalList.addItemDecoration(itemDecoration);


        mysteryList.setHasFixedSize(false);
        mysteryList.setNestedScrollingEnabled(false);
        mysteryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mysteryList.addItemDecoration(itemDecoration);


        romanceList.setHasFixedSize(false);
        romanceList.setNestedScrollingEnabled(false);
        romanceList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        romanceList.addItemDecoration(itemDecoration);

        sportList.setHasFixedSize(false);
        sportList.setNestedScrollingEnabled(false);
        sportList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        sportList.addItemDecoration(itemDecoration);

        thrillerList.setHasFixedSize(false);
        thrillerList.setNestedScrollingEnabled(false);
        thrillerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        thrillerList.addItemDecoration(itemDecoration);

        warList.setHasFixedSize(false);
        warList.setNestedScrollingEnabled(false);
        warList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        warList.addItemDecoration(itemDecoration);


        westernList.setHasFixedSize(false);
        westernList.setNestedScrollingEnabled(false);
        westernList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        westernList.addItemDecoration(itemDecoration);


        scifiList.setHasFixedSize(false);
        scifiList.setNestedScrollingEnabled(false);
        scifiList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        scifiList.addItemDecoration(itemDecoration);

        horrorList.setHasFixedSize(false);
        horrorList.setNestedScrollingEnabled(false);
        horrorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        horrorList.addItemDecoration(itemDecoration);

        dramaList.setHasFixedSize(false);
        dramaList.setNestedScrollingEnabled(false);
        dramaList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        dramaList.addItemDecoration(itemDecoration);

        comedyList.setHasFixedSize(false);
        comedyList.setNestedScrollingEnabled(false);
        comedyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        comedyList.addItemDecoration(itemDecoration);

        // Section taps: the new-release and most-watched sections open their own activities, and
        // each genre section opens ActivityGenre. getContext() is used as the intent's context; it
        // is non-null while the fragment is attached.
        newReleaseLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ActivityLatest.class));
            }
        });
        mostWatchLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ActivityMostWatch.class));
            }
        });
        // Each genre handler puts two String extras, "Id" with a fixed id and "name" with the
        // display title. Because they are stored as Strings, reading "Id" with getIntExtra would
        // return the default instead. These ids are fixed in code and separate from the cid values
        // parsed from the JSON.
        actionLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "5"  );
                i.putExtra("name", "Action Movies" );
                startActivity(i);
            }
        });
        adventureLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "6"  );
                i.putExtra("name", "Adventure Movies" );
                startActivity(i);
            }
        });
        animationLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "7"  );
                i.putExtra("name", "Animation Movies" );
                startActivity(i);
            }
        });
        // The sci-fi handler follows the same pattern with Id "20"; the order of the handlers has
        // no effect.
        scifiLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "20"  );
                i.putExtra("name", "Sci-Fi Movies" );
                startActivity(i);
            }
        });
        biographyLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "8"  );
                i.putExtra("name", "Biography Movies" );
                startActivity(i);
            }
        });
        horrorLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "16"  );
                i.putExtra("name", "Horror Movies" );
                startActivity(i);
            }
        });
        dramaLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "12"  );
                i.putExtra("name", "Drama Movies" );
                startActivity(i);
            }
        });
        comedyLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "9"  );
                i.putExtra("name", "Comedy Movies" );
                startActivity(i);
            }
        });
        crimeLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "10"  );
                i.putExtra("name", "Crime Movies" );
                startActivity(i);
            }
        });
        documentaryLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "11"  );
                i.putExtra("name", "Documentary Movies" );
                startActivity(i);
            }
        });
        familyLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "13"  );
                i.putExtra("name", "Family Movies" );
                startActivity(i);
            }
        });
        fantasyLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "14"  );
                i.putExtra("name", "Fantasy Movies" );
                startActivity(i);
            }
        });
        historyLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "15"  );
                i.putExtra("name", "History Movies" );
                startActivity(i);
            }
        });
        musicalLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "17"  );
                i.putExtra("name", "Musical Movies" );
                startActivity(i);
            }
        });
        mysteryLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "18"  );
                i.putExtra("name", "Mystery Movies" );
                startActivity(i);
            }
        });
        romanceLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "19"  );
                i.putExtra("name", "Romance Movies" );
                startActivity(i);
            }
        });
        sportLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "21"  );
                i.putExtra("name", "Sport Movies" );
                startActivity(i);
            }
        });
        thrillerLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "22"  );
                i.putExtra("name", "Thriller Movies" );
                startActivity(i);
            }
        });
        warLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "23"  );
                i.putExtra("name", "War Movies" );
                startActivity(i);
            }
        });
        // The last genre handler. Each section layout has exactly one listener, so assigning
        // another one later would replace this one rather than add to it.
        westernLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "24"  );
                i.putExtra("name", "Western Movies" );
                startActivity(i);
            }
        });

        // The load starts only when NetworkUtil reports a connection. Otherwise a long Toast with
        // R.string.message appears, loadTask stays null, and the sections stay unfilled until the
        // view is created again.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // A new task each time, because an AsyncTask instance can be executed only once;
            // calling execute again on the same instance throws IllegalStateException. execute
            // runs it on AsyncTask's default executor, which works through tasks one at a time.
            loadTask = new LoadHomeTask();
            loadTask.execute(ApiUrls.HOME_URL);
        } else {
            String err = getString(R.string.message);
            Toast.makeText(getActivity(), err, Toast.LENGTH_LONG).show();
        }

        return rootView;
    }

    /**
     * A load still running belongs to this view: cancelled, it never reaches onPostExecute.
     */
    @Override
    public void onDestroyView() {
        // cancel(true) may interrupt the thread running doInBackground. On a task that has already
        // finished, cancel returns false and changes nothing, so a finished task left in loadTask
        // is simply ignored here.
        super.onDestroyView();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * A non-static inner class, so it reads and writes the fragment's fields directly; the lint
     * warning about an AsyncTask holding its outer instance is suppressed. It takes a URL string,
     * reports no progress, and produces the raw response text.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadHomeTask extends AsyncTask<String, Void, String> {
        /**
         * Runs on the main thread before doInBackground starts, so the scroll content vanishes and
         * the spinner appears before any network work begins.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            homeScroll.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on a background thread and reads only params[0], which onCreateView sets to
         * ApiUrls.HOME_URL. Whatever getJson returns, null included, is passed unchanged to
         * onPostExecute.
         */
        protected String doInBackground(String... params) {
            return NetworkUtil.getJson(params[0]);
        }

        /**
         * Runs on the main thread, so it may touch views and write the static cid fields directly.
         * onDestroyView cancels the task, so the fragment is still attached, with the view this load
         * was started for, whenever this runs; refreshAdapters passes getActivity() to every adapter.
         */
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The spinner is hidden first; the branches below then decide whether homeScroll or
            // notFoundLayout is the one left visible.
            progressBar.setVisibility(View.GONE);
            homeScroll.setVisibility(View.VISIBLE);
            // A null or length-zero response counts as no data. refreshAdapters is not called, so
            // no row gets an adapter and every section keeps its inflated visibility behind the
            // hidden scroll view.
            if (response == null || response.length() == 0) {
                homeScroll.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.VISIBLE);
            } else {
                // Non-empty text is not yet known to be valid JSON; a parse failure is caught
                // below, and the scroll view stays visible with whatever was parsed before the
                // failure.
                homeScroll.setVisibility(View.VISIBLE);
                notFoundLayout.setVisibility(View.GONE);
                // i and videoItem are shared by all loops. Each loop resets i to 0 and builds a
                // fresh ChannelInfo for every element, so no item object is shared between two
                // lists.
                int i;
                ChannelInfo videoItem;
                // A single try wraps every loop in order, so the first JSONException skips all
                // later arrays. It can come from a missing key, an element that is not an object,
                // or an "id" that is not a number. For example, if "crime" is missing, the lists
                // up to biography are filled, crime and everything after it stay empty, and
                // refreshAdapters hides those sections.
                try {

                    // The response must be a JSON object holding another object under "GTEMPAT";
                    // every section array is read from that inner object.
                    JSONObject json = new JSONObject(response);
                    JSONObject mainJson = json.getJSONObject("GTEMPAT");

                    // The "popular_channels" array feeds featuredItems, the snapping featured row,
                    // and not popularItems.
                    JSONArray popularArray = mainJson.getJSONArray("popular_channels");
                    for (i = 0; i < popularArray.length(); i++) {
                        JSONObject c = popularArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        // Each JSON key goes into the setter shown, for example "channel_title"
                        // into setDownload and "year" into setQuality. Every loop below uses this
                        // same key-to-setter pairing and differs only in the order of calls.
                        // getString needs each key to exist and converts numbers to their text;
                        // getInt accepts a number or a numeric string for "id".
                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        // Items are appended in array order, so the row shows them in the order
                        // the server sent them.
                        featuredItems.add(videoItem);
                    }
                    // "new_channels" fills latestItems, which refreshAdapters shows under
                    // newReleaseLayout.
                    JSONArray newArray = mainJson.getJSONArray("new_channels");
                    for (i = 0; i < newArray.length(); i++) {
                        JSONObject c = newArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        latestItems.add(videoItem);

                    }

                    // "mostwatch_channels" fills popularItems, which refreshAdapters puts in
                    // popularList under mostWatchLayout.
                    JSONArray mostwatchArray = mainJson.getJSONArray("mostwatch_channels");
                    for (i = 0; i < mostwatchArray.length(); i++) {
                        JSONObject c = mostwatchArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        popularItems.add(videoItem);
                    }

                    // Besides building items, this loop writes each element's "cid" into the
                    // static actionCid. Every element overwrites it, so after a three-element
                    // array actionCid holds the third element's cid.
                    JSONArray actionArray = mainJson.getJSONArray("action");

                    for (i = 0; i < actionArray.length(); i++) {
                        JSONObject c = actionArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));
                        // "cid" is read after every other field but before the add. If the key is
                        // missing, the exception stops parsing here: this element is not added,
                        // every later array is skipped, and actionCid keeps any value an earlier
                        // element gave it.
                        actionCid = c.getString("cid");

                        actionItems.add(videoItem);

                    }

                    // Same pattern as action: the items fill adventureItems, and adventureCid ends
                    // up holding the last element's "cid".
                    JSONArray adventureArray = mainJson.getJSONArray("adventure");

                    for (i = 0; i < adventureArray.length(); i++) {
                        JSONObject c = adventureArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));
                        adventureCid = c.getString("cid");
                        adventureItems.add(videoItem);
                    }

                    // Fills animationItems and sets animationCid per element, the last element's
                    // value winning.
                    JSONArray animationArray = mainJson.getJSONArray("animation");
                    for (i = 0; i < animationArray.length(); i++) {
                        JSONObject c = animationArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));
                        animationCid = c.getString("cid");
                        animationItems.add(videoItem);

                    }
                    // No "cid" is read in this loop, so biography elements need only the fields
                    // used for the item itself.
                    JSONArray biographyArray = mainJson.getJSONArray("biography");
                    for (i = 0; i < biographyArray.length(); i++) {
                        JSONObject c = biographyArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));
                        biographyItems.add(videoItem);
                    }

                    // Fills crimeItems; a non-empty list makes refreshAdapters show crimeLayout,
                    // whose tap sends Id "10" to ActivityGenre.
                    JSONArray crimeArray = mainJson.getJSONArray("crime");
                    for (i = 0; i < crimeArray.length(); i++) {
                        JSONObject c = crimeArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));
                        crimeItems.add(videoItem);
                    }

                    // Fills documentaryItems, shown under documentaryLayout, whose tap sends Id
                    // "11".
                    JSONArray documentaryArray = mainJson.getJSONArray("documentary");
                    for (i = 0; i < documentaryArray.length(); i++) {
                        JSONObject c = documentaryArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        documentaryItems.add(videoItem);
                    }

                    // Fills familyItems for familyLayout, whose tap sends Id "13".
                    JSONArray familyArray = mainJson.getJSONArray("family");
                    for (i = 0; i < familyArray.length(); i++) {
                        JSONObject c = familyArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        familyItems.add(videoItem);
                    }

                    // Fills fantasyItems for fantasyLayout, whose tap sends Id "14".
                    JSONArray fantasyArray = mainJson.getJSONArray("fantasy");
                    for (i = 0; i < fantasyArray.length(); i++) {
                        JSONObject c = fantasyArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        fantasyItems.add(videoItem);
                    }
                    // Fills historyItems for historyLayout, whose tap sends Id "15".
                    JSONArray historyArray = mainJson.getJSONArray("history");
                    for (i = 0; i < historyArray.length(); i++) {
                        JSONObject c = historyArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        historyItems.add(videoItem);
                    }
                    // Fills musicalItems for musicalLayout, whose tap sends Id "17".
                    JSONArray musicalArray = mainJson.getJSONArray("musical");
                    for (i = 0; i < musicalArray.length(); i++) {
                        JSONObject c = musicalArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        musicalItems.add(videoItem);
                    }
                    // Fills mysteryItems for mysteryLayout, whose tap sends Id "18".
                    JSONArray mysteryArray = mainJson.getJSONArray("mystery");
                    for (i = 0; i < mysteryArray.length(); i++) {
                        JSONObject c = mysteryArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        mysteryItems.add(videoItem);
                    }
                    // Fills romanceItems for romanceLayout, whose tap sends Id "19".
                    JSONArray romanceArray = mainJson.getJSONArray("romance");
                    for (i = 0; i < romanceArray.length(); i++) {
                        JSONObject c = romanceArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        romanceItems.add(videoItem);
                    }
                    // Fills sportItems for sportLayout, whose tap sends Id "21".
                    JSONArray sportArray = mainJson.getJSONArray("sport");
                    for (i = 0; i < sportArray.length(); i++) {
                        JSONObject c = sportArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        sportItems.add(videoItem);
                    }
                    // Fills thrillerItems for thrillerLayout, whose tap sends Id "22".
                    JSONArray thrillerArray = mainJson.getJSONArray("thriller");
                    for (i = 0; i < thrillerArray.length(); i++) {
                        JSONObject c = thrillerArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        thrillerItems.add(videoItem);
                    }
                    // Fills warItems for warLayout, whose tap sends Id "23".
                    JSONArray warArray = mainJson.getJSONArray("war");
                    for (i = 0; i < warArray.length(); i++) {
                        JSONObject c = warArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        warItems.add(videoItem);
                    }
                    // Fills westernItems for westernLayout, whose tap sends Id "24".
                    JSONArray westernArray = mainJson.getJSONArray("western");
                    for (i = 0; i < westernArray.length(); i++) {
                        JSONObject c = westernArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));

                        westernItems.add(videoItem);
                    }

                    // The key is "sci-fi" with a hyphen; looking it up as "scifi" would throw and
                    // skip every later array.
                    JSONArray scifiArray = mainJson.getJSONArray("sci-fi");
                    for (i = 0; i < scifiArray.length(); i++) {
                        JSONObject c = scifiArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));
                        // Overwritten per element like the other cids, so scifiCid ends with the
                        // last sci-fi element's value.
                        scifiCid = c.getString("cid");
                        scifiItems.add(videoItem);
                    }
                    // Fills horrorItems and sets horrorCid; the section is shown in horrorLayout,
                    // whose tap sends Id "16".
                    JSONArray horrorArray = mainJson.getJSONArray("horror");
                    for (i = 0; i < horrorArray.length(); i++) {
                        JSONObject c = horrorArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));
                        horrorCid = c.getString("cid");
                        horrorItems.add(videoItem);

                    }
                    // Fills dramaItems and sets dramaCid; dramaLayout's tap sends Id "12".
                    JSONArray dramaArray = mainJson.getJSONArray("drama");
                    for (i = 0; i < dramaArray.length(); i++) {
                        JSONObject c = dramaArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));
                        dramaCid = c.getString("cid");
                        dramaItems.add(videoItem);

                    }
                    // The last array read; comedyCid is set per element, and comedyLayout's tap
                    // sends Id "9".
                    JSONArray comedyArray = mainJson.getJSONArray("comedy");
                    for (i = 0; i < comedyArray.length(); i++) {
                        JSONObject c = comedyArray.getJSONObject(i);
                        videoItem = new ChannelInfo();

                        videoItem.setChannelId(c.getInt("id"));
                        videoItem.setDownload(c.getString("channel_title"));
                        videoItem.setRating(c.getString("channel_quality"));
                        videoItem.setDescription(c.getString("channel_thumbnail"));
                        videoItem.setTitle(c.getString("channel_url"));
                        videoItem.setDirector(c.getString("channel_subtitle"));
                        videoItem.setYear(c.getString("channel_desc"));
                        videoItem.setCategory(c.getString("channel_trailer"));
                        videoItem.setQuality(c.getString("year"));
                        videoItem.setEmbedUrl(c.getString("imdbrating"));
                        videoItem.setSubtitle(c.getString("image_tmdb"));
                        videoItem.setRuntime(c.getString("channel_urlembed"));
                        videoItem.setUrl(c.getString("rated"));
                        videoItem.setThumbnail(c.getString("runtime"));
                        videoItem.setImage(c.getString("director"));
                        videoItem.setTrailer(c.getString("stars"));
                        videoItem.setRated(c.getString("writer"));
                        videoItem.setActors(c.getString("country"));
                        videoItem.setCountry(c.getString("category_name"));
                        videoItem.setStars(c.getString("cat_id"));
                        comedyCid = c.getString("cid");
                        comedyItems.add(videoItem);
                    }

                } catch (JSONException e) {
                    // Only prints the stack trace. The user sees no message, and everything parsed
                    // before the failure is still displayed by the call below.
                    e.printStackTrace();
                }
                // Placed outside the try, so it runs after a full parse and after a partial one
                // alike. It lies inside the non-empty branch, so it never runs for a null or empty
                // response.
                refreshAdapters(HomeFragment.this);
            }
        }
    }

}
