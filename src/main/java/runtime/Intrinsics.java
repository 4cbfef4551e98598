package runtime;

/** The null checks that the compiled Kotlin code calls, handing on to the Kotlin runtime. */
public final class Intrinsics {
    /** Throws a NullPointerException when value is null. */
    public static void b(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** Checks that a platform call's value, written as expression, is not null. */
    public static void d(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Checks that the parameter called name is not null. */
    public static void e(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws for a late-initialised property read before it was set. */
    public static void h(String name) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
