package app.safetynet;

import com.telrario.emadchemical.CourseActivity;

public final class CourseActivityHandler implements d.c.a.c.a0.e_2.b_2 {
    public final CourseActivity activity;

    public CourseActivityHandler(CourseActivity activity) {
        this.activity = activity;
    }
}
