/*
 * Forwards a tap on a media row to the listener, passing the URL of the MediaData at the holder's
 * current adapter position in the owning adapter's list.
 */
package app.course;

import android.view.View;

public final class FileItemClickListener implements View.OnClickListener {

    public final MediaAdapter.OnFileListener onFileListener;
    public final MediaAdapter owner;
    public final MediaAdapter.MediaViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The position is read at click time, not at bind time, so the URL belongs to whichever
        // item the holder shows when tapped.
        onFileListener.onFileClick(owner.mediaList.get(holder.getAdapterPosition()).getUrl());
    }

    public FileItemClickListener(MediaAdapter owner, MediaAdapter.MediaViewHolder holder, MediaAdapter.OnFileListener onFileListener) {
        this.owner = owner;
        this.holder = holder;
        this.onFileListener = onFileListener;
    }

}
