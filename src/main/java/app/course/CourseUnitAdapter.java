/*
 * Lists course units in a RecyclerView, each row holding a unit title and a nested RecyclerView of
 * that unit's videos. Binding a row builds a new MediaAdapter over the unit's video list in video
 * mode. It passes along the shared OnFileListener, so a tap on any video in any unit reaches the
 * same listener. Row views are inflated from item_course and must contain both child views before
 * a holder is made.
 */
package app.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrario.emadchemical.R;
import com.telrario.emadchemical.model.FileData;

import app.binding.RecyclerBinding;

import java.util.List;

public final class CourseUnitAdapter extends RecyclerView.Adapter {

    public final List<FileData> courseList;
    public final MediaAdapter.OnFileListener onFileListener;

    @Override
    public int getItemCount() {
        return this.courseList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseUnitAdapter.UnitViewHolder unitViewHolder = (CourseUnitAdapter.UnitViewHolder) holder;
        FileData fileData = this.courseList.get(position);
        unitViewHolder.unitTitle.setText(fileData.getUnitName());
        // A fresh nested adapter is made on every bind, so a recycled row always shows the videos
        // of the unit now at its position. The mode string is handed to MediaAdapter, where only
        // the file mode changes the icon.
        MediaAdapter mediaAdapter = new MediaAdapter(fileData.getVideos(), "mobile-app-view-video", this.onFileListener);
        unitViewHolder.courseVideoRecycler.setAdapter(mediaAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        boolean attachToParent = false;
        View view = inflater.inflate(R.layout.item_course, parent, attachToParent);
        // id is reassigned before each lookup so that, after a failed lookup, it still names the
        // view that was missing, for the exception message below.
        int id = R.id.courseVideoRecycler;
        RecyclerView courseVideoRecycler = (RecyclerView) view.findViewById(id);
        if (courseVideoRecycler != null) {
            id = R.id.unit_title;
            TextView unitTitle = (TextView) view.findViewById(id);
            if (unitTitle != null) {
                // The root is cast to LinearLayout, so item_course must have one as its root or
                // this cast throws ClassCastException.
                RecyclerBinding binding = new RecyclerBinding((LinearLayout) view, courseVideoRecycler, unitTitle);
                UnitViewHolder unitViewHolder = new UnitViewHolder(binding);
                return unitViewHolder;
            }
        }

        // Reached only if a lookup returned null; id then holds the first missing view, e.g.
        // unit_title if the recycler was found but the title was not.
        String str = view.getResources().getResourceName(id);
        str = "Missing required view with ID: ".concat(str);
        throw new NullPointerException(str);
    }

    /**
     * The list is kept by reference, so later changes to it show up once the adapter is notified.
     */
    public CourseUnitAdapter(List<FileData> courseList, MediaAdapter.OnFileListener onFileListener) {
        super();
        this.courseList = courseList;
        this.onFileListener = onFileListener;
    }

    /**
     * Keeps the two child views found in onCreateViewHolder so that binding needs no further
     * lookups.
     */
    public final class UnitViewHolder extends RecyclerView.ViewHolder {
        public final TextView unitTitle;
        public final RecyclerView courseVideoRecycler;

        public UnitViewHolder(RecyclerBinding binding) {
            super(binding.root);
            this.unitTitle = binding.textView;
            this.courseVideoRecycler = binding.recyclerView;
        }
    }
}
