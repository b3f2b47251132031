package com.melvidor.gps365.fragment;

import android.app.Fragment;

/**
 * The placeholder BaseContentActivity puts in its container while it prepares the start; the map
 * itself is the locate tab of HomeActivity.
 */
public class LocateFragment extends Fragment {
}
