package progressres;

/**
 * The layout of the progress screen.
 */
public final class ProgressLayoutIds {
    public static final int activity_progress = R.layout.activity_progress;

    private ProgressLayoutIds() {
    }
}
