/*
 * Shared support-library Fragment base with no members of its own.
 */
package com.ixmevio.ti100.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
