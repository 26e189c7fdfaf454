package app.xpath.filter;

/**
 * Context handed to a {@link Predicate} when it is evaluated.
 */
public interface Context
{
}
