package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.garterio.stickereditor.R;

/**
 * The first screen MainActivity shows on a fresh start. Once it has started, MainActivity hands
 * over to the packs screen and removes it.
 */
public class HomeFragment extends BaseFragment {
    public static final String TAG = "home";

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }
}
