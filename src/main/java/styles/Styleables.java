package styles;

/** Styled attributes read by the frame galleries. */
public final class Styleables {
    public static final int[] GALLERY = {android.R.attr.galleryItemBackground};
}
