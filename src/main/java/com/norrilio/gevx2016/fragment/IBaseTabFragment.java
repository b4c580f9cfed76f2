/*
 * Declares one method, back, for tab fragments to implement.
 */
package com.norrilio.gevx2016.fragment;

public interface IBaseTabFragment {
    void back();
}
