/*
 * Shows a list of MediaData as cards with a title and an image button. fileType picks the icon,
 * and a tap on the button reports the item's URL through OnFileListener. Each holder gets its
 * click listener once, when it is created. That listener looks the item up by position when
 * clicked, so recycled holders need no new listener. The same adapter serves videos and, with the
 * file mode string, files.
 */
package app.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrario.emadchemical.R;
import com.telrario.emadchemical.model.MediaData;

import app.binding.CardBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MediaAdapter extends RecyclerView.Adapter {


    /**
     * Checked against the file mode string; any other value keeps the icon from the layout.
     */
    public final String fileType;
    public final List<MediaData> mediaList;
    public final OnFileListener onFileListener;

    @Override
    public int getItemCount() {
        return this.mediaList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaAdapter.MediaViewHolder mediaViewHolder = (MediaAdapter.MediaViewHolder) holder;
        MediaData mediaData = this.mediaList.get(position);
        // Intrinsics.areEqual tolerates null, so a null fileType simply counts as not file mode.
        if (Intrinsics.areEqual(this.fileType, "mobile-app-view-file")) {
            // The icon is set only in file mode and never reset. This holds because fileType is
            // fixed for the adapter, so all its holders get the same icon.
            mediaViewHolder.playButton.setImageResource(R.drawable.ic_file);
        }

        mediaViewHolder.titleView.setText(mediaData.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        boolean attachToParent = false;
        View view = inflater.inflate(R.layout.item_video, parent, attachToParent);
        // cardView and the binding root are the same object: the inflated root cast to CardView.
        CardView cardView = (CardView) view;
        // id follows the lookup in progress so the error below names the first child missing from
        // item_video.
        int id = R.id.frame_video;
        FrameLayout frameVideo = (FrameLayout) view.findViewById(id);
        if (frameVideo != null) {
            id = R.id.play_video;
            ImageView playVideo = (ImageView) view.findViewById(id);
            if (playVideo != null) {
                id = R.id.title_course;
                TextView titleCourse = (TextView) view.findViewById(id);
                if (titleCourse != null) {
                    CardBinding binding = new CardBinding((CardView) view, cardView, frameVideo, playVideo, titleCourse);
                    MediaViewHolder mediaViewHolder = new MediaViewHolder(binding, this.onFileListener);
                    return mediaViewHolder;
                }
            }
        }

        // Reached only when one of the three child lookups returned null.
        String str = view.getResources().getResourceName(id);
        str = "Missing required view with ID: ".concat(str);
        throw new NullPointerException(str);
    }

    /**
     * The list is stored by reference, not copied.
     */
    public MediaAdapter(List<MediaData> list, String fileType, OnFileListener onFileListener) {
        super();
        this.mediaList = list;
        this.fileType = fileType;
        this.onFileListener = onFileListener;
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView playButton;

        public MediaViewHolder(CardBinding binding, OnFileListener onFileListener) {
            super(binding.cardView);
            this.titleView = binding.textView;
            this.playButton = binding.imageView;
            // Only the image button gets the listener, so taps elsewhere on the card are not
            // handled by this adapter.
            this.playButton.setOnClickListener(new FileItemClickListener(MediaAdapter.this, this, onFileListener));
        }


    }

    /**
     * Called with the URL of the tapped item.
     */
    public interface OnFileListener {
        void onFileClick(String url);
    }
}
