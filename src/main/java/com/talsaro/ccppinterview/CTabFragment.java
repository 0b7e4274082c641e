/*
 * Passes TabFragment four C categories, which in this order become the tab titles and the page
 * types.
 */
package com.talsaro.ccppinterview;

public class CTabFragment extends TabFragment {
    public CTabFragment() {
        super("C Interview Questions", "C Tutorial", "C Programs", "C Exercise");
    }
}
