package butterknife.internal;

/**
 * ButterKnife ignores clicks after one click until a message it posts runs; Robolectric drops that
 * message when a test ends, so each test starts with clicks enabled again.
 */
public final class ClickReset {
    private ClickReset() {
    }

    public static void enableClicks() {
        DebouncingOnClickListener.enabled = true;
    }
}
