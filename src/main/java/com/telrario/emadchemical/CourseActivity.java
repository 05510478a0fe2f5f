/*
 * Builds the course screen. It inflates the tab layout and gives a pager adapter the course URL
 * from the launching intent, plus two keys, one per page. It then links the tab strip to the pager
 * through a handler that sets each tab's text.
 */
package com.telrario.emadchemical;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayoutMediator;

import app.binding.TabsBinding;
import app.course.CoursePagerAdapter;
import app.safetynet.CourseActivityHandler;

/**
 * The course screen: the videos and files tabs of the course URL it was opened with.
 */
public final class CourseActivity extends AppCompatActivity {
    public TabsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_course, null, false);
        binding = new TabsBinding((LinearLayout) root, root.findViewById(R.id.view_pager), root.findViewById(R.id.tab_layout));
        setContentView(binding.root);

        CoursePagerAdapter adapter = new CoursePagerAdapter(getSupportFragmentManager(), getLifecycle(), getIntent().getStringExtra("course_url"));
        // The order of these keys is the page order: videos is page 0 and files is page 1, the
        // positions the tests use to find each tab.
        adapter.items.add("mobile-app-view-video");
        adapter.items.add("mobile-app-view-file");
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new CourseActivityHandler(this)).attach();
    }
}
