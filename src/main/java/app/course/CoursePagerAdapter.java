package app.course;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class CoursePagerAdapter extends FragmentStateAdapter {

    public final String userToken;
    public final ArrayList<String> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public CoursePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String userToken) {
        super(fragmentManager, lifecycle);
        this.userToken = userToken;
        this.items = new ArrayList<>();
    }
}
