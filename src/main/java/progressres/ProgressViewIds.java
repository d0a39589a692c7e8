/*
 * Gathers seven ids of the progress layout as static fields, each named exactly like its view id.
 */
package progressres;

/**
 * The view ids of the progress layout.
 */
public final class ProgressViewIds {
    public static final int retry_button = R.id.retry_button;
    public static final int progress_bar = R.id.progress_bar;
    public static final int title_text = R.id.title_text;
    public static final int message_text = R.id.message_text;
    public static final int content_layout = R.id.content_layout;
    public static final int detail_text = R.id.detail_text;
    public static final int status_text = R.id.status_text;

    /**
     * Private, so the holder is never instantiated.
     */
    private ProgressViewIds() {
    }
}
