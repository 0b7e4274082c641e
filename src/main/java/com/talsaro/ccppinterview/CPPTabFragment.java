/*
 * Passes TabFragment three C++ categories, which in this order become the tab titles and the page
 * types.
 */
package com.talsaro.ccppinterview;

public class CPPTabFragment extends TabFragment {
    public CPPTabFragment() {
        super("C++ Interview Questions", "C++ Tutorial", "C++ Programs");
    }
}
