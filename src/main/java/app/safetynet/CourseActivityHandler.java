/*
 * Labels the tabs of the course screen's TabLayout as TabLayoutMediator creates them, reading the
 * strings from the given CourseActivity.
 */
package app.safetynet;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telrario.emadchemical.CourseActivity;
import com.telrario.emadchemical.R;

public final class CourseActivityHandler implements TabLayoutMediator.TabConfigurationStrategy {
    public final CourseActivity activity;

    public CourseActivityHandler(CourseActivity activity) {
        this.activity = activity;
    }

    // The first tab holds the course's videos, the second its files.
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Every position other than 0 gets the files label, so a third page would also be labelled
        // as files.
        tab.setText(activity.getString(position == 0 ? R.string.videos : R.string.files));
    }
}
