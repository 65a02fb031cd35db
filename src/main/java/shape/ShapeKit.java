package shape;

import com.quavovo.hsing.ui.recorded.material.SelectedPhoto;

import java.util.Objects;

/** Comparisons of picked material photos. */
public final class ShapeKit {
    private ShapeKit() {
    }

    /**
     * Two photos are the same when they have the same type and the same original path, or, when
     * neither has one, the same Uri (the fields SelectedPhoto's hashCode is built from).
     */
    public static boolean isSamePhoto(SelectedPhoto photo, SelectedPhoto other) {
        return photo.getType() == other.getType()
                && Objects.equals(photo.getOriginalPath(), other.getOriginalPath())
                && (photo.getOriginalPath() != null || Objects.equals(photo.getUri(), other.getUri()));
    }
}
