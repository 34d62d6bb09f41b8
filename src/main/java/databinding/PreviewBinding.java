/*
 * Hand-written view binding for R.layout.preview. inflate builds the layout with no parent and the
 * constructor looks each view up once by id, so callers reach them as fields; getRoot is the view
 * to give setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.iven.iconify.R;
import com.iven.vectorify.ui.VectorView;

/** The views of the preview layout. */
public final class PreviewBinding {
    private final View root;
    public final Toolbar toolbar;
    public final VectorView vectorView;
    public final CircularProgressIndicator progressIndicator;
    public final Slider slider;
    public final View controls;
    public final Button rotateBack;
    public final Button resetRotation;
    public final Button scaleUp;
    public final Button resetScale;

    /**
     * findViewById returns null for an id the layout lacks, so a field can be null if the layout
     * changes.
     */
    private PreviewBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        vectorView = root.findViewById(R.id.vector_view);
        progressIndicator = root.findViewById(R.id.progress_indicator);
        slider = root.findViewById(R.id.slider);
        controls = root.findViewById(R.id.controls);
        rotateBack = root.findViewById(R.id.rotate_back);
        resetRotation = root.findViewById(R.id.reset_rotation);
        scaleUp = root.findViewById(R.id.scale_up);
        resetScale = root.findViewById(R.id.reset_scale);
    }

    public static PreviewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params; the
        // container that receives the root supplies them.
        return new PreviewBinding(inflater.inflate(R.layout.preview, null, false));
    }

    public View getRoot() {
        return root;
    }
}
