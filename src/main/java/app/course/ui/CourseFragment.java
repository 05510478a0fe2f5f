/*
 * Shows a course item's media in a fragment whose layout holds a message text, a progress bar and
 * a list, and uses a CourseViewModel kept in the fragment's own ViewModelStore. Once the view
 * exists it registers three observers on the view model's LiveData. Then, depending on the
 * "file_type" argument, it launches a coroutine in the view model's scope that loads either a
 * video or a document from the "media_url" argument. Results reach the screen only through the
 * observers, so the observers must be registered before the load starts.
 */
package app.course.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelKt;

import com.telrario.emadchemical.R;
import com.telrario.emadchemical.viewmodel.CourseViewModel;

import app.binding.ListBinding;
import app.viewmodel.LoadDocumentCoroutine;
import app.viewmodel.LoadVideoCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 *  The Course Fragment.
 */
public final class CourseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    public Context context;
    /**
     * Holds the inflated views between onCreateView and onDestroyView; null outside that span.
     */
    public ListBinding binding;

    public static final int initialPosition = 0;

    public final Lazy<CourseViewModel> viewModel;

    {
        // The view model is built on the first getValue. Because the owner producer yields this
        // fragment, the instance lives in this fragment's ViewModelStore and comes from its
        // default factory.
        FragmentProducer fragmentProducer = new FragmentProducer(this);
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CourseViewModel.class), new ViewModelStoreProducer(fragmentProducer), this::getDefaultViewModelProviderFactory);
    }

    /**
     * the view model
     */
    public final CourseViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_course, viewGroup, false);

        // id tracks the view being checked, so the exception below names the first one missing;
        // the checks run message text, then progress bar, then list.
        int id = R.id.message_course;
        TextView textView = inflate.findViewById(R.id.message_course);
        if (textView != null) {
            id = R.id.progressBarCourse;
            ProgressBar progressBar = inflate.findViewById(R.id.progressBarCourse);
            if (progressBar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    ListBinding main = new ListBinding(constraintLayout, textView, progressBar, recyclerView);

                    this.binding = main;
                    if (main != null) {
                        return constraintLayout;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        // Dropped because the views are released while the fragment itself may remain.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both values are null when the fragment was given no arguments.
        String fileUrl = getArguments() == null ? null : getArguments().getString("media_url");
        String type = getArguments() == null ? null : getArguments().getString("file_type");

        // initial observer
        viewModel.getValue().courseResource.observe(getViewLifecycleOwner(), new CourseResourceObserver(this));
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        viewModel.getValue().courseDocument.observe(getViewLifecycleOwner(), new CourseDocumentObserver(this));
        viewModel.getValue().vimeoVideo.observe(getViewLifecycleOwner(), new VimeoVideoObserver(this));

        // Any other type, including a missing one, starts no load.
        if (Intrinsics.areEqual(type, "mobile-app-view-video")) {
            CourseViewModel viewModel = getViewModel();
            // Throws if the arguments carry no media_url for this type.
            Intrinsics.checkNotNull(fileUrl);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadVideoCoroutine(viewModel, fileUrl, null));
        }
        else if (Intrinsics.areEqual(type, "mobile-app-view-file")) {
            CourseViewModel viewModel = getViewModel();
            Intrinsics.checkNotNull(fileUrl);
            // Each "videos" in the URL becomes "document", so "/videos/12" is loaded as
            // "/document/12".
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDocumentCoroutine(viewModel, fileUrl.replace("videos", "document"), null));
        }
    }
}
