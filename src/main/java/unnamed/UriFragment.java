package unnamed;

/**
 * A page of images in the editor (a clipart category, or the cutouts): a tapped one is opened by
 * the host of the page that controller holds (ApplicationHost, DispatchingClickListener 5).
 */
public class UriFragment extends BaseSession {
    public RotationHost controller;
}
