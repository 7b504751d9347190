package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of images in the editor (a clipart category, or the cutouts; argument "uris"): a tapped
 * one is opened by the host of the page that controller holds (ApplicationHost,
 * DispatchingClickListener 5).
 */
public class UriFragment extends BaseFragment {
    public OwnedValue controller;
    public AssetListAdapter adapter;

    public static UriFragment newInstance(List<Uri> uris) {
        UriFragment fragment = new UriFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("uris", new ArrayList<>(uris));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        adapter = new AssetListAdapter(this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The page that holds this one (the cliparts tool); its host opens the image.
        controller = new OwnedValue(this, getParentFragment());
        adapter.submit(requireArguments().getParcelableArrayList("uris"));
    }
}
