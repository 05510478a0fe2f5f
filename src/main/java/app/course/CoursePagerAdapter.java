/*
 * Supplies ViewPager2 pages for a course, one page per string in items. Each page is a new
 * CourseFragment whose arguments carry the constructor's string and that page's item. items starts
 * empty, so the pager shows no pages until a caller adds entries to it.
 */
package app.course;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.course.ui.CourseFragment;

import java.util.ArrayList;

public final class CoursePagerAdapter extends FragmentStateAdapter {

    public final String userToken;
    public final ArrayList<String> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Each page is a CourseFragment over the one course URL, showing the file type of its item.
    @Override
    public Fragment createFragment(int position) {
        Bundle arguments = new Bundle();
        // The string given to the constructor goes under the "media_url" key and is the same for
        // every page.
        arguments.putString("media_url", this.userToken);
        arguments.putString("file_type", this.items.get(position));
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public CoursePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String userToken) {
        super(fragmentManager, lifecycle);
        this.userToken = userToken;
        // Public and mutable; the adapter never fills this list itself.
        this.items = new ArrayList<>();
    }
}
