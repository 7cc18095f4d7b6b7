// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation, not served here). The app calls none of
// its own members: it is only the androidx Fragment base of BaseFragment.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
}
