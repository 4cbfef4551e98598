package netcheck;

/** The app bar configuration's fallback for navigating up; it holds no state. */
public final class ConstantKey {
}
