/*
 * Shows the list held in the static channels field as a horizontal RecyclerView with nested
 * scrolling turned off. The list is inflated from list_related, and a new ChannelListAdapter is
 * built on each view creation. channels must be assigned before the view is created, because the
 * adapter is given whatever it holds at that moment.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChannelListAdapter;
import app.model.ChannelInfo;

import com.obbeza.freehdmovieshdo.app.R;

import java.util.ArrayList;

public class RelatedFragment extends Fragment {
    /**
     * Shared by every instance and read only in onCreateView, so assigning it later takes effect
     * on the next view creation.
     */
    public static ArrayList<ChannelInfo> channels;
    public RecyclerView recyclerView;
    public ChannelListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_related, container, false);

        recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Horizontal and not reversed; getActivity() supplies the context while the fragment is
        // attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ChannelListAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
