/*
 * Holds a tabbed screen's root layout with its ViewPager2 pager and TabLayout strip, stored as the
 * constructor receives them.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding {
    public final LinearLayout root;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public TabsBinding(LinearLayout root, ViewPager2 viewPager, TabLayout tabLayout) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
