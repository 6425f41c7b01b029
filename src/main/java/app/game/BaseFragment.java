/*
 * Base for the game fragments. It caches the host as a MainActivity on the first call where the
 * host is one; until then getMainActivity returns null and tries again on the next call.
 */
package app.game;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import nu.galrovia.room.MainActivity;

public abstract class BaseFragment extends Fragment {

    public MainActivity mainActivity;

    public MainActivity getMainActivity() {
        if (mainActivity == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity)
                mainActivity = (MainActivity) activity;
        }
        return mainActivity;
    }

}
