package app.shatter;

/**
 * An activity that holds shatters.
 */
public interface ShatterHost {
    ShatterHelper getShatterHelper();
}
